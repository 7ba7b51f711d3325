/*
 * Records message ids in the "discover" table through DiscoverOpenHelper and returns them as a
 * list of integers.
 */
package com.renrorio.huijia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDBdao {

	private DiscoverOpenHelper openHelper;
	
	public DiscoverDBdao(Context context){
		openHelper=new DiscoverOpenHelper(context);
	}
	
	/**
	 * 插入一条记录
	 * @return 新记录的行id，失败为-1
	 */
	public long insert(int message_id){
		SQLiteDatabase db=openHelper.getWritableDatabase();//数据库不存在是创建的
		ContentValues values=new ContentValues();
		values.put("message_id", message_id);
		// Each call adds a new row. This class does not check for duplicates before inserting.
		long r = db.insert("discover", null, values);
		db.close();
		return r;
	}
	
	/**
	 * 删除所有
	 */
	public void deleteAll(){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		db.execSQL("delete from discover");
	}
	
	/**
	 * 从后到前，查询所有的数据
	 * @return
	 */
	public List<Integer> findAll(){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		// The list follows the _id-descending sort, so the highest _id comes first. An empty table
		// yields an empty list, not null.
		Cursor cursor = db.query("discover", null, null, null, null, null, "_id desc");
		List<Integer> data=new ArrayList<Integer>();
		if(cursor!=null){
			while(cursor.moveToNext()){
				int message_id = cursor.getInt(cursor.getColumnIndex("message_id"));
				data.add(message_id);
			}
			cursor.close();
		}
		db.close();
		return data;
	}
	
}
