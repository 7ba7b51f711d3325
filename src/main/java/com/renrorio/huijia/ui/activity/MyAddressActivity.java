/*
 * Shows the user's delivery addresses in a list and, when opened while placing an order, lets the
 * user pick one of them. onCreate reads the intent extras, prepares the views and listeners, then
 * asks the control for the list. The results are read from mModel under fixed keys in
 * getMyAddressCallBack and deleteAddressCallBack. A picked address is posted on EventBus and the
 * screen closes, and a long press offers to delete an address. The activity stays registered on
 * EventBus from onCreate to onDestroy, so a login or a newly added address reloads the list.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.MyAddressAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Address;
import com.renrorio.huijia.model.AddressDataItem;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 我的地址列表
 */
public class MyAddressActivity extends BaseActivity<SingleControl> {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.lv_address)
    ListView lvAddress;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Entries from the last successful load; deleteAddressCallBack removes from this list before
     * telling mAdapter to refresh.
     */
    private List<AddressDataItem> addressList;
    private MyAddressAdapter mAdapter;
    private PrettyMaterialDialog prettyMaterialDialog;
    /**
     * True only when the caller passes "is_order"; item taps do nothing unless this is set.
     */
    private boolean is_order = false;
    /**
     * Sent with every list request; it stays 0 when the intent carries no "kitchen_id".
     */
    private int kitchen_id = 0;
    /**
     * Handed to the adapter with each new list; it stays 0 when the intent carries no
     * "address_id".
     */
    private int address_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        initStatusBar();
        // Registered before initRequest runs, so reload events are received for the whole life of
        // the screen; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // initData must run first, because the listeners use prettyMaterialDialog and initRequest
        // sends is_order and kitchen_id.
        initData();
        initView();
        initListener();
        initRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initData() {
        is_order = getIntent().getBooleanExtra("is_order", false);
        address_id = getIntent().getIntExtra("address_id", 0);
        kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
        prettyMaterialDialog = new PrettyMaterialDialog(this);
    }

    private void initView() {
        initWhiteTitleBar(ivBack, tvTitle, "送餐地址");
        setContentTypeface(tvAdd);
        // When offline, this shows the tap-to-retry empty layout and hides the spinner; the
        // initRequest that follows then only shows a toast.
        if (!CheckNetUtils.checkNet(this)) {
            showNoNet();
            pbLoading.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        tvAdd.setOnClickListener(this);

        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Guards against a tap arriving before any adapter is set, or on a position that
                // has no item.
                if (lvAddress.getAdapter() == null || lvAddress.getAdapter().getItem(position) == null)
                    return;
                final AddressDataItem item = (AddressDataItem) lvAddress.getAdapter().getItem(position);
                // Outside order mode a tap shows nothing and selects nothing.
                if (!is_order) return;
                // A frozen address (is_frozen == 1) cannot be chosen, because the dialog's
                // positive button only dismisses it.
                if (item.getIs_frozen() == 1) {
                    prettyMaterialDialog.show(item.getNotice_msg(), "换个地址", "取消",
                            new PrettyMaterialDialog.OnPositiveButtonListener() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                } else if (item.getIs_notice() == 1) {
                    // A noticed address (is_notice == 1) can still be chosen: the negative button
                    // posts the selection and closes the screen, like a plain tap.
                    prettyMaterialDialog.show(item.getNotice_msg(), "换个地址", "继续点餐",
                            new PrettyMaterialDialog.OnPositiveButtonListener() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    dialog.dismiss();
                                }
                            }, new PrettyMaterialDialog.OnNegativeButtonListener() {
                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    EventBus.getDefault().post(new EventEntity("type_confirm_order_select_address", item));
                                    finish();
                                }
                            });
                } else {
                    // Hands the chosen item to whoever subscribes to
                    // "type_confirm_order_select_address", then finishes.
                    EventBus.getDefault().post(new EventEntity("type_confirm_order_select_address", item));
                    finish();
                }
            }
        });

        lvAddress.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (lvAddress.getAdapter() == null || lvAddress.getAdapter().getItem(position) == null)
                    return false;
                final AddressDataItem item = (AddressDataItem) lvAddress.getAdapter().getItem(position);
                // Nothing is deleted until the user confirms; deleteAddressCallBack then handles
                // the server's reply.
                prettyMaterialDialog.show("确认删除该条送餐地址", "确定", "放弃", new PrettyMaterialDialog.OnPositiveButtonListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        mControl.deleteAddress(item.getAddress_id());
                    }
                });
                // Returning true consumes the long press, so the item click handler does not also
                // fire.
                return true;
            }
        });
    }

    private void initRequest() {
        // Offline, this only toasts; otherwise it shows the spinner, hides any empty state and
        // requests the list.
        if (!CheckNetUtils.checkNet(this)) {
            showToast(getString(R.string.s_no_net));
        } else {
            pbLoading.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            mControl.getMyAddress(is_order, kitchen_id);
        }
    }


    /**
     * Reads the "Address" result. Code 202 leads to loginInOtherWay, and code 0 with data fills
     * the list. For example, a code 0 reply with an empty list shows the no-data view. Any other
     * code, or a null result, only hides the spinner.
     */
    public void getMyAddressCallBack() {
        pbLoading.setVisibility(View.GONE);
        Address data = (Address) mModel.get("Address");
        if (data != null) {
            if (data.getCode() == 202) {
                loginInOtherWay(this);
            } else if (data.getData() != null && data.getCode() == 0) {
                addressList = data.getData().getList();
                if (addressList != null && addressList.size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    // Each load builds a fresh adapter, replacing the previous one, with is_order
                    // and address_id passed through.
                    mAdapter = new MyAddressAdapter(this, addressList, is_order, address_id);
                    lvAddress.setAdapter(mAdapter);
                } else {
                    showNoData();
                }
            }
        }
    }


    /**
     * Reads the delete reply from "BaseEntity" and the deleted id from "address_id". On code 0 it
     * removes the first item with that id and refreshes the list. Code 202 leads to
     * loginInOtherWay, and other codes only show the server's message.
     */
    public void deleteAddressCallBack() {
        BaseEntity e = (BaseEntity) mModel.get("BaseEntity");
        // This local address_id hides the field of the same name and holds the id that was just
        // deleted.
        int address_id = (int) mModel.get("address_id");
        if (e != null) {
            if (e.getCode() == 0) {
                showToast(e.getMsg());
                for (AddressDataItem item : addressList) {
                    if (item.getAddress_id() == address_id) {
                        addressList.remove(item);
                        mAdapter.notifyDataSetChanged();
                        // Stopping right after the removal is required, because continuing a
                        // for-each loop over a list it just changed would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
                // Deleting the last address switches the screen to the no-data view.
                if (addressList == null || addressList.size() == 0) {
                    showNoData();
                }
            } else if (e.getCode() == 202) {
                loginInOtherWay(this);
            } else {
                showToast(e.getMsg());
            }
        }
    }

    /**
     * Tapping the add button opens the add screen when logged in and the login screen otherwise.
     * The success events of either screen reach eventBusObserver and reload the list.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add:
                if (isLogin()) {
                    NavigateManager.gotoAppointedActivity(this, AddAddressActivity.class);
                } else {
                    NavigateManager.gotoAppointedActivity(this, LoginActivity.class);
                }
                break;
        }
    }


    /**
     * Runs on the main thread, so calling initRequest here can touch views; a login success or an
     * added address triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        String type = event.getType();
        switch (type) {
            case "TYPE_LOGIN_SUCCESS":
            case "type_add_address_success":
                initRequest();
                break;
        }
    }

    /**
     * Error type 1 with a clickable layout: tapping the empty area retries initRequest.
     */
    private void showNoNet() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(1);
        emptyLayout.setClickable(true);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                initRequest();
            }
        });
    }

    /**
     * Error type 3 with the no-address tip; it is made non-clickable so tapping it does not
     * trigger a retry.
     */
    private void showNoData() {
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(3);
        emptyLayout.setTipString(getString(R.string.s_mine_address_no_data));
        emptyLayout.setClickable(false);
    }

    /**
     * Matches the register in onCreate, so the destroyed activity stops receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
