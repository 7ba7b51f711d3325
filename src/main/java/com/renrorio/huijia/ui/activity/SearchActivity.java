/*
 * Runs a search screen with four panes: hot tags plus history, suggestions, tabbed dish/kitchen
 * results, and loading/empty. Each `*CallBack` method reads a reply from `mModel` by key after
 * `mControl` requests it. Text typed into the box requests suggestions. Submitting a keyword saves
 * it to the history database, shows the loading pane and starts a dish search and a kitchen
 * search. Both the searches and the hot-tag requests use a count-down field that callbacks
 * decrement in `finally`. Only when it reaches zero is the matching pane built, and the counter is
 * reset to 2. The activity listens on the event bus from `onCreate` to `onDestroy` for
 * order-complete events that close it.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.SearchHistoryAdapter;
import com.renrorio.huijia.adapter.SearchResultExpandAdapter;
import com.renrorio.huijia.adapter.SearchSuggestAdapter;
import com.renrorio.huijia.adapter.TabLayoutAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.db.SearchHistoryDBdao;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.CollectDish;
import com.renrorio.huijia.model.CollectDishEntity;
import com.renrorio.huijia.model.Kitchen;
import com.renrorio.huijia.model.KitchenEntity;
import com.renrorio.huijia.model.SearchHistory;
import com.renrorio.huijia.model.SearchTag;
import com.renrorio.huijia.model.SearchTagDataItem;
import com.renrorio.huijia.model.SuggestEntity;
import com.renrorio.huijia.model.SuggestItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.fragment.CollectDishFragment;
import com.renrorio.huijia.ui.fragment.CollectKitchenFragment;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.KeyBoardUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.ListViewForScrollView;
import com.renrorio.huijia.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also handles touches on the tag/history scroll view and the suggestion list, only to hide the
 * keyboard. Clicks go through the overridden `onClick` after the base class has handled them.
 */
public class SearchActivity extends BaseActivity<PageControl> implements View.OnTouchListener {
    /**
     * This request code is paired with the `BACK_TO_MAIN` result code in `onActivityResult`; only
     * that combination closes the screen.
     */
    private static final int GOTO_KITCHEN_DETAIL = 1000;
    private static final int BACK_TO_MAIN = 10000;
    private static final int REQUEST_API_COUNT = 2;

    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    @Bind(R.id.iv_clear_content)
    ImageView ivClearContent;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    @Bind(R.id.view_bar_divider)
    View viewBarDivider;
    @Bind(R.id.ll_tag_container)
    LinearLayout llTagContainer;
    @Bind(R.id.tv_history_title)
    TextView tvHistoryTitle;
    @Bind(R.id.lv_history)
    ListViewForScrollView lvHistory;
    @Bind(R.id.tv_clear_history)
    TextView tvClearHistory;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.sv_tag_history)
    ScrollView svTagHistory;
    @Bind(R.id.tv_suggest_title)
    TextView tvSuggestTitle;
    @Bind(R.id.lv_suggest)
    ListView lvSuggest;
    @Bind(R.id.ll_suggest)
    LinearLayout llSuggest;
    @Bind(R.id.tl_tabs)
    TabLayout tlTabs;
    @Bind(R.id.vp_container)
    ViewPager vpContainer;
    @Bind(R.id.ll_result)
    LinearLayout llResult;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.rl_content_view)
    RelativeLayout rlContentView;
    @Bind(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Index 0 is the dish tab and index 1 the kitchen tab in both arrays.
     * `waitSearchKitchenDishRequest` relies on page 1 being kitchens.
     */
    private int[] titles = {R.string.collect_food, R.string.collect_kitchen};
    private Fragment[] fragments = new Fragment[2];

    /*标签列表*/
    private List<SearchTagDataItem> hotKitchenTags;
    private List<SearchTagDataItem> hotDishTags;
    /*搜索历史数据库*/
    private SearchHistoryDBdao historyDB;
    private SearchResultExpandAdapter resultAdapter;
    /*接口请求*/
    private int apiRequest = 2;
    /**
     * Counts search replies still outstanding out of two, dish and kitchen. `showSearchFragment`
     * resets it to 2 before sending both requests.
     */
    private int searchRequestCount = 2;
    /**
     * True while a suggestion reply is still wanted. A search started since the request clears it.
     */
    private boolean suggestWanted = false;

    /**
     * Holds the lists from the latest search reply. Each callback sets its list to null first, so
     * a failed reply cannot leave an earlier search's results in place.
     */
    public List<KitchenEntity> mKitchenList;
    public List<CollectDishEntity> mDishList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `setContentView` and `ButterKnife.bind` must run before `initData`, which already uses
        // `etSearchContent` and the pane views. `initFragment` must run after `initData` has
        // created the two fragments.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initFragment();
        initView();
        initListener();
    }

    private void initData() {
        // Marks the kitchen origin as this search for as long as the screen lives; `onDestroy`
        // sets it back to "other".
        GlobalParams.KITCHEN_FROM = "dishSearch";
        historyDB = new SearchHistoryDBdao(this);
        resultAdapter = new SearchResultExpandAdapter(this);
        // A preset keyword from the launching intent triggers an immediate search and skips the
        // hot-tag requests.
        String searchText = getIntent().getStringExtra("SearchText");
        fragments[0] = CollectDishFragment.getInstance(1);
        fragments[1] = CollectKitchenFragment.getInstance(1);
        // With no network, only the error pane is shown and nothing is requested.
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
            noNet();
        } else {
            searchingData();
            if (TextUtils.isEmpty(searchText)) {
                // Reset before the two tag requests, so their two callbacks bring it from 2 to 0.
                apiRequest = 2;
                mControl.getHotKitchenTags();
                mControl.getHotDishTags();
            }
        }
        if (TextUtils.isEmpty(searchText)) {
            etSearchContent.setHint(" 请输入菜品名、厨房名");
            KeyBoardUtil.showKeyboard(etSearchContent);
        } else {
            etSearchContent.setText(searchText);
            waitApiRequest();
            showSearchFragment(searchText);
        }
    }

    private void initView() {
        // The tag set to `true` means the next text change should request suggestions.
        // `showSearchFragment` sets it to `false` so that its own `setText` skips one suggestion
        // request. The watcher then sets it back to `true`.
        etSearchContent.setTag(true);
        setContentTypeface(tvClearHistory, etSearchContent, tvHistoryTitle, tvCancel, tvSuggestTitle);
        ivClearContent.setVisibility(View.GONE);
    }

    private void initFragment() {
        llResult.setVisibility(View.INVISIBLE);
        TabLayoutAdapter mTabAdapter = new TabLayoutAdapter(this, getSupportFragmentManager(), titles, fragments);
        vpContainer.setAdapter(mTabAdapter);
        int tabCount = mTabAdapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tlTabs.newTab();
            View mTabView = mTabAdapter.getTabView(i);
            tab.setCustomView(mTabView);
            tlTabs.addTab(tab);
        }
        tlTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpContainer));
        vpContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabs));
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        ivClearContent.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);
        // Enter starts a search on key-down only, but both down and up are consumed, so the text
        // box never receives the Enter key itself.
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        showSearchFragment(getSearchKeyword());
                    }
                    handled = true;
                }
                return handled;
            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed before the blank test. For example, "  " becomes "", which
                // shows the tag/history pane and hides the clear button instead of requesting
                // suggestions.
                String keyword = s.toString().replace(" ", "");
                if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.replace(" ", ""))) {
                    ivClearContent.setVisibility(View.VISIBLE);
                    boolean isSearchSuggestData = (boolean) etSearchContent.getTag();
                    if (isSearchSuggestData) {
                        suggestWanted = true;
                        // `suggestWanted` is raised first so the reply is accepted; the request
                        // sends the text with its spaces intact.
                        mControl.getSuggestKeywords(s.toString());
                    } else {
                        etSearchContent.setTag(true);
                    }
                } else {
                    tagLayout();
                    showSearchHistory();
                    ivClearContent.setVisibility(View.GONE);
                }
            }
        });
        // `onTouch` returns `false`, so hiding the keyboard does not stop scrolling or item clicks
        // in these views.
        svTagHistory.setOnTouchListener(this);
        lvSuggest.setOnTouchListener(this);
    }

    public String getSearchKeyword() {
        return etSearchContent.getText().toString().trim();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyBoardUtil.hideKeyboard(this);
        return false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                Util.hideSoftInput(this, ivSearch);
                finishToMian();
                break;
            // Retry from the no-network pane: `initData` runs again, checking the network once
            // more and either requesting tags or searching the preset keyword.
            case R.id.include_no_network:
                noNet();
                initData();
                break;
            case R.id.iv_clear_content:
                etSearchContent.setText("");
                KeyBoardUtil.showKeyboard(etSearchContent);
                break;
            case R.id.tv_cancel:
                back();
                break;
            // Clears every stored keyword and hides the history block at once, without rebuilding
            // the tag pane.
            case R.id.tv_clear_history:
                historyDB.deleteAll();
                llHistory.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /*获取联想关键字*/
    public void getSuggestKeywordsCallBack() {
        // Drops a suggestion reply that arrives after a search has started. Without this guard it
        // would replace the loading or result pane with suggestions.
        if (!suggestWanted) {
            return;
        }
        BaseTypeEntity<SuggestEntity> entity = (BaseTypeEntity) mModel.get("SuggestEntity");
        List<SuggestItem> list;
        // A missing or empty reply still opens the suggestion pane, with an empty list.
        if (null == entity || null == entity.getData() || null == entity.getData().getList() || entity.getData().getList().size() == 0) {
            list = new ArrayList<>();
        } else {
            list = entity.getData().getList();
        }
        haveSuggestData();
        SearchSuggestAdapter adapter = new SearchSuggestAdapter(this, list);
        lvSuggest.setAdapter(adapter);
        // The listener reads the item from the current adapter at click time, so it always matches
        // the list just set.
        lvSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (lvSuggest.getAdapter() != null && lvSuggest.getAdapter().getItem(position) != null) {
                    SuggestItem item = (SuggestItem) lvSuggest.getAdapter().getItem(position);
                    showSearchFragment(item.getName());
                }
            }
        });
    }

    private void showSearchFragment(String keyword) {
        // Keywords that are empty or only spaces, such as "   ", are rejected with a toast and
        // start no request.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.replace(" ", ""))) {
            // Clears both suggestion flags before `setText`, so the text change below neither
            // requests suggestions nor lets a pending suggestion reply show.
            etSearchContent.setTag(false);
            suggestWanted = false;
            etSearchContent.setText(keyword);
            etSearchContent.setSelection(keyword.length());
            // The keyword is stored before the requests go out, so it is in history even if both
            // searches fail.
            saveSearchContent(keyword);
            searchingData();
            searchRequestCount = 2;
            mControl.searchDishList(keyword);
            mControl.searchKitchenList(keyword);
            KeyBoardUtil.hideKeyboard(this);
        } else {
            ToastTip.show("请输入搜索内容");
        }
    }

    public void kitchenListCallBack() {
        // The countdown runs in `finally`, so a missing or failed reply still counts. Otherwise
        // the counter would stay above zero and the loading pane would never close.
        try {
            mKitchenList = null;
            Kitchen kitchen = (Kitchen) mModel.get("Kitchen");
            if (kitchen == null || kitchen.getData() == null) {
                return;
            }
            mKitchenList = kitchen.getData().getList();
        } finally {
            waitSearchKitchenDishRequest();
        }
    }

    public void dishListCallBack() {
        try {
            mDishList = null;
            CollectDish dish = (CollectDish) mModel.get("Dish");
            if (dish == null || dish.getData() == null) {
                return;
            }
            mDishList = dish.getData().getList();
        } finally {
            waitSearchKitchenDishRequest();
        }
    }

    /**
     * Acts only once both replies are in. If neither list has entries, it shows a toast and the
     * empty pane. If both have entries, it opens tab 0 (dishes). If only kitchens have entries, it
     * opens tab 1. If only dishes have entries, it opens tab 0. It then posts one event per result
     * type to the bus.
     */
    private void waitSearchKitchenDishRequest() {
        searchRequestCount--;
        if (searchRequestCount <= 0) {
            searchRequestCount = 2;
            if ((mKitchenList == null || mKitchenList.size() == 0)
                    && (mDishList == null || mDishList.size() == 0)) {
                ToastTip.show("抱歉，没有相关搜索结果");
                noData();
            } else {
                showSearchData();
                if (mKitchenList != null && mKitchenList.size() > 0
                        && mDishList != null && mDishList.size() > 0) {
                    vpContainer.setCurrentItem(0);
                } else if (mKitchenList != null && mKitchenList.size() != 0) {
                    vpContainer.setCurrentItem(1);
                } else {
                    vpContainer.setCurrentItem(0);
                }
                EventBus.getDefault().post(new EventEntity("type_search_kitchen", 1));
                EventBus.getDefault().post(new EventEntity("type_search_dish", 1));
            }
        }
    }

    /**
     * A reply with a non-zero code or an empty list leaves `hotKitchenTags` as it was; the reply
     * is still counted down in `finally`.
     */
    public void getHotKitchenTagsCallBack() {
        try {
            SearchTag searchTag = (SearchTag) mModel.get("HotKitchen");
            if (searchTag == null || searchTag.getData() == null) {
                return;
            }
            if (searchTag.getCode() != 0) {
                return;
            }
            if (searchTag.getData().getList() == null || searchTag.getData().getList().size() == 0) {
                return;
            }
            hotKitchenTags = searchTag.getData().getList();
        } finally {
            waitApiRequest();
        }
    }

    public void getHotDishTagsCallBack() {
        try {
            SearchTag searchTag = (SearchTag) mModel.get("HotDish");
            if (searchTag == null || searchTag.getData() == null) {
                return;
            }
            if (searchTag.getCode() != 0) {
                return;
            }
            if (searchTag.getData().getList() == null || searchTag.getData().getList().size() == 0) {
                return;
            }
            hotDishTags = searchTag.getData().getList();
        } finally {
            waitApiRequest();
        }
    }

    /**
     * Runs its body only when both tag replies are in. The container is emptied first, so a retry
     * does not add the tag groups twice. The empty pane is chosen only when there are no kitchen
     * tags, no dish tags and no history.
     */
    private void waitApiRequest() {
        apiRequest--;
        if (apiRequest <= 0) {
            apiRequest = 2;
            boolean noData = true;
            llTagContainer.removeAllViews();
            if (null != hotKitchenTags && hotKitchenTags.size() > 0) {
                noData = false;
                addSearchTagLayout("热门厨房", hotKitchenTags);
            }
            if (null != hotDishTags && hotDishTags.size() > 0) {
                noData = false;
                addSearchTagLayout("热门菜品", hotDishTags);
            }
            if (showSearchHistory()) {
                noData = false;
            }
            if (noData) {
                noData();
            } else {
                tagLayout();
            }
        }
    }

    /**
     * The title string also decides which name a tag shows and searches for. The kitchen title
     * uses the kitchen name; any other title uses the dish name.
     */
    private void addSearchTagLayout(final String title, final List<SearchTagDataItem> list) {
        View rootView = View.inflate(this, R.layout.search_tag_layout, null);
        TextView tvTitle = (TextView) ButterKnife.findById(rootView, R.id.tv_title);
        FlowView flTag = (FlowView) ButterKnife.findById(rootView, R.id.fl_tags);
        SetTypefaceUtils.setContentTypeface(tvTitle);
        tvTitle.setText(title);
        for (int i = 0; i < list.size(); i++) {
            final SearchTagDataItem tag = list.get(i);
            View view = View.inflate(this, R.layout.search_tag_text, null);
            TextView tvName = (TextView) ButterKnife.findById(view, R.id.tv_name);
            SetTypefaceUtils.setContentTypeface(tvName);
            tvName.setText(title.equals("热门厨房") ? tag.getKitchen_name() : tag.getDish_name());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (title.equals("热门厨房")) {
                        showSearchFragment(tag.getKitchen_name());
                    } else {
                        showSearchFragment(tag.getDish_name());
                    }
                }
            });
            // Margins of 8 dp left and 4 dp top, converted to pixels, are set on the name view's
            // layout params, and those params are then applied to the inflated tag view.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 8.0F);
            layoutParams.topMargin = DensityUtil.dip2px(mContext, 4.0F);
            view.setLayoutParams(layoutParams);
            flTag.addView(view);
        }
        llTagContainer.addView(rootView);
    }

    /*展示历史数据*/
    private boolean showSearchHistory() {
        // Shows at most the first five entries returned by `findAll`, in the order the database
        // gives them. For example, 8 stored keywords show entries 0 to 4. Returns whether any
        // history exists, which `waitApiRequest` uses to decide against the empty pane.
        boolean hasHistory = false;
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
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    if (lvHistory.getAdapter() != null && lvHistory.getAdapter().getItem(position) != null) {
                        SearchHistory item = (SearchHistory) lvHistory.getAdapter().getItem(position);
                        showSearchFragment(item.getSearch_key());
                    }
                }
            });
            hasHistory = true;
        } else {
            llHistory.setVisibility(View.GONE);
        }
        return hasHistory;
    }
    /*保存搜索内容到数据库*/
    private void saveSearchContent(String keyword) {
        // Any stored entries equal to the keyword are deleted before inserting it with the current
        // time in seconds. A repeated keyword therefore stays a single entry with a fresh time.
        if (!TextUtils.isEmpty(keyword)) {
            if (historyDB != null && historyDB.findAll().size() > 0) {
                List<SearchHistory> findAll = historyDB.findAll();
                for (SearchHistory searchHistory : findAll) {
                    if (keyword.equals(searchHistory.getSearch_key())) {
                        historyDB.deleteByName(keyword);
                    }
                }
            }
            historyDB.insert(keyword, DateUtil.getCurrentSeconds());
        }
    }

    /**
     * Hides every other pane, including loading, and shows the empty layout in its error mode.
     */
    private void noNet() {
        svTagHistory.setVisibility(View.GONE);
        llSuggest.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(1);
        emptyLayout.hideBottomLogo(true);
        emptyLayout.setClickable(false);
    }

    /**
     * Returns from results to the tag pane. Its `setText("")` also passes through the watcher's
     * blank branch, which shows the same pane again.
     */
    private void clearSearchResult() {
        showSearchHistory();
        KeyBoardUtil.showKeyboard(etSearchContent);
        etSearchContent.setText("");
        resultAdapter.clearAll();
        resultAdapter.notifyDataSetChanged();
        tagLayout();
    }

    /**
     * `tagLayout`, `searchingData`, `haveSuggestData` and `showSearchData` each set all five
     * containers, leaving exactly one visible.
     */
    private void tagLayout() {
        svTagHistory.setVisibility(View.VISIBLE);
        llSuggest.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void searchingData() {
        svTagHistory.setVisibility(View.GONE);
        llSuggest.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Changes only the loading and empty views, so any other pane keeps its current visibility.
     */
    private void noData() {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setTipImage(R.drawable.ic_not_found_data);
        emptyLayout.setTipString("没有符合条件的菜品和厨房");
        emptyLayout.hideBottomLogo(false);
        emptyLayout.setClickable(false);
    }

    private void haveSuggestData() {
        svTagHistory.setVisibility(View.GONE);
        llSuggest.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void showSearchData() {
        svTagHistory.setVisibility(View.GONE);
        llSuggest.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread, so it can touch views. Either order-complete event closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_add_order_ok_close_activity":
            case "type_custom_dish_add_order_ok_close_activity":
                Util.hideSoftInput(this, ivSearch);
                finishToMian();
                break;
            default:
                break;
        }
    }

    /**
     * When the tag pane is not on screen and the network is up, back returns to the tag pane.
     * Otherwise it hides the keyboard and closes the screen.
     */
    private void back() {
        boolean isHintShow = svTagHistory.isShown();
        if (!isHintShow && CheckNetUtils.checkNet(mContext)) {
            clearSearchResult();
        } else {
            Util.hideSoftInput(this, ivSearch);
            finishToMian();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The reset here pairs with `initData`, and the unregister pairs with the register in
        // `onCreate`.
        GlobalParams.KITCHEN_FROM = "other";
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request and result pair closes the screen and posts an event asking for the
        // mine fragment.
        if (requestCode == GOTO_KITCHEN_DETAIL && resultCode == BACK_TO_MAIN) {
            finish();
            EventBus.getDefault().post(new EventEntity("type_show_mine_fragment", true));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
