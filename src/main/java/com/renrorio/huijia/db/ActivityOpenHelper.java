/*
 * Creates and versions activity.db, which holds the single "show" table that ActivityDBdao reads
 * and writes.
 */
package com.renrorio.huijia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ActivityOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME="activity.db";
	
	public ActivityOpenHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql="create table show"
				+"(id integer primary key autoincrement,"
				+"page_key varchar(50) UNIQUE,"
				+"option varchar(500))";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table with all its rows and rebuilds it empty through onCreate. It
		// runs only if the version number passed to the constructor rises above 1.
		db.execSQL("DROP TABLE IF EXISTS show");
		onCreate(db);
	}

}
