/*
 * Creates a new delivery address or edits an existing one. The launching intent's "from" extra
 * chooses the mode. onCreate reads the intent into fields, binds the views, fills them from those
 * fields and registers listeners; after that the fields hold the live state, and a newly picked
 * map place arrives through onActivityResult. saveData checks the edited texts and then calls
 * addAddress or editAddress, while deleteAddress posts a removal after a confirmation dialog. All
 * three requests share AddressAddCallBack, and a code-0 reply is passed as a Handler message that
 * shows the server text, returns BACK_CHANGE_ADDRESS and closes the screen.
 */
package com.renrorio.huijia.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses members of BaseActivity: mSp for stored preferences, mClient for POST requests, mContext,
 * showToast and loginInOtherWay. Every clickable view is registered with this activity as its
 * listener, and onClick hands each view on to the superclass after handling it.
 */
public class HJAddressAddActivity extends BaseActivity
{
    private LinearLayout llBack;
    private TextView tvTitle;
    private TextView tvSave;
    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;
    private LinearLayout llSelectCity;
    private TextView tvCity;
    private TextView tvHome;
    private TextView tvFactory;
    /**
     * Set false on every launch whose "from" extra is not "add", including a missing extra. It
     * switches the title, the delete row, what the back key does and which endpoint saveData posts
     * to.
     */
    private boolean isAdd = true;
    private LinearLayout llDelete;
    private ProgressBar pbLoading;
    private TextView tvDelete;
    private TextView tvSelectPhone;
    private RelativeLayout rlBack;
    private int address_type = 0;// 0:未选中 1:公司 2:家
    /**
     * Server id of the address being edited. Only editAddress and deleteAddress send it, and it
     * stays 0 in add mode.
     */
    private int address_id = 0;
    /**
     * Type read from the launching intent; checkMessageAlter compares it with address_type to
     * notice a changed tag choice.
     */
    private int old_address_type = 0;
    private TextView tvFont1;
    private TextView tvFont2;
    private TextView tvFont3;
    private TextView tvFont4;
    /**
     * Request code for the place picker. onActivityResult only accepts picker data that comes back
     * with BACK_POINT_TO_ADD.
     */
    private static final int GET_CITY = 1000;
    private static final int BACK_POINT_TO_ADD = 5001;
    /**
     * Result code the caller receives after a successful add, modify or delete.
     */
    private static final int BACK_CHANGE_ADDRESS = 2003;
    /**
     * map_ fields describe the chosen place. In edit mode the intent seeds them, and a pick in
     * onActivityResult replaces all of them at once; in add mode they stay null or 0 until a pick.
     */
    private String map_address;
    private int map_city_code;
    private int map_district_code;
    private String map_longitude;
    private String map_latitude;
    private String map_city_name;
    private String map_district_name;
    private ProgressDialog pdLoding;
    /**
     * In edit mode these start as the intent values used to fill the form; saveData then
     * overwrites them with the edited texts.
     */
    private String address = "";
    private String name = "";
    private String phone = "";
    private String city_name = "";
    private String district_name = "";
    /**
     * Snapshots of the three texts, taken by checkMessageAlter just before it compares them.
     */
    private String new_name = "";
    private String new_phone = "";
    private String new_address = "";
    private String old_city_name = "";
    private String old_district_name = "";
    /**
     * Sent as full_address. It comes from the intent's "full_address" extra in edit mode and from
     * the picker's "detail_address" extra after a pick, and stays null in add mode until a place
     * is picked.
     */
    private String detail_address;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters: getTransData fills fields that initStatus writes into views that initView
        // must already have bound. Listeners are added last, so the initial setText on etPhone
        // does not fire the TextWatcher.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mine_address_add);
        getTransData();
        initView();
        initStatus();
        setListener();
    }

    private void getTransData()
    {
        // Add mode leaves every field at its default: empty strings, zero codes and null map
        // values.
        String from = getIntent().getStringExtra("from");
        if ("add".equals(from))
        {
            isAdd = true;
        }
        else
        {
            isAdd = false;
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            map_address = getIntent().getStringExtra("map_address");
            address = getIntent().getStringExtra("address");
            city_name = getIntent().getStringExtra("city_name");
            // The same "city_name" extra fills three fields. old_city_name is the change check's
            // baseline, and map_city_name is what gets sent and what a pick replaces.
            map_city_name = getIntent().getStringExtra("city_name");
            old_city_name = getIntent().getStringExtra("city_name");
            district_name = getIntent().getStringExtra("district_name");
            old_district_name = getIntent().getStringExtra("district_name");
            map_district_name = getIntent().getStringExtra("district_name");
            address_type = getIntent().getIntExtra("address_type", 0);
            old_address_type = getIntent().getIntExtra("address_type", 0);
            address_id = getIntent().getIntExtra("address_id", 0);
            map_city_code = getIntent().getIntExtra("city_id", 0);
            // Coordinates arrive as float extras and are kept as text by concatenation, so 121.5f
            // becomes "121.5" and a missing extra becomes "0.0".
            map_longitude = "" + getIntent().getFloatExtra("longitude", 0l);
            map_latitude = "" + getIntent().getFloatExtra("latitude", 0l);
            map_district_code = getIntent().getIntExtra("district_id", 0);
            detail_address = getIntent().getStringExtra("full_address");
        }
    }

    private void initView()
    {
        // A single progress dialog is created here and reused by all three requests, each setting
        // its own message before showing it.
        pdLoding = new ProgressDialog(this);
        llBack = (LinearLayout) findViewById(R.id.i_ll_mine_address_add_back);
        tvTitle = (TextView) findViewById(R.id.i_tv_mine_address_add_title);
        tvSave = (TextView) findViewById(R.id.i_tv_mine_address_add_save);
        etName = (EditText) findViewById(R.id.i_et_mine_address_add_name);
        etPhone = (EditText) findViewById(R.id.i_et_mine_address_add_phone);
        etAddress = (EditText) findViewById(R.id.i_et_mine_address_add_address);
        llSelectCity = (LinearLayout) findViewById(R.id.i_ll_mine_address_add_select_city);
        tvCity = (TextView) findViewById(R.id.i_tv_mine_address_add_city);
        tvHome = (TextView) findViewById(R.id.i_tv_mine_address_add_home);
        tvFactory = (TextView) findViewById(R.id.i_tv_mine_address_add_factory);
        llDelete = (LinearLayout) findViewById(R.id.i_ll_mine_address_add_delete);
        pbLoading = (ProgressBar) findViewById(R.id.i_pb_mine_address_add_loading);
        tvDelete = (TextView) findViewById(R.id.i_tv_mine_address_add_delete);
        tvSelectPhone = (TextView) findViewById(R.id.i_tv_mine_address_select_phone);
        rlBack = (RelativeLayout) findViewById(R.id.i_rl_mine_address_add);
        tvFont1 = (TextView) findViewById(R.id.i_tv_mine_address_add_name_title);
        tvFont2 = (TextView) findViewById(R.id.i_tv_mine_address_add_phone_title);
        tvFont3 = (TextView) findViewById(R.id.i_tv_mine_address_add_city_title);
        tvFont4 = (TextView) findViewById(R.id.i_tv_mine_address_font);
        // Asks ShowActivityUtils for its dialog under the key "AddAddress"; the remaining
        // arguments are passed empty.
        ShowActivityUtils sUtils = new ShowActivityUtils(HJAddressAddActivity.this, "AddAddress", "", "", "", "", "", "");
        sUtils.getShowDialog();
        tvCity.setTypeface(MainApplication.contentTf);
        tvDelete.setTypeface(MainApplication.contentTf);
        tvFactory.setTypeface(MainApplication.contentTf);
        tvFont1.setTypeface(MainApplication.contentTf);
        tvFont2.setTypeface(MainApplication.contentTf);
        tvFont3.setTypeface(MainApplication.contentTf);
        tvFont4.setTypeface(MainApplication.contentTf);
        tvHome.setTypeface(MainApplication.contentTf);
        tvSave.setTypeface(MainApplication.contentTf);
        tvSelectPhone.setTypeface(MainApplication.contentTf);
        // The header gets the title typeface; every other text view and input gets the content
        // typeface.
        tvTitle.setTypeface(MainApplication.titleTf);
        etAddress.setTypeface(MainApplication.contentTf);
        etName.setTypeface(MainApplication.contentTf);
        etPhone.setTypeface(MainApplication.contentTf);
    }

    @SuppressWarnings("deprecation")
    private void initStatus()
    {
        // The stored-phone suggestion starts hidden even when a phone is stored; only the phone
        // field's focus, text or click handlers make it visible.
        tvSelectPhone.setVisibility(View.GONE);
        String user_phone = mSp.getString("user_phone", "");
        if (!StringUtils.isEmpty(user_phone))
        {
            tvSelectPhone.setText(user_phone);
        }
        // Add mode hides the delete row, because there is no address_id to delete.
        if (isAdd)
        {
            tvTitle.setText(getString(R.string.s_mine_address_add_title));
            llDelete.setVisibility(View.GONE);
        }
        else
        {
            tvTitle.setText(getString(R.string.s_mine_coupon_edit_title));
            llDelete.setVisibility(View.VISIBLE);
        }
        etName.setText(name);
        etPhone.setText(phone);
        if (!StringUtils.isEmpty(city_name) && !StringUtils.isEmpty(district_name))
        {
        }
        if (!StringUtils.isEmpty(map_address))
        {
            tvCity.setText(map_address);
        }
        if (!StringUtils.isEmpty(address))
        {
            etAddress.setText(address);
        }
        // A type outside 0 to 2 calls no setter, so both tags keep their layout styling and
        // address_type keeps that value.
        if (address_type == 0)
        {
            setNoSelected();
        }
        else if (address_type == 1)
        {
            setFactorySelected();
        }
        else if (address_type == 2)
        {
            setHomeSelected();
        }
        // The place text is colored by whether it contains the literal checked here;
        // onActivityResult repeats the same check after a pick.
        if(tvCity.getText().toString().contains("小区/大厦")){
            tvCity.setTextColor(getResources().getColor(R.color.c_mine_msg_font));
        }else{
            tvCity.setTextColor(getResources().getColor(R.color.c_home_select_city_font));
        }
    }

    private void setListener()
    {
        llBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llSelectCity.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvHome.setOnClickListener(this);
        tvFactory.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        etPhone.setOnClickListener(this);
        tvSelectPhone.setOnClickListener(this);
        // The suggestion shows only while the field holds fewer than 11 characters and a
        // user_phone is stored; losing focus hides it.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View arg0, boolean hasFocus)
            {
                if (hasFocus)
                {
                    if (etPhone.getText().toString().length() < 11)
                    {
                        String user_phone = mSp.getString("user_phone", "");
                        if (!StringUtils.isEmpty(user_phone))
                        {
                            tvSelectPhone.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else
                {
                    tvSelectPhone.setVisibility(View.GONE);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3)
            {
                // Checked on every edit. Typing the 11th digit hides the suggestion, and deleting
                // back to 10 characters shows it again if a phone is stored.
                if (s.length() < 11)
                {
                    String user_phone = mSp.getString("user_phone", "");
                    if (!StringUtils.isEmpty(user_phone))
                    {
                        tvSelectPhone.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    tvSelectPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
            {
            }

            @Override
            public void afterTextChanged(Editable arg0)
            {
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View view)
    {
        // Each click is reported to the event trace first and then dispatched by view id.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId())
        {
            case R.id.i_ll_mine_address_add_back:
                // Add mode closes without asking; edit mode first compares the form with the
                // values the screen opened with.
                if (isAdd)
                {
                    finish();
                }
                else
                {
                    checkMessageAlter();
                }
                break;
            case R.id.i_tv_mine_address_add_save:
                saveData();
                break;
            case R.id.i_rl_mine_address_add:
                // Tapping the background row hides the phone suggestion.
                tvSelectPhone.setVisibility(View.GONE);
                break;
            case R.id.i_et_mine_address_add_phone:
                if (etPhone.getText().toString().length() < 11)
                {
                    String user_phone = mSp.getString("user_phone", "");
                    if (!StringUtils.isEmpty(user_phone))
                    {
                        tvSelectPhone.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.i_ll_mine_address_add_select_city:
                // The picker only opens when a connection is available, and its answer comes back
                // to onActivityResult under GET_CITY.
                if (CheckNetUtils.checkNet(mContext))
                {
                    Intent intent = new Intent(mContext, HJSelectAddressActivity.class);
                    startActivityForResult(intent, GET_CITY);
                }
                else
                {
                    showToast(getString(R.string.s_no_net));
                }

                break;
            case R.id.i_tv_mine_address_add_home:
                // The home tag toggles: from none or company it selects home, and tapping it again
                // while home is selected clears the type to 0.
                switch (address_type)
                {
                    case 0:
                        setHomeSelected();
                        break;
                    case 1:
                        setHomeSelected();
                        break;
                    case 2:
                        setNoSelected();
                        break;
                }
                break;
            case R.id.i_tv_mine_address_add_factory:
                // The company tag mirrors the home tag: it selects type 1 from 0 or 2, and tapping
                // it again at 1 clears the type.
                switch (address_type)
                {
                    case 0:
                        setFactorySelected();
                        break;
                    case 1:
                        setNoSelected();
                        break;
                    case 2:
                        setFactorySelected();
                        break;
                }
                break;
            case R.id.i_tv_mine_address_add_delete:
                showDeleteDialog();
                break;
            case R.id.i_tv_mine_address_select_phone:
                // Fills the field with the stored phone and moves the cursor to index 11, the
                // length the visibility checks treat as complete.
                String user_phone = mSp.getString("user_phone", "");
                if (!StringUtils.isEmpty(user_phone))
                {
                    etPhone.setText(user_phone);
                    etPhone.setSelection(11);
                }
                break;
        }
        // Runs for every branch, including those that have already called finish().
        super.onClick(view);

    }

    private void showDeleteDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确定要删除该地址？");
        // Nothing is posted unless the positive button is pressed; both buttons close the dialog
        // first.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                deleteAddress();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    protected void deleteAddress()
    {
        if (!CheckNetUtils.checkNet(mContext))
        {
            pbLoading.setVisibility(View.GONE);
            showToast(getString(R.string.s_no_net));
        }
        else
        {
            // An empty stored token is treated as logged out: is_login is cleared, the token is
            // blanked and the screen closes without calling the server.
            String utoken = mSp.getString("uToken", "");
            if (!StringUtils.isEmpty(utoken))
            {
                pdLoding.setMessage("地址刪除中...");
                pdLoding.show();
                AddressAddCallBack callback = new AddressAddCallBack();
                Map<String, String> params = new HashMap<String, String>();
                params.put("utoken", utoken);
                params.put("address_id", address_id + "");
                // Uses the same callback as the saves, so a successful delete ends like a save: a
                // toast of the server message, result BACK_CHANGE_ADDRESS, then finish.
                mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UAddress/delete", params, callback);
            }
            else
            {
                showToast(getString(R.string.s_not_have_utoken));
                SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
            }
        }
    }

    /**
     * 检查信息是否更改
     */
    private void checkMessageAlter()
    {
        // Texts are compared raw here, while saveData strips spaces from the name, so a name that
        // differs only by spaces still counts as a change.
        new_name = etName.getText().toString();
        new_phone = etPhone.getText().toString();
        new_address = etAddress.getText().toString();
        // The screen counts as unchanged only when all three texts, the picked place, both region
        // names and the type match the values the screen was opened with.
        if (getIntent().getStringExtra("name").equals(new_name) && getIntent().getStringExtra("phone").equals(new_phone) && getIntent().getStringExtra("address").equals(new_address) && StringUtils.equals(getIntent().getStringExtra("map_address"), map_address) && old_city_name.equals(map_city_name) && old_district_name.equals(map_district_name) && address_type == old_address_type)
        {
            finish();
        }
        else
        {
            // Any difference asks whether to save. Choosing save runs saveData, which can stop at
            // a validation toast and leave the screen open; the other button discards the edits
            // and closes.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("亲 是否保存修改");
            builder.setPositiveButton("保存", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    saveData();
                }
            });
            builder.setNegativeButton("不保存", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onBackPressed()
    {
        // The hardware back key follows the same rule as the on-screen back row.
        if (isAdd)
        {
            finish();
        }
        else
        {
            checkMessageAlter();
        }
    }

    private void saveData()
    {
        // Checks run in a fixed order and stop at the first failure with a toast: connection,
        // name, the two name filters, phone presence, mobile format, picked place, detail text.
        // Only when all pass does it post according to the mode.
        if (CheckNetUtils.checkNet(mContext))
        {
            // These fields are overwritten before validation. checkMessageAlter compares against
            // the opening intent, so a failed save still counts as unsaved.
            name = etName.getText().toString();
            phone = etPhone.getText().toString();
            address = etAddress.getText().toString();
            // Spaces are removed before any check, and the stripped name is what gets sent, so " A
            // B " is validated and posted as "AB".
            name = name.replace(" ", "");
            String newName;
            String mIncludeNum;
            if (StringUtils.isEmpty(name))
            {
                showToast(getString(R.string.s_address_add_noname));
            }
            else if ((newName = Util.stringPhoneFilter(name)).length() != name.length() || newName.length() < 2)
            {

                // Reached when Util.stringPhoneFilter changes the name's length, or when its
                // output is shorter than 2 characters; a one-character name always fails here.
                showToast(getString(R.string.s_address_please_right_contact));
            }
            else if ((mIncludeNum = Util.stringNumberFilter(name)).length() != name.length())
            {
                // A name passes this step only if Util.stringNumberFilter returns it at the same
                // length.
                showToast(getString(R.string.s_please_input_contact));
                pdLoding.dismiss();
            }
            else if (StringUtils.isEmpty(phone))
            {
                showToast(getString(R.string.s_address_add_nophone));
            }
            else
            {
                boolean isPhone = CheckPhoneUtils.isMobileNum(phone);
                if (!isPhone)
                {
                    showToast(getString(R.string.s_login_please_right_phone));
                }
                else if (map_city_code == 0 && map_district_code == 0 && StringUtils.isEmpty(map_address))
                {
                    // The place counts as missing only when both codes are 0 and map_address is
                    // empty; any one of the three being set lets the check pass.
                    showToast(getString(R.string.s_address_add_nocity));
                }
                else if (StringUtils.isEmpty(address))
                {
                    showToast("请完善送餐地址");
                }
                else
                {
                    // The mode set in getTransData picks the endpoint; both branches read the
                    // name, phone and address fields written just above.
                    if (isAdd)
                    {
                        addAddress();
                    }
                    else
                    {
                        editAddress();
                    }
                }
            }
        }
        else
        {
            showToast(getString(R.string.s_no_net));
        }

    }

    /**
     * 添加地址
     */
    private void addAddress()
    {
        // Posts to /UAddress/add with the fields saveData just set. "address" joins place and
        // detail by plain concatenation, so "Park Tower" and "Room 5" give "Park TowerRoom 5"; the
        // two parts are also sent separately.
        String utoken = mSp.getString("uToken", "");
        if (!StringUtils.isEmpty(utoken))
        {
            pdLoding.setMessage("地址添加中...");
            pdLoding.show();
            AddressAddCallBack callback = new AddressAddCallBack();
            Map<String, String> params = new HashMap<String, String>();
            params.put("utoken", utoken);
            params.put("name", name);
            params.put("phone", phone);
            // province_id is sent empty here; only city and district ids identify the region.
            params.put("province_id", "");
            params.put("city_id", map_city_code + "");
            params.put("city_name", map_city_name);
            params.put("district_id", map_district_code + "");
            params.put("district_name", map_district_name);
            params.put("address", map_address + address);
            params.put("longitude", map_longitude + "");
            params.put("latitude", map_latitude + "");
            params.put("type", address_type + "");
            params.put("map_address", map_address);
            params.put("detailed_address", address);
            params.put("full_address", detail_address);
            mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UAddress/add", params, callback);
        }
        else
        {
            // Same logged-out handling as in deleteAddress.
            pdLoding.dismiss();
            showToast(getString(R.string.s_not_have_utoken));
            SharedPreferences.Editor editor = mSp.edit();
            editor.putBoolean("is_login", false);
            editor.putString("uToken", "");
            editor.commit();
            finish();
        }
    }

    /**
     * 编辑地址
     */
    private void editAddress()
    {
        // Sends the same fields as addAddress plus address_id, to /UAddress/modify; replies are
        // handled by the shared AddressAddCallBack.
        String utoken = mSp.getString("uToken", "");
        if (!StringUtils.isEmpty(utoken))
        {
            pdLoding.setMessage("地址修改中...");
            pdLoding.show();
            AddressAddCallBack callback = new AddressAddCallBack();
            Map<String, String> params = new HashMap<String, String>();
            params.put("utoken", utoken);
            params.put("address_id", address_id + "");
            params.put("name", name);
            params.put("phone", phone);
            params.put("province_id", "");
            params.put("city_id", map_city_code + "");
            params.put("city_name", map_city_name);
            params.put("district_name", map_district_name);
            params.put("district_id", map_district_code + "");
            params.put("address", map_address + address);
            params.put("type", address_type + "");
            params.put("longitude", map_longitude);
            params.put("latitude", map_latitude);
            params.put("map_address", map_address);
            params.put("detailed_address", address);
            params.put("full_address", detail_address);
            mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UAddress/modify", params, callback);
        }
        else
        {
            pdLoding.dismiss();
            showToast(getString(R.string.s_not_have_utoken));
            SharedPreferences.Editor editor = mSp.edit();
            editor.putBoolean("is_login", false);
            editor.putString("uToken", "");
            editor.commit();
            finish();
        }
    }

    /**
     * Handles replies for add, modify and delete alike. The body must be JSON with an integer
     * "code" and a string "msg"; a missing key or unparsable body falls into the JSONException
     * branch and shows the no-network message.
     */
    class AddressAddCallBack implements HttpCallBack
    {

        @Override
        public void onCallStart()
        {
        }

        @Override
        public void onLoading(float progress)
        {

        }

        @Override
        public void onSuccess(String responseInfo)
        {
            try
            {
                JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = object.getInt("code");
                String str = object.getString("msg");
                // Code 0 is success and is forwarded as HANDLER_SEND with the server text. Code
                // 202 hands over to loginInOtherWay, and any other code shows msg but keeps the
                // form open for another try.
                if (code == 0)
                {
                    Message msg = new Message();
                    msg.what = HANDLER_SEND;
                    msg.obj = str;
                    mHandler.sendMessage(msg);
                }
                else if (code == 202)
                {
                    pdLoding.dismiss();
                    pbLoading.setVisibility(View.GONE);
                    loginInOtherWay(HJAddressAddActivity.this);
                }
                else
                {
                    pdLoding.dismiss();
                    pbLoading.setVisibility(View.GONE);
                    showToast(str);
                }
            }
            catch (JSONException e)
            {
                pdLoding.dismiss();
                pbLoading.setVisibility(View.GONE);
                showToast(getResources().getString(R.string.s_no_net));
            }
        }

        @Override
        public void onFailure(Exception error, String msg)
        {
            // Transport failures only close the progress indicators and show the no-network toast;
            // the form keeps its contents.
            pdLoding.dismiss();
            pbLoading.setVisibility(View.GONE);
            showToast(getString(R.string.s_no_net));
        }
    }

    private static final int HANDLER_SEND = 1;
    /**
     * Created with the activity through the no-argument constructor, so it is bound to the looper
     * of the constructing thread.
     */
    private Handler mHandler = new AddressAddHandler();

    class AddressAddHandler extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // The only message handled: it shows the server text, returns BACK_CHANGE_ADDRESS
                // with an empty intent, and closes the screen.
                case HANDLER_SEND:
                    pdLoding.dismiss();
                    String str = (String) msg.obj;
                    showToast(str);
                    Intent intent = new Intent();
                    setResult(BACK_CHANGE_ADDRESS, intent);
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 切换家
     */
    @SuppressWarnings("deprecation")
    private void setHomeSelected()
    {
        // Stores 2 and restyles both tags. setFactorySelected and setNoSelected do the same with 1
        // and 0, so the stored type and the tag styling always change together.
        address_type = 2;
        tvHome.setTextColor(getResources().getColor(R.color.c_home_city_font));
        tvHome.setBackgroundResource(R.drawable.xml_home_city_sel_back_shape);
        tvFactory.setTextColor(getResources().getColor(R.color.c_home_search_font));
        tvFactory.setBackgroundResource(R.drawable.xml_home_city_nol_back_shape);
    }

    /**
     * 切换公司
     */
    @SuppressWarnings("deprecation")
    private void setFactorySelected()
    {
        address_type = 1;
        tvHome.setTextColor(getResources().getColor(R.color.c_home_search_font));
        tvHome.setBackgroundResource(R.drawable.xml_home_city_nol_back_shape);
        tvFactory.setTextColor(getResources().getColor(R.color.c_home_city_font));
        tvFactory.setBackgroundResource(R.drawable.xml_home_city_sel_back_shape);
    }

    /**
     * 切换未选中
     */
    @SuppressWarnings("deprecation")
    private void setNoSelected()
    {
        // Used at startup for type 0 and whenever the active tag is tapped again.
        address_type = 0;
        tvHome.setTextColor(getResources().getColor(R.color.c_home_search_font));
        tvHome.setBackgroundResource(R.drawable.xml_home_city_nol_back_shape);
        tvFactory.setTextColor(getResources().getColor(R.color.c_home_search_font));
        tvFactory.setBackgroundResource(R.drawable.xml_home_city_nol_back_shape);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a GET_CITY request answered with BACK_POINT_TO_ADD changes the place. Any other
        // result, such as leaving the picker, keeps the previous place. A missing extra in the
        // result leaves a string field null and a code 0.
        if (requestCode == GET_CITY && resultCode == BACK_POINT_TO_ADD)
        {
            map_city_code = data.getIntExtra("city_code", 0);
            map_district_code = data.getIntExtra("district_code", 0);
            map_address = data.getStringExtra("address");
            map_longitude = data.getStringExtra("longitude");
            map_latitude = data.getStringExtra("latitude");
            // Replacing the region names here is what lets checkMessageAlter notice a changed city
            // or district.
            map_city_name = data.getStringExtra("city_name");
            map_district_name = data.getStringExtra("district_name");
            detail_address = data.getStringExtra("detail_address");
            tvCity.setText(map_address);
            if(tvCity.getText().toString().contains("小区/大厦")){
                tvCity.setTextColor(getResources().getColor(R.color.c_mine_msg_font));
            }else{
                tvCity.setTextColor(getResources().getColor(R.color.c_home_select_city_font));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume()
    {
        // Page tracking reports the name "HJAddressActivity", started here and ended in onPause.
        HJClickAgent.onPageStart("HJAddressActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        HJClickAgent.onPageEnd("HJAddressActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }
}
