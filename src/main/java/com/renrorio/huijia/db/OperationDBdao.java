/*
 * Stores page_key-to-page_data string pairs in the operationshow table of operation.db and returns
 * them as a map. The option argument of insert is written to the page_data column.
 */
package com.renrorio.huijia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class OperationDBdao {

	private OperationOpenHeler openHelper;
	public OperationDBdao(Context context){
		openHelper=new OperationOpenHeler(context);
	}
	
	/**
	 * 插入一条记录
	 * @param page_key
	 * @param option
	 * @return 新记录的行id，失败为-1
	 */
	public long insert(String page_key,String option){
		SQLiteDatabase db=openHelper.getWritableDatabase();//数据库不存在是创建的
		ContentValues values=new ContentValues();
		values.put("page_key", page_key);
		values.put("page_data", option);
		// page_key is UNIQUE in OperationOpenHeler, so inserting an existing key returns -1 and
		// keeps the old data. To replace the data, run deleteByName first.
		long r = db.insert("operationshow", null, values);
		db.close();
		return r;
	}
	
	/**
	 * 删除所有
	 */
	public void deleteAll(){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		db.execSQL("delete from operationshow");
	}
	
	/**
	 * 根据page_key,删除记录
	 * @param page_key
	 * @return 返回删除的记录个数
	 */
	public int deleteByName(String page_key){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		String where="page_key = ?";//代表要删除的那一条记录的page_key
		String[] whereArgs={page_key};
		// page_key is unique, so a given key matches at most one row and the count is 0 or 1.
		int id = db.delete("operationshow", where, whereArgs);
		return id;//返回删除的记录个数
	}
	
	
	/**
	 * 从后到前，查询所有的运营数据
	 * @return page_key到page_data的映射
	 */
	public Map<String,String> findAll(){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		Cursor cursor = db.query("operationshow", null, null, null, null, null, "id desc");
		// HashMap iteration does not follow the id-descending sort. An empty table gives an empty
		// map.
		Map<String,String> data=new HashMap<String, String>();
		if(cursor!=null){
			while(cursor.moveToNext()){
				String page_key = cursor.getString(cursor.getColumnIndex("page_key"));
				String optionStr2 = cursor.getString(cursor.getColumnIndex("page_data"));
				data.put(page_key, optionStr2);
			}
			cursor.close();
		}
		db.close();
		return data;
		
	}
	
}
