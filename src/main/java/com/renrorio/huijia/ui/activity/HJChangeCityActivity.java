/*
 * Lets the user pick a service city. The city list comes from the "city_list" intent extra, or
 * from the server when that extra is missing or empty. One row is inflated per city, and the
 * screen records whether the user's current city is in the list. Choosing a city copies its
 * coordinate, name and region id into GlobalParams and saves name, shortened address and location
 * to mSp. It then sets result 2001 and finishes. The loading label becomes a retry button once it
 * shows the no-network text.
 */
package com.renrorio.huijia.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.OnlineCity;
import com.renrorio.huijia.model.OnlineCityItem;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HJChangeCityActivity extends BaseActivity {
    /**
     * Result code passed to setResult whenever a city is chosen, so the caller can tell that the
     * city changed.
     */
    private static final int BACK_CHANGE_CITY = 2001;
    private LinearLayout llBack;
    private TextView tvCityNow;
    private TextView tvCityNotOpen;
    private LinearLayout llCityShow;
    private TextView tvCityLoading;
    private TextView tvTitle;
    private TextView tvNowCity;
    private TextView tvOnlineCity;
    private RelativeLayout rlOnlineCity;
    /**
     * Cities on screen: first taken from the intent, and replaced by the server list when a fetch
     * succeeds.
     */
    private List<OnlineCityItem> cList;
    /**
     * Set true by showOnlineCity when an entry's name equals GlobalParams.NOW_USER_CITY exactly;
     * onlineCityItem then holds that entry, and the current-city row uses both.
     */
    private boolean isCityOnline = false;
    private OnlineCityItem onlineCityItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_change_city);
        initView();
        // Must follow initView, because showOnlineCity uses the views that initView looks up.
        getIntentData();
        setListener();
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.i_ll_change_city_back);
        tvCityNow = (TextView) findViewById(R.id.i_tv_change_city_now);
        tvCityNotOpen = (TextView) findViewById(R.id.i_tv_change_city_now_city_not_open);
        llCityShow = (LinearLayout) findViewById(R.id.i_ll_change_city_show);
        tvCityLoading = (TextView) findViewById(R.id.i_tv_change_city_loading);
        tvTitle = (TextView) findViewById(R.id.i_tv_change_city_title);
        tvNowCity = (TextView) findViewById(R.id.i_tv_change_city_now_city);
        tvOnlineCity = (TextView) findViewById(R.id.i_tv_change_city_online);
        rlOnlineCity = (RelativeLayout) findViewById(R.id.i_rl_change_city_now_city);
        // Every "市" is removed for display only; the comparison in showOnlineCity uses the
        // unstripped NOW_USER_CITY.
        tvCityNow.setText(GlobalParams.NOW_USER_CITY.replace("市",""));
        // Both labels start hidden; showOnlineCity reveals the loading label when a fetch is
        // needed and the not-open notice when no entry matches.
        tvCityLoading.setVisibility(View.GONE);
        tvCityNotOpen.setVisibility(View.GONE);
        tvCityLoading.setTypeface(MainApplication.contentTf);
        tvCityNotOpen.setTypeface(MainApplication.contentTf);
        tvCityNow.setTypeface(MainApplication.contentTf);
        tvNowCity.setTypeface(MainApplication.contentTf);
        tvOnlineCity.setTypeface(MainApplication.contentTf);
        tvTitle.setTypeface(MainApplication.titleTf);
    }

    private void setListener() {
        llBack.setOnClickListener(this);
        rlOnlineCity.setOnClickListener(this);
        tvCityLoading.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.i_ll_change_city_back:
                finish();
                break;
            case R.id.i_rl_change_city_now_city:
                // The current-city row only applies a choice when its city matched an online
                // entry; otherwise it just shows a toast.
                if (isCityOnline) {
                    GlobalParams.USER_LOCATION = onlineCityItem.getCoordinate();
                    GlobalParams.USER_CITY = onlineCityItem.getName();
                    GlobalParams.NOW_CITY_ID = onlineCityItem.getRegion_id()+"";
                    String address = onlineCityItem.getName();
                    // Names longer than 10 characters are cut to their first 10 plus "...", so a
                    // 12-character name is stored as 13 characters. Only user_address is
                    // shortened; user_city keeps the full name.
                    if(address.length()>10) {
                        address = address.substring(0,10);
                        address += "...";
                    }
                    SharedPreferences.Editor editor = mSp.edit();
                    editor.putString("user_city", GlobalParams.USER_CITY);
                    editor.putString("user_address",address);
                    editor.putString("user_location",GlobalParams.USER_LOCATION);
                    // commit writes synchronously, so the values are saved before finish hands
                    // control back to the caller.
                    editor.commit();
                    setResult(BACK_CHANGE_CITY);
                    finish();
                } else {
                    showToast(getString(R.string.s_change_city_no_open));
                }
                break;
            case R.id.i_tv_change_city_loading:
                // Retry only happens while the label shows the no-network text; taps while it
                // reads the loading text are ignored, so fetches don't stack.
                if (tvCityLoading.getText().equals(getString(R.string.s_change_city_no_net))) {
                    if (CheckNetUtils.checkNet(mContext)) {
                        tvCityLoading.setText("读取中...");
                        getCityFromNet();
                    } else {
                        showToast(getString(R.string.s_no_net));
                    }
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    private void getIntentData() {
        // Unchecked cast. If the extra is absent this is null, and showOnlineCity falls through to
        // a network fetch.
        cList = (List<OnlineCityItem>) getIntent().getSerializableExtra("city_list");
        showOnlineCity();
    }

    private void showOnlineCity() {
        // A non-empty list is rendered directly; a null or empty one shows the loading label and
        // starts a fetch.
        if (cList != null && cList.size() > 0) {
            tvCityLoading.setVisibility(View.GONE);
            for (int i = 0; i < cList.size(); i++) {
                View view = View.inflate(mContext, R.layout.ui_change_city_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.i_tv_change_city_item_name);
                tvName.setTypeface(MainApplication.contentTf);
                tvName.setText(cList.get(i).getName().replace("市",""));
                // Final copy of the loop index, so each row's listener reads its own entry from
                // cList when clicked.
                final int x = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        OnlineCityItem item = cList.get(x);
                        GlobalParams.USER_LOCATION = item.getCoordinate();
                        GlobalParams.USER_CITY = item.getName();
                        GlobalParams.NOW_CITY_ID = item.getRegion_id()+"";
                        String address = item.getName();
                        if(address.length()>10){
                            address = address.substring(0,10);
                            address += "...";
                        }
                        SharedPreferences.Editor editor = mSp.edit();
                        editor.putString("user_city", GlobalParams.USER_CITY);
                        editor.putString("user_address", address);
                        editor.putString("user_location", GlobalParams.USER_LOCATION);
                        editor.commit();
                        setResult(BACK_CHANGE_CITY);
                        finish();
                    }
                });
                llCityShow.addView(view);
                // Exact match against the full current city name, including any "市", unlike the
                // stripped text shown in the rows.
                if (cList.get(i).getName().equals(GlobalParams.NOW_USER_CITY)) {
                    isCityOnline = true;
                    onlineCityItem = cList.get(i);
                }
            }
            // The not-open notice appears only when no row matched.
            if (!isCityOnline) {
                tvCityNotOpen.setVisibility(View.VISIBLE);
            }
        } else {
            tvCityLoading.setVisibility(View.VISIBLE);
            getCityFromNet();
        }
    }

    private void getCityFromNet() {
        // Without a network the label gets the no-network text, which also makes it tappable for a
        // retry.
        if (CheckNetUtils.checkNet(mContext)) {
            HttpClientUtils client = HttpClientUtils.getInstance();
            ChangeCityCallBack callback = new ChangeCityCallBack();
            client.sendPost(ConstantValues.SERVER_ADDRESS + "/URegion/getOnlineCityList", callback);
        } else {
            tvCityLoading.setText(getString(R.string.s_change_city_no_net));
        }
    }

    /**
     * Handles the city-list response. onCallStart and onLoading do nothing; every outcome is
     * reflected on tvCityLoading.
     */
    class ChangeCityCallBack implements HttpCallBack {

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {
        }

        @Override
        public void onSuccess(String responseInfo) {
            try {
                // The response is parsed twice: once as a JSONObject to read the status code, and
                // again with fastjson into OnlineCity when the code is 0.
                JSONObject cObject = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = cObject.getInt("code");
                cObject.getString("msg");
                // A code of 0 means success. Any other code, or a JSONException, leaves the retry
                // text on the label.
                if (code == 0) {
                    tvCityLoading.setVisibility(View.GONE);
                    OnlineCity data = JSON.parseObject(responseInfo, OnlineCity.class);
                    cList = data.getData().getList();
                    // An empty list from the server is treated like a failure: the label becomes
                    // visible with the retry text.
                    if (cList != null && cList.size() > 0) {
                        showOnlineCity();
                    } else {
                        tvCityLoading.setVisibility(View.VISIBLE);
                        tvCityLoading.setText(getString(R.string.s_change_city_no_net));
                    }
                } else {
                    tvCityLoading.setText(getString(R.string.s_change_city_no_net));
                }
            } catch (JSONException e) {
                tvCityLoading.setText(getString(R.string.s_change_city_no_net));
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // A transport failure also shows the retry text, so the user can tap to fetch again.
            tvCityLoading.setText(getString(R.string.s_change_city_no_net));
        }
    }
}
