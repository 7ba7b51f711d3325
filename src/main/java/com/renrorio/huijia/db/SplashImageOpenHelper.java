/*
 * Creates splashimgs.db with the img table, one row per splash image. Its UNIQUE weight column
 * lets at most one image hold each weight.
 */
package com.renrorio.huijia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SplashImageOpenHelper extends SQLiteOpenHelper{

	private static final String DB_NAME="splashimgs.db";
	
	public SplashImageOpenHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql="create table img"
				+"(_id integer primary key autoincrement,"
				+"weight integer UNIQUE,"
				+"image_url varchar(200),"
				+"description varchar(200),"//缓存图片描述
				+"action integer,"
				+"jump_url varchar(200),"
				+"start_time integer,"
				+"end_time integer,"
				+"boot_config_id integer)";
		db.execSQL(sql);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops a table named search if one exists, then drops the img table with all
		// cached images, and rebuilds img through onCreate.
		db.execSQL("DROP TABLE IF EXISTS search");
		db.execSQL("DROP TABLE IF EXISTS img");
		onCreate(db);
	}

}
