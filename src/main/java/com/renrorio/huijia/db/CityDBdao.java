/*
 * Stores city records (region id, name, rank, parent id) through CityOpenHelper and reads them
 * back either as a full list of CityDataItem objects or as a single name looked up by region id.
 * Each method opens a handle from the helper and closes it before returning, so calls can be made
 * in any order.
 */
package com.renrorio.huijia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrorio.huijia.model.CityDataItem;

import java.util.ArrayList;
import java.util.List;

public class CityDBdao {

	private CityOpenHelper openHelper;
	
	public CityDBdao(Context context){
		openHelper=new CityOpenHelper(context);
	}
	
	/**
	 * 插入一条记录
	 * @return 新记录的行id，失败为-1
	 */
	public long insert(int region_id,String name,int rank,int parent_id){
		SQLiteDatabase db=openHelper.getWritableDatabase();//数据库不存在是创建的
		ContentValues values=new ContentValues();
		values.put("region_id", region_id);
		values.put("name", name);
		values.put("rank", rank);
		values.put("parent_id",parent_id);
		long r = db.insert("city", null, values);
		db.close();
		return r;
	}
	
	/**
	 * 删除所有
	 */
	public void deleteAll(){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		db.execSQL("delete from city");
		db.close();
	}
	
	/**
	 * 从后到前，查询所有的城市数据
	 * @return
	 */
	public List<CityDataItem> findAll(){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		// The list keeps the cursor's _id-descending order, so the row with the highest _id comes
		// first. An empty table gives an empty list, not null.
		Cursor cursor = db.query("city", null, null, null, null, null, "_id desc");
		List<CityDataItem> data=new ArrayList<CityDataItem>();
		if(cursor!=null){
			while(cursor.moveToNext()){
				// Each row becomes a new CityDataItem filled from all four stored columns, rank
				// included.
				CityDataItem item=new CityDataItem();
				int region_id = cursor.getInt(cursor.getColumnIndex("region_id"));
				item.setRegion_id(region_id);
				String name = cursor.getString(cursor.getColumnIndex("name"));
				item.setName(name);
				int rank = cursor.getInt(cursor.getColumnIndex("rank"));
				item.setRank(rank);
				int parent_id = cursor.getInt(cursor.getColumnIndex("parent_id"));
				item.setParent_id(parent_id);
				data.add(item);
			}
			cursor.close();
		}
		db.close();
		return data;
	}
	
	/**
	 * 根据region_id 来查询城市名字
	 * @param region_id
	 * @return
	 */
	public String findByRegionId(int region_id){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		// The id is bound as a string argument, so 310000 becomes "310000". Only region_id and
		// name are fetched because only the name is returned.
		Cursor cursor = db.query("city", new String[]{"region_id","name"}, "region_id=?", new String[]{""+region_id}, null, null, null);
		// Returns null when no matching row exists.
		// With several matches, only the first name is returned.
		String name = null;
		if(cursor.moveToNext()){
			name = cursor.getString(cursor.getColumnIndex("name"));
		}
		cursor.close();
		db.close();
		return name;
		
	}
}
