/*
 * Keeps page_key-to-option string pairs in the "show" table that ActivityOpenHelper creates, and
 * reads them back as a map. Each method gets its own database handle from the helper, so nothing
 * needs to be called before construction.
 */
package com.renrorio.huijia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动一次页面展示的dao
 *
 */
public class ActivityDBdao {

	private ActivityOpenHelper openHelper;
	
	public ActivityDBdao(Context context){
		openHelper=new ActivityOpenHelper(context);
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
		values.put("option", option);
		// page_key is UNIQUE in the schema, so inserting a key that already exists fails and
		// returns -1, and the old option stays. To replace an option, call deleteByName first.
		long r = db.insert("show", null, values);
		db.close();
		return r;
	}
	
	/**
	 * 删除所有
	 */
	public void deleteAll(){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		db.execSQL("delete from show");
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
		// page_key is unique, so for a given key the count is 0 when nothing matches and 1
		// otherwise.
		int id = db.delete("show", where, whereArgs);
		db.close();
		return id;//返回删除的记录个数
	}
	
	
	/**
	 * 从后到前，查询所有的记录
	 * @return page_key到option的映射
	 */
	public Map<String,String> findAll(){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		Cursor cursor = db.query("show", null, null, null, null, null, "id desc");
		// A HashMap does not keep the id-descending order of the cursor, so the pairs come back in
		// no fixed order. An empty table gives an empty map.
		Map<String,String> data=new HashMap<String, String>();
		if(cursor!=null){
			while(cursor.moveToNext()){
				String page_key = cursor.getString(cursor.getColumnIndex("page_key"));
				String optionStr2 = cursor.getString(cursor.getColumnIndex("option"));
				data.put(page_key, optionStr2);
			}
			cursor.close();
		}
		db.close();
		return data;
		
	}
	
}
