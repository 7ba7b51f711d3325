/*
 * Keeps a list of kitchen ids in the kitchen_list table of kitchen.db. findAll returns them with
 * the newest row first, because _id autoincrements in KitchenOpenHelper.
 */
package com.renrorio.huijia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class KitchenDBdao {

	private KitchenOpenHelper openHelper;
	
	public KitchenDBdao(Context context){
		openHelper=new KitchenOpenHelper(context);
	}
	
	/**
	 * 插入一条记录
	 * @return 新记录的行id，失败为-1
	 */
	public long insert(int kitchen_id){
		SQLiteDatabase db=openHelper.getWritableDatabase();//数据库不存在是创建的
		ContentValues values=new ContentValues();
		values.put("kitchen_id", kitchen_id);
		// The table has no unique column, so the same kitchen_id can be stored more than once, and
		// findAll then returns it more than once.
		long r = db.insert("kitchen_list", null, values);
		db.close();
		return r;
	}
	
	/**
	 * 删除所有
	 */
	public void deleteAll(){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		db.execSQL("delete from kitchen_list");
	}
	
	/**
	 * 从后到前，查询所有的数据
	 * @return
	 */
	public List<Integer> findAll(){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		Cursor cursor = db.query("kitchen_list", null, null, null, null, null, "_id desc");
		// An empty table gives an empty list, not null.
		List<Integer> data=new ArrayList<Integer>();
		if(cursor!=null){
			while(cursor.moveToNext()){
				int kitchen_id = cursor.getInt(cursor.getColumnIndex("kitchen_id"));
				data.add(kitchen_id);
			}
			cursor.close();
		}
		db.close();
		return data;
	}
	
}
