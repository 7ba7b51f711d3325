/*
 * Shows a home-feed card with a preference prompt and up to nine short tag labels, and sends a tap
 * to the preference screen. newInstance inflates the layout, and the private constructor marks the
 * holder as not recyclable. It then binds the views with Butter Knife and installs the holder
 * itself as click listener. refreshData fills the title and rebuilds the tag row. It also replaces
 * that click listener with one that checks the is_login flag in the config preferences, so after a
 * refresh taps open LoginActivity or GetUserPreferencesActivity directly instead of running
 * jumpGetUserPreferences.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.MyPreferenceData;
import com.renrorio.huijia.model.MyPreferenceTag;
import com.renrorio.huijia.model.StewardRecommendItem;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.ui.activity.GetUserPreferencesActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.HJTextView;

import de.devland.esperandro.Esperandro;

import java.util.List;

/**
 * 用户设置－主页图样
 */
public class UserPreferencesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context mContext;

    /**
     * Package-private so the generated binder can assign these fields during ButterKnife.bind.
     */
    @Bind(R.id.tv_title)
    HJTextView tvTitle;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.fl_tag)
    FlowView flTag;

    private UserPreferencesViewHolder(View itemView, Context mContext) {
        super(itemView);
        // RecyclerView will not reuse this holder for another position, so each card keeps its own
        // views and listener.
        setIsRecyclable(false);
        this.mContext = mContext;
        initView();

    }

    public static UserPreferencesViewHolder newInstance(Context mContext, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_home_preference_with_place, parent, false);
        return new UserPreferencesViewHolder(view, mContext);
    }

    private void initView() {
        // Must run before anything touches tvTitle, llTitle or flTag, which stay null until then.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        jumpGetUserPreferences();
    }

    private void jumpGetUserPreferences() {
        // Only reached while the holder's own listener is installed, that is, before refreshData
        // has run.
        if (mContext instanceof StewardActivity) {
            // close the steward screen first, then open preferences after a short delay
            ((StewardActivity) mContext).finish();
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openGetUserPreferences();
                }
            }, 400);
        } else {
            openGetUserPreferences();
        }
    }

    private void openGetUserPreferences() {
        // 清空 缓存信息
        Esperandro.getPreferences(StewardSharedPreferences.class, mContext).currentPreferencePage(0);
        Intent intent = new Intent(mContext, GetUserPreferencesActivity.class);
        mContext.startActivity(intent);
    }

    public void refreshData(StewardRecommendItem recommendItem) {
        if (recommendItem == null) {
            return;
        }
        MyPreferenceData preferenceData = recommendItem.getPreferenceData();
        if (preferenceData == null) {
            return;
        }

        tvTitle.setText(preferenceData.getMessage());
        List<MyPreferenceTag> tags = preferenceData.getTags();
        // Clearing first keeps repeated refreshes from stacking duplicate tags.
        flTag.removeAllViews();
        // Only the first nine tags are examined. Entries with an empty sticker name are skipped
        // but still count toward the nine, so fewer labels can appear. The tag list must not be
        // null.
        int max = tags.size() > 9 ? 9 : tags.size();
        for (int i = 0; i < max; i++) {
            MyPreferenceTag entity = tags.get(i);
            if (!StringUtil.isEmpty(entity.getSticker_name())) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_preference_tag, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_name);
                // Names longer than four characters are cut to four plus an ellipsis, e.g. a
                // six-character name shows its first four characters and "…".
                tv.setText(entity.getSticker_name().length() > 4 ? entity.getSticker_name().substring(0, 4) + "…" : entity.getSticker_name());
                // The TextView's parent inside item_home_preference_tag must be a LinearLayout for
                // this cast to hold.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // Three labels share the screen width less 100 dp. If SCREEN_WIDTH is 1080 and
                // dip2px returns 300, each label is (1080 - 300) / 3 - 5 = 255 px wide.
                layoutParams.width = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext, 100)) / 3 - 5;
                tv.setLayoutParams(layoutParams);
                flTag.addView(view);
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Reads the login flag straight from the config shared preferences, treating a
                // missing key as not logged in.
                if (!mContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("is_login", false)) {
                    NavigateManager.gotoAppointedActivity(mContext, LoginActivity.class);
                } else {
                    NavigateManager.gotoAppointedActivity(mContext, GetUserPreferencesActivity.class);
                }
            }
        });
    }

}
