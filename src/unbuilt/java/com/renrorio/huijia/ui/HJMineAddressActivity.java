/*
 * Shows the signed-in user's saved addresses in a list. When launched with is_order set, it also
 * lets the user pick one address and returns that address to the caller. onCreate reads the launch
 * extras, wires the click listeners and posts an address-list request. AddressCallBack parses the
 * reply and passes the parsed Address to mHandler. mHandler turns each item into a MessageItem,
 * appends it to the shared mMessageItems list and binds a fresh AddressSlideAdapter over that
 * list. After the first successful load, onResume empties the list and reloads it, so changes made
 * in HJAddressAddActivity appear on return.
 */
package com.renrorio.huijia.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.AddressSlideView;
import com.renrorio.huijia.domain.Address;
import com.renrorio.huijia.domain.AddressDataItem;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnSlideListener so that every row's AddressSlideView reports its slide changes to
 * onSlide here.
 */
public class HJMineAddressActivity extends HJBaseActivity implements AddressSlideView.OnSlideListener {
	
	private LinearLayout llBack;
	
	private TextView tvAdd;
	/**
	 * The row that last reported status 2 in onSlide; it is shrunk when a different row slides.
	 */
	private AddressSlideView mLastSlideViewWithStatusOn;
	/**
	 * Backing list read live by the adapter. The handler only appends to it, so every reload path
	 * assigns a new empty list first; otherwise rows would be duplicated.
	 */
	private List<MessageItem> mMessageItems;
	private TextView tvTitle;
	private ListView lvShow;
	
	/**
	 * GET_MINE_ADDRESS and DELETE_MINE_ADDRESS select the parsing branch in
	 * AddressCallBack.onSuccess; HANDLER_GET_ADDRESS and HANDLER_DELETE_OK are Message.what codes
	 * for mHandler.
	 */
	private static final int GET_MINE_ADDRESS = 0;
	private static final int HANDLER_GET_ADDRESS = 1;
	private static final int DELETE_MINE_ADDRESS = 2;
	private static final int HANDLER_DELETE_OK = 3;
	/**
	 * Result code passed to setResult together with the chosen address when the screen is used for
	 * ordering.
	 */
	private static final int BACK_TO_ORDER = 2001;
	private Intent intent;
	private boolean is_order;
	private int kitchen_id;
	private int is_distr;
	private int is_refectory;
	private int is_door;
	private LinearLayout llNoData;
	private LinearLayout llNoNet;
	private LinearLayout llNoSendData;
	/**
	 * Stays true until the handler processes the first list reply. onResume reloads only when it
	 * is false, so the onResume that follows onCreate does not send a second request.
	 */
	private boolean isFirst = true;
	private ProgressBar pbLoading;
	private TextView tvNoData;
	private TextView tvSave;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_mine_address);
		init();
		setListener();
		getDataFromNet();
	}
	/**
	 * Missing extras fall back to false or 0, which gives the plain address-management mode with
	 * no kitchen, refectory, door or delivery options.
	 */
	private void init() {
		intent = getIntent();
		is_order = intent.getBooleanExtra("is_order", false);
		is_distr = intent.getIntExtra("is_distr", 0);
		is_refectory = intent.getIntExtra("is_refectory", 0);
		is_door = intent.getIntExtra("is_door", 0);
		kitchen_id = intent.getIntExtra("kitchen_id", 0);
		tvNoData = (TextView) findViewById(R.id.i_tv_mine_address_no_data);
		llNoSendData = (LinearLayout) findViewById(R.id.i_ll_mine_address_order_add);
		llNoData = (LinearLayout) findViewById(R.id.i_ll_mine_address_no_data);
		llBack = (LinearLayout) findViewById(R.id.i_ll_mine_address_back);
		lvShow = (ListView) findViewById(R.id.i_alvc_mine_address_show);
		pbLoading = (ProgressBar) findViewById(R.id.i_pb_mine_address_loading);
		tvAdd = (TextView) findViewById(R.id.i_tv_mine_address_add);
		tvTitle = (TextView) findViewById(R.id.i_tv_mine_address_title);
		llNoNet = (LinearLayout) findViewById(R.id.i_ll_mine_address_no_net);
		tvSave = (TextView) findViewById(R.id.i_tv_mine_address_save);
		tvAdd.setTypeface(contentTf);
		tvSave.setTypeface(contentTf);
		tvNoData.setTypeface(contentTf);
		tvTitle.setTypeface(titleTf);
		
		// The list stays hidden until the handler has rows to show; a progress bar or an
		// empty/no-net panel is shown in its place.
		lvShow.setVisibility(View.GONE);
		mMessageItems = new ArrayList<HJMineAddressActivity.MessageItem>();
		// Order mode swaps the title and hides the add button. Each mode builds ShowActivityUtils
		// with its own page key and calls getShowDialog.
		if(is_order){
			tvTitle.setText(getString(R.string.s_eat_method_title));
			tvAdd.setVisibility(View.GONE);
			ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "ConfirmOrderDistrType", kitchen_id+"", "", "", "", "", "");
			sUtils.getShowDialog();
		}else {
			tvTitle.setText(getString(R.string.s_mine_address_title));
			ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "MyAddress", "", "", "", "", "", "");
			sUtils.getShowDialog();
		}
	}
	/**
	 * Row clicks are registered only in order mode; in the plain mode, rows react only through
	 * their edit icons.
	 */
	private void setListener() {
		llBack.setOnClickListener(this);
		tvAdd.setOnClickListener(this);
		llNoNet.setOnClickListener(this);
		llNoData.setOnClickListener(this);
		tvSave.setOnClickListener(this);
		llNoSendData.setOnClickListener(this);
		if (is_order) {
			lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					final MessageItem messageItem=mMessageItems.get(position);
					// A frozen item cannot be chosen: its dialog has a single button that only
					// dismisses it.
					if(messageItem.is_frozen==1){
						AlertDialog.Builder builder=new AlertDialog.Builder(HJMineAddressActivity.this);
						builder.setMessage(messageItem.notice_msg);
						builder.setPositiveButton("换个地址", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
							}
						});
						builder.show();
					}else if(messageItem.is_notice==1){
						AlertDialog.Builder builder=new AlertDialog.Builder(HJMineAddressActivity.this);
						builder.setMessage(messageItem.notice_msg);
						builder.setNegativeButton("换个地址", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
							}
						});
						builder.setPositiveButton("继续点餐", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
								String address;
								// Address text: when map_address is empty, the result is city +
								// district + address, with a missing part replaced by "". For
								// example, city "A", no district and address "B" give "AB".
								// Otherwise it is map_address followed directly by
								// detailed_address, with no separator.
								if (StringUtils.isEmpty(messageItem.map_address)) {
									String city_name="";
									String district_name="";
									if(!StringUtils.isEmpty(messageItem.city_name)){
										city_name=messageItem.city_name;
									}
									if(!StringUtils.isEmpty(messageItem.district_name)){
										district_name=messageItem.district_name;
									}
									address = city_name + district_name + messageItem.address;
								} else {
									address = messageItem.map_address + messageItem.detailed_address;
								}
								int addressType = messageItem.addressType;
								int sendType = messageItem.sendType;
								String phone = messageItem.phone;
								String name = messageItem.name;
								intent.putExtra("address", address);
								intent.putExtra("phone", phone);
								intent.putExtra("name", name);
								intent.putExtra("addressType", addressType);
								intent.putExtra("address_id", messageItem.address_id);
								intent.putExtra("sendType", sendType);
								intent.putExtra("latitude", messageItem.latitude);
								intent.putExtra("longitude", messageItem.longitude);
								// Hands the selection back to the caller's onActivityResult under
								// BACK_TO_ORDER and then closes this screen.
								setResult(BACK_TO_ORDER, intent);
								finish();
							}
						});
						builder.show();
					}else{
						Intent intent = new Intent();
						String address;
						if (StringUtils.isEmpty(messageItem.map_address)) {
							String city_name="";
							String district_name="";
							if(!StringUtils.isEmpty(messageItem.city_name)){
								city_name=messageItem.city_name;
							}
							if(!StringUtils.isEmpty(messageItem.district_name)){
								district_name=messageItem.district_name;
							}
							address = city_name + district_name + messageItem.address;
						} else {
							address = messageItem.map_address + messageItem.detailed_address;
						}
						int addressType = messageItem.addressType;
						int sendType = messageItem.sendType;
						String phone = messageItem.phone;
						String name = messageItem.name;
						intent.putExtra("address", address);
						intent.putExtra("phone", phone);
						intent.putExtra("name", name);
						intent.putExtra("addressType", addressType);
						intent.putExtra("sendType", sendType);
						intent.putExtra("latitude", messageItem.latitude);
						intent.putExtra("longitude", messageItem.longitude);
						intent.putExtra("address_id", messageItem.address_id);
						setResult(BACK_TO_ORDER, intent);
						finish();
					}
				}
			});
		}
	}
	@Override
	public void onClick(View arg0) {
		// Click tracking runs before the switch; super.onClick runs after it, so the base class
		// still sees every click.
		NBSEventTrace.onClickEvent(arg0);
		switch (arg0.getId()) {
			case R.id.i_ll_mine_address_back:
				finish();
				break;
			case R.id.i_tv_mine_address_save:
			// The save button and the order-mode add panel share this branch. Whatever
			// is_refectory and is_door hold, both open HJAddressAddActivity with from=add.
			case R.id.i_ll_mine_address_order_add:
					Intent addIntent;
					if (is_refectory == 1) {
						if (is_door == 1) {
						}
					} else if (is_door == 1) {
					}
	            	addIntent=new Intent(mContext,HJAddressAddActivity.class);
	            	addIntent.putExtra("from", "add");
		    		startActivity(addIntent);
				break;
			case R.id.i_tv_mine_address_add:
				HJClickAgent.onEvent(mContext, "AddMineAddress");
				Intent intent=new Intent(mContext,HJAddressAddActivity.class);
		    	intent.putExtra("from", "add");
		    	startActivity(intent);
				break;
			// The no-net panel acts as a retry button. isFirst is reset so that onResume does not
			// start a second reload while this one is in progress.
			case R.id.i_ll_mine_address_no_net:
				isFirst = true;
				if (CheckNetUtils.checkNet(mContext)) {
					getDataFromNet();
				}else{
					showToast(getString(R.string.s_no_net));
				}
				break;
			
			default:
				break;
		}
		super.onClick(arg0);
	}
	
	/**
	 * 联网获取数据
	 */
	private void getDataFromNet() {
		// With no network, only the no-net panel is shown. With a network, the error panels are
		// hidden before the request is sent.
		if(CheckNetUtils.checkNet(mContext)){
			llNoNet.setVisibility(View.GONE);
			llNoData.setVisibility(View.GONE);
			String utoken=mSp.getString("uToken", "");
			// An empty stored token is treated as being logged out: the login flag and token are
			// cleared and the screen closes without requesting anything.
			if (StringUtils.isEmpty(utoken)) {
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}else{
				pbLoading.setVisibility(View.VISIBLE);
				AddressCallBack callBack = new AddressCallBack();
				// Marks the callback so that onSuccess parses the reply as an address list.
				callBack.setCount(GET_MINE_ADDRESS);
				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", utoken);
				// kitchen_id is sent only in order mode, which lets the server return per-kitchen
				// flags such as is_frozen and is_notice.
				if (is_order) {
					params.put("kitchen_id", kitchen_id+"");
				}
				mClient.sendPost("https://user.mapi.kitchen.example/UAddress/list", params, callBack);
			}
		}else{
			pbLoading.setVisibility(View.GONE);
			llNoNet.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * One instance per request. setCount must be called before the request is sent, because
	 * onSuccess switches on mCount.
	 */
	class AddressCallBack implements HttpCallBack{
		private int mCount;
		
		private void setCount(int count) {
			mCount = count;
		}
		@Override
		public void onCallStart() {
			
		}
		@Override
		public void onLoading(float total) {
		}
		@Override
		public void onSuccess(String s) {
			JSONObject mObject;
			switch (mCount) {
			case GET_MINE_ADDRESS:
				try {
					mObject=NBSJSONObjectInstrumentation.init(s);
					int code=mObject.getInt("code");
					String msg=mObject.getString("msg");
					// Code 0: the whole body is parsed with fastjson and the work is passed to
					// mHandler. Code 202 goes to loginInOtherWay. Any other code shows the no-net
					// panel as a retry option, with the server's msg as a toast.
					if(code == 0){
						Address mAddress=JSON.parseObject(s, Address.class);
						
						Message message = new Message();
						message.what = HANDLER_GET_ADDRESS;
						message.obj = mAddress;
						mHandler.sendMessage(message);
					}else if(code == 202){
						loginInOtherWay(HJMineAddressActivity.this);
					}else{
						pbLoading.setVisibility(View.GONE);
						llNoNet.setVisibility(View.VISIBLE);
						showToast(msg);
					}
				} catch (JSONException e) {
					showToast(getResources().getString(R.string.s_no_net));
				}
				break;
			case DELETE_MINE_ADDRESS:
				try {
					JSONObject dObject=NBSJSONObjectInstrumentation.init(s);
					int code=dObject.getInt("code");
					String msg=dObject.getString("msg");
					// A successful delete passes the server's msg to mHandler, which shows it and
					// reloads the list.
					if (code == 0) {
						Message mMessage = new Message();
						mMessage.what = HANDLER_DELETE_OK;
						mMessage.obj = msg;
						mHandler.sendMessage(mMessage);
					}else if(code == 202){
						loginInOtherWay(HJMineAddressActivity.this);
					}else{
						showToast(msg);
					}
				} catch (JSONException e) {
					showToast(getResources().getString(R.string.s_no_net));
				}
				break;

			default:
				break;
			}
		}
		@Override
		public void onFailure(Exception error, String msg) {
			pbLoading.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
		}
	}
	
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the activity; list and view updates therefore run there.
	 */
	private Handler mHandler = new Handler(){
	    public void handleMessage(android.os.Message msg) {
	    	switch (msg.what) {
			case HANDLER_GET_ADDRESS:
				// Clearing isFirst here turns on the reload in onResume for later returns to this
				// screen.
				isFirst = false;
				Address address = (Address) msg.obj;
				List<AddressDataItem> addressList = new ArrayList<AddressDataItem>();
				List<AddressDataItem> getList = address.getData().getList();
	    		// The order-mode list is assembled from the extras. Each add(0, …) puts its item
	    		// at the front, so door comes before refectory, and both come before the server
	    		// items, which are added only when is_distr is 1. For example, both flags set and
	    		// a server list [X, Y] give [door, refectory, X, Y].
	    		if(is_order){
					if (is_refectory == 1) {
						AddressDataItem addressItem = (AddressDataItem) intent.getSerializableExtra("refectory_address");
						addressList.add(0, addressItem);
					}
					if (is_door == 1) {
						AddressDataItem addressItem = (AddressDataItem) intent.getSerializableExtra("door_address");
						addressList.add(0, addressItem);
					}
					if (is_distr == 1) {
						tvSave.setVisibility(View.VISIBLE);
						if (is_order) {
							// In delivery mode, the order-add panel is shown only when the server
							// returned no addresses.
							if(getList == null || getList.size() == 0){
								llNoSendData.setVisibility(View.VISIBLE);
							}else{
								llNoSendData.setVisibility(View.GONE);
							}
						}
						List<AddressDataItem> list = address.getData().getList();
						if (list != null) {
							for (AddressDataItem addressDataItem : list) {
								addressList.add(addressDataItem);
							}
						}
					}
				}else{
					// In the plain mode the server list is used as-is; it may be null, which the
					// check below handles.
					addressList = address.getData().getList();
				}
				if (addressList != null && addressList.size() > 0) {
					boolean isFistFrozen = true;
					for (AddressDataItem dataItem : addressList) {
						// A send_type of 0 is normalised to 1, so such items get the delivery
						// label "配送" in order mode.
						if(dataItem.getSend_type() == 0){
							dataItem.setSend_type(1);
						}
						MessageItem mItem = new MessageItem();
						mItem.full_address = dataItem.getFull_address();
						mItem.address = dataItem.getAddress();
						mItem.sendType = dataItem.getSend_type();
						mItem.address_id = dataItem.getAddress_id();
						mItem.addressType = dataItem.getType();
						mItem.province_id = dataItem.getProvince_id();
						mItem.city_id = dataItem.getCity_id();
						mItem.district_id = dataItem.getDistrict_id();

						mItem.province_name = dataItem.getProvince_name();
						mItem.city_name = dataItem.getCity_name();
						mItem.district_name = dataItem.getDistrict_name();

						mItem.name = dataItem.getName();
						mItem.phone = dataItem.getPhone();
						mItem.is_notice = dataItem.getIs_notice();
						mItem.notice_msg = dataItem.getNotice_msg();
						mItem.map_address = dataItem.getMap_address();
						mItem.detailed_address = dataItem.getDetailed_address();
						mItem.is_frozen = dataItem.getIs_frozen();
						mItem.latitude=dataItem.getLatitude();
						mItem.longitude=dataItem.getLongitude();
						// Only the first item that is frozen or has a notice gets isShowOut, so
						// the section header appears once. For example, [ok, frozen, notice] marks
						// only index 1.
						if((mItem.is_frozen == 1 || mItem.is_notice == 1) && isFistFrozen){
							isFistFrozen = false;
							mItem.isShowOut = true;
						}
						mMessageItems.add(mItem);
					}
					// A fresh adapter is attached after each load; it reads mMessageItems
					// directly.
					setAdapter();
					pbLoading.setVisibility(View.GONE);
					lvShow.setVisibility(View.VISIBLE);
				}else{
					pbLoading.setVisibility(View.GONE);
					lvShow.setVisibility(View.GONE);
					llNoData.setVisibility(View.VISIBLE);
				}
				break;
			case HANDLER_DELETE_OK:
				String msgStr = (String) msg.obj;
				showToast(msgStr);
				// The list is replaced before reloading, because the handler appends to it.
				mMessageItems = new ArrayList<MessageItem>();
				getDataFromNet();
				break;

			default:
				break;
			}
	    	super.handleMessage(msg);
	    }
	};
	
	protected void setAdapter() {
		AddressSlideAdapter adapter = new AddressSlideAdapter();
		lvShow.setAdapter(adapter);
	}
	
	/**
	 * Row count and row items come straight from mMessageItems, so that list must not be swapped
	 * while a list is shown without calling setAdapter again.
	 */
	private class AddressSlideAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			if((mMessageItems.isEmpty()) || mMessageItems.size() == 0)
				return 0;
			return mMessageItems.size();
		}
		@Override
		public Object getItem(int position) {
			return mMessageItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows arrive as AddressSlideView instances with an AddressHolder in their
			// tag. New rows wrap the inflated item layout in a slide view and register this
			// activity as its slide listener.
			AddressSlideView slideView = (AddressSlideView) convertView;
			final MessageItem item = mMessageItems.get(position);
			
			AddressHolder holder ;
			boolean bEnable = true;
			// Frozen items and items with a notice are drawn in the disabled colour.
			if (((item.is_frozen == 1) || (item.is_notice == 1))) {
				bEnable = false;
			}
			if (slideView == null) {
				View itemView = View.inflate(mContext, R.layout.ui_mine_address_item, null);

				slideView = new AddressSlideView(mContext);
				slideView.setContentView(itemView);
				holder = new AddressHolder(slideView);
				slideView.setOnSlideListener(HJMineAddressActivity.this);
				slideView.setTag(holder);
			} else {
				holder = (AddressHolder) slideView.getTag();
			}
			holder.setEnable(bEnable);
			
			item.slideView = slideView;
			// A recycled row may still be slid open from its previous item, so it is shrunk before
			// it is reused.
			item.slideView.shrink();
			// Both edit icons are hidden first, then at most one is shown below, so a recycled row
			// never keeps the previous row's icon.
			holder.ivEditOld.setVisibility(View.GONE);
			holder.ivEdit.setVisibility(View.GONE);
			holder.tvName.setText(item.name);
			if(is_order){
				// sendType 1, 2 and 3 pick the order-mode label. Any other value leaves whatever
				// text the recycled row last held. The plain mode shows a 1-based index, for
				// example position 0 gives "…1".
				if (item.sendType == 1) {
					holder.tvEatMethod.setText("配送");
				}else if (item.sendType == 2) {
					holder.tvEatMethod.setText("自取");
				}else if (item.sendType == 3) {
					holder.tvEatMethod.setText("堂食");
				}
			}else{
				holder.tvEatMethod.setText(getString(R.string.s_address) + (position+1));
			}
			
			String address;
			String city_name="";
			String district_name="";
			if(!StringUtils.isEmpty(item.province_name)){
				String province_name=item.province_name;
			}
			if(!StringUtils.isEmpty(item.city_name)){
				city_name=item.city_name;
			}
			if(!StringUtils.isEmpty(item.district_name)){
				district_name=item.district_name;
			}
			// address_id 0 marks an address the user cannot edit, such as the door or refectory
			// items from the extras. Such rows show the raw address with no edit icon, and the
			// edit listener refuses them with a toast.
			if (item.address_id != 0) {
				// Items without map_address show city + district + address with no spaces, and use
				// ivEditOld in the plain mode but ivEdit in order mode. Map-based items show
				// map_address and detailed_address separated by a space.
				if (StringUtils.isEmpty(item.map_address)) {
					if(is_order){
						holder.ivEditOld.setVisibility(View.GONE);
						holder.ivEdit.setVisibility(View.VISIBLE);
					} else {
						holder.ivEditOld.setVisibility(View.VISIBLE);
						holder.ivEdit.setVisibility(View.GONE);
					}
					address = city_name+ district_name +item.address;
					holder.tvAddress.setText(address);
				} else {
					holder.ivEditOld.setVisibility(View.GONE);
					holder.ivEdit.setVisibility(View.VISIBLE);
					holder.tvAddress.setText(item.map_address + " " + item.detailed_address);
				}
			}else{
				holder.ivEdit.setVisibility(View.GONE);
				holder.tvAddress.setText(item.address);
			}
			if (!StringUtils.isEmpty(item.phone)) {
				holder.tvPhone.setVisibility(View.VISIBLE);
				holder.tvPhone.setText(item.phone);
			} else {
				holder.tvPhone.setVisibility(View.GONE);
			}
			// addressType 0 shows neither icon, 1 shows the factory icon and 2 the home icon. Any
			// other value keeps the recycled row's icons.
			switch (item.addressType) {
			case 0:
				holder.ivFactory.setVisibility(View.INVISIBLE);
				holder.ivHome.setVisibility(View.INVISIBLE);
				break;
			case 1:
				holder.ivFactory.setVisibility(View.VISIBLE);
				holder.ivHome.setVisibility(View.INVISIBLE);
				break;
			case 2:
				holder.ivFactory.setVisibility(View.INVISIBLE);
				holder.ivHome.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			// A single listener serves both edit icons. It opens HJAddressAddActivity in edit mode
			// with every field, and sends detailed_address as "address" only for map-based items,
			// otherwise an empty string.
			View.OnClickListener mListener=new View.OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	    			NBSEventTrace.onClickEvent(v);
	    			HJClickAgent.onEvent(mContext, "EditMineAddress");
	    			if(item.address_id == 0){
	    				showToast("商家地址无法编辑");
	    				return;
	    			}
	    			Intent intent=new Intent(mContext,HJAddressAddActivity.class);
	    			intent.putExtra("from", "edit");
	    			intent.putExtra("name",item.name);
	    	    	intent.putExtra("phone", item.phone);
					if (!StringUtils.isEmpty(item.map_address)) {
						intent.putExtra("address", item.detailed_address);
					} else {
						intent.putExtra("address", "");
					}
	    	    	intent.putExtra("full_address",item.full_address);
	    	    	intent.putExtra("longitude",item.longitude);
	    	    	intent.putExtra("latitude",item.latitude);
	    	    	intent.putExtra("map_address",item.map_address);
	    	    	intent.putExtra("province_name",item.province_name);
	    	    	intent.putExtra("city_name",item.city_name);
	    	    	intent.putExtra("district_name",item.district_name);
	    	    	intent.putExtra("address_type",item.addressType);
	    	    	intent.putExtra("address_id",item.address_id);
	    	    	intent.putExtra("province_id",item.province_id);
	    	    	intent.putExtra("city_id",item.city_id);
	    	    	intent.putExtra("district_id",item.district_id);
	    	    	startActivity(intent);
	    		}
	    	};
	    	holder.ivEditOld.setOnClickListener(mListener);
	    	holder.ivEdit.setOnClickListener(mListener);
	    	
	    	// Header shown above the first frozen or notice row, chosen by the handler through
	    	// isShowOut.
	    	if(item.isShowOut){
	    		holder.tvOutTitle.setVisibility(View.VISIBLE);
	    	}else{
	    		holder.tvOutTitle.setVisibility(View.GONE);
	    	}
			return slideView;
		}
	}

	@Override
	public void onSlide(View view, int status) {
		if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}

		// status 2: the slide view has been opened
		if (status == 2) {
			mLastSlideViewWithStatusOn = (AddressSlideView) view;
		}
	}
	
	/**
	 * Flat per-row copy of an AddressDataItem, plus UI state: isShowOut for the header and
	 * slideView for the row currently bound to this item.
	 */
	public class MessageItem{
		public int sendType;
		public int addressType;
		public String name;
		public String phone;
		public String address;
		public int address_id;
		public String full_address;
		public float longitude;
		public float latitude;
		public String map_address;
		public String detailed_address;
		public String province_name;
		public String city_name;
		public String district_name;
		public int  province_id;
		public int city_id;
		public int district_id;
		public boolean isShowOut;
		public int is_frozen;
		public int is_notice;
		public String notice_msg;
		public AddressSlideView slideView;
	}
	/**
	 * Looks up the row's views once per inflated row; the holder is kept in the slide view's tag
	 * for reuse.
	 */
	public class AddressHolder {
		public TextView tvEatMethod;
		public ImageView ivFactory;
		public ImageView ivHome;
		public TextView tvName;
		public TextView tvOutTitle;
		public TextView tvPhone;
		public TextView tvAddress;
		public ImageView ivEdit;
		public ImageView ivEditOld;
		private Resources resources;
		
		AddressHolder(View view) {
			tvEatMethod = (TextView) view.findViewById(R.id.i_tv_mine_address_eat_method);
			ivFactory = (ImageView) view.findViewById(R.id.i_iv_mine_address_factory);
			ivHome = (ImageView) view.findViewById(R.id.i_iv_mine_address_home);
			tvName = (TextView) view.findViewById(R.id.i_tv_mine_address_name);
			tvOutTitle = (TextView) view.findViewById(R.id.i_tv_mine_address_item_title);
			tvPhone = (TextView) view.findViewById(R.id.i_tv_mine_address_phone);
			tvAddress = (TextView) view.findViewById(R.id.i_tv_mine_address_address);
			ivEdit = (ImageView) view.findViewById(R.id.i_iv_mine_address_item_edit);
			ivEditOld = (ImageView) view.findViewById(R.id.i_iv_mine_address_item_edit_old);
			tvAddress.setTypeface(contentTf);
			tvEatMethod.setTypeface(contentTf);
			tvName.setTypeface(contentTf);
			tvPhone.setTypeface(contentTf);
			tvOutTitle.setTypeface(contentTf);
			resources = view.getResources();
		}
		
		/**
		 * Both branches set the same four TextViews, so a recycled row always has its colour
		 * reset. tvOutTitle keeps its own colour.
		 */
		public void setEnable(boolean bEnable) {
			if(bEnable == false){
				int c_enable = resources.getColor(R.color.c_change_address_line);
				tvEatMethod.setTextColor(c_enable);
				tvName.setTextColor(c_enable);
				tvPhone.setTextColor(c_enable);
				tvAddress.setTextColor(c_enable);
			}else{
				int c_enable = resources.getColor(R.color.c_home_item_kitchen_name);
				tvEatMethod.setTextColor(c_enable);
				tvName.setTextColor(c_enable);
				tvPhone.setTextColor(c_enable);
				tvAddress.setTextColor(c_enable);
			}
		}
	}
	
	@Override
	protected void onResume() {
		// Reloads only after the first load has finished. The list is emptied and hidden first, so
		// the appended rows do not duplicate the old ones.
		if (!isFirst) {
			mMessageItems = new ArrayList<MessageItem>();
			lvShow.setVisibility(View.GONE);
			getDataFromNet();
		}
		// Page tracking starts here and is closed by the matching calls in onPause.
		HJClickAgent.onPageStart("HJMineAddressActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		// Ends the page and session tracking started in onResume.
		HJClickAgent.onPageEnd("HJMineAddressActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}
}
