/*
 * Opens searchhistory.db and creates its searchkitchen table, one row per search key with a
 * kitchen id; an upgrade drops that table and rebuilds it empty through onCreate.
 */
package com.renrorio.huijia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME="searchhistory.db";
	
	public SearchHistoryOpenHelper(Context context) {
		// Version 1; raising it wipes the stored search history through onUpgrade.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The key column is id (not _id): SearchHistoryDBdao sorts on it.
		String sql="create table searchkitchen"
				+"(id integer primary key autoincrement,"
				+"search_key varchar(50),"
				+"kitchen_id integer)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS searchkitchen");
		onCreate(db);
	}

}
