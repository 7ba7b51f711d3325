/*
 * Screen for entering a delivery contact and address, used both to create one and, when an
 * AddressDataItem arrives in the launching Intent, to edit it. getUIInfo copies the input into a
 * NewAddressEntity, and both the save path and the leave path call it before reading the entity.
 * initView records the entity's string form after filling the fields, and back() compares against
 * that record to decide whether to ask before leaving. Saving checks the fields in a fixed order
 * and then passes params to the SingleControl, whose reply addressCallBack reads from the shared
 * model under the key "BaseEntity". A map address chosen on another screen comes back through
 * onActivityResult.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.AddressDataItem;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.NewAddressEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.KeyBoardUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActivity extends BaseActivity<SingleControl> {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_contact_title)
    TextView tvContactTitle;
    @Bind(R.id.et_contact)
    EditText etContact;
    @Bind(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_address_title)
    TextView tvAddressTitle;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_door_title)
    TextView tvDoorTitle;
    @Bind(R.id.et_door)
    EditText etDoor;
    @Bind(R.id.tv_tag_title)
    TextView tvTagTitle;
    @Bind(R.id.tv_tag_company)
    TextView tvTagCompany;
    @Bind(R.id.tv_tag_home)
    TextView tvTagHome;
    @Bind(R.id.tv_suggest_phone)
    TextView tvSuggestPhone;

    /**
     * Holds every value sent to the server; it is assigned only in initData.
     */
    private NewAddressEntity addressEntity;
    /**
     * Non-null only in edit mode; addAddress uses it to choose modifyAddress over addAddress.
     */
    private AddressDataItem addressDataItem;
    /**
     * Snapshot of addressEntity.toString() taken at the end of initView; back() treats any
     * difference from it as unsaved changes.
     */
    private String addressCheckInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Views must be bound before initData, because setAddressType there already restyles
        // tvTagCompany and tvTagHome.
        ButterKnife.bind(this);
        initStatusBar();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        if (getIntent() != null && getIntent().hasExtra("addressDataItem")) {
            addressDataItem = (AddressDataItem) getIntent().getSerializableExtra("addressDataItem");
            // If getInstance yields null, the block below still falls back to an empty entity.
            addressEntity = NewAddressEntity.getInstance(addressDataItem);
        }
        if (addressEntity == null) {
            addressEntity = new NewAddressEntity();
            // A new address starts with no tag selected (type 0).
            setAddressType(0);
        }
    }

    private void initView() {
        initWhiteTitleBar(ivBack, tvTitle, "添加就餐地址", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The title-bar back arrow goes through the same unsaved-changes check as the
                // system back key.
                if (back()) finish();
            }
        });
        setContentTypeface(tvContactTitle, etContact, tvAddress, tvAddressTitle, tvDoorTitle, etDoor, tvPhoneTitle, etPhone, tvSave, tvSuggestPhone, tvTagTitle, tvTagHome, tvTagCompany);

        // The suggestion stays hidden until the phone field gets focus, is tapped or is edited.
        tvSuggestPhone.setVisibility(View.GONE);
        String phone = getAccountSharedPreferences().user_phone();
        // Without a stored phone, the fallback is the decoded uToken: the text after the first "_"
        // up to the first "#". With neither stored, no suggestion is set.
        if (TextUtils.isEmpty(phone)) {
            if (!TextUtils.isEmpty(getAccountSharedPreferences().uToken())) {
                phone = Util.base64Decode(getAccountSharedPreferences().uToken()).split("_")[1].split("#")[0];
            }
        }
        if (!TextUtils.isEmpty(phone)) {
            tvSuggestPhone.setText(phone);
        }

        // In edit mode the suggestion shows the saved phone. Tapping it fills the field with the
        // shown number.
        if (addressDataItem != null) {
            etContact.setText(addressEntity.getName());
            etContact.setSelection(addressEntity.getName().length());
            tvSuggestPhone.setText(addressEntity.getPhone());
            etPhone.setText(addressEntity.getPhone());
            etDoor.setText(addressEntity.getDetailed_address());
            tvAddress.setText(addressEntity.getMap_address() + " ");
            tvAddress.setTextColor(getResources().getColor(R.color.c_text_black));
            // Re-applies the stored tag so the company or home label is highlighted.
            setAddressType(addressEntity.getType());
        }
        // The fields are read back before the snapshot so that an untouched form compares equal in
        // back(); getUIInfo removes spaces from the name, so the stored name and the field's
        // version may differ.
        getUIInfo();
        addressCheckInfo = addressEntity.toString();
    }

    private void initListener() {
        // The activity itself is the click listener; each of these ids is handled by the switch in
        // onClick.
        tvSave.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvSuggestPhone.setOnClickListener(this);
        etPhone.setOnClickListener(this);

        tvTagHome.setOnClickListener(this);
        tvTagCompany.setOnClickListener(this);

        // Shows the suggestion only while the phone field has focus and a phone is known from the
        // stored account preferences.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String phone = getAccountSharedPreferences().user_phone();
                if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(getAccountSharedPreferences().uToken())) {
                    phone = Util.base64Decode(getAccountSharedPreferences().uToken()).split("_")[1].split("#")[0];
                }
                if (hasFocus && !TextUtils.isEmpty(phone)) {
                    tvSuggestPhone.setVisibility(View.VISIBLE);
                } else {
                    tvSuggestPhone.setVisibility(View.GONE);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = getAccountSharedPreferences().user_phone();
                if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(getAccountSharedPreferences().uToken())) {
                    phone = Util.base64Decode(getAccountSharedPreferences().uToken()).split("_")[1].split("#")[0];
                }
                // Hides the suggestion once 11 or more characters are in the field: with 10 digits
                // typed it is still shown, and the 11th hides it.
                if (!TextUtils.isEmpty(phone) && etPhone.getText().toString().length() < 11) {
                    tvSuggestPhone.setVisibility(View.VISIBLE);
                } else {
                    tvSuggestPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // super.onClick runs first, so BaseActivity's handling happens before the ids below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_save:
                addAddress();
                break;
            case R.id.et_phone:
                String phone = getAccountSharedPreferences().user_phone();
                if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(getAccountSharedPreferences().uToken())) {
                    phone = Util.base64Decode(getAccountSharedPreferences().uToken()).split("_")[1].split("#")[0];
                }
                if (!TextUtils.isEmpty(phone)) {
                    tvSuggestPhone.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_address:
                NavigateManager.gotoSelectAddressActivity(AddAddressActivity.this, "select", 6001);
                break;
            case R.id.tv_tag_company:
                // Tags toggle. Tapping the company tag while it is selected (type 1) clears it to
                // 0, and tapping it from 0 or 2 selects 1; home works the same way with 2.
                setAddressType(addressEntity.getType() == 1 ? 0 : 1);
                break;
            case R.id.tv_tag_home:
                setAddressType(addressEntity.getType() == 2 ? 0 : 2);
                break;
            case R.id.tv_suggest_phone:
                // Copies whatever the suggestion shows, which in edit mode is the saved phone, and
                // moves the cursor to the end.
                etPhone.setText(tvSuggestPhone.getText());
                etPhone.setSelection(etPhone.getText().length());
                break;
            default:
                break;
        }
    }

    /**
     * 设置地址标签选择样式
     */
    private void setAddressType(int flag) {
        // The type is stored first. Then both tags are reset to the unselected style so that only
        // the one matching flag is highlighted; a flag other than 1 or 2 leaves both unselected.
        addressEntity.setType(flag);
        tvTagCompany.setTextColor(getResources().getColor(R.color.c_text_title));
        tvTagCompany.setBackgroundResource(R.drawable.xml_home_city_nol_back_shape);

        tvTagHome.setTextColor(getResources().getColor(R.color.c_text_title));
        tvTagHome.setBackgroundResource(R.drawable.xml_home_city_nol_back_shape);

        switch (flag) {
            case 1: {
                tvTagCompany.setTextColor(getResources().getColor(R.color.red));
                tvTagCompany.setBackgroundResource(R.drawable.xml_home_city_sel_back_shape);
                break;
            }
            case 2: {
                tvTagHome.setTextColor(getResources().getColor(R.color.red));
                tvTagHome.setBackgroundResource(R.drawable.xml_home_city_sel_back_shape);
                break;
            }
        }
    }

    private void getUIInfo() {
        // Spaces are stripped from the name, so " Li  Ming " becomes "LiMing"; the phone and door
        // text are taken as typed.
        String name = etContact.getText().toString().trim().replace(" ", "");
        String phone = etPhone.getText().toString();
        String detail = etDoor.getText().toString();

        addressEntity.setName(name);
        addressEntity.setPhone(phone);
        // The combined address is the map address followed directly by the door detail: "88 Ring
        // Rd" with "Room 3" gives "88 Ring RdRoom 3".
        addressEntity.setAddress(addressEntity.getMap_address() + detail);
        addressEntity.setDetailed_address(detail);
    }

    private void addAddress() {
        // Network and login are checked before any field; without a login the screen closes rather
        // than keeping the entry.
        if (!CheckNetUtils.checkNet(this)) {
            ToastTip.show(getString(R.string.s_no_net));
            return;
        } else if (!isLogin()) {
            showToast(getString(R.string.s_not_have_utoken));
            finish();
            return;
        }
        // Refreshes the entity from the fields so that validation sees the current input.
        getUIInfo();

        if (TextUtils.isEmpty(addressEntity.getName())) {
            showToast("请输入收餐人姓名");
            return;
        } else {
            // The name is accepted only if neither filter shortens it, that is, each filter
            // returns a string of the same length as the name.
            String filter = Util.stringPhoneFilter(addressEntity.getName());
            if (!(filter.length() == addressEntity.getName().length() && filter.length() >= 1)) {
                showToast("请输入正确的收餐人姓名");
                return;
            }
            if (Util.stringNumberFilter(addressEntity.getName()).length() != addressEntity.getName().length()) {
                showToast("请输入正确的收餐人姓名");
                return;
            }
        }

        // The phone must be non-empty and pass CheckPhoneUtils.isMobileNum.
        if (TextUtils.isEmpty(addressEntity.getPhone())) {
            showToast("请输入收餐人电话");
            return;
        } else if (!CheckPhoneUtils.isMobileNum(addressEntity.getPhone())) {
            showToast("请输入正确的收餐人电话");
            return;
        }

        // Within this screen the map address comes only from the edit-mode entity or from
        // onActivityResult.
        if (TextUtils.isEmpty(addressEntity.getMap_address())) {
            showToast("请完善送餐地址");
            return;
        }

        if (TextUtils.isEmpty(addressEntity.getDetailed_address())) {
            showToast("请输入您的详细地址");
            return;
        }

        if (Util.isContainsEmoji(addressEntity.getDetailed_address())) {
            showToast("请勿输入特殊字符");
            return;
        }

        KeyBoardUtil.hideKeyboard(this);

        // Edit mode sends getParams(true) to modifyAddress; a new entry sends getParams(false) to
        // addAddress.
        if (addressDataItem == null) {
            mControl.addAddress(addressEntity.getParams(false));
        } else {
            mControl.modifyAddress(addressEntity.getParams(true));
        }
    }

    /**
     * 添加地址返回结果
     */
    public void addressCallBack() {
        // The reply is read from the shared model; a null entry leaves the screen unchanged and
        // shows no message.
        BaseEntity baseEntity = (BaseEntity) mModel.get("BaseEntity");
        if (baseEntity != null) {
            if (baseEntity.getCode() == 0) {
                showToast(baseEntity.getMsg());
                // On success (code 0) an EventBus event is posted before the screen closes. Code
                // 202 goes to loginInOtherWay, and any other code only shows the server's message.
                EventBus.getDefault().post(new EventEntity("type_add_address_success"));
                finish();
            } else if (baseEntity.getCode() == 202) {
                loginInOtherWay(this);
            } else {
                showToast(baseEntity.getMsg());
            }
        }
    }

    private boolean back() {
        getUIInfo();
        // Returns true, which lets the caller close the screen, only when the form matches the
        // snapshot. Otherwise it shows a save prompt and returns false.
        if (!addressCheckInfo.equals(addressEntity.toString())) {
            PrettyMaterialDialog dialog = new PrettyMaterialDialog(this);
            dialog.show("要保存已填信息吗？", "保存", "取消",
                    new PrettyMaterialDialog.OnPositiveButtonListener() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // Saving from the prompt runs the full validation; if a check fails, a
                            // toast is shown and the screen stays open.
                            addAddress();
                        }
                    },
                    new PrettyMaterialDialog.OnNegativeButtonListener() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            finish();
                        }
                    });
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        if (back()) super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only resultCode 6001 is handled. Each extra is copied into the entity, and tvAddress
        // then shows the map address in the filled-in colour.
        if (resultCode == 6001) {
            addressEntity.setCity_id(intent.getStringExtra("city_code"));
            addressEntity.setCity_name(intent.getStringExtra("city_name"));
            addressEntity.setDistrict_id(intent.getStringExtra("district_code"));
            addressEntity.setDistrict_name(intent.getStringExtra("district_name"));
            addressEntity.setLongitude(intent.getStringExtra("longitude"));
            addressEntity.setLatitude(intent.getStringExtra("latitude"));
            addressEntity.setMap_address(intent.getStringExtra("map_address"));
            addressEntity.setFull_address(intent.getStringExtra("full_address"));

            tvAddress.setText(addressEntity.getMap_address());
            tvAddress.setTextColor(getResources().getColor(R.color.c_text_black));
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity entity) {
        switch (entity.getType()) {
            case "TYPE_LOGIN_IN_OTHER_WAY":
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus stops delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
