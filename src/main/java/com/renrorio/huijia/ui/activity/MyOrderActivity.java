/*
 * Hosts a MyOrderFragment for one order status and titles the screen to match. The status comes
 * from the "status" int inside the intent's "bundle" extra and defaults to TYPE_ONGOING.
 * GlobalParams.KITCHEN_FROM is "orderList" while this screen lives and is reset to "other" in
 * onDestroy. EventBus events close the screen after an order is placed, or show a dialog after a
 * comment is posted.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.fragment.MyOrderFragment;
import com.renrorio.huijia.utils.ShowActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity {
    /**
     * The three status codes are consecutive, so subtracting TYPE_ONGOING turns them into the
     * indexes 0 to 2 into titles.
     */
    public static final int TYPE_ONGOING = 4;
    public static final int TYPE_COMMENTING = 5;
    public static final int TYPE_COMPLETED = 6;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_fragment_container)
    LinearLayout llFragmentContainer;
    private int type = TYPE_ONGOING;
    private String[] titles = new String[]{"进行中", "待评价", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initView();
        initFragment();
    }

    private void initData() {
        GlobalParams.KITCHEN_FROM = "orderList";
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            type = bundle.getInt("status", TYPE_ONGOING);
        } else {
            // Without the bundle, type keeps TYPE_ONGOING and a toast reports the missing bundle.
            ToastTip.show("bundle is null");
        }
    }

    private void initView() {
        // Worked example: a status of TYPE_COMMENTING (5) gives index 5 - 4 = 1, the second title.
        initWhiteTitleBar(ivBack, tvTitle, titles[type - TYPE_ONGOING]);
    }

    private void initFragment() {
        // commitAllowingStateLoss commits even after the activity's state has been saved, instead
        // of throwing; the change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_fragment_container, MyOrderFragment.getInstance(type)).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        switch (event.getType()) {
            case "type_add_order_ok_close_activity":
            case "type_custom_dish_add_order_ok_close_activity":
                finish();
                break;
            // Builds a dialog from the order number carried in the event's string and shows it.
            case "type_comment_ok_back_order_list":
                String order_no = event.getStr();
                ShowActivityUtils sUtils = new ShowActivityUtils(this, "CommentSuccess", "", "", "", order_no, "", "");
                sUtils.getShowDialog();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Closes the screen when the user is no longer logged in; super.onResume still runs, as
        // Android requires it to be called.
        if (!isLogin()) {
            finish();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Resets the flag set in initData before unregistering from EventBus.
        GlobalParams.KITCHEN_FROM = "other";
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
