/*
 * Creates and versions districtlist.db with one "district" table. It has an autoincrement _id plus
 * region id, name and parent id, and none of these columns is unique.
 */
package com.renrorio.huijia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DistrictOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME="districtlist.db";
	
	public DistrictOpenHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql="create table district"
				+"(_id integer primary key autoincrement,"
				+"region_id integer,"
				+"name varchar(20),"
				+"parent_id integer)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards all district rows and recreates the table empty.
		db.execSQL("DROP TABLE IF EXISTS district");
		onCreate(db);
	}

}
