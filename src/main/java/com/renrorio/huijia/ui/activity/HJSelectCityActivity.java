/*
 * Lists the cities returned by /URegion/getOnlineCityList, and on a tap opens
 * HJSelectDistrictActivity for that city's region id. SelectCityCallBack parses the reply and
 * hands it to mHandler as HANDLER_GET_OK, and setCityAdapter then fills mData and the list. The
 * tapped city's id and name are kept in fields until the district screen answers with
 * GET_DISTRICT_OK. This screen then returns them with the chosen district under GET_CITY_OK and
 * closes.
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HJSelectCityActivity extends BaseActivity {
	/** 从网络获得城市地址为OK */
	private static final int HANDLER_GET_OK = 0;
	/** 获得城市成功 */
	private static final int GET_CITY_OK = 1001;
	/** 当点击后要获得地址的ID */
	private static final int GET_DISTRICT_ID = 2000;
	/** 获得地址成功 */
	private static final int GET_DISTRICT_OK = 2001;

	private LinearLayout llBack, llNotNet;
	private ProgressBar pbLoading;
	private ListView lvShow;
	/**
	 * Null until the first successful load; the adapter and the item click both index into it.
	 */
	private List<OnlineCityItem> mData;
	/**
	 * Set on each tap and read in onActivityResult, so they always describe the last city tapped.
	 */
	private int city_id;
	private String city_name;

	/**
	 * Created with the activity, so it runs messages on the thread that built the activity.
	 */
	private Handler mHandler = new SelectCityHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_select_city);
		init();
		setListener();
		getDataFromNet();
	}

	private void init() {
		llNotNet = (LinearLayout) findViewById(R.id.i_ll_select_city_no_net);
		llBack = (LinearLayout) findViewById(R.id.i_ll_select_city_back);
		lvShow = (ListView) findViewById(R.id.i_lv_select_city_show);
		pbLoading = (ProgressBar) findViewById(R.id.i_pb_select_city_loading);
		// The list stays hidden until data arrives.
		lvShow.setVisibility(View.GONE);
	}

	private void setListener() {
		llNotNet.setOnClickListener(this);
		llBack.setOnClickListener(this);
		lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				startSelectDistrictActivity(position);
			}
		});
	}

	private void startSelectDistrictActivity(int position) {
		Intent intent = new Intent(mContext, HJSelectDistrictActivity.class);
		// List positions match mData indexes one to one, since the adapter draws row n from
		// mData.get(n).
		city_id = mData.get(position).getRegion_id();
		city_name = mData.get(position).getName();
		intent.putExtra("city_id", city_id);
		startActivityForResult(intent, GET_DISTRICT_ID);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.i_ll_select_city_back:
			finish();
			break;
		case R.id.i_ll_select_city_no_net:
			clickNoNet();
			break;
		}
		super.onClick(view);
	}

	/**
	 * The spinner is shown before reloading; getDataFromNet hides the no-net panel again.
	 */
	private void clickNoNet() {
		if (CheckNetUtils.checkNet(mContext)) {
			pbLoading.setVisibility(View.VISIBLE);
			getDataFromNet();
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}

	/**
	 * msg.obj must be an OnlineCity; each load builds a new adapter that replaces the old one.
	 */
	private void setCityAdapter(Message msg) {
		pbLoading.setVisibility(View.GONE);
		lvShow.setVisibility(View.VISIBLE);
		OnlineCity city = (OnlineCity) msg.obj;
		mData = city.getData().getList();
		CityAdapter adapter = new CityAdapter();
		lvShow.setAdapter(adapter);
	}

	class CityAdapter extends BaseAdapter {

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
			// A fresh row is inflated on every call, and only the city name is bound.
			View view = View.inflate(mContext, R.layout.ui_select_city_item,
					null);
			TextView tv = (TextView) view
					.findViewById(R.id.i_tv_select_city_item_name);
			tv.setText(mData.get(position).getName());
			return view;
		}
	}

	private void getDataFromNet() {
		if (CheckNetUtils.checkNet(mContext)) {
			llNotNet.setVisibility(View.GONE);
			HttpClientUtils client = HttpClientUtils.getInstance();
			SelectCityCallBack callback = new SelectCityCallBack();
			client.sendPost(ConstantValues.SERVER_ADDRESS
					+ "/URegion/getOnlineCityList", callback);
		} else {
			// With no network the no-net panel replaces both the spinner and the list.
			llNotNet.setVisibility(View.VISIBLE);
			pbLoading.setVisibility(View.GONE);
			lvShow.setVisibility(View.GONE);
		}
	}

	class SelectCityCallBack implements HttpCallBack {

		@Override
		public void onCallStart() {

		}

		@Override
		public void onLoading(float percent) {
		}

		@Override
		public void onSuccess(String responseInfo) {
			try {
				JSONObject cObject = NBSJSONObjectInstrumentation.init(responseInfo);
				int code = cObject.getInt("code");
				String str = cObject.getString("msg");
				// On code 0 the whole reply is parsed again with fastjson into the OnlineCity
				// model.
				if (code == 0) {
					OnlineCity data = JSON.parseObject(responseInfo,
							OnlineCity.class);
					Message msg = new Message();
					msg.what = HANDLER_GET_OK;
					msg.obj = data;
					mHandler.sendMessage(msg);
				} else {
					// A nonzero code shows the server's msg and leaves the loading views as they
					// are.
					showToast(str);
				}
			} catch (JSONException e) {
				showToast(getString(R.string.s_no_net));
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			pbLoading.setVisibility(View.GONE);
			llNotNet.setVisibility(View.VISIBLE);
			showToast(getString(R.string.s_no_net));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a district result forwards anything. For example, a 2001 result with district_id 5
		// makes this screen return 1001 with the stored city_id and city_name plus district 5 and
		// its name.
		if (requestCode == GET_DISTRICT_ID && resultCode == GET_DISTRICT_OK) {
			// A missing district_id extra reads as 0.
			int district_id = data.getIntExtra("district_id", 0);
			String district_name = data.getStringExtra("district_name");
			Intent intent = new Intent();
			intent.putExtra("city_id", city_id);
			intent.putExtra("city_name", city_name);
			intent.putExtra("district_id", district_id);
			intent.putExtra("district_name", district_name);
			setResult(GET_CITY_OK, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class SelectCityHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Message codes other than HANDLER_GET_OK are ignored.
			switch (msg.what) {
			case HANDLER_GET_OK:
				setCityAdapter(msg);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	@Override
	protected void onResume() {
		// The same page name is used in onPause, so the start and end calls pair up.
		HJClickAgent.onPageStart("HJSelectCityActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJSelectCityActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}

}
