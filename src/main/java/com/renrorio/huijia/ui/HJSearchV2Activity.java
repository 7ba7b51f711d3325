/*
 * Runs a dish and kitchen search screen that switches between a tag and history panel and a result
 * panel. On start it opens the history store and result adapter, asks the controller for search
 * tags if the network is up, and the controller later calls back into the public callback methods,
 * which read their reply from the shared model. Tag taps, history taps, the search key and the
 * search button all funnel into one search method that stores the current query and tags in
 * fields, which pull-to-refresh and load-more reuse. Four small methods set the visibility of the
 * panels, loading spinner and empty text for each state.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.SearchHistoryAdapter;
import com.renrorio.huijia.adapter.SearchResultAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.custom.FlowLayout;
import com.renrorio.huijia.custom.ListViewForScrollView;
import com.renrorio.huijia.custom.RefreshLayout;
import com.renrorio.huijia.db.SearchHistoryDBdao;
import com.renrorio.huijia.model.SearchHistory;
import com.renrorio.huijia.domain.SearchResult;
import com.renrorio.huijia.domain.SearchResultDataItem;
import com.renrorio.huijia.domain.SearchTag;
import com.renrorio.huijia.domain.SearchTagData;
import com.renrorio.huijia.domain.SearchTagDataItem;
import com.renrorio.huijia.domain.SearchTagDataItemValue;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.ui.base.HJMainFragmentActivity;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, so these gestures start searches with the last
 * stored query and tags.
 */
public class HJSearchV2Activity extends HJBaseActivity<PageControl> implements
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

	@Bind(R.id.iv_close)
	ImageView ivClose;
	@Bind(R.id.iv_search)
	ImageView ivSearch;
	@Bind(R.id.et_search_content)
	EditText etSearchContent;
	@Bind(R.id.iv_clear_content)
	ImageView ivClearContent;
	@Bind(R.id.tv_search)
	TextView tvSearch;

	@Bind(R.id.i_tv_no_net_font1)
	TextView iTvNoNetFont1;
	@Bind(R.id.i_tv_no_net_font2)
	TextView iTvNoNetFont2;

	@Bind(R.id.ll_tag_container)
	LinearLayout llTagContainer;
	@Bind(R.id.tv_history_title)
	TextView tvHistoryTitle;
	@Bind(R.id.lv_history)
	ListViewForScrollView lvHistory;
	@Bind(R.id.tv_clear_history)
	TextView tvClearHistory;

	@Bind(R.id.sv_tag_history )
	ScrollView svTagHistory;
	@Bind(R.id.rl_content_view)
	RelativeLayout rlContentView;
	@Bind(R.id.ll_history)
	LinearLayout llHistory;
	@Bind(R.id.lv_search_result)
	ListView lvSearchResult;
	@Bind(R.id.rl_result)
	RelativeLayout rlResult;
	@Bind(R.id.refresh_layout)
	RefreshLayout refreshLayout;
	@Bind(R.id.pb_search_loading)
	ProgressBar pbSearchLoading;
	@Bind(R.id.tv_search_no_data)
	TextView tvSearchNoData;

	/**
	 * The no-network view is looked up by hand in initView, because it is not among the bound
	 * fields.
	 */
	View viewNoNet;
	private SearchHistoryDBdao historyDB;
	private SearchResultAdapter resultAdapter;

	/**
	 * Request code for opening a kitchen detail page; onActivityResult checks it together with
	 * BACK_TO_MAIN.
	 */
	private static final int GOTO_KITCHEN_DETAIL = 1000;
	private static final int BACK_TO_MAIN = 10000;

	/**
	 * The three init calls must follow bind, since each of them uses the bound widgets or the
	 * objects created in initData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_v2);
		ButterKnife.bind(this);

		initData();
		initView();
		initListener();
	}

	/**
	 * The adapter is created here, before initView attaches it to the result list. With no network
	 * only a toast is shown and no tags are requested, so the tag area stays empty.
	 */
	private void initData() {
		historyDB = new SearchHistoryDBdao(this);
		resultAdapter = new SearchResultAdapter(this);
		if (!CheckNetUtils.checkNet(mContext)) {
			showToast(getString(R.string.s_no_net));
		} else {
			mControl.getSearchTags();
		}
	}

	/**
	 * Called after the tag request finishes; the reply is read from model slot 1. History is shown
	 * whether or not the tags loaded, but this method only runs when the tag request was made,
	 * that is, when the network was up at start.
	 */
	public void getSearchTagsCallBack() {
		SearchTag data = (SearchTag) mModel.get(1);
		if (data.getCode() != 0) {
			showToast(data.getMsg());
		} else {
			SearchTagData tagData = data.getData();

			if (tagData != null) {
				List<SearchTagDataItem> list = tagData.getList();
				addSearchTagLayout(list);
			}
		}
		showSearchHistory();
	}

	/**
	 * Builds one inflated block per tag group, with its title and flow of tag chips. Old blocks
	 * are removed only when the new list is non-empty, so an empty reply keeps what was shown.
	 * Groups with no values get no block, so a list of three groups where one is empty adds two
	 * blocks.
	 */
	private void addSearchTagLayout(List<SearchTagDataItem> list) {
		if (list != null && list.size() > 0) {
			llTagContainer.removeAllViews();
			for (int i = 0; i < list.size(); i++) {
				final SearchTagDataItem entity = list.get(i);
				final List<SearchTagDataItemValue> tags = entity.getValue();
				if (tags != null && tags.size() > 0) {
					View view = View.inflate(this, R.layout.search_tag_layout,
							null);
					TextView tvTitle = ButterKnife.findById(view, R.id.tv_title);
					FlowLayout flTag = ButterKnife.findById(view, R.id.fl_tags);

					tvTitle.setTypeface(HJApplication.titleTf);
					tvTitle.setText(entity.getName());
					addSearchTags(flTag, tags);
					llTagContainer.addView(view);
				}
			}
		}
	}

	/**
	 * Adds one clickable chip per tag. Tags of type 1 search by their name as free text; any other
	 * type passes the tag's tag string with a null query, so the edit box text is left unchanged.
	 */
	private void addSearchTags(FlowLayout flTag, List<SearchTagDataItemValue> tags) {
		for (int i = 0; i < tags.size(); i++) {
			final SearchTagDataItemValue tag = tags.get(i);
			View view = View.inflate(this, R.layout.search_tag_text, null);
			TextView tvName = ButterKnife.findById(view, R.id.tv_name);

			tvName.setTypeface(HJApplication.contentTf);
			tvName.setText(tag.getName());

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTrace.onClickEvent(view);
					if (tag.getType() == 1) {
						searchCookDish(null, tag.getName(), false);
					} else {
						searchCookDish(tag.getTags(), null, false);
					}
				}
			});

			flTag.addView(view);
		}
	}

	/**
	 * Starts on the tag and history panel with results hidden; noNet then swaps in the no-network
	 * view if there is no connection.
	 */
	private void initView() {
		viewNoNet = findViewById(R.id.include_no_net);
		rlResult.setVisibility(View.GONE);
		svTagHistory.setVisibility(View.VISIBLE);
		
		lvSearchResult.setAdapter(resultAdapter);

		// 设置字体
		setTitleTypeface(etSearchContent, tvSearch, tvHistoryTitle);
		setContentTypeface(tvClearHistory, tvSearchNoData);

		refreshLayout.setColorScheme(R.color.c_home_city_font);
        refreshLayout.setHaveLoadingView(false);
		noNet();
	}

	private void initListener() {
		ivClose.setOnClickListener(this);
		ivClearContent.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		tvClearHistory.setOnClickListener(this);

		// 输入法 显示
		KeyBoardUtil.showKeyboard(etSearchContent);

		// 监听键盘事件（检测回车）
		etSearchContent.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						searchAction();
					}
					flag = true;
				}
				return flag;
			}
		});

		etSearchContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Shows the clear icon and search button only while the box holds text; this also
			// fires when searchCookDish or clearSearchResult set the text in code.
			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && s.length() > 0) {
					ivClearContent.setVisibility(View.VISIBLE);
					tvSearch.setVisibility(View.VISIBLE);

				} else {
					ivClearContent.setVisibility(View.GONE);
					tvSearch.setVisibility(View.GONE);
				}
			}
		});

		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);

		// The position is used as a direct index into the adapter's data list, so the list must
		// have no header views.
		lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchResultDataItem entity = resultAdapter.getData().get(position);
				gotoHJKitchenDetailActivity(entity);
			}
		});

		// Returning false lets the touch go on to scrolling after the keyboard is hidden.
		svTagHistory.setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v,event);
				KeyBoardUtil.hideKeyboard(HJSearchV2Activity.this);
				return false;
			}
		});
		lvSearchResult.setOnTouchListener(new View.OnTouchListener () {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v,event);
				KeyBoardUtil.hideKeyboard(HJSearchV2Activity.this);
				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The base class handling runs before the ids below are checked, so it sees every click
		// too.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.tv_search:
				searchAction();
				break;
			case R.id.iv_clear_content:
				// Clearing the text hides the clear icon and search button through the text
				// watcher.
				etSearchContent.setText("");
				// 输入法 显示
				KeyBoardUtil.showKeyboard(etSearchContent);
				break;
			case R.id.tv_clear_history:
				// 清除搜索记录
				historyDB.deleteAll();
				// Hides the history block after deleting all rows; it shows again only when
				// showSearchHistory finds rows.
				llHistory.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Trims the box text first, so input made only of spaces counts as empty and only a toast is
	 * shown.
	 */
	private void searchAction() {
		String content = etSearchContent.getText().toString().trim();
		if (!TextUtils.isEmpty(content)) {
			KeyBoardUtil.hideKeyboard(this);
			searchCookDish(null, content, false);
		} else {
			showToast("请输入搜索内容");
		}
	}

	private void noNet() {
		if (!CheckNetUtils.checkNet(mContext)) {
			viewNoNet.setVisibility(View.VISIBLE);
			svTagHistory.setVisibility(View.GONE);
			rlResult.setVisibility(View.GONE);
		} else{
			viewNoNet.setVisibility(View.GONE);
			svTagHistory.setVisibility(View.VISIBLE);
			rlResult.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns from results to the tag panel: reloads history, empties the box and the adapter, and
	 * refreshes the list so old rows are not drawn.
	 */
	private void clearSearchResult() {
		showSearchHistory();

		KeyBoardUtil.showKeyboard(etSearchContent);
		etSearchContent.setText("");
		resultAdapter.clearAll();
		resultAdapter.notifyDataSetChanged();
		tagLayout();
	}

	// 标签
	private void tagLayout() {
		svTagHistory.setVisibility(View.VISIBLE);
		rlResult.setVisibility(View.GONE);

		refreshLayout.setVisibility(View.GONE);
		tvSearchNoData.setVisibility(View.GONE);
		pbSearchLoading.setVisibility(View.GONE);
	}

	// 显示 正在加载动画
	private void searchingData(boolean isRefreshing) {
		svTagHistory.setVisibility(View.GONE);
		rlResult.setVisibility(View.VISIBLE);

		refreshLayout.setVisibility(isRefreshing ? View.VISIBLE : View.GONE);
		tvSearchNoData.setVisibility(View.GONE);
		pbSearchLoading.setVisibility(isRefreshing ? View.GONE : View.VISIBLE);
	}

	// 没有记录
	private void noData() {
		svTagHistory.setVisibility(View.GONE);
		rlResult.setVisibility(View.VISIBLE);

		refreshLayout.setVisibility(View.GONE);
		tvSearchNoData.setVisibility(View.VISIBLE);
		pbSearchLoading.setVisibility(View.GONE);
	}

	// 有记录
	private void haveData() {
		svTagHistory.setVisibility(View.GONE);
		rlResult.setVisibility(View.VISIBLE);

		refreshLayout.setVisibility(View.VISIBLE);
		tvSearchNoData.setVisibility(View.GONE);
		pbSearchLoading.setVisibility(View.GONE);
	}

	// 历史搜索记录
	private void showSearchHistory() {
		List<SearchHistory> entities = historyDB.findAll();
		if (entities != null && entities.size() > 0) {
			llHistory.setVisibility(View.VISIBLE);
			List<SearchHistory> list = new ArrayList<>();

			int size = entities.size();
			if (size > 5) {
				for (int i = 0; i < 5; i++) {
					list.add(entities.get(i));
				}
			} else {
				list.addAll(entities);
			}
			SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, list);
			lvHistory.setAdapter(adapter);
			lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SearchHistory entity = (SearchHistory) lvHistory.getAdapter().getItem(position);
					searchCookDish(null, entity.getSearch_key(), false);
				}
			});
		} else {
			llHistory.setVisibility(View.GONE);
		}
	}

	/**
	 * Removes any row equal to the box text before inserting it with the current time in seconds,
	 * so a repeated search keeps only one row for that text.
	 */
	private void saveSearchContent() {
		String searchStr = etSearchContent.getText().toString().trim();/* 搜素内容 */
		if (!TextUtils.isEmpty(searchStr)) {
			List<SearchHistory> findAll = historyDB.findAll();
			for (SearchHistory history : findAll) {
				if (searchStr.equals(history.getSearch_key())) {
					historyDB.deleteByName(searchStr);
				}
			}
			historyDB.insert(searchStr, DateUtil.getCurrentSeconds());
		}
	}

	/**
	 * Reruns the last search with the stored tags and query, passing true so the list stays
	 * visible during the reload.
	 */
	@Override
	public void onRefresh() {
		searchCookDish(tags, query, true);
	}

	/**
	 * Last search inputs, written by searchCookDish and searchCookDishMore and read by onRefresh
	 * and onLoad; both are null until the first search.
	 */
	private String query, tags;

	@Override
	public void onLoad() {
		searchCookDishMore(tags, query);
	}

	// 第一次搜索
	private void searchCookDish(String tags, String query, boolean isRefreshing) {
		this.tags = tags;
		this.query = query;
		if (!TextUtils.isEmpty(query)) {
			etSearchContent.setText(query);
			etSearchContent.setSelection(query.length());
		}
		saveSearchContent();

		resultAdapter.setTagString(query);

		searchingData(isRefreshing);
		mControl.searchCookDish(tags, query);
	}

	/**
	 * Reads the first-page reply from model slot 1. Load-more stays enabled only while fewer rows
	 * are shown than the reported total: 20 rows of 45 keeps it on, 20 of 20 turns it off. Code
	 * 202 shows the empty state and then calls the base class re-login handler; any other non-zero
	 * code shows the server message.
	 */
	public void searchCookDishCallBack() {
		KeyBoardUtil.hideKeyboard(this);
		refreshLayout.setRefreshing(false);
		SearchResult data = (SearchResult) mModel.get(1);
		if (data.getCode() == 0) {
			if (data.getData() != null) {
				List<SearchResultDataItem> list = data.getData().getList();

				if (list != null && list.size() > 0) {
					haveData();
					resultAdapter.setData(list);
				} else {
					noData();
				}

				if (resultAdapter.getData().size() >= data.getData().getTotal()) {
					refreshLayout.setCanLoad(false);
				} else {
					refreshLayout.setCanLoad(true);
				}
			} else {
				noData();
			}
		} else if (data.getCode() == 202) {
			noData();
			loginInOtherWay(this);
		} else {
			noData();
			showToast(data.getMsg());
		}
	}

	// 加载更多 搜索
	private void searchCookDishMore(String tags, String query) {
		this.tags = tags;
		this.query = query;
		resultAdapter.setTagString(query);

		mControl.searchCookDishMore(tags, query);
	}

	/**
	 * Reads the next page from model slot 2 and appends it. It only turns load-more off once the
	 * shown rows reach the total, and leaves it as it was on a failed reply.
	 */
	public void searchCookDishMoreCallBack() {
		refreshLayout.setLoading(false);
		SearchResult data = (SearchResult) mModel.get(2);
		if (data.getCode() == 0 && data.getData() != null) {
			List<SearchResultDataItem> list = data.getData().getList();

			if (list != null && list.size() > 0) {
				resultAdapter.addALL(list);
			}

			if (resultAdapter.getData().size() >= data.getData().getTotal()) {
				refreshLayout.setCanLoad(false);
			}
		}
	}

	/**
	 * Closes the screen when the tag panel is showing or there is no network; otherwise back
	 * leaves the results and returns to the tag panel.
	 */
	private void back() {
		if (svTagHistory.isShown() || !CheckNetUtils.checkNet(mContext)) {
			finish();
		} else {
			clearSearchResult();
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * Passes the kitchen's image url, name and id as extras and waits for a result under
	 * GOTO_KITCHEN_DETAIL.
	 */
	public void gotoHJKitchenDetailActivity(SearchResultDataItem entity) {
		String kitchen_name = entity.getKitchen_name();
		int kitchen_id = entity.getKitchen_id();
		String kitchen_image_url = entity.getKitchen_image_url();

		Intent intent = new Intent(mContext, HJKitchenDetailActivity.class);
		intent.putExtra("kitchen_image_url", kitchen_image_url);
		intent.putExtra("kitchen_name", kitchen_name);
		intent.putExtra("kitchen_id", kitchen_id);
		startActivityForResult(intent, GOTO_KITCHEN_DETAIL);
	}

	/**
	 * When the detail page returns BACK_TO_MAIN, this screen closes and the main screen is told to
	 * go to its main page; other results are only passed on to the base class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == GOTO_KITCHEN_DETAIL && resultCode == BACK_TO_MAIN) {
			finish();
			HJMainFragmentActivity.setGotoMain();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
