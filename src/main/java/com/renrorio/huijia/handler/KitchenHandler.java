/*
 * Keeps dish maps per kitchen in a process-wide map, under keys built from the kitchen id plus a
 * today or tomorrow suffix. getInstance creates that map together with the singleton, so it must
 * be called before any other method is used. kitchenMapTime records when data was first stored
 * since the last clear.
 */
package com.renrorio.huijia.handler;

import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.utils.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class KitchenHandler {

	/**
	 * The map is static and is created only inside getInstance, so every access goes through the
	 * instance.
	 */
	private static volatile KitchenHandler instance;
	//save dish map in current 
	private static Map<String, Map<Integer, Dish>> kitchenMap;
	
	//kitchen data saved time
	public static long kitchenMapTime = 0l;
	
	/**
	 * Appended to the id to form keys, so kitchen 12 uses "12:today" and "12:tomorrow".
	 */
	private String TODAY = ":today";
	private String TOMORROW = ":tomorrow";
	
	private KitchenHandler(){
		
	}
	
	public static KitchenHandler getInstance(){
		if(instance == null){
			synchronized (KitchenHandler.class) {
				if(instance == null){
					kitchenMap = new HashMap<String, Map<Integer,Dish>>();
					instance = new KitchenHandler();
				}
			}
		}
		return instance;
	}
	
	/**
	 * A non-empty map replaces any stored entry; a null or empty map removes the entry instead, so
	 * getters never see an empty map.
	 */
	public void putTodayDishMap(int kitchen_id, Map<Integer, Dish> dishMap){
		if(dishMap != null && dishMap.size() > 0){
			kitchenMap.put(kitchen_id + TODAY, dishMap);
			saveKitchenTime();
		} else{
			if(kitchenMap.containsKey(kitchen_id + TODAY)){
				kitchenMap.remove(kitchen_id + TODAY);
			}
		}
	}
	
	public void putTomorrowDishMap(int kitchen_id, Map<Integer, Dish> dishMap){
		if(dishMap != null && dishMap.size() > 0){
			kitchenMap.put(kitchen_id + TOMORROW, dishMap);
			saveKitchenTime();
		} else{
			if(kitchenMap.containsKey(kitchen_id + TOMORROW)){
				kitchenMap.remove(kitchen_id + TOMORROW);
			}
		}
	}
	
	/**
	 * Returns null when nothing is stored, including after an empty map was put.
	 */
	public Map<Integer, Dish> getTodayDishMap(int kitchen_id){
		if(kitchenMap.containsKey(kitchen_id+TODAY)){
			return kitchenMap.get(kitchen_id+TODAY);
		} else{
			return null;
		}
	}
	
	public Map<Integer, Dish> getTomorrowDishMap(int kitchen_id){
		if(kitchenMap.containsKey(kitchen_id+TOMORROW)){
			return kitchenMap.get(kitchen_id+TOMORROW);
		} else{
			return null;
		}
	}
	
	/**
	 * Resets the time to 0, so the next non-empty put stamps a fresh time.
	 */
	public void clearKitchenMap(){
		kitchenMap.clear();
		kitchenMapTime = 0;
	}
	
	/**
	 * Sets the time only while it is 0 or less, so later puts keep the time of the oldest stored
	 * data.
	 */
	private void saveKitchenTime(){
		if(kitchenMapTime <= 0){
			kitchenMapTime = DateUtil.getCurrentMillis();
		}
	}
	
	
}
