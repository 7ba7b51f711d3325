/*
 * Shows the sub-districts of one city and returns the picked one to the activity that started it.
 * onCreate reads the parent city id, hides the list and posts the child-region request. A success
 * callback parses the reply and passes it through mHandler to setDistrictAdapter, which fills
 * mData and shows the list. Any failure shows the no-network panel, and tapping that panel
 * retries. Tapping a row returns its id and name as the result and closes the screen.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.OnlineCity;
import com.renrorio.huijia.model.OnlineCityItem;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HJSelectDistrictActivity extends BaseActivity {
    /**
     * The what code that SelectDistrictCallBack puts on its message and SelectDistrictHandler
     * checks for; the two must match or the list is never filled.
     */
    private static final int HANDLER_GET_OK = 0;
    /**
     * Made with the no-arg constructor while the activity is built, so setDistrictAdapter runs on
     * the thread that constructs the activity.
     */
    private Handler mHandler = new SelectDistrictHandler();
    private LinearLayout llNoNet;
    private LinearLayout llBack;
    private ProgressBar pbLoading;
    private ListView lvShow;
    /**
     * Null until setDistrictAdapter runs; the list stays hidden until then, so the item click
     * handler and the adapter only read it once it is set.
     */
    private List<OnlineCityItem> mData;

    /**
     * Falls back to 0 when the caller passes no "city_id" extra, and 0 is then sent as the parent
     * id.
     */
    private int city_id;

    /**
     * Result code that the caller must check to read the "district_id" and "district_name" extras.
     */
    private static final int GET_DISTRICT_OK = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_select_district);

        // The views must be bound before setListener and getDataFromNet touch them.
        init();
        setListener();
        getDataFromNet();
    }

    private void init() {
        city_id = this.getIntent().getIntExtra("city_id", 0);

        llNoNet = (LinearLayout) findViewById(R.id.i_ll_select_district_no_net);
        llBack = (LinearLayout) findViewById(R.id.i_ll_select_district_back);

        lvShow = (ListView) findViewById(R.id.i_lv_select_district_show);
        pbLoading = (ProgressBar) findViewById(R.id.i_pb_select_district_loading);

        // Stays hidden until a successful reply, so a half-loaded or failed list is never shown.
        lvShow.setVisibility(View.GONE);
    }

    private void setListener() {
        llNoNet.setOnClickListener(this);
        llBack.setOnClickListener(this);

        lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The position indexes mData straight away, so rows must stay in the same order as
                // the parsed list.
                data.putExtra("district_id", mData.get(position).getRegion_id());
                data.putExtra("district_name", mData.get(position).getName());
                setResult(GET_DISTRICT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.i_ll_select_district_back:
                finish();
                break;
            case R.id.i_ll_select_district_no_net:
                clickNoNet();
                break;
            default:
                break;
        }
        // The switch runs first, so the base class sees the click after this screen has handled
        // it.
        super.onClick(v);
    }

    private void clickNoNet() {
        // getDataFromNet would also check the network, but checking here first keeps the spinner
        // hidden and shows a toast when still offline.
        if(CheckNetUtils.checkNet(mContext)) {
            pbLoading.setVisibility(View.VISIBLE);
            getDataFromNet();
        }else {
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * Takes the OnlineCity that the callback put in msg.obj, swaps the spinner for the list and
     * puts a new adapter on mData.
     */
    public void setDistrictAdapter(Message msg) {
        pbLoading.setVisibility(View.GONE);
        lvShow.setVisibility(View.VISIBLE);

        OnlineCity city = (OnlineCity) msg.obj;
        mData = city.getData().getList();

        DistrictAdapter adapter = new DistrictAdapter();
        lvShow.setAdapter(adapter);
    }

    private void getDataFromNet() {
        if(CheckNetUtils.checkNet(mContext)) {
            llNoNet.setVisibility(View.GONE);
            HttpClientUtils client = HttpClientUtils.getInstance();
            Map<String, String> params = new HashMap<String, String>();
            // The city id goes as a decimal string, for example 310 becomes "310".
            params.put("parent_id", city_id + "");
            SelectDistrictCallBack callback = new SelectDistrictCallBack();
            client.sendPost(ConstantValues.SERVER_ADDRESS + "/URegion/getChildrenRegion", params, callback);
        }else {
            // Offline means only the retry panel shows; the spinner and list are hidden so they
            // cannot overlap it.
            llNoNet.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
            lvShow.setVisibility(View.GONE);
        }
    }

    class SelectDistrictHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_GET_OK:
                    setDistrictAdapter(msg);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    class SelectDistrictCallBack implements HttpCallBack {
        @Override
        public void onCallStart() {
        }

        @Override
        public void onLoading(float percent) {
        }

        @Override
        public void onSuccess(String responseInfo) {
            try {
                // Only "code" and "msg" are read here; the full body is parsed again below into
                // the model type.
                JSONObject cObject = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = cObject.getInt("code");
                // "msg" is read before the code is checked, so a reply without it drops into the
                // catch branch even when code is 0.
                String message = cObject.getString("msg");
                if (code == 0) {
                    // The whole body is mapped with fastjson, and the list is reached later
                    // through getData().getList().
                    OnlineCity data = JSON.parseObject(responseInfo, OnlineCity.class);
                    Message msg = new Message();
                    msg.what = HANDLER_GET_OK;
                    msg.obj = data;
                    mHandler.sendMessage(msg);
                } else {
                    // A nonzero code shows the server's own message and leaves the retry panel up.
                    pbLoading.setVisibility(View.GONE);
                    llNoNet.setVisibility(View.VISIBLE);
                    showToast(message);
                }
            } catch (JSONException e) {
                pbLoading.setVisibility(View.GONE);
                llNoNet.setVisibility(View.VISIBLE);
                showToast(getString(R.string.s_no_net));
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // A transport failure looks the same to the user as being offline.
            pbLoading.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
            showToast(getString(R.string.s_no_net));
        }
    }

    @Override
    protected void onResume() {
        // The page-start and onResume statistics calls here pair with the page-end and onPause
        // calls in onPause, using the same page name.
        HJClickAgent.onPageStart("HJSelectDistrictActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJSelectDistrictActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Each row shows only the name from mData; positions map straight onto that list.
     */
    class DistrictAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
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
            // Every call inflates a fresh row from the city-item layout and does not reuse
            // convertView.
            View view = View.inflate(mContext, R.layout.ui_select_city_item, null);
            TextView tv = (TextView) view.findViewById(R.id.i_tv_select_city_item_name);
            tv.setText(mData.get(position).getName());
            return view;
        }
    }
}
