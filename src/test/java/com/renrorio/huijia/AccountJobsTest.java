/*
 * End-to-end Robolectric runs of the account screens against the stub server. Each test starts the
 * server through AppHost, logs in its own phone number for a token, launches the main screen and
 * waits for the home list. It then drives the UI by tapping views, typing text and waiting on
 * AppHost.follow predicates. Results are checked on screen through AppHost.texts and, where it
 * matters, by posting straight to the server with the token. mine and mineBlock reach the mine
 * tab's entries, row finds a view inside a list row, and confirm accepts the latest
 * MaterialDialog.
 */
package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renrorio.huijia.ui.activity.AddAddressActivity;
import com.renrorio.huijia.ui.activity.HJAddressAddActivity;
import com.renrorio.huijia.ui.activity.BuyCouponsActivity;
import com.renrorio.huijia.ui.activity.CouponTicketListActivity;
import com.renrorio.huijia.ui.activity.MinePayActivity;
import com.renrorio.huijia.ui.activity.MoreActivity;
import com.renrorio.huijia.ui.activity.MyCouponTicketActivity;
import com.renrorio.huijia.ui.activity.UserBalanceActivity;
import com.renrorio.huijia.ui.activity.UserBalanceRecordListActivity;
import com.renrorio.huijia.ui.fragment.MineFragment;
import com.renrorio.huijia.ui.activity.ChangeAddressActivity;
import com.renrorio.huijia.ui.activity.CollectActivity;
import com.renrorio.huijia.ui.activity.MainActivity;
import com.renrorio.huijia.ui.activity.MyAddressActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J14, J16, J17, J18: the account's addresses, coupons and tickets, wallet, and favourites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * Follows the activity in front, so each follow or launch answers the current screen.
     */
    private final AppHost host = new AppHost();

    /**
     * Matches a substring of the joined list's toString, so the text may be only part of a view's
     * text.
     */
    private static boolean shows(Activity a, String text) {
        return AppHost.texts(a).toString().contains(text);
    }

    /** Taps an entry of the main screen's mine tab. */
    private static void mine(Activity main, int id) {
        // The mine fragment must already have a view; a fragment that was never shown gives a null
        // view here.
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) f.getView().findViewById(id).performClick();
        }
    }

    /**
     * Taps the main screen's 我的 tab, waits until the mine tab's block with this id reads {@code text}, scrolls the tab
     * as a user would until the block shows, checks that it and the views that read the text lie within the window, and
     * answers the block.
     */
    private View mineBlock(Activity main, int id, String text, int... reads) throws Exception {
        // The tab button must lie within the window before it is tapped.
        AppHost.assertInWindow(main.findViewById(R.id.rl_mine));
        main.findViewById(R.id.rl_mine).performClick();
        View tab = null;
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) tab = f.getView();
        }
        // A main screen with no MineFragment leaves tab null and fails here.
        View block = tab.findViewById(id);
        host.follow(10000, a -> AppHost.texts(block, new ArrayList<String>()).contains(text));
        host.follow(2000, null);   // the tab's other answers (alerts, cards, banners) settle the rows above
        ((ScrollView) tab.findViewById(R.id.sv_container)).scrollTo(0, block.getTop());
        host.follow(500, null);
        List<String> read = AppHost.texts(block, new ArrayList<String>());
        assertTrue(read.toString(), read.contains(text));
        AppHost.assertInWindow(block);
        // Each id in reads must name a view inside the block that is also within the window.
        for (int r : reads) AppHost.assertInWindow(block.findViewById(r));
        return block;
    }

    /**
     * The latest dialog must be a MaterialDialog, and only its positive action is pressed.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Sets the text directly, with no key events or focus change.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** J14: from the mine tab's more page, add an address (place picked on the map screen), edit it, delete it. */
    @Test
    public void addEditDeleteAddress() throws Exception {
        AppHost.startServer();
        String token = AppHost.login("13900004001");
        // The home list showing this kitchen is taken as the sign that startup and login have
        // finished.
        Activity main = host.launch(60000, a -> a instanceof MainActivity && shows(a, "川味小厨"));
        mine(main, R.id.ll_more);
        host.follow(5000, a -> a instanceof MoreActivity).findViewById(R.id.rl_address).performClick();
        // The list is ready once its loading indicator is no longer visible.
        Activity list = host.follow(10000, a -> a instanceof MyAddressActivity && a.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
        list.findViewById(R.id.tv_add).performClick();
        Activity add = host.follow(5000, a -> a instanceof AddAddressActivity);
        type(add, R.id.et_contact, "张三");
        type(add, R.id.et_phone, "13900004001");
        type(add, R.id.et_door, "3号楼101");
        add.findViewById(R.id.tv_address).performClick();
        Activity pick = host.follow(5000, a -> a instanceof ChangeAddressActivity);
        type(pick, R.id.et_search_content, "人民广场");
        ListView places = pick.findViewById(R.id.lv_address_around);
        // Typing the search text must bring at least one nearby place before the first can be
        // picked.
        host.follow(5000, a -> places.getCount() > 0);
        places.performItemClick(null, 0, 0);
        // Picking a place closes the map screen and brings back the add screen.
        add = host.follow(5000, a -> a instanceof AddAddressActivity);
        add.findViewById(R.id.tv_save).performClick();
        list = host.follow(10000, a -> a instanceof MyAddressActivity && shows(a, "3号楼101"));
        List<String> texts = AppHost.texts(list);
        // Contact and phone form one text of their own, while the address reads the place followed
        // by the door.
        assertTrue(texts.toString(), texts.contains("张三 13900004001") && shows(list, "人民广场3号楼101"));

        ListView rows = list.findViewById(R.id.lv_address);
        rows.getChildAt(0).findViewById(R.id.iv_modify).performClick();
        Activity edit = host.follow(5000, a -> a instanceof AddAddressActivity);
        type(edit, R.id.et_door, "5号楼202");
        edit.findViewById(R.id.tv_save).performClick();
        list = host.follow(10000, a -> a instanceof MyAddressActivity && shows(a, "5号楼202"));
        assertTrue(AppHost.texts(list).toString(), shows(list, "人民广场5号楼202") && !shows(list, "3号楼101"));
        // The server's own list confirms that the edit was saved, not only shown.
        assertTrue(AppHost.post("/UAddress/list", "utoken=" + token).contains("5号楼202"));

        rows = list.findViewById(R.id.lv_address);
        // Calls the list's long-click listener directly for the first row, which offers deletion
        // through a dialog.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        confirm();
        host.follow(10000, a -> !shows(a, "5号楼202"));
        assertTrue(AppHost.texts(list).toString(), !shows(list, "5号楼202"));
        // The address is gone from the server too.
        assertFalse(AppHost.post("/UAddress/list", "utoken=" + token).contains("5号楼202"));

        // the older edit screen asks before closing on a newly picked place, and on edits whose save its checks refused
        Intent old = new Intent(list, HJAddressAddActivity.class).putExtra("from", "edit").putExtra("name", "张三").putExtra("phone", "13900004001")
                .putExtra("address", "1号").putExtra("map_address", "人民广场").putExtra("city_name", "上海市").putExtra("district_name", "黄浦区");
        // Both screens are opened from the same edit intent, so they start with the same name,
        // phone, address and place.
        Activity placed = host.open(old, 2000, null);
        placed.findViewById(R.id.i_ll_mine_address_add_select_city).performClick();
        // Answers the picker the screen started with request code 5001 and a new place, as if the
        // user had picked it.
        org.robolectric.Shadows.shadowOf(placed).receiveResult(org.robolectric.Shadows.shadowOf(placed).getNextStartedActivity(), 5001,
                new Intent().putExtra("address", "外滩").putExtra("city_name", "上海市").putExtra("district_name", "黄浦区"));
        placed.onBackPressed();
        Activity refused = host.open(old, 2000, null);
        // A seven-digit phone for the save below.
        type(refused, R.id.i_et_mine_address_add_phone, "1390000");
        refused.findViewById(R.id.i_tv_mine_address_add_save).performClick();
        refused.onBackPressed();
        // Neither back press closes its screen.
        assertFalse(placed.isFinishing() || refused.isFinishing());
    }

    /** J16: the wallet lists coupons and a pulled ticket, a code redeems a coupon, expired ones list apart, packages are offered. */
    @Test
    public void couponsTicketsAndRedeemCode() throws Exception {
        AppHost.startServer();
        String token = AppHost.login("13900004002");
        // The ticket is pulled before launch so the wallet lists it from the start.
        AppHost.post("/User/pullTicket", "utoken=" + token + "&kitchen_id=1&ticket_id=11");
        Activity main = host.launch(60000, a -> a instanceof MainActivity && shows(a, "川味小厨"));
        mineBlock(main, R.id.ticket_pop_layout, "3张", R.id.ticket_hint, R.id.ticket).performClick();   // 优惠券 3张: the new user's coupons
        Activity wallet = host.follow(10000, a -> a instanceof MyCouponTicketActivity && shows(a, "川味小厨返现券") && shows(a, "新人红包"));
        assertTrue(shows(wallet, "川味小厨返现券"));
        // Exactly one such coupon before the code is redeemed, so a second one can only come from
        // the code.
        assertEquals(1, Collections.frequency(AppHost.texts(wallet), "新人红包"));
        assertFalse(AppHost.texts(wallet).toString(), AppHost.texts(wallet).contains("查看原因") || AppHost.texts(wallet).contains("不可用"));   // the ticket is usable
        type(wallet, R.id.et_code, "WELCOME");
        wallet.findViewById(R.id.tv_code_ok).performClick();
        // Redeeming WELCOME adds a second coupon of that name.
        host.follow(10000, a -> Collections.frequency(AppHost.texts(a), "新人红包") == 2);
        assertEquals(AppHost.texts(wallet).toString(), 2, Collections.frequency(AppHost.texts(wallet), "新人红包"));

        wallet.findViewById(R.id.tv_see_old_coupon).performClick();
        Activity old = host.follow(10000, a -> a instanceof CouponTicketListActivity && shows(a, "满减券"));
        assertTrue(AppHost.texts(old).toString(), shows(old, "满减券") && !shows(old, "新人红包"));
        old.finish();
        // Finishing the expired list brings the wallet back to the front.
        host.follow(5000, a -> a == wallet);
        wallet.findViewById(R.id.join_counpon).performClick();
        Activity buy = host.follow(10000, a -> a instanceof BuyCouponsActivity && shows(a, "5张5元券"));
        assertTrue(AppHost.texts(buy).toString(), shows(buy, "5张5元券") && shows(buy, "3张10元券"));
        AppHost.post("/User/pullTicket", "utoken=" + token + "&kitchen_id=3&ticket_id=31");   // 弄堂菜返现券, 满50: 油爆虾 48, its rice 1.5 and its box 2 reach it
        // Opens kitchen 3's detail screen directly and waits until its dish shows and its loading
        // view is hidden.
        Activity three = host.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.renrorio.huijia.ui.activity.KitchenDetailV2Activity.class).putExtra("kitchen_id", 3), 20000, a -> shows(a, "油爆虾") && !a.findViewById(R.id.rl_loading).isShown());
        ((android.support.design.widget.TabLayout) three.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        host.follow(1000, null);
        for (View b : HomeJobsTest.views(three, R.id.tv_order_tmr)) if (AppHost.texts((View) b.getParent(), new ArrayList<String>()).contains("油爆虾")) b.performClick();   // tomorrow's 油爆虾
        host.follow(500, null);
        assertTrue(AppHost.texts(three).toString(), shows(three, "已买51.5元,下单可用10元优惠券"));   // the bar offers what saves most: 新人红包's 10 over the ticket's 6
        three.findViewById(R.id.tv_ok).performClick();
        host.follow(500, null);
        three.findViewById(R.id.tv_ok).performClick();
        Activity confirm = host.follow(10000, a -> a.getClass().getSimpleName().equals("ConfirmOrderActivity") && shows(a, "油爆虾"));
        confirm.findViewById(R.id.tv_get).performClick();   // pick-up
        host.follow(2000, null);
        confirm.findViewById(R.id.rl_ticket).performClick();
        Activity tickets = host.follow(5000, a -> a instanceof CouponTicketListActivity && shows(a, "弄堂菜返现券"));
        ListView list = tickets.findViewById(R.id.lv_show);
        list.setSelection(list.getPositionForView(OrderJobsTest.find(tickets.getWindow().getDecorView(), "弄堂菜返现券")));   // scrolled to it
        host.follow(500, null);
        View ticket = OrderJobsTest.find(tickets.getWindow().getDecorView(), "弄堂菜返现券");
        while (ticket.findViewById(R.id.rl_ticket) == null) ticket = (View) ticket.getParent();
        AppHost.tap(ticket.findViewById(R.id.rl_ticket));
        assertEquals(AppHost.texts(tickets).toString(), confirm, host.follow(5000, a -> a == confirm));   // usable, chosen: back on the confirmation
        // 48 + 1.5 + 2 = 51.5 reaches the ticket's 50, so the ticket takes 6.00 off.
        host.follow(5000, a -> shows(a, "-¥6.00"));
        assertEquals(AppHost.texts(confirm).toString(), 1, java.util.Collections.frequency(AppHost.texts(confirm), "管饭券"));   // the quote takes it: listed once, with the reductions
        // Order matters here: the ticket's 6.00 first, then the balance covers the rest, 51.5 - 6
        // = 45.50.
        assertEquals(java.util.Arrays.asList("管饭券", "-¥6.00", "余额抵扣", "-¥45.50"), AppHost.texts(confirm.findViewById(R.id.ll_coupon_list), new ArrayList<String>()));
        AppHost.assertInWindow(confirm.findViewById(R.id.tv_coupon_title), confirm.findViewById(R.id.tv_coupon_desc));   // the coupon row is headed, beside its count
        // The row's first text is its heading.
        assertEquals(AppHost.texts(confirm.findViewById(R.id.rl_coupon), new ArrayList<String>()).toString(), "优惠券", AppHost.texts(confirm.findViewById(R.id.rl_coupon), new ArrayList<String>()).get(0));
    }

    /** J17: balance and recharge cards; paying a card by Alipay stays unpaid (balance unchanged); the balance records list. */
    @Test
    public void balanceRechargeUnpaidAndRecords() throws Exception {
        AppHost.startServer();
        String token = AppHost.login("13900004003");
        Activity main = host.launch(60000, a -> a instanceof MainActivity && shows(a, "川味小厨"));
        mineBlock(main, R.id.money_pop_layout, "100.00", R.id.money_hint, R.id.money).performClick();   // 余额 100.00
        // Waits for both the balance and a card offer, so the card grid has been filled.
        Activity balance = host.follow(10000, a -> a instanceof UserBalanceActivity && shows(a, "100.00元") && shows(a, "到账230元"));
        GridView cards = balance.findViewById(R.id.gridview);
        android.text.Spanned first = (android.text.Spanned) ((android.widget.TextView) cards.getChildAt(0).findViewById(R.id.details)).getText();   // 充值100元，到账110元: the amount received is the one coloured
        Object hi = first.getSpans(0, first.length(), android.text.style.ForegroundColorSpan.class)[0];
        // Only the received amount of the first card is coloured.
        assertEquals("110", first.subSequence(first.getSpanStart(hi), first.getSpanEnd(hi)).toString());
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        // The second card is selected, and the amount still to pay follows it.
        assertTrue(AppHost.texts(balance).toString(), shows(balance, "还需支付：200.0元"));
        balance.findViewById(R.id.tv_pay).performClick();
        // The pay screen is ready once its options have been added to ll_container.
        Activity pay = host.follow(10000, a -> a instanceof MinePayActivity && ((ViewGroup) a.findViewById(R.id.ll_container)).getChildCount() > 0);
        assertTrue(AppHost.texts(pay).toString(), shows(pay, "200.0") && shows(pay, "支付宝支付"));
        java.lang.reflect.Field server = AppHost.class.getDeclaredField("server"), routes = stubserver.StubServer.class.getDeclaredField("routes");   // a charge order whose answer can't be read: no order goes on to pay, the pay screen stays
        server.setAccessible(true);
        routes.setAccessible(true);
        // Reads the private static server of AppHost and its route map through reflection, so one
        // route can be swapped for this step.
        @SuppressWarnings("unchecked") java.util.Map<String, stubserver.StubServer.Handler> route = (java.util.Map<String, stubserver.StubServer.Handler>) routes.get(server.get(null));
        // put returns the handler it replaces, kept so it can be put back.
        stubserver.StubServer.Handler add = route.put("/Charge/addOrder", c -> "busy");
        try {
            ((ViewGroup) pay.findViewById(R.id.ll_container)).getChildAt(0).performClick();
            // Within 3 seconds the pay screen is still in front.
            assertEquals(pay, host.follow(3000, null));
        } finally {
            // Restored in finally so the steps below get the real route even when the check fails.
            route.put("/Charge/addOrder", add);
        }
        ((ViewGroup) pay.findViewById(R.id.ll_container)).getChildAt(0).performClick();
        host.follow(15000, a -> a == balance && shows(a, "储值失败"));
        // The failed top-up leaves the balance at 100.00.
        assertTrue(AppHost.texts(balance).toString(), shows(balance, "储值失败") && shows(balance, "100.00元"));

        AppHost.post("/Order/add", "utoken=" + token + "&kitchen_id=1&date_type=1&dish_list=104:2&send_type=2&send_time=11:00&coupon_id=0&is_use_balance=1&pay_type=1");
        balance.findViewById(R.id.balance_record).performClick();   // the unpaid top-up is listed, the order of 34 paid from the balance is not
        // The records screen is waited for until the top-up row shows.
        Activity records = host.follow(10000, a -> a instanceof UserBalanceRecordListActivity && shows(a, "充200送30 +230元"));
        assertTrue(AppHost.texts(records).toString(), shows(records, "未支付") && shows(records, "实际支付200.00元") && !shows(records, "订单支付"));
        records.onBackPressed();   // opened again offline, the records show once the retry succeeds online
        host.follow(5000, a -> a == balance);
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) balance.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network the screen opens in its offline state.
        org.robolectric.Shadows.shadowOf(net).setActiveNetworkInfo(null);
        balance.findViewById(R.id.balance_record).performClick();
        // A new records screen, waited for until its empty layout shows.
        Activity offline = host.follow(10000, a -> a instanceof UserBalanceRecordListActivity && a.findViewById(R.id.emptyLayout).isShown());
        // The saved network is put back before the retry, so the retry can reach the server.
        org.robolectric.Shadows.shadowOf(net).setActiveNetworkInfo(online);
        AppHost.tap(offline.findViewById(R.id.emptyLayout));
        host.follow(10000, a -> shows(a, "充200送30 +230元"));
        // The retried records appear on the new screen opened offline, not on the first one.
        assertTrue(AppHost.texts(offline).toString(), offline != records && shows(offline, "充200送30 +230元"));
    }

    /** J18: the home heart collects a kitchen, the favourites list (from the mine tab) shows it, a long press removes it. */
    @Test
    public void collectKitchenFromHomeThenRemove() throws Exception {
        AppHost.startServer();
        String token = AppHost.login("13900004004");
        Activity main = host.launch(60000, a -> a instanceof MainActivity && shows(a, "川味小厨"));
        ListView home = main.findViewById(R.id.listView);
        View heart = null;
        // Moves the list one position at a time until the row of this kitchen shows its heart; if
        // none is found, heart stays null and the click below fails.
        for (int p = 0; heart == null && p < home.getCount(); p++) {
            home.setSelection(p);
            host.follow(100, null);
            heart = row(home, R.id.ll_collection, "川味小厨");
        }
        heart.performClick();
        // Waits until the server's favourites list names the kitchen, not only the heart on
        // screen.
        host.follow(10000, a -> favourites(token).contains("川味小厨"));
        mine(main, R.id.ll_collect);
        Activity collect = host.follow(10000, a -> a instanceof CollectActivity && shows(a, "川味小厨"));
        // Only the kitchen collected here is listed.
        assertTrue(AppHost.texts(collect).toString(), shows(collect, "川味小厨") && !shows(collect, "湘里人家"));

        ListView rows = collect.findViewById(R.id.lv_content);
        // A long press on the first row offers removal, which confirm accepts.
        rows.getChildAt(0).performLongClick();
        confirm();
        host.follow(10000, a -> !shows(a, "川味小厨"));
        assertFalse(shows(collect, "川味小厨"));
        // The removal reached the server as well.
        assertFalse(favourites(token).contains("川味小厨"));
    }

    /**
     * Wraps the checked exception so the call can sit inside follow predicates.
     */
    private static String favourites(String token) {
        try {
            return AppHost.post("/UCollection/kitchenList", "utoken=" + token);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view with this id inside the list row that shows the text. */
    private static View row(View v, int id, String text) {
        // A view counts as a row only when its parent is an AbsListView, it holds the id, and its
        // texts contain the text; the id's view is returned.
        if (v.getParent() instanceof android.widget.AbsListView && v.findViewById(id) != null
                && AppHost.texts(v, new java.util.ArrayList<String>()).contains(text)) return v.findViewById(id);
        // Views that are not groups end the search down this branch.
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            // Depth-first: the first matching row in child order wins.
            View found = row(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }
}
