/*
 * Stores districts as rows of region id, name and parent id in districtlist.db and reads them back
 * as CityDataItem objects, either all rows or only the children of one parent id. deleteByParentId
 * and findByParentId use the same parent_id filter. A caller can therefore clear one parent's
 * districts and then insert a fresh set for it.
 */
package com.renrorio.huijia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrorio.huijia.model.CityDataItem;

import java.util.ArrayList;
import java.util.List;

public class DistrictDBdao {

	private DistrictOpenHelper openHelper;
	
	public DistrictDBdao(Context context){
		openHelper=new DistrictOpenHelper(context);
	}
	
	/**
	 * 插入一条记录
	 * @return 新记录的行id，失败为-1
	 */
	public long insert(int region_id,String name,int parent_id){
		SQLiteDatabase db=openHelper.getWritableDatabase();//数据库不存在是创建的
		ContentValues values=new ContentValues();
		values.put("region_id", region_id);
		values.put("name", name);
		values.put("parent_id", parent_id);
		// DistrictOpenHelper declares no unique column, so inserting the same district twice
		// stores two rows.
		long r = db.insert("district", null, values);
		db.close();
		return r;
	}
	
	/**
	 * 删除所有
	 */
	public void deleteAll(){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		db.execSQL("delete from district");
	}
	
	/**
	 * 根据父id 删除所有对应的记录
	 * @param parent_id
	 */
	public void deleteByParentId(int parent_id){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		// Removes every child row of that parent, for example all districts whose parent_id is
		// 110100. A parent with no districts deletes nothing.
		db.delete("district", "parent_id=?", new String[]{""+parent_id});
	}
	
	/**
	 * 从后到前，查询所有的数据
	 * @return
	 */
	public List<CityDataItem> findAll(){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		Cursor cursor = db.query("district", null, null, null, null, null, "_id desc");
		List<CityDataItem> data=new ArrayList<CityDataItem>();
		if(cursor!=null){
			while(cursor.moveToNext()){
				// The district table has no rank column, so these items never have rank set.
				CityDataItem item=new CityDataItem();
				int region_id = cursor.getInt(cursor.getColumnIndex("region_id"));
				item.setRegion_id(region_id);
				String name = cursor.getString(cursor.getColumnIndex("name"));
				item.setName(name);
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
	 * 根据父id 查询所有对应的区域
	 * @param parent_id
	 * @return
	 */
	public List<CityDataItem> findByParentId(int parent_id){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		// No sort order is given, so the rows come back in whatever order SQLite returns them.
		Cursor cursor = db.query("district", new String[]{"region_id","name","parent_id"}, "parent_id=?", new String[]{""+parent_id}, null, null, null);
		List<CityDataItem> data = new ArrayList<CityDataItem>();
		if (cursor!=null) {
			while(cursor.moveToNext()){
				CityDataItem item=new CityDataItem();
				int region_id = cursor.getInt(cursor.getColumnIndex("region_id"));
				item.setRegion_id(region_id);
				String name = cursor.getString(cursor.getColumnIndex("name"));
				item.setName(name);
				// parent_id is copied from the argument instead of the cursor, because every
				// matched row has exactly that value.
				item.setParent_id(parent_id);
				data.add(item);
			}
		}
		cursor.close();
		db.close();
		return data;
	}
}
