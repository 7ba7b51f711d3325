/*
 * Creates kitchen.db with a kitchen_list table made of an autoincrement _id and one kitchen_id
 * column.
 */
package com.renrorio.huijia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KitchenOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME="kitchen.db";
	
	public KitchenOpenHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql="create table kitchen_list"
				+"(_id integer primary key autoincrement,"
				+"kitchen_id integer)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table and all its rows, then recreates it empty through onCreate.
		db.execSQL("DROP TABLE IF EXISTS kitchen_list");
		onCreate(db);
	}

}
