/*
 * Sizes and moves the views of a kitchen detail screen for one Activity and drives its ticket and
 * login prompts. All layout math starts from GlobalParams.SCREEN_WIDTH, with the header image two
 * thirds of it, so the header height, the card's resting margin and the scroll thresholds stay in
 * step. The scroll handlers take a scroll offset or a screen position and move, fade or swap
 * views. The ticket and dialog helpers end in LoginActivity, either for a result keyed by the
 * caller's type or as a plain start.
 */
package com.renrorio.huijia.control.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.KitchenTagsAuth;
import com.renrorio.huijia.model.KitchenTicket;
import com.renrorio.huijia.model.KitchenTicketEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.ViewUtils;
import com.renrorio.huijia.utils.statusbar.StatusBarUtil;
import com.renrorio.huijia.view.KitchenDetail.KitchenCard;
import com.renrorio.huijia.view.TicketView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class KitchenDetailManager {

    /**
     * Context used for dp conversion, inflation, resources, dialogs and starting LoginActivity.
     */
    private Activity mActivity;

    public KitchenDetailManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 背景和menuView的高度定为宽高比为3:2
     */
    public void setDefaultHeight(LinearLayout llContainer, View... views) {
        // Each view becomes header height, SCREEN_WIDTH * 2 / 3 (a width of 1080 gives 720), and
        // llContainer gets that height as its top margin so it starts below them. Nothing changes
        // for null or empty views, and every view must carry FrameLayout.LayoutParams or the cast
        // throws.
        if(views!=null&&views.length>0) {
            int imgHeight = GlobalParams.SCREEN_WIDTH * 2 / 3;
            for (View view : views) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = imgHeight;
                view.setLayoutParams(layoutParams);
            }
            if(llContainer!=null){
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llContainer.getLayoutParams();
                layoutParams.topMargin = imgHeight;
                llContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置Card的默认的margin
     */
    public void setDefaultCardMargin(final KitchenCard kitchenCard, final View viewPlace) {
        CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) kitchenCard.getLayoutParams();
        // Skips the work when the card already sits at the default margin, so repeat calls change
        // nothing. The placeholder becomes three fifths of cardH plus 17dp; a cardH of 415 at 3 px
        // per dp gives 249 + 51 = 300.
        if (clp.topMargin != getDefaultCardMarginTop()) {
            int cardH = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mActivity, 30)) * 198 / 345 - 153;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPlace.getLayoutParams();
            layoutParams.height = cardH * 3 / 5 + DensityUtil.dip2px(mActivity, 17);
            viewPlace.setLayoutParams(layoutParams);
            clp.topMargin = getDefaultCardMarginTop();
            kitchenCard.setLayoutParams(clp);
        }
    }

    /**
     * 获取卡片默认的marginTop
     */
    public int getDefaultCardMarginTop() {
        DensityUtil.dip2px(mActivity, 30);

        // At width 1080 and 3 px per dp: cardH = 990 * 198 / 345 - 153 = 415, imgHeight = 720,
        // marginTop = 720 - (166 + 90) = 464, and the result is 434. Division truncates at each
        // step, and the last 30 is taken off in pixels, not dp.
        int cardH = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mActivity, 30)) * 198 / 345 - 153;
        int imgHeight = GlobalParams.SCREEN_WIDTH * 2 / 3;
        int marginTop = imgHeight - (cardH * 2 / 5 + DensityUtil.dip2px(mActivity, 30));

        return marginTop - 30;
    }

    public void setTabLineMargin(View view, int margin) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams1.leftMargin = DensityUtil.dip2px(mActivity, margin);
        layoutParams1.rightMargin = DensityUtil.dip2px(mActivity, margin);
        view.setLayoutParams(layoutParams1);
    }

    /**
     * The threshold is header height plus 50dp. At y <= 0 the card rests at 137dp. Below the
     * threshold it rises 10 pixels for every 9 scrolled, so y = 90 lifts it 100. At or beyond the
     * threshold it is hidden. The middle branch restores visibility when the user scrolls back.
     */
    public void changeCardPosition(int y, final KitchenCard kitchenCard, final View viewPlace) {
        int imgHeight = GlobalParams.SCREEN_WIDTH * 2 / 3 + DensityUtil.dip2px(mActivity, 50);
        if (y <= 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) kitchenCard.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dip2px(mActivity, 137);
            kitchenCard.setLayoutParams(layoutParams);
            kitchenCard.setVisibility(View.VISIBLE);
        } else if (y < imgHeight) {
            kitchenCard.setVisibility(View.VISIBLE);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) kitchenCard.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dip2px(mActivity, 137) - y * 10 / 9;
            kitchenCard.setLayoutParams(layoutParams);
        } else {
            kitchenCard.setVisibility(View.GONE);
        }
    }

    public void changeTitleTrans(int y, final RelativeLayout rlTitle) {
        // The fade range is header height minus the status bar and 50dp. Inside it, transparency
        // follows y / range, so 200 of 400 gives 0.5. If the range is zero or below, any positive
        // y makes the title opaque.
        int imgHeight = GlobalParams.SCREEN_WIDTH * 2 / 3 - StatusBarUtil.getStatusBarHeight(mActivity) - DensityUtil.dip2px(mActivity, 50);
        if (y <= 0) {
            ViewUtils.setViewTransparent(rlTitle);
        } else if (y < imgHeight) {
            ViewUtils.setViewTransScale(y * 1.0f / imgHeight, rlTitle);
        } else {
            ViewUtils.setViewNotTransparent(rlTitle);
        }
    }

    /**
     * Compares the tab strip's on-screen top with 70dp. Below that line the divider shows, the tab
     * line margins become 15dp and false is posted for kitchen_id. Otherwise the divider hides,
     * the margins drop to 0 and true is posted. The isShown checks post only when the divider
     * flips, not on every call.
     */
    public void changeTabLineWidth(TabLayout tlTabs, final View viewTitleLine, final View viewTabLine, final int kitchen_id) {
        int[] location = new int[2];
        tlTabs.getLocationOnScreen(location);
        int y = location[1];
        int broadNum = DensityUtil.dip2px(mActivity, 70);
        if (y > broadNum) {
            if (!viewTitleLine.isShown()) {
                EventBus.getDefault().post(new EventEntity("type_set_dish_can_scroll", kitchen_id, false));
                viewTitleLine.setVisibility(View.VISIBLE);
                setTabLineMargin(viewTabLine, 15);
            }

        } else {
            if (viewTitleLine.isShown()) {
                EventBus.getDefault().post(new EventEntity("type_set_dish_can_scroll", kitchen_id, true));
                viewTitleLine.setVisibility(View.GONE);
                setTabLineMargin(viewTabLine, 0);
            }
        }
    }

    /**
     * Returns the first comma-separated entry, so "a.jpg,b.jpg" gives "a.jpg". Null or empty
     * input, or a leading comma, gives "".
     */
    public String getKitchenImage(String kitchen_image_url) {
        String[] imgs = new String[0];
        if (!StringUtils.isEmpty(kitchen_image_url)) {
            if (kitchen_image_url.contains(",")) {
                imgs = kitchen_image_url.split(",");
            } else {
                imgs = new String[]{kitchen_image_url};
            }
        }
        return imgs.length > 0 ? imgs[0] : "";
    }

    public void fillAuthView(LinearLayout llKitchenTags, List<KitchenTagsAuth> auth_msg_list) {
        llKitchenTags.removeAllViews();
        // The list must be non-empty, because its first element seeds lastType.
        int lastType = auth_msg_list.get(0).getType();
        int max = auth_msg_list.size();
        for (int i = 0; i < max; i++) {
            KitchenTagsAuth auth = auth_msg_list.get(i);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_kitchen_detail_tags, null);
            View line = view.findViewById(R.id.line);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            // Type 2 shows the description and other types the title. Status 0 picks
            // c_home_search_font and any other status c_text_black.
            tv.setText(auth.getType() == 2 ? auth.getDescription() : auth.getTitle());
            tv.setTextColor(mActivity.getResources().getColor(auth.getStatus() == 0 ? R.color.c_home_search_font : R.color.c_text_black));
            SetTypefaceUtils.setContentTypeface(tv);
            ImageLoaderUtils.mImageLoader.displayImage(auth.getIcon(), iv, ImageLoaderUtils.mWhiteOptions);
            // A divider appears only where the type differs from the previous tag. None appears
            // before the first tag, since lastType starts at that tag's type.
            line.setVisibility(lastType == auth.getType() ? View.GONE : View.VISIBLE);
            lastType = auth.getType();
            // Only the first icon gets a 15dp left margin and only the last text a 15dp right
            // margin, so a single tag gets both.
            if (i == 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.leftMargin = DensityUtil.dip2px(mActivity, 15);
                iv.setLayoutParams(lp);
            }
            if (i == max - 1) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
                lp.rightMargin = DensityUtil.dip2px(mActivity, 15);
                tv.setLayoutParams(lp);
            }
            llKitchenTags.addView(view);
        }
        llKitchenTags.setTag(auth_msg_list);
    }

    /**
     * type is the request code, so the result reaches the Activity's onActivityResult with it.
     * kitchen_id travels as an intent extra.
     */
    public void goLoginThenGetTicket(int kitchen_id, int type) {
        Intent loginIntent = new Intent(mActivity, LoginActivity.class);
        loginIntent.putExtra("kitchen_id", kitchen_id);
        mActivity.startActivityForResult(loginIntent, type);
    }

    public void showTicket(KitchenTicket ticket, TicketView mTicketView, int kitchen_id) {
        List<KitchenTicketEntity> ticket_list = ticket.getData().getTicket_list();
        // A zero code with a non-empty list fills and refreshes the view, showing it if it is
        // hidden. A zero code with no tickets does nothing, and any other code toasts the ticket's
        // msg.
        if (ticket.getCode() == 0) {
            if (ticket_list != null && ticket_list.size() > 0) {
                mTicketView.setKitchenTicketList(ticket.getData().getTicket_list(), kitchen_id);
                mTicketView.setTip(ticket.getData().getTicket_desc());
                if (!mTicketView.isShow()) {
                    mTicketView.show();
                }
                mTicketView.notifyDataSetChanged();
            }
        } else {
            ToastTip.show(ticket.getMsg());
        }
    }

    /**
     * Shows a non-cancelable dialog saying the account is logged in elsewhere; its button reopens
     * login for a result through goLoginThenGetTicket.
     */
    public void showTicketLoginInOtherWay(final int kitchen_id, final int type) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        builder.setMessage("您的账号已在别处登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                goLoginThenGetTicket(kitchen_id, type);
            }
        });
        builder.show();
    }

    /**
     * Shows the same dialog, but its button starts LoginActivity through NavigateManager with no
     * request code or kitchen_id.
     */
    public void callKitchenToLogin() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        builder.setMessage("您的账号已在别处登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                NavigateManager.startActivity(mActivity, LoginActivity.class);
            }
        });
        builder.show();
    }

    public void showTicketToLogin(final int kitchen_id, final int type) {
        goLoginThenGetTicket(kitchen_id, type);
    }

}
