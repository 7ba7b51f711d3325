/*
 * Saves search history entries, each a search key paired with a kitchen id, in the searchkitchen
 * table through SearchHistoryOpenHelper, and returns them as SearchHistory objects. deleteByName
 * removes entries by their search text rather than by id.
 */
package com.renrorio.huijia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrorio.huijia.model.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDBdao {

	private SearchHistoryOpenHelper openHelper;
	
	public SearchHistoryDBdao(Context context){
		openHelper=new SearchHistoryOpenHelper(context);
	}
	
	/**
	 * 插入一条记录
	 * @param search_key
	 * @param kitchen_id
	 * @return 新记录的行id，失败为-1
	 */
	public long insert(String search_key,long kitchen_id){
		SQLiteDatabase db=openHelper.getWritableDatabase();//数据库不存在是创建的
		ContentValues values=new ContentValues();
		values.put("search_key", search_key);
		values.put("kitchen_id", kitchen_id);
		long r = db.insert("searchkitchen", null, values);
		db.close();
		return r;
	}
	
	/**
	 * 删除所有
	 */
	public void deleteAll(){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		db.execSQL("delete from searchkitchen");
	}
	
	/**
	 * 根据search_key,删除记录
	 * @param search_key
	 * @return 返回删除的记录个数
	 */
	public int deleteByName(String search_key){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		String where="search_key = ?";//代表要删除的那一条记录的search_key
		String[] whereArgs={search_key};
		// Removes every row whose search_key equals the argument exactly. The count is 0 when none
		// match.
		int id = db.delete("searchkitchen", where, whereArgs);
		return id;//返回删除的记录个数
	}
	
	
	/**
	 * 从后到前，查询所有的搜索记录
	 * @return
	 */
	public List<SearchHistory> findAll(){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		// Rows are ordered by the id column descending, so the list starts at the highest id.
		Cursor cursor = db.query("searchkitchen", null, null, null, null, null, "id desc");
		List<SearchHistory> data=new ArrayList<SearchHistory>();
		if(cursor!=null){
			while(cursor.moveToNext()){
				// One new SearchHistory is built per row, holding only the key and the kitchen id.
				// An empty table gives an empty list.
				SearchHistory history=new SearchHistory();
				String search_key = cursor.getString(cursor.getColumnIndex("search_key"));
				history.setSearch_key(search_key);
				int kitchen_id = cursor.getInt(cursor.getColumnIndex("kitchen_id"));
				history.setKitchen_id(kitchen_id);
				data.add(history);
			}
			cursor.close();
		}
		db.close();
		return data;
	}
}
