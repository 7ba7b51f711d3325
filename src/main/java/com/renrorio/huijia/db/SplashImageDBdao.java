/*
 * Caches splash-screen image entries in splashimgs.db, where each entry has its own unique weight,
 * and returns them as SplashDataItem objects with the highest weight first. checkIfExist and
 * delete(int) both match on weight, so a caller can test for an entry and remove it before
 * inserting a replacement with the same weight.
 */
package com.renrorio.huijia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrorio.huijia.model.SplashDataItem;

import java.util.ArrayList;
import java.util.List;

public class SplashImageDBdao {
	
	private SplashImageOpenHelper openHelper;

	public SplashImageDBdao(Context context){
		openHelper=new SplashImageOpenHelper(context);
	}
	
	/**
	 * 插入一条，启动页图片的记录
	 * @return 新记录的行id，失败为-1
	 */
	public long insert(String image_url,String description,int weight,int action,String jump_url,int start_time,int end_time,int boot_config_id){
		SQLiteDatabase db=openHelper.getWritableDatabase();//数据库不存在是创建的
		ContentValues values=new ContentValues();
		values.put("image_url", image_url);
		values.put("description", description);
		values.put("weight", weight);
		values.put("action", action);
		values.put("jump_url", jump_url);
		values.put("start_time", start_time);
		values.put("end_time", end_time);
		values.put("boot_config_id", boot_config_id);
		// weight is UNIQUE in SplashImageOpenHelper, so inserting a second entry with an existing
		// weight fails and returns -1.
		long r = db.insert("img", null, values);
		db.close();
		return r;
	}
	/**
	 * 删除所有
	 */
	public void deleteAll(){
		SQLiteDatabase db=openHelper.getWritableDatabase();
		db.execSQL("delete from img");
	}
	
	/**
	 * 按权重从高到低，查询所有的图片记录
	 * @return
	 */
	public List<SplashDataItem> findAll(){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		// Sorting by weight descending puts the highest-weight image first. Weights are unique, so
		// the order has no ties.
		Cursor cursor = db.query("img", null, null, null, null, null, "weight desc");
		List<SplashDataItem> data=new ArrayList<SplashDataItem>();
		if(cursor!=null){
			while(cursor.moveToNext()){
				SplashDataItem item = new SplashDataItem();
				String image_url = cursor.getString(cursor.getColumnIndex("image_url"));
				item.setImage_url(image_url);
				String description = cursor.getString(cursor.getColumnIndex("description"));
				item.setDescription(description);
				int weight=cursor.getInt(cursor.getColumnIndex("weight"));
				item.setWeight(weight);
				int action = cursor.getInt(cursor.getColumnIndex("action"));
				item.setAction(action);
				String jump_url = cursor.getString(cursor.getColumnIndex("jump_url"));
				item.setJump_url(jump_url);
				// start_time and end_time are stored as plain integers and copied back unchanged.
				// This class never compares them with the current time.
				int start_time = cursor.getInt(cursor.getColumnIndex("start_time"));
				item.setStart_time(start_time);
				int end_time = cursor.getInt(cursor.getColumnIndex("end_time"));
				item.setEnd_time(end_time);
				int boot_config_id = cursor.getInt(cursor.getColumnIndex("boot_config_id"));
				item.setBoot_config_id(boot_config_id);
				data.add(item);
			}
			cursor.close();
		}
		db.close();
		return data;
	}
	
	/**
	 * 检查数据库中是否有相同权重的记录
	 * @return
	 */
	public boolean checkIfExist(SplashDataItem item){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// The where clause is built from the int weight, so weight 5 gives "weight = 5". Any
		// matching row makes moveToNext return true.
		Cursor rawQuery = db.query("img", null, "weight = "+item.getWeight(), null, null, null, null);
		boolean exist = rawQuery.moveToNext();
		rawQuery.close();
		return exist;
	}
	
	/**
	 * 根据权重weight删除
	 * @return 返回删除的记录个数
	 */
	public int delete(int weight){
		SQLiteDatabase db = openHelper.getWritableDatabase();
		String whereClause = "weight = " +weight;
		// Returns 0 when no entry has this weight and 1 otherwise, since weight is unique.
		return db.delete("img", whereClause, null);
		
	}
}
