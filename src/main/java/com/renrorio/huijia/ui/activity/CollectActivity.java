/*
 * Shows a two-page collection screen, with kitchens at index 0 and dishes at index 1, in a
 * ViewPager tied to a TabLayout. onCreate fills the fragment array, builds the adapter from the
 * titles and fragments, adds one custom tab per page, and links the tabs and pages both ways. It
 * then sends one read request through the control and opens the page picked by the "isDish" extra.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.TabLayoutAdapter;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.ui.fragment.CollectDishFragment;
import com.renrorio.huijia.ui.fragment.CollectKitchenFragment;

/**
 * 收藏页
 */
public class CollectActivity extends BaseActivity<SingleControl> {
	@Bind(R.id.tl_tabs)
	TabLayout tlTabs;
	@Bind(R.id.vp_container)
	ViewPager vpContainer;
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	/**
	 * Paired by index with fragments: titles[i] labels fragments[i].
	 */
	private int[] titles = {
			R.string.collect_kitchen,
			R.string.collect_food
	};
	private Fragment[] fragments = new Fragment[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		ButterKnife.bind(this);
		initStatusBar();
		// Must run before initView, because the adapter is built from the fragments array and
		// would otherwise get null entries.
		initData();

		initView();
		initListener();
		initRequest();
		// Runs after the adapter and both listeners are set, so the chosen page and the
		// highlighted tab match.
		checkNowFragment();
	}

	private void initRequest() {
		mControl.readMessage("KITCHEN", "");
	}

	private void initData() {
		fragments[0] = CollectKitchenFragment.getInstance(0);
		fragments[1] = CollectDishFragment.getInstance(0);
	}

	private void initView() {
		initWhiteTitleBar(ivBack, tvTitle, "收藏");
		TabLayoutAdapter mTabAdapter = new TabLayoutAdapter(this, getSupportFragmentManager(), titles, fragments);
		vpContainer.setAdapter(mTabAdapter);

		// The tab count comes from the adapter, so the tabs always match the pages.
		for (int i = 0, k = mTabAdapter.getCount(); i < k; i++) {
			TabLayout.Tab tab = tlTabs.newTab();
			View mTabView = mTabAdapter.getTabView(i);
			tab.setCustomView(mTabView);

			tlTabs.addTab(tab);

		}
	}

	private void initListener() {
		// Together these two listeners keep the views in step: picking a tab scrolls the pager,
		// and swiping the pager selects the tab.
		tlTabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpContainer));
		vpContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabs));
	}

	/**
	 * 根据 isDish 参数切换到菜品或者厨房页
	 */
	private void checkNowFragment() {
		boolean isDish = getIntent().getBooleanExtra("isDish", false);
		// A missing extra or false opens the kitchen page (0), and true opens the dish page (1).
		vpContainer.setCurrentItem(isDish ? 1 : 0);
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
	public void onBackPressed() {
		// Does not call super, so finishToMian replaces the default back handling.
		finishToMian();
	}
}
