/*
 * Creates operation.db with the operationshow table, whose UNIQUE page_key column keeps one
 * page_data string per key.
 */
package com.renrorio.huijia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OperationOpenHeler extends SQLiteOpenHelper {
	private static final String DB_NAME="operation.db";

	public OperationOpenHeler(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite does not enforce varchar lengths, so longer strings are still stored.
		String sql="create table operationshow"
				+"(id integer primary key autoincrement,"
				+"page_key varchar(50) UNIQUE,"
				+"page_data varchar(1000))";
		db.execSQL(sql);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards every stored page and recreates the table empty.
		db.execSQL("DROP TABLE IF EXISTS operationshow");
		onCreate(db);
	}

}
