/*
 * Shows the user's saved cuisine and taste preferences as two rows of tags and links to the screen
 * that edits them. onCreate binds views and wires clicks once, and every onResume calls initData,
 * which either shows the no-network state or asks the control for preference details.
 * getPreDetailsCallBack reads that result from mModel under "getPreferencesDetails", rebuilds both
 * FlowViews, hides the overlays and posts a sticky refresh event. Tapping either section opens
 * GetUserPreferencesActivity on the matching page, and returning here reloads the data through
 * onResume.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FlowView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineTasteCollectActivity extends BaseActivity<SingleControl>{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ll_change_taste)
    LinearLayout llChangeTaste;
    @Bind(R.id.ll_change_style)
    LinearLayout llChangeStyle;
    @Bind(R.id.iv_taste)
    ImageView ivTaste;
    @Bind(R.id.iv_style)
    ImageView ivStyle;
    @Bind(R.id.rl_progress)
    RelativeLayout rlProgress;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.rl_taste)
    RelativeLayout rlTaste;
    @Bind(R.id.rl_style)
    RelativeLayout rlStyle;
    @Bind(R.id.fl_tag_style)
    FlowView flTagStyle;
    @Bind(R.id.fl_tag_taste)
    FlowView flTagTaste;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_taste_collect);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white),true);//设置状态栏颜色
        // Binding must follow setContentView so the views exist, and must come before
        // initListener, which dereferences the bound fields.
        ButterKnife.bind(this);
        initListener();
    }

    private void initData() {
        if (!CheckNetUtils.checkNet(this)) {
            showNoNet();
        }else {
                mControl.getPreferencesDetails();
        }
    }

    public void getPreDetailsCallBack(){
        BaseTypeEntity<StewardUserPreferencesDetails> baseMessage = (BaseTypeEntity<StewardUserPreferencesDetails>) mModel.get("getPreferencesDetails");
        if (baseMessage!=null) {
            // When StewardUtil.dealBaseMessage reports the message as handled, the views are left
            // untouched. A null result or null data likewise changes nothing.
            if (StewardUtil.dealBaseMessage(this, baseMessage))return;
            StewardUserPreferencesDetails preferencesDetails = baseMessage.data;
            if (preferencesDetails != null) {
                addItemView(preferencesDetails);
                showContent();
                // The event is posted sticky, so a subscriber that registers after this point
                // still receives the latest refresh event.
                EventBus.getDefault().postSticky(new EventEntity("TYPE_REFRESH_CHECKED_LIST"));
            }
        }
    }

    //添加item
    private void addItemView(StewardUserPreferencesDetails preferencesDetails) {
        List<StewardUserPreferencesDetails.PreferencesItem> cuisine = preferencesDetails.getCuisine();
        // Cuisine items fill the style flow and taste items fill the taste flow.
        addFlowView(cuisine, flTagStyle);
        List<StewardUserPreferencesDetails.PreferencesItem> taste = preferencesDetails.getTaste();
        addFlowView(taste, flTagTaste);
    }

    private void addFlowView(List<StewardUserPreferencesDetails.PreferencesItem> cuisine, FlowView flowView) {
        // Clearing first keeps repeated loads, one per onResume, from stacking duplicate tags.
        flowView.removeAllViews();
        //把添加的flowlayout的父容器清空

        for (int i = 0; i < cuisine.size(); i++) {
            StewardUserPreferencesDetails.PreferencesItem entity = cuisine.get(i);
            if (StringUtil.isEmpty(entity.getSticker_name())){
                continue;
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_taste_tag, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_name);
            // Names longer than four characters are cut to four plus an ellipsis: a six-character
            // name "ABCDEF" shows as "ABCD…", while a four-character name is shown whole.
            tv.setText(entity.getSticker_name().length() > 4 ? entity.getSticker_name().substring(0, 4) + "…" : entity.getSticker_name());
            //设置选项卡的宽度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            // Splits the screen width minus 105dp into three tag widths, each less 5px. On a
            // 1080px screen where 105dp is 315px, (1080 - 315) / 3 - 5 = 250px.
            layoutParams.width = (GlobalParams.SCREEN_WIDTH- DensityUtil.dip2px(mContext,105))/3-5;
            tv.setLayoutParams(layoutParams);
            flowView.addView(view);
        }
    }
    private void initListener() {
        // Only these three views get click handling here; the two change layouts are bound but not
        // wired.
        ivBack.setOnClickListener(this);
        rlStyle.setOnClickListener(this);
        rlTaste.setOnClickListener(this);
    }
    @Override
    @Instrumented
    public void onClick(View V) {
        VdsAgent.onClick(this, V);
        switch (V.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_style:
            case R.id.rl_taste:
                Intent intent = new Intent(MineTasteCollectActivity.this, GetUserPreferencesActivity.class);
                intent.putExtra("fromMineTasteCollect", true);
                // The extra selects the starting page of the editor: 0 from the style row, 1 from
                // the taste row.
                intent.putExtra("currentPage", V.getId()==R.id.rl_style?0:1);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    private void showNoNet() {
        // Puts the empty layout into error type 1 and hides the progress view so only the error
        // state shows.
        emptyLayout.setErrorType(1);
        emptyLayout.setVisibility(View.VISIBLE);
        rlProgress.setVisibility(View.GONE);
    }

    private void showProgress(){
        emptyLayout.setVisibility(View.GONE);
        rlProgress.setVisibility(View.VISIBLE);
    }
    private void showContent(){
        emptyLayout.setVisibility(View.GONE);
        rlProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // initData runs on every resume, including the first one after onCreate, so edits made in
        // the preference screen appear on return.
        initData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
