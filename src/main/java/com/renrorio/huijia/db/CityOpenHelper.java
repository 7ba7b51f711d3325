package com.renrorio.huijia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CityOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME="citylist.db";
	
	public CityOpenHelper(Context context) {
		// Version 1. Raising it drops city and all cached rows.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the autoincrement key CityDBdao sorts on.
		String sql="create table city"
				+"(_id integer primary key autoincrement,"
				+"region_id integer,"
				+"name varchar(20),"
				+"rank integer,"
				+"parent_id integer)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS city");
		onCreate(db);
	}

}
