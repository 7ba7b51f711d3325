/*
 * Declares a cached steward recommendation list and an int stamp for the multi-process
 * "RecommendDish" preference file, each as a same-named setter and getter pair.
 */
package com.renrorio.huijia.model.sharedpreferences;

import com.renrorio.huijia.model.StewardRecommendList;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

@SharedPreferences(mode = SharedPreferenceMode.MULTI_PROCESS,name = "RecommendDish")
public interface RecommendDishSharedPreferences extends SharedPreferenceActions{
	
	public void stewardRecommend(StewardRecommendList stewardRecommendList);
	
	public StewardRecommendList stewardRecommend();

	public void stewardCacheDate(int date);

	/**
	 * Returns -1 in RecommendDishSharedPreferences$$Impl when nothing was stored.
	 */
	public int stewardCacheDate();

}
