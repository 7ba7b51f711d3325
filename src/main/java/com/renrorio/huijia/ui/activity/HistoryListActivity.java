/*
 * Lists the kitchens a user has browsed, fetched with the history string held by MainApplication.
 * onCreate binds views, hides the loading and empty views, and on no network shows a retry panel.
 * onResume requests the history through mControl each time the screen comes to the front.
 * historyKitchenCallBack reads the reply from mModel under "historyKitchen" and picks either the
 * empty state or updateKitchenData. updateKitchenData tags each kitchen with the count of its
 * dishes in KitchenCartManager, puts a fresh adapter on the list and swaps in a new footer.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.com.google.gson.Gson;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HistroyAdapter;
import com.renrorio.huijia.control.HomeControl;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.Kitchen;
import com.renrorio.huijia.model.KitchenEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;

import java.util.List;

/**
 * 历史浏览记录
 */
public class HistoryListActivity extends BaseActivity<HomeControl> {

    @Bind(R.id.iv_back)
    ImageView              mBack;
    @Bind(R.id.tv_title)
    TextView               mTitle;
    @Bind(R.id.rl_title)
    RelativeLayout mTitleLayout;

    @Bind(R.id.history_list)
    ListView mHistoryList;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;
    @Bind(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Footer view attached by the last update, kept so the next update can remove it before adding
     * a new one.
     */
    View mFooterView;
    /**
     * Set to true once a reply with code 202 arrives.
     */
    private boolean loginInOtherWay = false;
    private HistroyAdapter mAdapter = null;           // 历史浏览数据ListView 的Adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);
        // Must run before initStatus and CheckNetStatus, which use the bound fields.
        ButterKnife.bind(this);

        initStatus();
        CheckNetStatus();
        setContentTypeface(mTitle);
        mBack.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Acts only when offline: it shows the empty layout with error type 1 and a retry handler.
     * When online nothing happens here, since onResume starts the fetch.
     */
    private void CheckNetStatus() {
        if (!CheckNetUtils.checkNet(this)) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(1);
            mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A retry while still offline only shows a toast. Once online it shows the
                    // spinner and requests the history again.
                    if (!CheckNetUtils.checkNet(HistoryListActivity.this)) {
                        showToast(getString(R.string.s_no_net));
                    } else {
                        mLoading.setVisibility(View.VISIBLE);
                        mControl.historyKitchen(MainApplication.getInstance().getHistroyStr());
                    }
                }
            });
        }
    }

    /**
     * Branches in order. Code 202 sets the flag, runs the login-elsewhere flow and shows the empty
     * state. A non-zero code with null data shows msg and the empty state. Null data, a null list
     * or an empty list shows the empty state, which also covers code 0 without data. Everything
     * else goes to updateKitchenData, including for example code 5 with a non-empty list.
     */
    public void historyKitchenCallBack() {
        // Every branch below hides this spinner again, through initStatus or updateKitchenData.
        mLoading.setVisibility(View.VISIBLE);
        Kitchen entity = (Kitchen) mModel.get("historyKitchen");
        if (entity.getCode() == 202) {
            loginInOtherWay = true;
            loginInOtherWay(HistoryListActivity.this);
            showNoDateState();
        } else if (entity.getCode() != 0 && entity.getData() == null) {
            ToastTip.show(entity.getMsg());
            showNoDateState();
        } else if (entity.getData() == null || entity.getData().getList() == null || entity.getData().getList().size() <= 0) {
            showNoDateState();
        } else {
            updateKitchenData(entity.getData().getList());
            Log.e("historyKitchenCallBack", new Gson().toJson(entity));

        }

    }

    /**
     * Hides both views through initStatus, then shows the empty layout with its image and tip
     * text.
     */
    private void showNoDateState(){
        initStatus();
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setTipImage(R.drawable.combined_shape);
        mEmptyLayout.setTipString("无历史浏览记录");
    }

    private void initStatus() {
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the list is reloaded each
        // time without a network check.
        mControl.historyKitchen(MainApplication.getInstance().getHistroyStr());
    }

    public void updateKitchenData(List<KitchenEntity> mHomeList) {
        try {
            mLoading.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.GONE);


            if (mHomeList != null && mHomeList.size() > 0) {
                // Example: a kitchen whose cart dishes have counts 2 and 3 gets kitchenCount 5; a
                // null dish list gives 0.
                for (int i = 0; i < mHomeList.size(); i++) {
                    KitchenEntity kitchenEntity = mHomeList.get(i);
                    List<Dish> dishList = KitchenCartManager.getInstance()
                            .getDishList(kitchenEntity.getKitchen_id(), true);
                    int dishCount = 0;
                    if (dishList != null) {
                        for (Dish dish : dishList) {
                            dishCount += dish.getCount();
                        }
                    }
                    kitchenEntity.kitchenCount = dishCount;
                }
                // Each update builds a new adapter, so the whole list is replaced rather than
                // merged. An empty or null input skips all of this and leaves the previous list as
                // it was.
                mAdapter = new HistroyAdapter(this, mHomeList);
                mHistoryList.setAdapter(mAdapter);
                // Removing the stored footer first keeps at most one footer on the list;
                // addFooterView then inflates a replacement.
                if (mHistoryList.getFooterViewsCount() > 0 && mFooterView != null) {
                    mHistoryList.removeFooterView(mFooterView);
                }
                mHistoryList.addFooterView(addFooterView());
                mHistoryList.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates with no parent and overwrites mFooterView, so only the newest footer can be removed
     * later.
     */
    public View addFooterView() {
        mFooterView = LayoutInflater.from(this).inflate(
                R.layout.item_out_date_footer_logo, null);
        return mFooterView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
