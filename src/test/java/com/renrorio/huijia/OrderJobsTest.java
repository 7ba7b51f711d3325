/*
 * Robolectric tests that drive the app's order, comment, user-page and notice screens against a
 * local server started through AppHost. Each test first builds server state with HTTP posts: it
 * places orders, steps them on with /Dev/advance, cancels or comments them. It then opens
 * activities and waits on predicates with host.open and host.follow, and taps views that it finds
 * by their visible text. State must be set before a screen opens, because the screens read it when
 * they load, and the refresh test depends on exactly that. The helpers find and click search the
 * view tree, and click looks in a showing dialog before the activity.
 */
package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.ui.activity.ChargeBackActivity;
import com.renrorio.huijia.ui.activity.CommentShareActivity;
import com.renrorio.huijia.ui.activity.ComplaintActivity;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.MyOrderActivity;
import com.renrorio.huijia.ui.activity.NoticeCenterActivity2;
import com.renrorio.huijia.ui.activity.OrderCommentActivity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.ui.activity.UserCommentActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10-J13: orders, comments, a user's page and notices, on orders prepared through the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts with its own
     * AppHost and its own stack of opened screens.
     */
    private final AppHost host = new AppHost();

    /** Destroys this test's screens, so that their EventBus subscribers do not answer in the next test. */
    @After
    public void closeScreens() {
        while (!host.stack.isEmpty()) host.stack.pop().pause().stop().destroy();
    }

    /** Places an order of this user for tomorrow at kitchen 5 (pick-up), paid by the balance; answers its number. */
    private static String paidOrder(String token) throws Exception {
        // The first offered slot of the dining-time list becomes send_time, so the order carries a
        // time the server itself proposed. An empty list makes getJSONObject(0) throw and fails
        // the test.
        String time = data(AppHost.post("/Kitchen/getDiningTimeList", "kitchen_id=5&date_type=1")).getJSONArray("list").getJSONObject(0).getString("format_time");
        // This orders one of dish 501 with send_type=0 and is_use_balance=1, and answers only
        // order_no from the response's data object.
        return data(AppHost.post("/Order/add", "utoken=" + token + "&kitchen_id=5&date_type=1&dish_list=501:1&send_type=0&send_time=" + time
                + "&is_use_balance=1&pay_type=1")).getString("order_no");
    }

    /**
     * Unwraps the response envelope. A body without a data member gives null, and the caller's
     * chained getter then throws.
     */
    private static JSONObject data(String body) {
        return JSON.parseObject(body).getJSONObject("data");
    }

    /** The view showing exactly this text, in the activity or its latest dialog. */
    static View find(View v, String text) {
        // The text must match exactly, so a label such as "订单号: " must be passed with its trailing
        // space. isShown also rejects views that sit under a hidden ancestor.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        // The search is depth-first in child order, and the first match wins, so two visible views
        // with the same text resolve to the earlier one in the tree.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        // Null means no shown view carries this text anywhere below v.
        return null;
    }

    private static void click(Activity a, String text) {
        // The latest dialog is searched first. A label such as 确认, present in a dialog and also in
        // the activity, therefore hits the dialog's button.
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        if (v == null) v = find(a.getWindow().getDecorView(), text);
        // On a miss, the failure message lists every text on the screen so the cause shows in the
        // report.
        assertTrue(text + " not in " + AppHost.texts(a), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent(); // a tap reaches the clickable parent
        // performClick runs the listener of the first clickable ancestor, or of the view itself.
        v.performClick();
    }

    /**
     * Unlike click, this only searches the activity window, so text that appears only inside a
     * dialog counts as absent.
     */
    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Covers the order lists, calling the kitchen, a complaint, a refund, the fee layout of the
     * detail tab, dish and rice prices on cancelled orders, and the pull-to-refresh of an empty
     * list.
     */
    @Test
    public void orderListDetailComplaintAndRefund() throws Exception {
        AppHost.startServer();
        String token = AppHost.login("13900000101");
        // A delivered order (send_type=1) needs an address, so one is created first and its
        // address_id is passed to /Order/add.
        String address = data(AppHost.post("/UAddress/add", "utoken=" + token + "&name=Li&phone=13900000101&address=南京东路100弄&detailed_address=1号&longitude=121.48&latitude=31.24&type=2")).getString("address_id");
        String time = data(AppHost.post("/Kitchen/getDiningTimeList", "kitchen_id=5&date_type=1")).getJSONArray("list").getJSONObject(0).getString("format_time");
        String no = data(AppHost.post("/Order/add", "utoken=" + token + "&kitchen_id=5&date_type=1&dish_list=501:2&send_type=1&address_id=" + address + "&send_time=" + time
                + "&is_use_balance=1&pay_type=1")).getString("order_no");   // delivered: its detail lists a 配送费
        // One step forward puts this order where the ongoing list shows it and its detail offers
        // 我要退单, as the later waits require.
        AppHost.post("/Dev/advance", "utoken=" + token + "&order_no=" + no);
        String done = paidOrder(token);
        // After three steps `done` counts as finished, which is the state in which the 待评价 list
        // offers 去评价.
        for (int i = 0; i < 3; i++) AppHost.post("/Dev/advance", "utoken=" + token + "&order_no=" + done);
        Bundle b = new Bundle();
        // MyOrderActivity takes its tab from an int named status, inside a Bundle passed as the
        // extra named bundle.
        b.putInt("status", MyOrderActivity.TYPE_COMMENTING);
        Activity toComment = host.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("bundle", b), 20000,
                a -> shows(a, "去评价"));
        assertTrue(AppHost.texts(toComment).toString(), shows(toComment, "去评价")); // a done order's row offers its comment
        b = new Bundle();
        b.putInt("status", MyOrderActivity.TYPE_ONGOING);
        Activity list = host.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("bundle", b), 20000,
                a -> shows(a, "山东大馒头"));
        ((AbsListView) list.findViewById(R.id.lv_order)).getChildAt(0).performClick();
        // Tapping the first row opens the detail. The wait ends only once its refund button is
        // shown, that is, once the order has loaded.
        Activity detail = host.follow(20000, a -> a instanceof OrderDetailActivity && shows(a, "我要退单"));
        View phones = detail.findViewById(R.id.phone_dialog);
        // The contact panel stays hidden until iv_call is tapped, and the assertInWindow below
        // checks that it then appears.
        assertFalse("联系家厨/联系客服 wait for the call button", phones.isShown());
        AppHost.tap(detail.findViewById(R.id.iv_call));
        AppHost.assertInWindow(phones.findViewById(R.id.tv_contact_cooker), phones.findViewById(R.id.tv_contact_kefu));
        AppHost.tap(phones.findViewById(R.id.tv_contact_cooker));
        // getNextStartedActivity returns the dial intent that the tap recorded, and its data is
        // the kitchen's tel: URI.
        assertEquals("tel:13900000005", org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());   // 联系家厨 dials the kitchen
        AppHost.tap(detail.findViewById(R.id.complaint_btn));
        Activity complaint = host.follow(20000, a -> a instanceof ComplaintActivity && shows(a, "送餐超时"));
        click(complaint, "送餐超时");
        ((EditText) complaint.findViewById(R.id.et_additional_content)).setText("晚了半小时");
        complaint.findViewById(R.id.tv_complaint_submit).performClick();
        // Submitting finishes the complaint screen. The wait ends when the detail is back on top,
        // and only then is the toast checked.
        host.follow(20000, a -> a == detail);
        assertEquals("投诉已提交，客服会尽快处理", ShadowToast.getTextOfLatestToast());
        click(detail, "我要退单");
        Activity refund = host.follow(20000, a -> a instanceof ChargeBackActivity && shows(a, "不想要了"));
        click(refund, "不想要了");
        ((EditText) refund.findViewById(R.id.et_additional_content)).setText("临时有事");
        refund.findViewById(R.id.tv_submit).performClick();
        // A null predicate just lets time pass, so the confirmation dialog can show. The click
        // below then finds its button there first.
        host.follow(2000, null);
        click(refund, "提交，已与家厨达成一致");
        // 我要退单 disappearing marks the refunded detail, because the detail tab's own button reads
        // 再次下单 at that point.
        host.follow(20000, a -> a == detail && !shows(a, "我要退单")); // the detail tab's own button also reads 再次下单
        assertEquals("退款成功，20.00元已退回余额", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(detail).toString(), shows(detail, "退款成功，20.00元已退回余额"));
        // The server now records the refunded order with status 601.
        assertEquals(601, data(AppHost.post("/UNOrder/orderLifeV27", "utoken=" + token + "&order_no=" + no)).getIntValue("order_status"));
        ((TabLayout) detail.findViewById(R.id.tl_tabs)).getTabAt(1).select();   // 订单详情: the sum paid and the order number lie below the dish rows
        host.follow(1000, null);
        View window = detail.getWindow().getDecorView();
        // Drawing a frame into a 320x470 bitmap, under native graphics mode, lets the pager lay
        // out and slide to the selected tab.
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));   // a frame: the pager slides to the tab as it draws
        View paid = detail.findViewById(R.id.tv_real_fee_tip), number = find(window, "订单号: ");
        View page = paid;
        while (page != null && !(page instanceof android.widget.ScrollView)) page = page.getParent() instanceof View ? (View) page.getParent() : null;
        assertTrue("the 订单详情 page scrolls", page != null);
        View distr = find(window, "配送费");
        assertTrue(AppHost.texts(detail).toString(), distr != null);
        // Scrolls the page so that the top of the extra-fee container sits at the top of the view.
        page.scrollTo(0, detail.findViewById(R.id.ll_extra_fee_container).getTop());   // the user scrolls up to the fees and the sum
        host.follow(500, null);
        assertEquals("实际支付: ", ((TextView) paid).getText().toString());
        AppHost.assertInWindow(distr, paid, detail.findViewById(R.id.tv_real_fee), number, ((View) number.getParent()).findViewById(R.id.tv_copy));
        int[] at = new int[2], paidAt = new int[2];
        distr.getLocationInWindow(at);
        paid.getLocationInWindow(paidAt);
        // Window y coordinates grow downwards, so a smaller y for 配送费 means it is drawn above
        // 实际支付.
        assertTrue("配送费 at " + at[1] + " stands above 实际支付 at " + paidAt[1], at[1] < paidAt[1]);
        time = data(AppHost.post("/Kitchen/getDiningTimeList", "kitchen_id=7&date_type=1")).getJSONArray("list").getJSONObject(0).getString("format_time");
        // pay_type=8 with no balance leaves this order unpaid, and it is cancelled straight away.
        String cancelled = data(AppHost.post("/Order/add", "utoken=" + token + "&kitchen_id=7&date_type=1&dish_list=702:2&send_type=0&coupon_id=0&ticket_id=0&pay_type=8&send_time=" + time)).getString("order_no");
        AppHost.post("/UOrderAdapter/cancel", "utoken=" + token + "&order_no=" + cancelled);   // 红油抄手 x2 at 18, cancelled unpaid: the list answers it as 22
        // Status 22 is passed in the intent as the order list would pass it for this cancelled,
        // unpaid order.
        Activity unpaid = host.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_no", cancelled).putExtra("order_status", 22), 20000, a -> shows(a, "红油抄手"));
        ((TabLayout) unpaid.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        host.follow(1000, null);
        View dish = find(unpaid.getWindow().getDecorView(), "红油抄手");
        while (dish.findViewById(R.id.tv_dish_fee) == null) dish = (View) dish.getParent();
        assertEquals(java.util.Arrays.asList("红油抄手", "¥18", "x2", "¥36"), java.util.Arrays.asList(((TextView) dish.findViewById(R.id.tv_dish_name)).getText().toString(),
                ((TextView) dish.findViewById(R.id.tv_original_money)).getText().toString(), ((TextView) dish.findViewById(R.id.tv_dish_count)).getText().toString(), ((TextView) dish.findViewById(R.id.tv_dish_fee)).getText().toString()));
        // Two 红油抄手 at 18 each give 36, plus 2 for boxes, which makes ¥38.00. The label says 需支付
        // because the order was never paid.
        assertEquals("需支付: ¥38.00", ((TextView) unpaid.findViewById(R.id.tv_real_fee_tip)).getText() + "" + ((TextView) unpaid.findViewById(R.id.tv_real_fee)).getText());   // 36 and 2 boxes, never paid
        time = data(AppHost.post("/Kitchen/getDiningTimeList", "kitchen_id=3&date_type=1")).getJSONArray("list").getJSONObject(0).getString("format_time");
        // staple_list=1:1 adds one rice to dish 302, so the detail lists a staple row as well as
        // the dish.
        String rice = data(AppHost.post("/Order/add", "utoken=" + token + "&kitchen_id=3&date_type=1&dish_list=302:1&staple_list=1:1&send_type=0&coupon_id=0&ticket_id=0&pay_type=8&send_time=" + time)).getString("order_no");
        AppHost.post("/UOrderAdapter/cancel", "utoken=" + token + "&order_no=" + rice);   // 油爆虾 and a rice at 1.5
        Activity riced = host.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_no", rice).putExtra("order_status", 22), 20000, a -> shows(a, "米饭"));
        ((TabLayout) riced.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        host.follow(1000, null);
        // The staple row prints its fee as ¥1.5, without the two decimals that the total shows.
        assertEquals("¥1.5", ((TextView) ((View) find(riced.getWindow().getDecorView(), "米饭").getParent()).findViewById(R.id.tv_dish_fee)).getText().toString());

        // a new user's empty order list can still be pulled down, and shows the order placed since
        String fresh = AppHost.login("13900000102");
        // From here on, the screens run as the new user, whose order list is still empty when it
        // first loads.
        b = new Bundle();
        b.putInt("status", MyOrderActivity.TYPE_ONGOING);
        Activity none = host.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("bundle", b), 20000, a -> shows(a, "暂无订单"));
        // The order is placed after the list has shown 暂无订单, so only a refresh can bring it in.
        paidOrder(fresh);
        View pull = none.findViewById(R.id.rl_refresh);
        long t = android.os.SystemClock.uptimeMillis();
        // Synthetic drag: press at y=10, ten moves of 40 px every 20 ms, release at y=410. That is
        // a 400 px pull, enough to trigger a refresh.
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, 100, 10 + 40 * i, 0));
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, 100, 410, 0));
        assertTrue("the empty list answers a pull", ((android.support.v4.widget.SwipeRefreshLayout) pull).isRefreshing());
        // The refresh listener is called directly, because without drawn frames the spinner never
        // settles to call it itself.
        for (android.support.v4.app.Fragment f : ((MyOrderActivity) none).getSupportFragmentManager().getFragments()) if (f instanceof com.renrorio.huijia.ui.fragment.MyOrderFragment) ((com.renrorio.huijia.ui.fragment.MyOrderFragment) f).onRefresh();   // as the spinner does once it settles (no frames drawn here)
        host.follow(20000, a -> a == none && shows(a, "山东大馒头"));
        assertTrue(AppHost.texts(none).toString(), shows(none, "山东大馒头") && !shows(none, "暂无订单"));
    }

    /**
     * Takes a pick-up order through 我已就餐, a rating with a tag, a liked dish and text, and the
     * share screen. It then checks the server and the kitchen page's ticker of recent orders.
     */
    @Test
    public void finishCommentAndShare() throws Exception {
        AppHost.startServer();
        String token = AppHost.login("13900000111");
        String no = paidOrder(token);
        // Two steps forward bring the order to the state in which its detail offers 我已就餐.
        AppHost.post("/Dev/advance", "utoken=" + token + "&order_no=" + no);
        AppHost.post("/Dev/advance", "utoken=" + token + "&order_no=" + no);
        Activity detail = host.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_no", no), 20000,
                a -> shows(a, "我已就餐"));
        click(detail, "我已就餐");
        // The confirm button lives in the dialog that 我已就餐 opened, and click searches the latest
        // dialog first.
        click(detail, "确认");
        Activity comment = host.follow(20000, a -> a instanceof OrderCommentActivity && shows(a, "老面馒头(5个)"));
        // The order is pick-up, so neither the delivery star row nor the delivery time is shown.
        assertFalse(comment.findViewById(R.id.ll_send_star).isShown() || comment.findViewById(R.id.tv_send_time1).isShown());   // no delivery to rate
        // Five food stars bring up the tag choices, 味道好 among them.
        comment.findViewById(R.id.ll_food_star).findViewById(R.id.iv_star5).performClick();
        host.follow(5000, a -> shows(a, "味道好"));
        View collect = comment.findViewById(R.id.ll_collect_checkbox);
        collect.performClick();   // untick the preselected box, then visit the photo picker and come back: the box stays unticked
        comment.findViewById(R.id.iv_add_pic).performClick();
        // The picker, the first screen other than the comment screen, is finished at once so that
        // the comment screen resumes.
        host.follow(5000, a -> a != comment).finish();
        host.follow(3000, null);   // the comment screen reloads on resume
        assertFalse("the unticked collect box shows ticked again", collect.isSelected());
        click(comment, "味道好");
        comment.findViewById(R.id.iv_praise).performClick();   // 老面馒头 liked: the comment names it
        ((EditText) comment.findViewById(R.id.et_text)).setText("馒头很香");
        comment.findViewById(R.id.tv_commit).performClick();
        Activity share = host.follow(20000, a -> a instanceof CommentShareActivity && shows(a, "馒头很香"));
        assertTrue(AppHost.texts(share).toString(), shows(share, "馒头很香") && shows(share, "我在回家吃饭吃到了刘大哥做的家常菜"));
        share.findViewById(R.id.iv_close).performClick(); // the share screen's result closes the comment screen too
        // Closing the share screen leaves the original detail on top, which shows that the comment
        // screen closed too.
        assertEquals(detail, host.follow(10000, a -> a == detail));
        JSONObject life = data(AppHost.post("/UNOrder/orderLifeV27", "utoken=" + token + "&order_no=" + no));
        // After the comment, the server records status 500 and is_comment 1.
        assertEquals(500, life.getIntValue("order_status"));
        assertEquals(1, life.getIntValue("is_comment"));
        Activity kitchen = host.open(new Intent(RuntimeEnvironment.getApplication(), KitchenDetailV2Activity.class).putExtra("kitchen_id", 5), 20000,
                a -> AppHost.texts(a).stream().anyMatch(t -> t.contains(" 订了 ")));   // the recent orders, after this user's comment
        assertTrue(AppHost.texts(kitchen).toString(), AppHost.texts(kitchen).stream().anyMatch(t -> t.contains(" 订了 ")));
        AppHost.assertInWindow(kitchen.findViewById(R.id.loop_viewpager));   // the ticker of recent orders, over the page
        // The ticker names the user 用户0111, the last four digits of the login number 13900000111.
        assertTrue(AppHost.post("/Kitchen/kitchenRecentOrder", "kitchen_id=5").contains(" 用户0111 订了 老面馒头(5个)"));
    }

    /** A finished order of this user, commented through the server with this text. */
    private static String commentedOrder(String token, String text) throws Exception {
        // Three steps make the order commentable, and a five-star comment with the given text is
        // then posted.
        String no = paidOrder(token);
        for (int i = 0; i < 3; i++) AppHost.post("/Dev/advance", "utoken=" + token + "&order_no=" + no);
        data(AppHost.post("/UComment/add", "utoken=" + token + "&order_no=" + no + "&star=5&content=" + text));
        return no;
    }

    @Test
    public void aUsersWishesAndMyComments() throws Exception {
        AppHost.startServer();
        commentedOrder(AppHost.login("13900000121"), "早饭就靠它了");
        // User 9001 is seeded on the server with a comment and a dish that 12 other users wish
        // for.
        Activity other = host.open(new Intent(RuntimeEnvironment.getApplication(), UserCommentActivity.class).putExtra("mUserId", 9001), 20000,
                a -> shows(a, "菜脯煎蛋很下饭。") && shows(a, "12个饭友也想吃"));
        ((TabLayout) other.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        // Tapping 也想吃 adds this user's wish, so the wait expects the count to rise from 12 to 13.
        click(other, "也想吃");
        host.follow(20000, a -> shows(a, "13个饭友也想吃"));
        assertTrue(AppHost.texts(other).toString(), shows(other, "小米粥") && shows(other, "13个饭友也想吃"));
        // Without a mUserId extra, the screen shows the logged-in user's own comments.
        NavigateManager.gotoAppointedActivity(other, UserCommentActivity.class); // as MineFragment's ll_mine_comment does
        Activity mine = host.follow(20000, a -> a != other && shows(a, "早饭就靠它了"));
        assertTrue(AppHost.texts(mine).toString(), shows(mine, "用户0121") && shows(mine, "早饭就靠它了"));
    }

    @Test
    public void praiseNoticeLeadsToThePraiser() throws Exception {
        AppHost.startServer();
        String no = commentedOrder(AppHost.login("13900000131"), "馒头松软");
        // A second user praises the first user's comment, which gives the first user a praise
        // notice.
        data(AppHost.post("/UComment/praise", "utoken=" + AppHost.login("13900000132") + "&order_no=" + no + "&operation=1"));
        // Logging in again as the commenter makes the notice screen and the red-dot query read
        // that user's notices.
        String token = AppHost.login("13900000131");
        Activity notices = host.open(new Intent(RuntimeEnvironment.getApplication(), NoticeCenterActivity2.class), 20000,
                a -> shows(a, "馒头松软"));
        assertFalse(AppHost.texts(notices).toString(), shows(notices, "我的美食心愿")); // no notices of other users' wishes
        // Tapping the praiser's name in the notice opens that user's comment page.
        click(notices, "用户0132");
        Activity praiser = host.follow(20000, a -> a instanceof UserCommentActivity && shows(a, "用户0132"));
        assertTrue(AppHost.texts(praiser).toString(), shows(praiser, "用户0132"));
        // Once the notices have been viewed, the server clears the red dot and answers is_notice
        // as 0.
        assertEquals(0, data(AppHost.post("/Message/noticeRedDot", "utoken=" + token)).getIntValue("is_notice"));
    }
}
