/*
 * Opens discover.db and creates its one discover table; an upgrade drops that table with all its
 * rows and calls onCreate to rebuild it empty.
 */
package com.renrorio.huijia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DiscoverOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME="discover.db";
	
	public DiscoverOpenHelper(Context context) {
		// Version 1; raising it makes existing installs run onUpgrade.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// One row per message id already seen; _id orders them newest last.
		String sql="create table discover"
				+"(_id integer primary key autoincrement,"
				+"message_id integer)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS discover");
		onCreate(db);
	}

}
