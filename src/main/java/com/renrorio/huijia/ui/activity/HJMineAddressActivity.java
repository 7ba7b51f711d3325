/*
 * Loads the signed-in user's saved addresses from the server's /UAddress/list endpoint and shows
 * them as swipeable rows in a ListView. onCreate reads the launch extras and binds views, then
 * setListener and getDataFromNet run. AddressCallBack parses the reply and posts the parsed
 * Address to mHandler. mHandler copies each record into a MessageItem in mMessageItems and
 * attaches a new AddressSlideAdapter. When the is_order extra is true, the request also carries
 * kitchen_id, and tapping a row returns that address to the caller through setResult with
 * BACK_TO_ORDER. Rows open HJAddressAddActivity for adding or editing, and onResume refetches the
 * list after the first load so those changes appear.
 */
package com.renrorio.huijia.ui.activity;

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
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.Address;
import com.renrorio.huijia.model.AddressDataItem;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.AddressSlideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJMineAddressActivity extends BaseActivity implements AddressSlideView.OnSlideListener {
    private Intent intent;
    /**
     * True when launched with the is_order extra; it adds kitchen_id to the request, wires row
     * taps that return a result, and changes which edit icon non-map addresses show.
     */
    private boolean is_order;
    /**
     * Sent as a string in the list request and to ShowActivityUtils, but only in order mode.
     */
    private int kitchen_id;
    private int is_distr;
    private int is_refectory;
    private int is_door;
    private LinearLayout llBack;
    private LinearLayout llNoData;
    private ListView lvShow;
    private ProgressBar pbLoading;
    private TextView tvAdd;
    private TextView tvNoData;
    private TextView tvTitle;
    private TextView tvSave;

    /**
     * Backing list the adapter reads through this field on every call; the handler only appends to
     * it, so every reload path first replaces it with a new empty list.
     */
    private List<MessageItem> mMessageItems;
    /**
     * Row last reported open through onSlide; it is collapsed when a different row slides.
     */
    private AddressSlideView mLastSlideViewWithStatusOn;
    private LinearLayout llNoNet;
    private LinearLayout llNoSendData;
    /**
     * Stays true until the handler receives the first list, so the onResume that follows onCreate
     * does not fetch a second time; the no-network retry sets it back to true.
     */
    private boolean isFirst = true;

    /**
     * GET_MINE_ADDRESS and DELETE_MINE_ADDRESS select the branch in AddressCallBack.onSuccess,
     * while the HANDLER_ values are Message.what codes handled by mHandler.
     */
    private static final int GET_MINE_ADDRESS = 0;
    private static final int HANDLER_GET_ADDRESS = 1;
    private static final int DELETE_MINE_ADDRESS = 2;
    private static final int HANDLER_DELETE_OK = 3;
    /**
     * Result code passed to setResult when an address is picked in order mode.
     */
    private static final int BACK_TO_ORDER = 2001;

    /**
     * Created with the no-argument constructor while the activity is constructed, so handleMessage
     * runs on that thread's looper; all list building and panel changes after a reply happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_GET_ADDRESS:
                    // Cleared before the list is inspected, so later onResume calls refetch even
                    // when the list came back empty.
                    isFirst = false;
                    Address address = (Address) msg.obj;
                    // A null list and an empty list both take the no-data branch below.
                    List<AddressDataItem> list = address.getData().getList();
                    boolean showOut = true;
                    if (list != null && list.size() > 0) {
                        MessageItem item;
                        for (AddressDataItem addressDataItem : list) {
                            // A send_type of 0 is rewritten to 1 before copying, so no MessageItem
                            // carries sendType 0.
                            if (addressDataItem.getSend_type() == 0) {
                                addressDataItem.setSend_type(1);
                            }
                            // Each record is flattened into a MessageItem, so the adapter and the
                            // click handlers read only these public fields.
                            item = new MessageItem();
                            item.full_address = addressDataItem.getFull_address();
                            item.address = addressDataItem.getAddress();
                            item.sendType = addressDataItem.getSend_type();
                            item.address_id = addressDataItem.getAddress_id();
                            item.addressType = addressDataItem.getType();

                            item.province_id = addressDataItem.getProvince_id();
                            item.city_id = addressDataItem.getCity_id();
                            item.district_id = addressDataItem.getDistrict_id();
                            item.province_name = addressDataItem.getProvince_name();
                            item.city_name = addressDataItem.getCity_name();
                            item.district_name = addressDataItem.getDistrict_name();
                            item.name = addressDataItem.getName();
                            item.phone = addressDataItem.getPhone();
                            item.is_notice = addressDataItem.getIs_notice();
                            item.notice_msg = addressDataItem.getNotice_msg();
                            item.map_address = addressDataItem.getMap_address();
                            item.detailed_address = addressDataItem.getDetailed_address();
                            item.is_frozen = addressDataItem.getIs_frozen();
                            item.latitude = addressDataItem.getLatitude();
                            item.longitude = addressDataItem.getLongitude();

                            // Only the first unavailable address shows the "out of range" title
                            if ((item.is_frozen == 1 || item.is_notice == 1) && showOut) {
                                showOut = false;
                                item.isShowOut = true;
                            }
                            mMessageItems.add(item);
                        }

                        // A new adapter is attached on every load instead of notifying the old
                        // one; the adapter reads mMessageItems directly.
                        setAdapter();
                        pbLoading.setVisibility(View.GONE);
                        lvShow.setVisibility(View.VISIBLE);

                    } else {
                        // With no addresses, the spinner and the list are hidden and the no-data
                        // panel is shown instead.
                        pbLoading.setVisibility(View.GONE);
                        lvShow.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }

                    break;

                case HANDLER_DELETE_OK:
                    String str = (String) msg.obj;
                    showToast(str);
                    // The new empty list keeps the refetched rows from being appended after the
                    // old ones; getDataFromNet then requests the whole list again.
                    mMessageItems = new ArrayList<MessageItem>();
                    getDataFromNet();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };


    /**
     * The order matters: init reads is_order and kitchen_id and binds the views that setListener
     * and getDataFromNet use.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mine_address);
        init();
        setListener();
        getDataFromNet();

    }

    /**
     * Missing extras default to false or 0. ShowActivityUtils is called with the page key
     * ConfirmOrderDistrType plus kitchen_id in order mode, and with MyAddress otherwise.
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

        tvAdd.setTypeface(MainApplication.contentTf);
        tvSave.setTypeface(MainApplication.contentTf);
        tvNoData.setTypeface(MainApplication.contentTf);
        tvTitle.setTypeface(MainApplication.titleTf);

        // The list stays hidden until the handler fills it.
        lvShow.setVisibility(View.GONE);
        mMessageItems = new ArrayList<MessageItem>();

        if (is_order) {
            ShowActivityUtils sUtils = new ShowActivityUtils(HJMineAddressActivity.this, "ConfirmOrderDistrType", kitchen_id + "", "", "", "", "", "");
            sUtils.getShowDialog();
        } else {
            ShowActivityUtils sUtils = new ShowActivityUtils(HJMineAddressActivity.this, "MyAddress", "", "", "", "", "", "");
            sUtils.getShowDialog();
        }

    }

    /**
     * Clicks on these views go to this activity's onClick. No item-click listener is set outside
     * order mode.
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
                public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                    // position indexes mMessageItems, the same list the adapter binds from.
                    final MessageItem messageItem = mMessageItems.get(position);
                    // is_frozen is checked before is_notice, so an item with both set counts as
                    // frozen. Its dialog shows notice_msg with a single dismiss button, and the
                    // activity stays open without a result.
                    if (messageItem.is_frozen == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HJMineAddressActivity.this);
                        builder.setMessage(messageItem.notice_msg);
                        builder.setPositiveButton("换个地址", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else if (messageItem.is_notice == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HJMineAddressActivity.this);
                        builder.setMessage(messageItem.notice_msg);
                        builder.setNegativeButton("换个地址", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                        builder.setPositiveButton("继续点餐", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                String address = "";
                                // Without map_address the text is city + district + address, with
                                // null names replaced by "". For example, city "A", district null
                                // and address "Rd 5" give "ARd 5". With map_address, map_address
                                // and detailed_address are joined without the space that the list
                                // row puts between them.
                                if (StringUtils.isEmpty(messageItem.map_address)) {
                                    String city_name = "";
                                    String district_name = "";
                                    if (!StringUtils.isEmpty(messageItem.city_name)) {
                                        city_name = messageItem.city_name;
                                    }
                                    if (!StringUtils.isEmpty(messageItem.district_name)) {
                                        district_name = messageItem.district_name;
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
                                intent.putExtra("addressType", addressType);// 0:其他;1:公司;2:住宅
                                intent.putExtra("address_id", messageItem.address_id);
                                intent.putExtra("sendType", sendType);
                                intent.putExtra("latitude", messageItem.latitude);
                                intent.putExtra("longitude", messageItem.longitude);
                                // setResult followed by finish hands the pick back to the starting
                                // screen; latitude and longitude travel as float extras.
                                setResult(BACK_TO_ORDER, intent);

                                finish();
                            }
                        });
                        builder.show();

                    } else {

                        // Normal pick. The address text is built as in the confirm branch above,
                        // so the two copies have to change together.
                        Intent intent = new Intent();
                        String address = "";
                        if (StringUtils.isEmpty(messageItem.map_address)) {
                            String city_name = "";
                            String district_name = "";
                            if (!StringUtils.isEmpty(messageItem.city_name)) {
                                city_name = messageItem.city_name;
                            }
                            if (!StringUtils.isEmpty(messageItem.district_name)) {
                                district_name = messageItem.district_name;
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
                        intent.putExtra("addressType", addressType);// 0:其他;1:公司;2:住宅
                        intent.putExtra("sendType", sendType);
                        intent.putExtra("latitude", messageItem.latitude);
                        intent.putExtra("longitude", messageItem.longitude);
                        intent.putExtra("address_id", messageItem.address_id);
                        // Same extras and result code as the confirm branch, so the caller cannot
                        // tell a direct pick from a confirmed noticed one.
                        setResult(BACK_TO_ORDER, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Receives clicks from every view registered in setListener. NBSEventTrace records the click
     * first, and super.onClick runs after the switch for every id.
     */
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.i_ll_mine_address_back:
                finish();
                break;

            // The save button and the order-mode add panel both open the add screen with from=add,
            // without the AddMineAddress event that the add button records.
            case R.id.i_tv_mine_address_save:
            case R.id.i_ll_mine_address_order_add:
                if (is_refectory == 1) {
                    if (is_door == 1) {
                    }
                } else {
                    if (is_door == 1) {
                    }
                }

                Intent addIntent = new Intent(mContext, HJAddressAddActivity.class);
                addIntent.putExtra("from", "add");
                startActivity(addIntent);
                break;
            case R.id.i_tv_mine_address_add:
                HJClickAgent.onEvent(mContext, "AddMineAddress");
                Intent intent = new Intent(mContext, HJAddressAddActivity.class);
                intent.putExtra("from", "add");
                startActivity(intent);
                break;

            case R.id.i_ll_mine_address_no_net:

                // Resetting isFirst means onResume will not refetch until this retry's reply
                // reaches the handler. The request is sent only if the network check passes, and a
                // toast is shown otherwise.
                isFirst = true;
                if (CheckNetUtils.checkNet(mContext))
                    getDataFromNet();
                else
                    showToast(getString(R.string.s_no_net));
                break;
            default:
                break;
        }
        super.onClick(view);
    }

    /**
     * Holder stored as the row view's tag, so recycled rows skip the lookups; it keeps the row's
     * Resources for setEnable.
     */
    public class AddressHolder {
        public ImageView ivFactory;
        public ImageView ivHome;
        public TextView tvName;
        public TextView tvOutTitle;
        public TextView tvPhone;
        public TextView tvAddress;
        public ImageView ivEdit;
        public ImageView ivEditOld;
        private Resources resources;

        AddressHolder(View base) {
            ivFactory = (ImageView) base.findViewById(R.id.i_iv_mine_address_factory);
            ivHome = (ImageView) base.findViewById(R.id.i_iv_mine_address_home);
            tvName = (TextView) base.findViewById(R.id.i_tv_mine_address_name);
            tvOutTitle = (TextView) base.findViewById(R.id.i_tv_mine_address_item_title);
            tvPhone = (TextView) base.findViewById(R.id.i_tv_mine_address_phone);
            tvAddress = (TextView) base.findViewById(R.id.i_tv_mine_address_address);
            ivEdit = (ImageView) base.findViewById(R.id.i_iv_mine_address_item_edit);
            ivEditOld = (ImageView) base.findViewById(R.id.i_iv_mine_address_item_edit_old);

            tvAddress.setTypeface(MainApplication.contentTf);
            tvName.setTypeface(MainApplication.contentTf);
            tvPhone.setTypeface(MainApplication.contentTf);
            tvOutTitle.setTypeface(MainApplication.contentTf);

            resources = base.getResources();
        }

        /**
         * Both branches set all three text colors, so a recycled row never keeps the previous
         * item's enabled or disabled look.
         */
        public void setEnable(boolean bEnable) {
            if (!bEnable) {
                int color = resources.getColor(R.color.c_change_address_line);
                tvName.setTextColor(color);
                tvPhone.setTextColor(color);
                tvAddress.setTextColor(color);

            } else {
                int color = resources.getColor(R.color.c_home_item_kitchen_name);
                tvName.setTextColor(color);
                tvPhone.setTextColor(color);
                tvAddress.setTextColor(color);
            }
        }
    }

    /**
     * There are three outcomes. With no network, the spinner is hidden and the retry panel is
     * shown. With a network but no stored uToken, the login state in mSp is cleared (is_login
     * false, uToken "") and the screen closes after a toast. Otherwise the token is POSTed with an
     * AddressCallBack tagged GET_MINE_ADDRESS.
     */
    private void getDataFromNet() {
        if (CheckNetUtils.checkNet(mContext)) {
            // Both panels are hidden before each request, so a retry or reload starts from a clean
            // state.
            llNoNet.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
            String utoken = mSp.getString("uToken", "");
            if (!StringUtils.isEmpty(utoken)) {
                pbLoading.setVisibility(View.VISIBLE);

                AddressCallBack callback = new HJMineAddressActivity.AddressCallBack();
                callback.setCount(GET_MINE_ADDRESS);
                Map<String, String> params = new HashMap<String, String>();
                params.put("utoken", utoken);
                if (is_order) {
                    params.put("kitchen_id", kitchen_id + "");
                }
                mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UAddress/list", params, callback);
            } else {
                showToast(getString(R.string.s_not_have_utoken));
                SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                // commit writes synchronously, so the cleared login state is stored before finish.
                editor.commit();
                finish();
            }
        } else {
            pbLoading.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One callback type serves both request kinds, and mCount picks the parsing branch in
     * onSuccess. An unset mCount is 0, which equals GET_MINE_ADDRESS.
     */
    class AddressCallBack implements HttpCallBack {
        private int mCount;

        private void setCount(int count) {
            mCount = count;
        }

        @Override
        public void onCallStart() {
        }

        @Override
        public void onLoading(float progress) {
        }

        @Override
        public void onSuccess(String responseInfo) {
            switch (mCount) {
                case GET_MINE_ADDRESS:
                    try {
                        // The reply is read twice: first as a JSONObject for code and msg, then
                        // with fastjson into Address only when code is 0. A missing code or msg
                        // key throws JSONException, which shows the no-network toast.
                        JSONObject aObject = NBSJSONObjectInstrumentation.init(responseInfo);
                        int code = aObject.getInt("code");
                        String str = aObject.getString("msg");
                        if (code == 0) {
                            Address data = JSON.parseObject(responseInfo, Address.class);
                            Message msg = new Message();
                            msg.what = HANDLER_GET_ADDRESS;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        } else if (code == 202) {
                            // Code 202 hands control to loginInOtherWay from BaseActivity instead
                            // of showing the list.
                            loginInOtherWay(HJMineAddressActivity.this);
                        } else {
                            // Any other code stops the spinner, shows the retry panel and toasts
                            // the server's msg.
                            pbLoading.setVisibility(View.GONE);
                            llNoNet.setVisibility(View.VISIBLE);
                            showToast(str);
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;

                // On success, msg goes to HANDLER_DELETE_OK, which toasts it and refetches the
                // list; 202 triggers loginInOtherWay, and other codes only toast msg.
                case DELETE_MINE_ADDRESS:
                    try {
                        JSONObject dObject = NBSJSONObjectInstrumentation.init(responseInfo);
                        int code = dObject.getInt("code");
                        String str = dObject.getString("msg");
                        if (code == 0) {
                            Message msg = new Message();
                            msg.what = HANDLER_DELETE_OK;
                            msg.obj = str;
                            mHandler.sendMessage(msg);

                        } else if (code == 202) {
                            loginInOtherWay(HJMineAddressActivity.this);
                        } else {
                            showToast(str);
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
     * Flat copy of one AddressDataItem plus row state. slideView is the row view last bound to
     * this item, and isShowOut marks the first frozen or noticed item, the only one that shows the
     * out-of-range title.
     */
    public class MessageItem {
        public String address;
        public int addressType;
        public int province_id;
        public int city_id;
        public int district_id;
        public String province_name;
        public String city_name;
        public String district_name;
        public int address_id;
        public String name;
        public String phone;
        public int sendType;
        public int is_notice;
        public int is_frozen;
        public String notice_msg;
        public AddressSlideView slideView;
        public String map_address;
        public String detailed_address;
        public String full_address;
        public float latitude;
        public float longitude;
        public boolean isShowOut;
    }

    private class AddressSlideAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return (mMessageItems.isEmpty() || mMessageItems.size() == 0) ? 0 : mMessageItems.size();
        }

        @Override
        public Object getItem(int index) {
            return mMessageItems.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The position doubles as the id, because items carry no stable key here.
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A null convertView means a new row: the item layout is wrapped in an
            // AddressSlideView that reports slides to this activity's onSlide, and its holder is
            // stored as its tag.
            AddressSlideView slideView = (AddressSlideView) convertView;
            final MessageItem item = mMessageItems.get(position);
            boolean bEnable = true;
            if (item.is_frozen == 1 || item.is_notice == 1) {
                bEnable = false;
            }
            AddressHolder holder;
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
            // Every bind resets the row's color, slide state and edit icons, because a recycled
            // row still carries the previous item's state.
            holder.setEnable(bEnable);
            // The recycled row may have been left open by another item, so it is collapsed before
            // reuse.
            item.slideView = slideView;
            item.slideView.shrink();
            holder.ivEditOld.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);

            holder.tvName.setText(item.name);
            String province_name = "";
            String city_name = "";
            String district_name = "";
            if (!StringUtils.isEmpty(item.province_name)) {
                province_name = item.province_name;
            }
            if (!StringUtils.isEmpty(item.city_name)) {
                city_name = item.city_name;
            }
            if (!StringUtils.isEmpty(item.district_name)) {
                district_name = item.district_name;
            }


            // An address_id of 0 shows only the plain address with no edit icon. For other ids
            // without map_address, order mode shows ivEdit and list mode shows ivEditOld; with
            // map_address, ivEdit always shows.
            if (item.address_id != 0) {
                if (StringUtils.isEmpty(item.map_address)) {
                    if (is_order) {
                        holder.ivEditOld.setVisibility(View.GONE);
                        holder.ivEdit.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivEditOld.setVisibility(View.VISIBLE);
                        holder.ivEdit.setVisibility(View.GONE);
                    }
                    // The province name is not part of this text. City "A", district "B" and
                    // address "Rd 5" display as "ABRd 5".
                    holder.tvAddress.setText(city_name + district_name + item.address);
                } else {
                    holder.ivEditOld.setVisibility(View.GONE);
                    holder.ivEdit.setVisibility(View.VISIBLE);
                    holder.tvAddress.setText(item.map_address + " " + item.detailed_address);
                }
            } else {
                holder.ivEdit.setVisibility(View.GONE);
                holder.tvAddress.setText(item.address);
            }

            // A null or empty phone hides its view, so the row takes less height.
            if (!StringUtils.isEmpty(item.phone)) {
                holder.tvPhone.setVisibility(View.VISIBLE);
                holder.tvPhone.setText(item.phone);
            } else {
                holder.tvPhone.setVisibility(View.GONE);
            }
            // Type 0 hides both icons, 1 shows only ivFactory, and 2 shows only ivHome.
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
            }

            // A new listener is made on each bind and captures this position's item, so a recycled
            // row always edits the item it now shows. The address extra is detailed_address for
            // map-based addresses and "" otherwise, and it is sent with all the ids and names for
            // HJAddressAddActivity.
            View.OnClickListener mListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    HJClickAgent.onEvent(mContext, "EditMineAddress");
                    if (item.address_id == 0)
                        showToast("商家地址无法编辑");
                    else {
                        Intent intent = new Intent(mContext, HJAddressAddActivity.class);
                        intent.putExtra("from", "edit");
                        intent.putExtra("name", item.name);
                        intent.putExtra("phone", item.phone);
                        if (!StringUtils.isEmpty(item.map_address)) {
                            intent.putExtra("address", item.detailed_address);
                        } else {
                            intent.putExtra("address", "");
                        }
                        intent.putExtra("full_address", item.full_address);
                        intent.putExtra("longitude", item.longitude);
                        intent.putExtra("latitude", item.latitude);
                        intent.putExtra("map_address", item.map_address);

                        intent.putExtra("province_name", item.province_name);
                        intent.putExtra("city_name", item.city_name);
                        intent.putExtra("district_name", item.district_name);

                        intent.putExtra("address_type", item.addressType);
                        intent.putExtra("address_id", item.address_id);
                        intent.putExtra("province_id", item.province_id);
                        intent.putExtra("city_id", item.city_id);
                        intent.putExtra("district_id", item.district_id);
                        startActivity(intent);
                    }


                }
            };

            holder.ivEditOld.setOnClickListener(mListener);
            holder.ivEdit.setOnClickListener(mListener);

            // Set on only one item by the handler, so at most one row shows the out-of-range
            // title.
            if (item.isShowOut) {
                holder.tvOutTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvOutTitle.setVisibility(View.GONE);
            }

            return slideView;
        }
    }

    /**
     * Called after each successful non-empty load; each call replaces the adapter, so the list
     * scroll position is not carried over.
     */
    protected void setAdapter() {
        AddressSlideAdapter adapter = new AddressSlideAdapter();
        lvShow.setAdapter(adapter);
    }

    /**
     * A slide event from any row other than the remembered one collapses the remembered row. The
     * reference changes only when status is 2, so a row that reports another status does not
     * replace it.
     */
    public void onSlide(View view, int status) {
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }

        // 2: the slide view has been opened
        if (status == 2) {
            mLastSlideViewWithStatusOn = (AddressSlideView) view;
        }
    }

    protected void onResume() {
        // After the first load, each return to this screen (for example, back from the add or edit
        // screen) clears the items, hides the list and refetches, so the changes made there show
        // up.
        if (!isFirst) {
            mMessageItems = new ArrayList<MessageItem>();
            lvShow.setVisibility(View.GONE);
            getDataFromNet();
        }
        // Starts the page tracking that onPause ends with the same page name.
        HJClickAgent.onPageStart("HJMineAddressActivity");
        HJClickAgent.onResume(this);
        super.onResume();

    }

    @Override
    protected void onPause() {
        // Ends the page tracking that onResume started, using the same page name.
        HJClickAgent.onPageEnd("HJMineAddressActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

}
