/*
 * Drives a search screen. On start it shows up to five saved search keys from SearchHistoryDBdao
 * and a set of hot words fetched from the server. As the user types, it posts a combined
 * kitchen-and-dish query. Each request gets its own SearchCallBack tagged with a request kind; a
 * reply with code 0 is parsed with fastjson and posted to mHandler, which fills all_kitchen_list
 * and all_dish_list and rebinds the two list adapters. Each list loads further pages through a
 * 'see more' footer using kitchen_page and dish_page, which are rolled back when a page request
 * fails. Tapping a result opens the kitchen detail screen and stores the search key with that
 * kitchen's id.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.FlowLayout;
import com.renrorio.huijia.custom.ListViewForScrollView;
import com.renrorio.huijia.db.SearchHistoryDBdao;
import com.renrorio.huijia.domain.HomeDataDetail;
import com.renrorio.huijia.domain.Search;
import com.renrorio.huijia.domain.SearchDish;
import com.renrorio.huijia.domain.SearchDishItem;
import com.renrorio.huijia.model.SearchHistory;
import com.renrorio.huijia.domain.SearchHot;
import com.renrorio.huijia.domain.SearchHotItem;
import com.renrorio.huijia.domain.SearchKitchen;
import com.renrorio.huijia.domain.SearchKitchenItem;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.ui.base.HJMainFragmentActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 */
public class HJSearchActivity extends HJBaseActivity {

	/**
	 * Request code for the kitchen detail screen; onActivityResult only reacts to results for this
	 * code.
	 */
	private final static int GOTO_KITCHEN_DETAIL = 1000;
	/**
	 * Result code from the detail screen that makes this screen close.
	 */
	private final static int BACK_TO_MAIN = 10000;

	private LinearLayout llSearchHistory;
	private LinearLayout llHotWord;
	
	private LinearLayout llBack;
	private ImageView ivClear;
	private TextView tvDeleteHistory;
	private LinearLayout llNoNet;
	private ImageView ivGoTop;
	private LinearLayout llNoData;

	private EditText etSearch;
	private TextView tvHotTitle;
	private TextView tvHistoryTitle;
	private TextView tvNoData;

	private SearchHistoryDBdao dao;

	private LinearLayout llContent;
	private ProgressBar pbLoading;

	private String keyword = "";

	private ScrollView svShow;
	private FlowLayout xcfContent;

	private List<HomeDataDetail> data;

	private float downY = 0;
	private float scrollY = 0;

	private boolean isShowBottom = false;

	private Handler mHandler = new SearchHandler();

	private ScrollView svSearchOk;

	private View kitchenHeader;
	private View dishHeader;

	private View kitchenFooter;
	private View dishFooter;

	private TextView tvDishNum;
	private TextView tvKitchenNum;

	private ListViewForScrollView lvsvKitchen;
	private ListViewForScrollView lvsvMenu;

	private SearchKitchenAdapter kAdapter;
	private SearchDishAdapter sAdapter;

	private RelativeLayout rlSearchOk;

	/**
	 * Rows backing SearchKitchenAdapter and SearchDishAdapter. They are replaced by new lists on
	 * each combined query and on clear, and appended to by each paged reply.
	 */
	private List<SearchKitchenItem> all_kitchen_list;
	private List<SearchDishItem> all_dish_list;

	private TextView tvDishFooterLoading;
	private TextView tvKitchenFooterLoading;
	private TextView tvDishSeeMore;
	private TextView tvKitchenSeeMore;
	private LinearLayout llDishLoading;
	private LinearLayout llKitchenLoading;

	private TextView tvDishTitleFont;
	private TextView tvKitchenTitleFont;

	/**
	 * Totals reported by the combined query; they decide whether the 'see more' footers stay
	 * attached.
	 */
	private int all_kitchen_count;
	private int all_dish_count;
	/**
	 * Last page loaded per list. Dishes start at 1 because the combined query supplies their first
	 * rows, so the first 'see more' asks for page 2. Kitchens start at 0, and getKitchenFromNet
	 * adjusts the first request.
	 */
	private int dish_page = 1;
	private int kitchen_page = 0;

	/**
	 * Request kinds passed to SearchCallBack.setCount; they pick the branch in onSuccess and
	 * onFailure. The HANDLER_ values below are the Message.what codes mHandler dispatches on.
	 */
	private final static int SEARCH_KITCHEN = 1;
	private final static int SEARCH_DISH = 5;
	private final static int GET_HOT_WORD = 2;
	private final static int SEARCH_ASSOCIATE = 3;
	private final static int HANDLER_SEARCH_KITCHEN = 6;
	private final static int HANDLER_SEARCH_DISH = 7;
	private final static int HANDLER_SEARCH_ASSOCIATE_OK = 4;
	/**
	 * searchStr is the text of the combined query in flight; nowStr is the latest text in the box.
	 * setAssociateAdapter compares them to re-query when the user typed during a request.
	 */
	private String searchStr = "";
	private String nowStr = "";

	/**
	 * True while a combined query is pending, and getAssociateFromNet sends nothing while it is
	 * set. It is cleared on a good reply, on an error code, on a parse error and on a transport
	 * failure.
	 */
	private boolean isSearching = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_search);
		// Order matters: init binds the views and creates dao before getSearchHistory reads the
		// database and before setListener attaches handlers to those views.
		init();
		getSearchHistory();
		setListener();
		getHotFromNet();
	}

	/**
	 * Finds the views and attaches one header to each result list. The two footers are inflated
	 * here but only attached later, when more rows exist. The clear icon, result panel, spinner
	 * and hot-word block stay hidden until they are needed, and the shared typefaces are applied.
	 */
	private void init() {
		all_kitchen_list = new ArrayList<SearchKitchenItem>();
		all_dish_list = new ArrayList<SearchDishItem>();

		dao = new SearchHistoryDBdao(mContext);
		etSearch = (EditText) findViewById(R.id.i_et_search_input);
		llBack = (LinearLayout) findViewById(R.id.i_ll_search_back);
		llSearchHistory = (LinearLayout) findViewById(R.id.i_ll_search_history);
		llContent = (LinearLayout) findViewById(R.id.i_ll_search_content);
		llHotWord = (LinearLayout) findViewById(R.id.i_ll_search_hot_word);
		tvDeleteHistory = (TextView) findViewById(R.id.i_tv_search_delete_history);
		xcfContent = (FlowLayout) findViewById(R.id.i_xcf_search_hot_content);
		svShow = (ScrollView) findViewById(R.id.i_sv_search_show);
		ivGoTop = (ImageView) findViewById(R.id.i_iv_search_gotop);

		rlSearchOk = (RelativeLayout) findViewById(R.id.i_rl_search_ok_show);
		svSearchOk = (ScrollView) findViewById(R.id.i_sv_search_ok_show);
		lvsvKitchen = (ListViewForScrollView) findViewById(R.id.i_lvsv_search_kitchen_show);
		lvsvMenu = (ListViewForScrollView) findViewById(R.id.i_lvsv_search_menu_show);

		llNoData = (LinearLayout) findViewById(R.id.i_ll_search_no_data);
		llNoNet = (LinearLayout) findViewById(R.id.i_ll_search_no_net);

		ivClear = (ImageView) findViewById(R.id.i_iv_search_clear);
		tvHotTitle = (TextView) findViewById(R.id.i_tv_search_hot_new);
		tvHistoryTitle = (TextView) findViewById(R.id.i_tv_search_history);
		tvNoData = (TextView) findViewById(R.id.i_tv_search_no_data);

		dishHeader = View.inflate(mContext, R.layout.ui_search_dish_top, null);
		kitchenHeader = View.inflate(mContext, R.layout.ui_search_kitchen_top, null);

		tvDishNum = (TextView) dishHeader.findViewById(R.id.i_tv_search_top_dish_num);// 菜品的条目数量
		tvDishTitleFont = (TextView) dishHeader.findViewById(R.id.i_tv_search_dish_top_font);
		tvKitchenNum = (TextView) kitchenHeader.findViewById(R.id.i_tv_search_top_kitchen_num);
		tvKitchenTitleFont = (TextView) kitchenHeader.findViewById(R.id.i_tv_search_top_kitchen_title);
		// Each list gets one header, so list positions are one higher than indexes into the
		// backing lists; the item click handlers subtract 1.
		lvsvKitchen.addHeaderView(kitchenHeader);
		lvsvMenu.addHeaderView(dishHeader);

		// Both footers use the same layout but are separate instances, so each list can add or
		// remove its own.
		kitchenFooter = View.inflate(mContext, R.layout.ui_search_footer, null);
		dishFooter = View.inflate(mContext, R.layout.ui_search_footer, null);

		tvKitchenFooterLoading = (TextView) kitchenFooter.findViewById(R.id.i_tv_search_footer_loading);
		tvKitchenSeeMore = (TextView) kitchenFooter.findViewById(R.id.i_tv_search_footer_see_more);
		llKitchenLoading = (LinearLayout) kitchenFooter.findViewById(R.id.i_ll_search_footer_loading);
		tvDishFooterLoading = (TextView) dishFooter.findViewById(R.id.i_tv_search_footer_loading);
		tvDishSeeMore = (TextView) dishFooter.findViewById(R.id.i_tv_search_footer_see_more);
		llDishLoading = (LinearLayout) dishFooter.findViewById(R.id.i_ll_search_footer_loading);

		ivClear.setVisibility(View.GONE);
		rlSearchOk.setVisibility(View.GONE);

		pbLoading = (ProgressBar) findViewById(R.id.i_pb_search_loading);
		pbLoading.setVisibility(View.GONE);
		llHotWord.setVisibility(View.GONE);
		// 展示用
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "SearchPage", "", "", "", "", "", "");
		sUtils.getShowDialog();

		tvNoData.setTypeface(contentTf);

		tvKitchenFooterLoading.setTypeface(contentTf);
		tvDishFooterLoading.setTypeface(contentTf);

		tvHotTitle.setTypeface(contentTf);
		tvHistoryTitle.setTypeface(contentTf);
		tvDeleteHistory.setTypeface(contentTf);

		tvDishNum.setTypeface(contentTf);
		tvDishSeeMore.setTypeface(contentTf);
		tvKitchenNum.setTypeface(contentTf);
		tvKitchenSeeMore.setTypeface(contentTf);
		etSearch.setTypeface(contentTf);
		tvDishTitleFont.setTypeface(contentTf);
		tvKitchenTitleFont.setTypeface(contentTf);
	}

	private void getSearchHistory() {
		// The history block shows only when at least one stored key exists.
		List<SearchHistory> historys = dao.findAll();
		if (historys != null && historys.size() > 0) {
			llSearchHistory.setVisibility(View.VISIBLE);
			showHistory(historys);
		} else {
			llSearchHistory.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds one row for each of the first five keys and stops at index 4. The divider is hidden on
	 * the last row shown: with three keys at index 2, with eight keys at index 4. Rows are
	 * appended to llContent, so callers clear it first when rebuilding.
	 */
	private void showHistory(final List<SearchHistory> historys) {
		for (int i = 0; i < historys.size(); i++) {
			if (i <= 4) {
				final SearchHistory history = historys.get(i);
				View view = View.inflate(mContext, R.layout.ui_search_history_item, null);
				final TextView tvName = (TextView) view.findViewById(R.id.i_tv_history_item_name);
				tvName.setTypeface(contentTf);
				View line = view.findViewById(R.id.i_view_history_item_line);
				if (i == 4 || i == historys.size() - 1) {
					line.setVisibility(View.INVISIBLE);
				}
				tvName.setText(history.getSearch_key());
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						HJClickAgent.onEvent(mContext, "HisWord");
						keyword = history.getSearch_key();
						
						nowStr=keyword;
						// setText also fires SearchEditTextListener, which starts the query first.
						// The direct call below then finds isSearching set and sends no second
						// request, though it still resets the result panels.
						etSearch.setText(nowStr);
						getAssociateFromNet(nowStr);
					}
				});
				llContent.addView(view);

			} else {
				break;
			}
		}
	}

	/**
	 * Wires plain clicks to onClick, then the text watcher, the two 'see more' footers and the
	 * item clicks of both result lists.
	 */
	private void setListener() {
		rlSearchOk.setOnClickListener(this);
		ivClear.setOnClickListener(this);
		llBack.setOnClickListener(this);
		ivGoTop.setOnClickListener(this);
		tvDeleteHistory.setOnClickListener(this);
		etSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent arg2) {
				// Enter only hides the soft keyboard. Returning false lets the key event continue
				// to the EditText; searching is driven by text changes, not by this key.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					Util.hideSoftInput(HJSearchActivity.this, etSearch);
				}
				return false;
			}
		});

		etSearch.addTextChangedListener(new SearchEditTextListener());

		// Before the next dish page loads, the link is swapped for the spinner. The reply handler
		// or the callback's failure paths swap them back.
		tvDishSeeMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (CheckNetUtils.checkNet(mContext)) {
					tvDishSeeMore.setVisibility(View.INVISIBLE);
					llDishLoading.setVisibility(View.VISIBLE);
					getDishFromNet();
				} else {
					showToast(getString(R.string.s_no_net));
				}
			}
		});

		tvKitchenSeeMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (CheckNetUtils.checkNet(mContext)) {
					tvKitchenSeeMore.setVisibility(View.INVISIBLE);
					llKitchenLoading.setVisibility(View.VISIBLE);
					getKitchenFromNet();
				} else {
					showToast(getString(R.string.s_no_net));
				}
			}
		});

		lvsvKitchen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// Only rows whose view is a RelativeLayout are handled, the same type the adapters
				// inflate and reuse. position - 1 skips the header added in init.
				if (view instanceof RelativeLayout) {
					int kitchen_id = all_kitchen_list.get(position - 1).getKitchen_id();
					// Builds an analytics label from the tapped id and every loaded kitchen id
					// joined by dashes. For example, ids 7, 9 and 12 with 9 tapped give
					// kitchenid:9#kitchenlist:7-9-12.
					StringBuilder sb = new StringBuilder();
					sb.append("kitchenid:").append(kitchen_id).append("#");
					StringBuilder kitchenids = new StringBuilder();
					for (int i = 0; i < all_kitchen_list.size(); i++) {
						kitchenids.append(all_kitchen_list.get(i).getKitchen_id());
						if (i != all_kitchen_list.size() - 1) {
							kitchenids.append("-");
						}
					}
					sb.append("kitchenlist:").append(kitchenids.toString());
					HJClickAgent.onEvent(mContext, "SearchKitchenClick", sb.toString());
					String kitchen_name = all_kitchen_list.get(position - 1).getKitchen_name();
					Intent intent = new Intent(mContext, HJKitchenDetailActivity.class);
					intent.putExtra("kitchen_id", kitchen_id);
					intent.putExtra("kitchen_name", kitchen_name);
					startActivityForResult(intent, GOTO_KITCHEN_DETAIL);

					// 保存点击的厨房
					List<SearchHistory> findAll = dao.findAll();
					// Stored entries with the same key are removed before the insert, so the key
					// is saved again with the id of the kitchen just opened.
					String keyword = etSearch.getText().toString();
					for (SearchHistory searchHistory : findAll) {
						if (keyword.equals(searchHistory.getSearch_key())) {
							dao.deleteByName(keyword);
						}
					}
					dao.insert(keyword, all_kitchen_list.get(position - 1).getKitchen_id());
				}
			}
		});

		lvsvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// Same row filter and header offset as the kitchen list; the dish's kitchen is
				// opened with isLittleTable set.
				if (view instanceof RelativeLayout) {
					HJClickAgent.onEvent(mContext, "SearchFoodClick");
					String kitchen_name = all_dish_list.get(position - 1).getKitchen_name();
					Intent intent = new Intent(mContext, HJKitchenDetailActivity.class);
					intent.putExtra("kitchen_id", all_dish_list.get(position - 1).getKitchen_id());
					intent.putExtra("kitchen_name", kitchen_name);
					intent.putExtra("isLittleTable", true);
					startActivityForResult(intent, GOTO_KITCHEN_DETAIL);

					// 保存点击的厨房
					List<SearchHistory> findAll = dao.findAll();
					String keyword = etSearch.getText().toString();
					for (SearchHistory searchHistory : findAll) {
						if (keyword.equals(searchHistory.getSearch_key())) {
							dao.deleteByName(keyword);
						}
					}
					dao.insert(keyword, all_dish_list.get(position - 1).getKitchen_id());
				}
			}
		});
	}

	/**
	 * Increments dish_page before sending so the request asks for the next page. Every failure
	 * path in SearchCallBack decrements it again, so a retry asks for the same page. Pages hold 10
	 * rows, and the keywords are read from the box at send time.
	 */
	protected void getDishFromNet() {
		dish_page++;
		SearchCallBack dishCallBack = new SearchCallBack();
		dishCallBack.setCount(SEARCH_DISH);
		Map<String, String> params = new HashMap<String, String>();
		params.put("keywords", etSearch.getText().toString());
		params.put("radius", "500000");// 距离
		params.put("page", dish_page + "");
		params.put("size", "10");
		mClient.sendPost("http://mapi.example/UKitchen/searchDish", params, dishCallBack);
	}

	/**
	 * The first 'see more' turns kitchen_page from 0 to 1. If the combined query already loaded 10
	 * or more kitchens, page 1 is skipped and page 2 requested. With fewer, for example 6 of 15,
	 * page 1 is fetched, and the handler replaces the list with it instead of appending.
	 */
	protected void getKitchenFromNet() {
		kitchen_page++;
		if (kitchen_page == 1) {
			if (all_kitchen_list.size() >= 10) {
				kitchen_page = 2;
			}
		}
		SearchCallBack kitchenCallBack = new SearchCallBack();
		kitchenCallBack.setCount(SEARCH_KITCHEN);
		Map<String, String> params = new HashMap<String, String>();
		params.put("keywords", etSearch.getText().toString());
		params.put("radius", "500000");// 距离
		params.put("page", kitchen_page + "");
		params.put("size", "10");
		mClient.sendPost("http://mapi.example/UKitchen/searchKitchen", params, kitchenCallBack);
	}

	/**
	 * Reacts to every text change, including setText calls made by history rows, hot words and the
	 * clear button.
	 */
	class SearchEditTextListener implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			// Any edit restarts paging, so the next 'see more' belongs to the new query.
			nowStr=s.toString();
			dish_page=1;
			kitchen_page=0;
			// Non-empty text starts a combined query and shows the clear icon. Empty text hides
			// the results and rebuilds the history rows from the database.
			if (!StringUtils.isEmpty(s.toString())) {
				getAssociateFromNet(nowStr);
				ivClear.setVisibility(View.VISIBLE);

			} else {
				ivClear.setVisibility(View.GONE);
				rlSearchOk.setVisibility(View.GONE);
				llContent.removeAllViews();
				getSearchHistory();
			}
		}
	}

	class SearchOnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			NBSEventTrace.onTouchEvent(v, event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				scrollY = event.getY();
				if (scrollY - downY >= DensityUtil.dip2px(mContext, 15)) {
					hideBottom();
				}
				if (downY - scrollY >= DensityUtil.dip2px(mContext, 15)) {
					showBottom();
				}
				break;
			default:
				break;
			}
			return false;
		}
	}

	protected void hideBottom() {
		if (isShowBottom) {
			isShowBottom = false;
			ivGoTop.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the result container and hides its three sub-panels first, so old results vanish while
	 * a query runs; without network the no-net panel shows instead. While a query is pending
	 * nothing is sent, but nowStr keeps the newest text, and setAssociateAdapter queries it later.
	 */
	public void getAssociateFromNet(CharSequence s) {
		rlSearchOk.setVisibility(View.VISIBLE);

		llNoData.setVisibility(View.GONE);
		llNoNet.setVisibility(View.GONE);
		svSearchOk.setVisibility(View.GONE);

		if (CheckNetUtils.checkNet(mContext)) {
			if (!isSearching) {
				// Records the text being sent so the reply can be compared with nowStr.
				searchStr=s.toString();
				isSearching = true;
				pbLoading.setVisibility(View.VISIBLE);
				SearchCallBack associateCallBack = new SearchCallBack();
				associateCallBack.setCount(SEARCH_ASSOCIATE);
				Map<String, String> params = new HashMap<String, String>();
				params.put("keywords", s.toString());
				params.put("radius", "500000");
				mClient.sendPost("http://mapi.example/UKitchen/searchKtAndDh", params, associateCallBack);
			}
		} else {
			llNoNet.setVisibility(View.VISIBLE);
			pbLoading.setVisibility(View.GONE);
		}

	}

	/**
	 * Runs on mHandler with the parsed Search reply. getSearchAssociateOk emptied the lists
	 * beforehand, so the rows appended here start a fresh result.
	 */
	public void setAssociateAdapter(Message msg) {
		Search search = (Search) msg.obj;

		svSearchOk.setVisibility(View.VISIBLE);

		llNoNet.setVisibility(View.GONE);
		llNoData.setVisibility(View.GONE);

		List<SearchKitchenItem> kitchen_list = search.getData().getKitchen_list();
		List<SearchDishItem> dish_list = search.getData().getDish_list();

		all_kitchen_count = search.getData().getKitchen_count();
		all_dish_count = search.getData().getDish_count();

		tvKitchenNum.setText("(" + all_kitchen_count + ")");
		tvDishNum.setText("(" + all_dish_count + ")");

		// The dish footer depends on the total alone: 11 dishes keep it, 10 drop it. Removing it
		// before adding keeps it from being attached twice across repeated queries.
		if (all_dish_count > 10) {
			lvsvMenu.removeFooterView(dishFooter);
			lvsvMenu.addFooterView(dishFooter);
		} else {
			lvsvMenu.removeFooterView(dishFooter);
		}

		if (kitchen_list != null && kitchen_list.size() > 0) {
			for (SearchKitchenItem searchKitchenItem : kitchen_list) {
				all_kitchen_list.add(searchKitchenItem);
			}

			// The kitchen footer stays while fewer rows are loaded than the total, for example 10
			// of 23.
			if (all_kitchen_list.size() < all_kitchen_count) {
				lvsvKitchen.removeFooterView(kitchenFooter);
				lvsvKitchen.addFooterView(kitchenFooter);
			} else {
				lvsvKitchen.removeFooterView(kitchenFooter);
			}

			lvsvKitchen.setVisibility(View.VISIBLE);
			// A new adapter is set on each query; later paged replies reuse kAdapter and sAdapter.
			kAdapter = new SearchKitchenAdapter();
			lvsvKitchen.setAdapter(kAdapter);
		} else {
			lvsvKitchen.setVisibility(View.GONE);
		}

		if (dish_list != null && dish_list.size() > 0) {
			for (SearchDishItem searchDishItem : dish_list) {
				all_dish_list.add(searchDishItem);
			}

			lvsvMenu.setVisibility(View.VISIBLE);

			sAdapter = new SearchDishAdapter();
			lvsvMenu.setAdapter(sAdapter);
		} else {
			lvsvMenu.setVisibility(View.GONE);
		}

		// The no-data panel replaces the results when both lists are null or both are empty.
		if (kitchen_list == null && dish_list == null) {
			svSearchOk.setVisibility(View.GONE);
			llNoData.setVisibility(View.VISIBLE);
		} else {
			if (kitchen_list != null && dish_list != null && kitchen_list.size() == 0 && dish_list.size() == 0) {
				svSearchOk.setVisibility(View.GONE);
				llNoData.setVisibility(View.VISIBLE);
			}
		}

		pbLoading.setVisibility(View.GONE);
		// Clears the gate, then re-queries if the box changed while this request was pending.
		// Example: typing a and then ab sends a and skips ab; here searchStr a differs from nowStr
		// ab, so ab is sent.
		isSearching = false;
		if(!StringUtils.isEmpty(nowStr)&&!nowStr.equals(searchStr)){
			getAssociateFromNet(nowStr);
		}
	}

	/**
	 * Applies parsed replies; the callbacks only parse and post. Each paging case first restores
	 * the 'see more' link in place of the spinner.
	 */
	class SearchHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_SEARCH_ASSOCIATE_OK:
				setAssociateAdapter(msg);
				break;
			case HANDLER_SEARCH_KITCHEN:

				llKitchenLoading.setVisibility(View.INVISIBLE);
				tvKitchenSeeMore.setVisibility(View.VISIBLE);

				SearchKitchen kitchen = (SearchKitchen) msg.obj;
				List<SearchKitchenItem> list2 = kitchen.getData().getList();

				// kitchen_page is 1 only when getKitchenFromNet fetched page 1 because fewer than
				// 10 kitchens were loaded, so the list is rebuilt from that page instead of
				// appended to.
				if (kitchen_page == 1) {
					all_kitchen_list = new ArrayList<SearchKitchenItem>();
				}

				for (SearchKitchenItem searchKitchenItem : list2) {
					all_kitchen_list.add(searchKitchenItem);
				}

				// The footer is removed once all kitchens are loaded or a page comes back empty,
				// so no further page can be requested.
				if (all_kitchen_list.size() >= all_kitchen_count || list2.size() == 0) {
					lvsvKitchen.removeFooterView(kitchenFooter);
				}
				// Setting the same adapter again makes the list redraw with the grown backing
				// list.
				lvsvKitchen.setAdapter(kAdapter);
				break;
			case HANDLER_SEARCH_DISH:

				llDishLoading.setVisibility(View.INVISIBLE);
				tvDishSeeMore.setVisibility(View.VISIBLE);

				SearchDish dish = (SearchDish) msg.obj;
				List<SearchDishItem> list = dish.getData().getList();

				for (SearchDishItem searchDishItem : list) {
					all_dish_list.add(searchDishItem);
				}

				// The dish footer is removed when the loaded count reaches the total or the page
				// is empty.
				if (all_dish_list.size() == all_dish_count || list.size() == 0) {
					lvsvMenu.removeFooterView(dishFooter);
				}
				lvsvMenu.setAdapter(sAdapter);
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Binds all_kitchen_list. The item click handlers index that list directly rather than calling
	 * getItem or getItemId.
	 */
	class SearchKitchenAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return all_kitchen_list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			SearchHolder holder = null;

			// A recycled view is reused only if it is an item row (RelativeLayout) carrying a
			// SearchHolder tag; anything else gets a fresh inflation.
			if (convertView == null || !(convertView instanceof RelativeLayout)) {
				view = View.inflate(mContext, R.layout.ui_search_item, null);
				holder = new SearchHolder();

				holder.ivImg = (ImageView) view.findViewById(R.id.i_iv_search_item_img);
				holder.tvName = (TextView) view.findViewById(R.id.i_tv_search_item_name);
				holder.ivStar1 = (ImageView) view.findViewById(R.id.i_iv_search_item_star1);
				holder.ivStar2 = (ImageView) view.findViewById(R.id.i_iv_search_item_star2);
				holder.ivStar3 = (ImageView) view.findViewById(R.id.i_iv_search_item_star3);
				holder.ivStar4 = (ImageView) view.findViewById(R.id.i_iv_search_item_star4);
				holder.ivStar5 = (ImageView) view.findViewById(R.id.i_iv_search_item_star5);
				holder.tvDistance = (TextView) view.findViewById(R.id.i_tv_search_item_distance);
				holder.tvAddrss = (TextView) view.findViewById(R.id.i_tv_search_item_address);
				holder.tvEatNum = (TextView) view.findViewById(R.id.i_tv_search_item_eatsum);
				holder.viewNotOpen = view.findViewById(R.id.i_view_search_item_not_open);
				holder.tvGoodFont = (TextView) view.findViewById(R.id.i_tv_search_item_good_num_font);

				holder.tvOutSide = (TextView) view.findViewById(R.id.i_tv_search_item_kitchen_out);
				holder.rlOutSide = (RelativeLayout) view.findViewById(R.id.i_rl_search_kitchen_item_out);

				holder.tvOutSide.setTypeface(contentTf);
				holder.tvAddrss.setTypeface(contentTf);
				holder.tvDistance.setTypeface(contentTf);
				holder.tvEatNum.setTypeface(contentTf);
				holder.tvName.setTypeface(titleTf);
				holder.tvGoodFont.setTypeface(contentTf);

				view.setTag(holder);
			} else {
				view = convertView;
				holder = (SearchHolder) view.getTag();
			}

			SearchKitchenItem detail = all_kitchen_list.get(position);
			
			holder.viewNotOpen.setVisibility(View.GONE);

			// The not-open overlay shows unless is_open and is_check are both 1.
			int is_open = detail.getIs_open();
			int is_check = detail.getIs_check();
			if (is_open == 1 && is_check == 1) {
				holder.viewNotOpen.setVisibility(View.GONE);
			} else {
				holder.viewNotOpen.setVisibility(View.VISIBLE);
			}

			// The cover field may hold several URLs separated by commas, and only the first is
			// shown: a.jpg,b.jpg shows a.jpg.
			String dish_image_url = detail.getCover_image_url();
			if (!StringUtils.isEmpty(dish_image_url)) {
				if (dish_image_url.contains(",")) {
					String[] strValue = dish_image_url.split(",");
					dish_image_url = strValue[0];
				}
				mImageLoader.displayImage(dish_image_url, holder.ivImg, mOptions);
			}

			// A missing name shows 暂无. Names over 8 characters are cut to 8 characters plus ...,
			// so a 10-character name shows its first 8 characters and ....
			String kitchen_name = detail.getKitchen_name();
			if (StringUtils.isEmpty(kitchen_name)) {
				kitchen_name = "暂无";
			}
			if (kitchen_name.length() > 8) {
				kitchen_name = kitchen_name.substring(0, 8);
				kitchen_name = kitchen_name + "...";
			}
			holder.tvName.setText(kitchen_name);
			TextPaint tp1 = holder.tvName.getPaint();
			tp1.setFakeBoldText(true);

			String address = detail.getKitchen_address();
			if (StringUtils.isEmpty(address)) {
				address = "暂无";
			}
			if (address.length() > 8) {
				address = address.substring(0, 8);
				address = address + "...";
			}
			holder.tvAddrss.setText(address);
			// A missing distance shows as 0米.
			String distance = detail.getDistance();
			if (!StringUtils.isEmpty(distance)) {
				holder.tvDistance.setText(distance);
			} else {
				holder.tvDistance.setText("0米");
			}
			
			// Rows flagged 1 show the out-of-range badge; any other value hides it.
			int over_distr_radius = detail.getOver_distr_radius();
			if(over_distr_radius ==1){
				holder.rlOutSide.setVisibility(View.VISIBLE);
			}else{
				holder.rlOutSide.setVisibility(View.GONE);
			}

			String eatNumStr;
			int eat_num = detail.getApprove_num();
			// Counts of 10000 or more are shown in 万 with one decimal digit, cut off rather than
			// rounded. 12345 becomes 1.2345 and shows 1.2万; 25000 shows 2.5万; 10000 gives 1.0万,
			// which is rewritten as 1万.
			if (eat_num >= 10000) {
				float num_float = (float) eat_num / 10000;
				eatNumStr = num_float + "";
				String[] pointNum = eatNumStr.split("\\.");
				char afternum = pointNum[1].charAt(0);
				eatNumStr = pointNum[0] + '.' + afternum + '万';
				if ("1.0万".equals(eatNumStr)) {
					eatNumStr = "1万";
				}
			} else {
				eatNumStr = eat_num + "";
			}
			holder.tvEatNum.setText(eatNumStr);

			TextPaint tp2 = holder.tvEatNum.getPaint();
			tp2.setFakeBoldText(true);

			// Selects the first star-many of the five star views and clears the rest.
			int star = detail.getStar();
			switch (star) {
			case 0:
				holder.ivStar1.setSelected(false);
				holder.ivStar2.setSelected(false);
				holder.ivStar3.setSelected(false);
				holder.ivStar4.setSelected(false);
				holder.ivStar5.setSelected(false);
				break;
			case 1:
				holder.ivStar1.setSelected(true);
				holder.ivStar2.setSelected(false);
				holder.ivStar3.setSelected(false);
				holder.ivStar4.setSelected(false);
				holder.ivStar5.setSelected(false);
				break;
			case 2:
				holder.ivStar1.setSelected(true);
				holder.ivStar2.setSelected(true);
				holder.ivStar3.setSelected(false);
				holder.ivStar4.setSelected(false);
				holder.ivStar5.setSelected(false);
				break;
			case 3:
				holder.ivStar1.setSelected(true);
				holder.ivStar2.setSelected(true);
				holder.ivStar3.setSelected(true);
				holder.ivStar4.setSelected(false);
				holder.ivStar5.setSelected(false);
				break;
			case 4:
				holder.ivStar1.setSelected(true);
				holder.ivStar2.setSelected(true);
				holder.ivStar3.setSelected(true);
				holder.ivStar4.setSelected(true);
				holder.ivStar5.setSelected(false);
				break;
			case 5:
				holder.ivStar1.setSelected(true);
				holder.ivStar2.setSelected(true);
				holder.ivStar3.setSelected(true);
				holder.ivStar4.setSelected(true);
				holder.ivStar5.setSelected(true);
				break;
			}
			return view;
		}
	}

	/**
	 * Child views of a kitchen row, kept as the row's tag so recycled rows skip findViewById.
	 */
	class SearchHolder {
		ImageView ivImg;
		TextView tvName;
		ImageView ivStar1;
		ImageView ivStar2;
		ImageView ivStar3;
		ImageView ivStar4;
		ImageView ivStar5;
		TextView tvDistance;
		TextView tvAddrss;
		TextView tvEatNum;
		RelativeLayout rlOutSide;
		TextView tvOutSide;
		View viewNotOpen;
		TextView tvGoodFont;
	}

	/**
	 * Binds all_dish_list, using the same reuse rule as the kitchen adapter.
	 */
	class SearchDishAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return all_dish_list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			SearchMenuHolder holder = null;
			if (convertView == null || !(convertView instanceof RelativeLayout)) {
				view = View.inflate(mContext, R.layout.ui_search_dish_item, null);
				holder = new SearchMenuHolder();

				holder.tvDishName = (TextView) view.findViewById(R.id.i_tv_search_dish_item_dish_name);
				holder.tvPerson = (TextView) view.findViewById(R.id.i_tv_search_dish_item_person);
				holder.tvKitchenName = (TextView) view.findViewById(R.id.i_tv_search_dish_item_kitchen_name);
				holder.tvMoney = (TextView) view.findViewById(R.id.i_tv_search_dish_item_money);
				holder.ivImg = (ImageView) view.findViewById(R.id.i_iv_search_dish_item_img);
				holder.tvDistance = (TextView) view.findViewById(R.id.i_tv_search_dish_item_distance);
				holder.tvOutside = (TextView) view.findViewById(R.id.i_tv_dish_item_kitchen_out);
				holder.rlOutside = (RelativeLayout) view.findViewById(R.id.i_rl_search_dish_item_out);

				holder.tvOutside.setTypeface(contentTf);
				holder.tvDishName.setTypeface(titleTf);
				holder.tvDistance.setTypeface(contentTf);
				holder.tvKitchenName.setTypeface(contentTf);
				holder.tvMoney.setTypeface(contentTf);
				holder.tvPerson.setTypeface(contentTf);

				view.setTag(holder);
			} else {
				view = convertView;
				holder = (SearchMenuHolder) view.getTag();
			}
			SearchDishItem detail = all_dish_list.get(position);

			String dish_image_url = detail.getImage_url();
			if (!StringUtils.isEmpty(dish_image_url)) {
				if (dish_image_url.contains(",")) {
					String[] strValue = dish_image_url.split(",");
					dish_image_url = strValue[0];
				}
				mImageLoader.displayImage(dish_image_url, holder.ivImg, mOptions);
			}
			String kitchen_name = detail.getKitchen_name();
			if (StringUtils.isEmpty(kitchen_name)) {
				kitchen_name = "暂无";
			}
			if (kitchen_name.length() > 8) {
				kitchen_name = kitchen_name.substring(0, 8);
				kitchen_name = kitchen_name + "...";
			}
			holder.tvKitchenName.setText(kitchen_name);

			// Dish names allow 10 characters before being cut; kitchen names allow 8.
			String dish_name = detail.getName();
			if (StringUtils.isEmpty(dish_name)) {
				dish_name = "暂无";
			}
			if (dish_name.length() > 10) {
				dish_name = dish_name.substring(0, 10);
				dish_name = dish_name + "...";
			}
			holder.tvDishName.setText(dish_name);
			TextPaint tp1 = holder.tvDishName.getPaint();
			tp1.setFakeBoldText(true);

			String distance = detail.getDistance();
			if (!StringUtils.isEmpty(distance)) {
				holder.tvDistance.setText(distance);
			} else {
				holder.tvDistance.setText("0米");
			}

			// The price is an int shown after ￥, so 38 shows ￥38.
			int price = detail.getPrice();
			holder.tvMoney.setText("￥" + price);
			TextPaint tp2 = holder.tvMoney.getPaint();
			tp2.setFakeBoldText(true);

			int eat_num = detail.getEat_num();
			holder.tvPerson.setText(eat_num + "人品尝过");
			
			int over_distr_radius = detail.getOver_distr_radius();
			if(over_distr_radius == 1){
				holder.rlOutside.setVisibility(View.VISIBLE);
			}else{
				holder.rlOutside.setVisibility(View.GONE);
			}
			return view;
		}
	}

	/**
	 * Child views of a dish row, kept as the row's tag for reuse.
	 */
	class SearchMenuHolder {
		TextView tvDishName;
		TextView tvPerson;
		TextView tvMoney;
		ImageView ivImg;
		TextView tvDistance;
		TextView tvKitchenName;
		RelativeLayout rlOutside;
		TextView tvOutside;
	}

	class SearchOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			if (data.size() >= 0 && data != null && position != data.size()) {
				startKitchenDetailActivity(position);
			}
		}
	}

	/**
	 * One instance is created per request. mCount, set by setCount before sending, selects which
	 * branch handles the reply. Replies with code 0 are parsed and posted to mHandler; other codes
	 * and JSON errors are handled here directly.
	 */
	class SearchCallBack implements HttpCallBack {
		private int mCount;

		public void setCount(int count) {
			mCount = count;
		}

		@Override
		public void onSuccess(String responseInfo) {
			switch (mCount) {
			case SEARCH_KITCHEN:
				try {
					JSONObject skObject = NBSJSONObjectInstrumentation.init(responseInfo);
					int code = skObject.getInt("code");
					String msgStr = skObject.getString("msg");
					if (code == 0) {
						SearchKitchen data = JSON.parseObject(responseInfo, SearchKitchen.class);
						Message msg = new Message();
						msg.what = HANDLER_SEARCH_KITCHEN;
						msg.obj = data;
						mHandler.sendMessage(msg);
					} else {
						// The server's msg is shown, then the page increment from
						// getKitchenFromNet is rolled back so the next 'see more' retries the same
						// page, and the link replaces the spinner.
						showToast(msgStr);
						kitchen_page--;

						llKitchenLoading.setVisibility(View.INVISIBLE);
						tvKitchenSeeMore.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					
					kitchen_page--;

					llKitchenLoading.setVisibility(View.INVISIBLE);
					tvKitchenSeeMore.setVisibility(View.VISIBLE);
				}
				break;
			case SEARCH_DISH:
				try {
					JSONObject sdObject = NBSJSONObjectInstrumentation.init(responseInfo);
					int code = sdObject.getInt("code");
					String msgStr = sdObject.getString("msg");
					if (code == 0) {
						SearchDish data = JSON.parseObject(responseInfo, SearchDish.class);
						Message msg = new Message();
						msg.what = HANDLER_SEARCH_DISH;
						msg.obj = data;
						mHandler.sendMessage(msg);
					} else {
						showToast(msgStr);
						// Same rollback for dishes, undoing the increment in getDishFromNet.
						dish_page--;

						llDishLoading.setVisibility(View.INVISIBLE);
						tvDishSeeMore.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					dish_page--;
					llDishLoading.setVisibility(View.INVISIBLE);
					tvDishSeeMore.setVisibility(View.VISIBLE);
				}
				break;
			// The hot-word block shows only when code is 0 and the list is non-empty; any other
			// code or a parse error hides it.
			case GET_HOT_WORD:
				try {
					JSONObject shObject = NBSJSONObjectInstrumentation.init(responseInfo);
					int code = shObject.getInt("code");
					if (code == 0) {
						llHotWord.setVisibility(View.VISIBLE);
						SearchHot data = JSON.parseObject(responseInfo, SearchHot.class);
						List<SearchHotItem> list = data.getData().getList();

						if (list != null && list.size() > 0) {
							initChildViews(list);
						} else {
							llHotWord.setVisibility(View.GONE);
						}
					} else {
						llHotWord.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					llHotWord.setVisibility(View.GONE);
				}
				break;
			// The combined query's reply is handled by getSearchAssociateOk, which also clears the
			// gate on error.
			case SEARCH_ASSOCIATE:
				getSearchAssociateOk(responseInfo);
				break;
			}
		}

		/**
		 * Handles transport failures of every kind: it shows a toast and hides the spinner, then
		 * undoes what that kind changed. For the combined query that is the gate; for the paged
		 * lists it is the page counter and the footer state.
		 */
		@Override
		public void onFailure(Exception error, String msg) {
			showToast(getString(R.string.s_no_net));
			pbLoading.setVisibility(View.GONE);
			if (mCount == SEARCH_ASSOCIATE) {
				isSearching = false;
			} else if (mCount == SEARCH_DISH) {
				dish_page--;
				llDishLoading.setVisibility(View.INVISIBLE);
				tvDishSeeMore.setVisibility(View.VISIBLE);
			} else if (mCount == SEARCH_KITCHEN) {
				kitchen_page--;
				llKitchenLoading.setVisibility(View.INVISIBLE);
				tvKitchenSeeMore.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onCallStart() {

		}

		@Override
		public void onLoading(float progress) {
		}
	}

	/**
	 * Runs once from onCreate. Without network only a toast shows, and the hot-word block stays
	 * hidden as init left it.
	 */
	private void getHotFromNet() {
		if (CheckNetUtils.checkNet(mContext)) {
			SearchCallBack hotCallBack = new SearchCallBack();
			hotCallBack.setCount(GET_HOT_WORD);
			Map<String, String> params = new HashMap<String, String>();
			params.put("radius", "3000");
			mClient.sendPost("http://mapi.example/UKitchen/hotDishes", hotCallBack);
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}

	/**
	 * Adds one tag per hot word to the flow layout. Tapping a tag fills the box and searches, the
	 * same way a history row does.
	 */
	private void initChildViews(List<SearchHotItem> list) {
		for (int i = 0; i < list.size(); i++) {
			View mView = View.inflate(mContext, R.layout.ui_search_hot_textview, null);
			TextView tv = (TextView) mView.findViewById(R.id.i_tv_search_hot_item);
			final String word = list.get(i).getName();
			tv.setTypeface(contentTf);
			tv.setText(word);
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// setText fires onTextChanged first, so the direct call below sends nothing
					// extra while that query is pending.
					nowStr=word;
					etSearch.setText(nowStr);
					getAssociateFromNet(nowStr);
				}
			});
			xcfContent.addView(mView);
		}
	}

	protected void showBottom() {
		if (!isShowBottom) {
			isShowBottom = true;
			ivGoTop.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shared handler for the views registered in setListener; super.onClick still runs for every
	 * id.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_ll_search_back:
			finish();
			break;
		case R.id.i_iv_search_clear:
			// Empties both result lists and the box. setText also fires onTextChanged, which hides
			// the results and rebuilds history; the same steps are repeated here.
			all_kitchen_list = new ArrayList<SearchKitchenItem>();
			all_dish_list = new ArrayList<SearchDishItem>();
			etSearch.setText("");
			etSearch.setHint(getString(R.string.s_home_top_search));
			ivClear.setVisibility(View.GONE);
			rlSearchOk.setVisibility(View.GONE);
			llContent.removeAllViews();
			getSearchHistory();
			break;
		case R.id.i_tv_search_delete_history:
			// Deletes every stored key and hides the history block.
			dao.deleteAll();
			llSearchHistory.setVisibility(View.GONE);
			break;
		case R.id.i_iv_search_gotop:
			// Scrolls the results to the top and resets isShowBottom, so the button is hidden
			// until shown again.
			svSearchOk.scrollTo(0, 0);
			isShowBottom = false;
			ivGoTop.setVisibility(View.GONE);
			break;
		}
		super.onClick(v);
	}

	public void startKitchenDetailActivity(int position) {
		HomeDataDetail homeDataDetail = data.get(position);
		String cook_image_url = homeDataDetail.getCook_image_url();
		String cook_name = homeDataDetail.getCook_name();
		String kitchen_name = homeDataDetail.getKitchen_name();
		String native_place = homeDataDetail.getNative_place();
		int kitchen_id = homeDataDetail.getKitchen_id();
		int is_door = homeDataDetail.getIs_door();
		int is_refectory = homeDataDetail.getIs_refectory();
		int is_distr = homeDataDetail.getIs_distr();
		int is_auth = homeDataDetail.getIs_auth();
		float star = homeDataDetail.getStar();
		String business_start = homeDataDetail.getBusiness_start();
		String business_end = homeDataDetail.getBusiness_end();
		String telephone = homeDataDetail.getTelephone();
		String kitchen_image_url = homeDataDetail.getKitchen_image_url();
		String kitchen_address = homeDataDetail.getKitchen_address();

		int health_cert = homeDataDetail.getHealth_cert();
		int material_cert = homeDataDetail.getMaterial_cert();

		Intent intent = new Intent(mContext, HJKitchenDetailActivity.class);
		intent.putExtra("cook_image_url", cook_image_url);
		intent.putExtra("cook_name", cook_name);
		intent.putExtra("kitchen_image_url", kitchen_image_url);
		intent.putExtra("kitchen_name", kitchen_name);
		intent.putExtra("native_place", native_place);
		intent.putExtra("business_start", business_start);
		intent.putExtra("business_end", business_end);
		intent.putExtra("telephone", telephone);
		intent.putExtra("kitchen_id", kitchen_id);
		intent.putExtra("is_door", is_door);
		intent.putExtra("is_refectory", is_refectory);
		intent.putExtra("is_distr", is_distr);
		intent.putExtra("is_auth", is_auth);
		intent.putExtra("health_cert", health_cert);
		intent.putExtra("material_cert", material_cert);
		intent.putExtra("star", star);
		intent.putExtra("kitchen_address", kitchen_address);

		startActivityForResult(intent, GOTO_KITCHEN_DETAIL);
	}

	@Override
	protected void onResume() {
		// Starts the analytics page that onPause ends, under the same page name.
		HJClickAgent.onPageStart("HJSearchActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJSearchActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the detail screen returns BACK_TO_MAIN, this screen closes and calls
		// HJMainFragmentActivity.setGotoMain.
		if (requestCode == GOTO_KITCHEN_DETAIL && resultCode == BACK_TO_MAIN) {
			finish();
			HJMainFragmentActivity.setGotoMain();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called from the callback for the combined query. Both result lists are reset before parsing,
	 * so rows from the previous query never mix with the new ones. Code 0 goes on to mHandler. Any
	 * other code or a parse error shows the no-data panel and clears the gate here, without the
	 * nowStr re-query that setAssociateAdapter performs.
	 */
	public void getSearchAssociateOk(String responseInfo) {
		all_kitchen_list = new ArrayList<SearchKitchenItem>();
		all_dish_list = new ArrayList<SearchDishItem>();

		try {
			JSONObject saoObject = NBSJSONObjectInstrumentation.init(responseInfo);
			int code = saoObject.getInt("code");
			String msg = saoObject.getString("msg");
			if (code == 0) {
				Search data = JSON.parseObject(responseInfo, Search.class);
				Message msg2 = new Message();
				msg2.what = HANDLER_SEARCH_ASSOCIATE_OK;
				msg2.obj = data;
				mHandler.sendMessage(msg2);
			} else {
				isSearching = false;
				pbLoading.setVisibility(View.GONE);
				svSearchOk.setVisibility(View.GONE);
				llNoNet.setVisibility(View.GONE);
				llNoData.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			isSearching = false;
			pbLoading.setVisibility(View.GONE);
			svSearchOk.setVisibility(View.GONE);
			llNoNet.setVisibility(View.GONE);
			llNoData.setVisibility(View.VISIBLE);
		}
	}
}
