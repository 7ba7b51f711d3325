package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J5-J9: a kitchen's detail, a dish's detail, the cart to a placed order, paying, a custom dish request. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitchenOrderJobsTest {
    private final AppHost host = new AppHost();
    private String token;

    /** Logs in as a new user with one delivery address, and opens the kitchen 川味小厨 as a kitchen cell does. */
    private KitchenDetailV2Activity kitchen(String phone) throws Exception {
        AppHost.startServer();
        com.renrorio.huijia.control.manager.KitchenCartManager.getInstance().clearKitchenMap();   // the cart is static: none from another test
        token = AppHost.login(phone);
        AppHost.post("/UAddress/add", "utoken=" + token + "&name=Li&phone=" + phone + "&address=南京东路100弄&detailed_address=1号&longitude=121.48&latitude=31.24&type=2");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), KitchenDetailV2Activity.class).putExtra("kitchen_id", 1);
        KitchenDetailV2Activity k = (KitchenDetailV2Activity) host.open(i, 20000, x -> AppHost.texts(x).contains("麻婆豆腐"));
        org.robolectric.Shadows.shadowOf(k).setIsTaskRoot(false);   // as when opened from the home feed: its finishToMian starts no MainActivity
        return k;
    }

    private JSONObject call(String path, String form) throws Exception {
        return JSON.parseObject(AppHost.post(path, "utoken=" + token + "&" + form)).getJSONObject("data");
    }

    @After
    public void closeScreens() {   // EventBus and the cart are static: no screen of this test may hear the next one
        while (!host.stack.isEmpty()) host.stack.pop().pause().stop().destroy();
    }

    /** Clicks the shown view with this id (0: the row with a click listener) nearest to the view showing the text, and follows the app. */
    private Activity click(Activity a, String text, int id, long millis, java.util.function.Predicate<Activity> until) throws Exception {
        host.follow(5000, x -> find(a.getWindow().getDecorView(), text) != null);   // a part of the page that answers later (the custom strip)
        View hit = null;
        for (View v = find(a.getWindow().getDecorView(), text); hit == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View h = id == 0 ? (v.hasOnClickListeners() ? v : null) : v.getId() == id ? v : v.findViewById(id);
            if (h != null && h.isShown()) hit = h;
        }
        assertTrue(text + " / " + id + " in " + AppHost.texts(a), hit != null);
        hit.performClick();
        return host.follow(millis, until);
    }

    /** The shown view whose text is this text, else the first that contains it (the recent-orders ticker over the menu names dishes too). */
    private static View find(View v, String text) {
        View exact = find(v, text, true);
        return exact != null ? exact : find(v, text, false);
    }

    private static View find(View v, String text, boolean exact) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(text) : ((TextView) v).getText().toString().contains(text))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text, exact);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The texts of the list row that shows this text. */
    private static List<String> row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof android.widget.AbsListView)) v = (View) v.getParent();
        return AppHost.texts(v, new java.util.ArrayList<String>());
    }

    private static java.util.function.Predicate<Activity> on(String screen) {
        return x -> x.getClass().getSimpleName().equals(screen);
    }

    /** Tomorrow's menu: two 担担面 (tomorrow only) and a 麻婆豆腐, then settle. */
    private Activity settleTomorrow(KitchenDetailV2Activity k) throws Exception {
        ((TabLayout) k.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        host.follow(1000, null);
        click(k, "担担面", R.id.tv_order_tmr, 500, null);
        click(k, "担担面", R.id.iv_add, 500, null);
        for (View b : HomeJobsTest.views(k, R.id.tv_order_tmr)) if (AppHost.texts((View) b.getParent(), new java.util.ArrayList<String>()).contains("麻婆豆腐")) b.performClick();
        host.follow(500, null);   // 麻婆豆腐 comes with one rice
        k.findViewById(R.id.tv_ok).performClick();
        host.follow(500, null);
        k.findViewById(R.id.tv_ok).performClick();
        return host.follow(10000, x -> on("LoginActivity").test(x) || AppHost.texts(x).contains("担担面") && on("ConfirmOrderActivity").test(x));
    }

    @Test
    public void kitchenDetail() throws Exception {
        KitchenDetailV2Activity k = kitchen("13900002005");
        host.follow(5000, x -> AppHost.texts(x).stream().anyMatch(s -> s.startsWith("评价(")));
        List<String> t = AppHost.texts(k);
        assertTrue(t.toString(), t.contains("川味小厨") && t.contains("麻婆豆腐") && t.contains("担担面") && t.stream().anyMatch(s -> s.matches("评价\\(\\d+\\)")));
        HomeJobsTest.unitsFollowPrices(k, R.id.tv_dish_yuan, R.id.tv_dish_money);
        AppHost.assertInWindow(k.findViewById(R.id.kitchen_card).findViewById(R.id.tv_kitchen_name), k.findViewById(R.id.shoppingView));   // its name on the card over the header, the cart bar
        View title = k.findViewById(R.id.kitchen_title);   // the title: back, the kitchen's name, go-home
        AppHost.assertInWindow(title.findViewById(R.id.iv_back), title.findViewById(R.id.tv_title), title.findViewById(R.id.iv_go_home));
        View ticker = k.findViewById(R.id.loop_viewpager);   // the recent orders (and praised dishes) run over the header picture
        android.graphics.Rect strip = new android.graphics.Rect(), picture = new android.graphics.Rect();
        host.follow(3000, x -> ticker.isShown() && ticker.getAlpha() == 1);
        assertTrue(strip + " over " + picture, ticker.getGlobalVisibleRect(strip) && k.findViewById(R.id.iv_img).getGlobalVisibleRect(picture) && picture.contains(strip));
        android.support.design.widget.AppBarLayout header = k.findViewById(R.id.abl_header);
        header.setExpanded(false);   // swiped up: the header folds to the title and the tabs, then the menu scrolls
        host.follow(5000, x -> !x.findViewById(R.id.view_title_line).isShown());   // the tabs pinned under the title
        AppHost.assertInWindow(title.findViewById(R.id.iv_back), title.findViewById(R.id.tv_title), title.findViewById(R.id.iv_go_home));   // the pinned title keeps all three
        host.follow(1000, null);
        View add = null;
        for (View v : HomeJobsTest.views(k.findViewById(R.id.vp_container), R.id.tv_dish_name, new java.util.ArrayList<View>())) if (add == null && v.isShown() && "麻婆豆腐".contentEquals(((TextView) v).getText())) add = ((View) v.getParent()).findViewById(R.id.iv_add);
        View menu = add;
        while (!(menu instanceof android.support.v4.widget.NestedScrollView)) menu = (View) menu.getParent();
        int[] at = new int[2], top = new int[2];
        add.getLocationInWindow(at);
        menu.getLocationInWindow(top);
        menu.scrollBy(0, at[1] - top[1]);   // a swipe up the menu to 麻婆豆腐's +
        host.follow(500, null);
        AppHost.assertInWindow(k.findViewById(R.id.kitchen_title).findViewById(R.id.tv_title), k.findViewById(R.id.tl_tabs), add, k.findViewById(R.id.shoppingView));
        assertTrue("the ticker folds away with the header: " + strip, !ticker.getGlobalVisibleRect(strip));
        View page = menu, column = null;   // the dishes fill the page from under the tabs to the cart bar, beside the category column
        while (page.getParent() != k.findViewById(R.id.vp_container)) page = (View) page.getParent();
        View side = page.findViewById(R.id.nsv_type);
        int[] col = new int[2], line = new int[2], bar = new int[2];
        side.getLocationInWindow(col);
        k.findViewById(R.id.view_tab_line).getLocationInWindow(line);
        k.findViewById(R.id.shoppingView).getLocationInWindow(bar);
        menu.getLocationInWindow(top);
        assertTrue(java.util.Arrays.toString(top) + menu.getHeight() + java.util.Arrays.toString(col), top[1] == line[1] + 1 && top[1] + menu.getHeight() >= bar[1]
                && col[1] == top[1] && side.getHeight() == menu.getHeight() && col[0] + side.getWidth() == top[0]);
        ViewGroup types = page.findViewById(R.id.ll_type_container);
        for (int i = 0; i < types.getChildCount(); i++) if ("家常菜".equals(types.getChildAt(i).getTag())) column = types.getChildAt(i);
        AppHost.tap(column);   // a category: the list scrolls to its dishes, the section title follows
        host.follow(500, null);
        View dish = null, sticky = page.findViewById(R.id.ll_title);
        for (View v : HomeJobsTest.views(page, R.id.tv_dish_name, new java.util.ArrayList<View>())) if ("鱼香肉丝".contentEquals(((TextView) v).getText())) dish = v;
        AppHost.assertInWindow(dish, sticky);
        assertEquals("家常菜", ((TextView) sticky.findViewById(R.id.tv_title)).getText().toString());
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(types.getWidth(), types.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        types.draw(new android.graphics.Canvas(drawn));   // the category on show stands apart from the others
        assertTrue(drawn.getPixel(types.getWidth() - 2, (column.getTop() + column.getBottom()) / 2) != drawn.getPixel(types.getWidth() - 2, (types.getChildAt(0).getTop() + types.getChildAt(0).getBottom()) / 2));
        header.setExpanded(true);   // and back down
        host.follow(1000, null);
        ((TabLayout) k.findViewById(R.id.tl_tabs)).getTabAt(2).select();
        host.follow(3000, x -> AppHost.texts(x).contains("回锅肉很香，稍微有点咸。"));
        assertTrue(AppHost.texts(k).toString(), AppHost.texts(k).contains("回锅肉很香，稍微有点咸。"));
        View row = find(k.getWindow().getDecorView(), "回锅肉很香");   // a comment without replies shows no reply headings, and no bare 地址
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        List<String> c = AppHost.texts(row, new java.util.ArrayList<String>());
        assertTrue(c.toString(), c.contains("回锅肉很香，稍微有点咸。") && !c.contains("厨房回复") && !c.contains("平台回复") && !c.contains("地址"));
        header.setExpanded(false);   // folded, the filter tags stand under the tabs and take a tap
        host.follow(2000, null);
        k.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));   // a frame: the pager slides to the tab as it draws
        View tag = (View) find(k.getWindow().getDecorView(), "有图(").getParent();
        AppHost.tap(tag);
        assertTrue(tag.isSelected());
        assertTrue(!k.findViewById(R.id.kitchen_card).isShown());   // folded, the kitchen's card is hidden
        header.setExpanded(true, false);   // a fling to the top opens the header at once: the card comes back
        host.follow(1000, null);
        AppHost.assertInWindow(k.findViewById(R.id.kitchen_card).findViewById(R.id.tv_kitchen_name));
        header.setExpanded(true);
        host.follow(1000, null);
        ((TabLayout) k.findViewById(R.id.tl_tabs)).getTabAt(0).select();
        host.follow(500, null);
        click(k, "老家腊肉回锅。", R.id.iv_add, 500, null);   // 回锅肉, the special dish, then an ordinary one: within the kitchen's limit of 1; in the cart before the tickets, so the bar shows 确认菜品
        click(k, "鱼香肉丝", R.id.iv_add, 500, null);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), !org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("特价美食每单限"));
        click(k, "川味小厨返现券", R.id.rl_ticket, 3000, null);
        View tickets = k.findViewById(R.id.lv_ticket), panel = (View) tickets.getParent(), toggle = panel.findViewById(R.id.iv_tip_open), tip = panel.findViewById(R.id.ll_tip);
        View heading = panel.findViewById(R.id.tv_ticket_title), close = panel.findViewById(R.id.iv_close);
        AppHost.assertInWindow(heading, close, tickets);
        android.graphics.Rect head = new android.graphics.Rect(), shut = new android.graphics.Rect(), list = new android.graphics.Rect();
        heading.getGlobalVisibleRect(head);
        close.getGlobalVisibleRect(shut);
        tickets.getGlobalVisibleRect(list);
        assertTrue(head + " " + shut + " over " + list, head.bottom <= list.top && shut.bottom <= list.top);   // the title and close head the panel, above the tickets
        for (boolean shown : new boolean[] {false, true, false}) {   // the tip opens with the panel; its toggle stays and hides and shows it
            AppHost.tap(toggle);
            assertEquals(shown, tip.isShown());
        }
        click(k, "川味小厨满减券", R.id.get_btn, 3000, null);   // a 领取 on the first opening: the row keeps its height, the panel closes all the way
        AppHost.tap(close);
        host.follow(500, null);
        View ok = k.findViewById(R.id.tv_ok);
        panel.getLocationInWindow(at);
        assertTrue("the ticket panel's top at " + at[1], at[1] >= k.getWindow().getDecorView().getHeight());
        AppHost.tap(ok);   // 确认菜品 takes the touch: the cart opens
        assertEquals("确认购买", ((TextView) ok).getText().toString());
        AppHost.tap(k.findViewById(R.id.iv_down));
        host.follow(500, null);
        click(k, "川味小厨返现券：满40减5", R.id.rl_ticket, 3000, null);   // closed and opened again from the page's ticket strip: the toggle still shows the tip
        AppHost.tap(toggle);
        AppHost.assertInWindow(tip);
        click(k, "川味小厨返现券", R.id.get_btn, 3000, null);
        assertTrue(call("/User/getMyTicket", "kitchen_id=1").toString().contains("川味小厨返现券"));
        click(k, "川味小厨返现券", R.id.rl_ticket, 3000, null);   // the list again, from the server: the ticket is the user's
        for (View v : HomeJobsTest.views(k, R.id.tv_name)) if ("川味小厨返现券".contentEquals(((TextView) v).getText())) ((View) v.getParent()).findViewById(R.id.rl_ticket).performClick();
        assertEquals("您已领取该饭票", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppHost.tap(close);   // closed after a 领取 on a later opening: nothing of the panel stays over the cart bar
        host.follow(500, null);
        panel.getLocationInWindow(at);
        assertTrue("the ticket panel's top at " + at[1], at[1] >= k.getWindow().getDecorView().getHeight());
        AppHost.tap(ok);
        assertEquals("确认购买", ((TextView) ok).getText().toString());
        AppHost.tap(k.findViewById(R.id.iv_down));
        host.follow(500, null);
        k.findViewById(R.id.tv_know_more).performClick();
        Activity safe = host.follow(10000, x -> on("SafeGuardListActivity").test(x) && AppHost.texts(x).stream().anyMatch(s -> s.trim().matches("\\d{2}/\\d{2}")));
        assertTrue(AppHost.texts(safe).toString(), AppHost.texts(safe).stream().anyMatch(s -> s.trim().matches("\\d{2}/\\d{2}")));
        Activity story = click(k, "川味小厨", R.id.iv_img, 10000, x -> on("KitchenStoryActivity").test(x) && AppHost.texts(x).contains("一碗家乡的麻婆豆腐"));
        assertTrue(AppHost.texts(story).toString(), AppHost.texts(story).contains("一碗家乡的麻婆豆腐"));
        host.follow(3000, x -> AppHost.texts(x).contains("送得有点慢。"));   // 小米粥's reply under her comment alone: 糖糖's shows no reply, no bare headings
        List<String> replied = row(story, "麻婆豆腐太正宗了"), unreplied = row(story, "送得有点慢。");
        assertTrue(replied.toString(), replied.containsAll(java.util.Arrays.asList("麻婆豆腐太正宗了，和成都吃的一样！", "厨房回复", "谢谢喜欢，下次再来~")) && !replied.contains("平台回复"));   // the kitchen's reply, not repeated as the platform's
        assertTrue(unreplied.toString(), unreplied.contains("糖糖") && !unreplied.contains("谢谢喜欢，下次再来~") && !unreplied.contains("厨房回复") && !unreplied.contains("平台回复"));
        for (String auth : new String[] {"实名认证", "健康证", "上门验厨"}) {   // the three certifications, each scrolled into the window as a user would
            host.follow(5000, x -> find(story.getWindow().getDecorView(), auth) != null);   // the kitchen's certifications answer on their own
            View shown = find(story.getWindow().getDecorView(), auth);
            shown.requestRectangleOnScreen(new android.graphics.Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
            host.follow(500, null);
            AppHost.assertInWindow(shown);
        }
        View heart = story.findViewById(R.id.iv_collect);   // a favourite from the story: today's and tomorrow's menus behind keep their ticket strips
        heart.requestRectangleOnScreen(new android.graphics.Rect(0, 0, heart.getWidth(), heart.getHeight()), true);
        host.follow(500, null);
        AppHost.tap(heart);
        host.follow(3000, x -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(AppHost.texts(k).toString(), 2, java.util.Collections.frequency(AppHost.texts(k), "川味小厨返现券：满40减5"));
        Intent closed = new Intent(RuntimeEnvironment.getApplication(), KitchenDetailV2Activity.class).putExtra("kitchen_id", 12);
        Activity call = host.open(closed, 20000, x -> AppHost.texts(x).contains("召唤家厨"));   // closed today and tomorrow
        assertTrue(AppHost.texts(call).toString(), AppHost.texts(call).contains("召唤家厨"));
        host.follow(5000, x -> java.util.Collections.frequency(AppHost.texts(x), "糟钵头") == 2);   // both days' menus
        assertTrue(AppHost.texts(call).toString(), AppHost.texts(call).containsAll(java.util.Arrays.asList("今天休息", "明天休息")) && !AppHost.texts(call).contains("预订明天"));
        call.findViewById(R.id.call_btn).performClick();   // called: the label goes, the button stays and says so
        host.follow(5000, x -> !x.findViewById(R.id.call_layout).isShown());
        assertTrue(AppHost.texts(call).toString(), AppHost.texts(call).contains("已召唤"));
        AppHost.tap(call.findViewById(R.id.kitchen_title).findViewById(R.id.iv_go_home));   // go-home: the app's home tab
        Activity home = host.follow(20000, x -> x instanceof com.renrorio.huijia.ui.activity.MainActivity);
        assertTrue(home.toString(), home instanceof com.renrorio.huijia.ui.activity.MainActivity);
        assertEquals(0, ((android.support.v4.view.ViewPager) home.findViewById(R.id.vp_show)).getCurrentItem());
    }

    @Test
    public void dishDetail() throws Exception {
        KitchenDetailV2Activity k = kitchen("13900002006");
        Activity d = click(k, "麻婆豆腐", R.id.ll_desc, 10000, x -> on("DishDetailActivity").test(x) && AppHost.texts(x).contains("麻婆豆腐太正宗了，和成都吃的一样！"));
        assertTrue(AppHost.texts(d).toString(), AppHost.texts(d).containsAll(java.util.Arrays.asList("麻婆豆腐", "豆腐嫩，麻辣鲜香。", "回锅肉")));
        View body = d.findViewById(R.id.sv_container), choice = body.findViewById(R.id.cv_choice);
        AppHost.assertInWindow(body.findViewById(R.id.tv_dish_money), choice.findViewById(R.id.iv_add), d.findViewById(R.id.shoppingView));   // the body scrolls between the title and the bar
        View title = d.findViewById(R.id.kitchen_title);   // the title, one row: back, the dish's name, go-home; the body under it
        android.graphics.Rect back = new android.graphics.Rect(), name = new android.graphics.Rect(), home = new android.graphics.Rect(), under = new android.graphics.Rect();
        title.findViewById(R.id.iv_back).getGlobalVisibleRect(back);
        title.findViewById(R.id.tv_title).getGlobalVisibleRect(name);
        title.findViewById(R.id.iv_go_home).getGlobalVisibleRect(home);
        body.getGlobalVisibleRect(under);
        assertTrue(back + " " + name + " " + home + " over " + under, back.right <= name.left && name.right <= home.left && name.centerY() > back.top && name.centerY() < back.bottom
                && home.top < back.bottom && home.bottom > back.top && Math.max(back.bottom, Math.max(name.bottom, home.bottom)) <= under.top);
        click(d, "¥18", R.id.iv_add, 2000, null);   // the page's own price and +, not the hidden float bar's
        assertTrue(AppHost.texts(d).toString(), AppHost.texts(d).contains("¥21"));   // the cart: 18, rice 2, box 1
        AppHost.assertInWindow(choice.findViewById(R.id.iv_cut), d.findViewById(R.id.tv_ok));
        click(d, "¥18", R.id.iv_cut, 2000, null);
        assertEquals(null, com.renrorio.huijia.control.manager.KitchenCartManager.getInstance().getDishMap(1, true));
        d.findViewById(R.id.iv_collect).performClick();
        host.follow(2000, null);
        assertTrue(call("/UCollection/listDish", "page=1").toString().contains("麻婆豆腐"));
        closeScreens();   // 湘里人家 only delivers: its cart's check passes as delivery
        KitchenDetailV2Activity two = (KitchenDetailV2Activity) host.open(new Intent(RuntimeEnvironment.getApplication(), KitchenDetailV2Activity.class).putExtra("kitchen_id", 2), 20000, x -> AppHost.texts(x).contains("剁椒鱼头"));
        ((TabLayout) two.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        host.follow(1000, null);
        for (View b : HomeJobsTest.views(two, R.id.tv_order_tmr)) if (AppHost.texts((View) b.getParent(), new java.util.ArrayList<String>()).contains("剁椒鱼头")) b.performClick();
        host.follow(500, null);
        two.findViewById(R.id.tv_ok).performClick();
        host.follow(500, null);
        two.findViewById(R.id.tv_ok).performClick();
        Activity c = host.follow(10000, x -> on("ConfirmOrderActivity").test(x) && AppHost.texts(x).contains("剁椒鱼头"));
        assertTrue(AppHost.texts(c).toString(), on("ConfirmOrderActivity").test(c));
    }

    @Test
    public void cartToOrderPaidByBalance() throws Exception {
        KitchenDetailV2Activity k = kitchen("13900002007");
        AppHost.post("/Passport/setUserPassword", "utoken=" + token + "&password=huijia7");   // then a session opened by password
        token = JSON.parseObject(AppHost.post("/Passport/userLogin", "phone=13900002007&is_password=1&password=huijia7")).getJSONObject("data").getString("utoken");
        de.devland.esperandro.Esperandro.getPreferences(com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences.class, k).uToken(token);
        Activity login = settleTomorrow(k);   // confirms the phone by an SMS code before the order
        assertTrue(AppHost.texts(k).toString(), AppHost.texts(k).contains("已买55元,下单可用10元优惠券"));   // the bar's hint: 新人红包 (10 off from 30) saves most of the coupons that fit, not 自取优惠券's 3
        assertTrue(login.getIntent().getBooleanExtra("isRiskControlLogin", false));
        login.findViewById(R.id.tv_send_code).performClick();
        host.follow(5000, x -> ((TextView) x.findViewById(R.id.et_code)).length() == 4);
        login.findViewById(R.id.tv_code_login).performClick();
        Activity c = host.follow(10000, x -> AppHost.texts(x).contains("担担面") && on("ConfirmOrderActivity").test(x));   // the recommended address is chosen
        assertTrue(!c.findViewById(R.id.empty_layout).isShown());   // no placeholder images under the scroll area
        c.findViewById(R.id.ll_eat_time).performClick();
        host.follow(2000, null);
        ((com.renrorio.huijia.view.TimeWheelView2) c.getWindow().getDecorView().findViewById(R.id.wv_time)).setSeletion(1);
        host.follow(500, null);
        c.getWindow().getDecorView().findViewById(R.id.tv_ok).performClick();
        host.follow(2000, x -> AppHost.texts(x).contains("明日 11:00"));
        c.findViewById(R.id.rl_have_word).performClick();
        Activity w = host.follow(5000, on("TakeWordActivity"));
        ((TextView) w.findViewById(R.id.et_text)).setText("少放辣");
        w.findViewById(R.id.tv_ok).performClick();
        host.follow(2000, on("ConfirmOrderActivity"));
        c.findViewById(R.id.rl_coupon).performClick();
        Activity coupons = host.follow(5000, x -> on("CouponTicketListActivity").test(x) && AppHost.texts(x).contains("新人红包"));
        click(coupons, "新人红包", R.id.rl_coupon_item, 5000, x -> on("ConfirmOrderActivity").test(x) && AppHost.texts(x).contains("新人红包"));
        List<String> t = AppHost.texts(c);   // each fee once, under the dishes; the reductions once, in the red 优惠 list (优惠券 also heads the coupon row)
        for (String fee : new String[]{"餐盒费", "配送费", "优惠券", "余额抵扣"}) assertEquals(t.toString(), "优惠券".equals(fee) ? 2 : 1, java.util.Collections.frequency(t, fee));
        assertEquals(java.util.Arrays.asList("餐盒费", "¥3.00", "配送费", "¥5.00"), AppHost.texts(c.findViewById(R.id.ll_distr_list), new java.util.ArrayList<String>()));
        assertEquals(java.util.Arrays.asList("优惠券", "-¥10.00", "余额抵扣", "-¥50.00"), AppHost.texts(c.findViewById(R.id.ll_coupon_list), new java.util.ArrayList<String>()));
        c.findViewById(R.id.tv_pay).performClick();
        Activity d = host.follow(10000, x -> on("OrderDetailActivity").test(x) && AppHost.texts(x).contains("担担面"));
        assertTrue(AppHost.texts(d).toString(), AppHost.texts(d).containsAll(java.util.Arrays.asList("担担面", "少放辣")));
        assertTrue(HomeJobsTest.views(d, R.id.iv_sales).isEmpty());   // no placeholder square on the 餐盒费 row (no dish here is special)
        JSONObject o = call("/UOrderAdapter/newList", "type=0").getJSONArray("list").getJSONObject(0);
        assertEquals(100, o.getIntValue("order_status"));   // paid by the balance and the coupon
        JSONObject detail = call("/UNOrder/detail", "order_no=" + o.getString("order_no"));
        assertEquals("11:00 少放辣", detail.getString("send_time") + " " + detail.getString("message"));
        assertTrue(detail.getIntValue("coupon_id") > 0);
        assertEquals(60, detail.getDoubleValue("total_fee"), 0.001);   // 2 × 16 + 18, rice 2, boxes 3, delivery 5
        closeScreens();   // 麻婆豆腐 alone: food 18 under 川味小厨's minimum of 20, but ¥21 with its rice and box, as the bar counts
        KitchenDetailV2Activity one = kitchen("13900002017");
        ((TabLayout) one.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        host.follow(1000, null);
        for (View b : HomeJobsTest.views(one, R.id.tv_order_tmr)) if (AppHost.texts((View) b.getParent(), new java.util.ArrayList<String>()).contains("麻婆豆腐")) b.performClick();
        host.follow(500, null);
        assertTrue(AppHost.texts(one).toString(), AppHost.texts(one).contains("¥21") && AppHost.texts(one).contains("确认菜品"));
        AppHost.assertInWindow(one.findViewById(R.id.tv_shopping_view_money), one.findViewById(R.id.tv_ok), one.findViewById(R.id.rl_basket));   // the bar: total, 确认菜品, basket
        one.findViewById(R.id.rl_basket).performClick();   // the basket opens the cart panel above the bar
        host.follow(500, null);
        View panel = one.findViewById(R.id.ll_dish_layout);
        AppHost.assertInWindow(one.findViewById(R.id.full_mask_view), one.findViewById(R.id.tv_clear_dish), find(one.findViewById(R.id.lv_dish), "麻婆豆腐"));
        int[] p = new int[2], bar = new int[2];
        panel.getLocationInWindow(p);
        one.findViewById(R.id.tv_ok).getLocationInWindow(bar);
        assertTrue(p[1] + "+" + panel.getHeight() + " over " + bar[1], p[1] + panel.getHeight() <= bar[1]);
        List<View> adds = HomeJobsTest.views(one.findViewById(R.id.lv_dish), R.id.iv_add, new java.util.ArrayList<View>());
        TextView count = (TextView) ((View) adds.get(adds.size() - 1).getParent()).findViewById(R.id.tv_count);
        int before = Integer.parseInt(count.getText().toString());
        AppHost.tap(adds.get(adds.size() - 1));   // the last row's + at its middle, as a finger: the basket lies beside the panel, not over it
        host.follow(500, null);
        assertEquals(before + 1, Integer.parseInt(count.getText().toString()));
        assertTrue(one.getShoppingView().isShow() && panel.isShown());   // the panel stays open
        android.widget.ListView lv = one.findViewById(R.id.lv_dish);
        lv.setSelection(lv.getCount() - 1);   // the 餐盒费 row, in a recycled row: no chooser, and a tap on it changes no count
        host.follow(500, null);
        View box = find(lv, "餐盒费");
        while (box.getId() != R.id.root_view) box = (View) box.getParent();
        TextView sum = one.findViewById(R.id.tv_shopping_view_money);
        String total = sum.getText().toString();
        assertTrue(!box.findViewById(R.id.iv_add).isShown());   // (the old row showed the recycled rice row's − 2 +)
        AppHost.tap(box);
        assertEquals(total, sum.getText().toString());
        one.findViewById(R.id.tv_ok).performClick();   // 确认购买 under the open panel
        Activity c1 = host.follow(10000, x -> on("ConfirmOrderActivity").test(x) && AppHost.texts(x).contains("麻婆豆腐"));
        assertTrue(HomeJobsTest.views(c1, R.id.iv_sales).isEmpty() && HomeJobsTest.views(c1, R.id.iv_question).isEmpty());   // nor do the confirmation's fee rows
        assertTrue(AppHost.texts(c1).toString(), on("ConfirmOrderActivity").test(c1));
        closeScreens();   // 湘里人家 today, in a zone where it is noon: a confirmation left keeps unit prices; 清空 leaves the open day's bar
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(12 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour())));
        try {
            KitchenDetailV2Activity two = (KitchenDetailV2Activity) host.open(new Intent(RuntimeEnvironment.getApplication(), KitchenDetailV2Activity.class).putExtra("kitchen_id", 2), 20000,
                    x -> HomeJobsTest.views(x, R.id.tv_dish_name).stream().filter(v -> "擂辣椒皮蛋".contentEquals(((TextView) v).getText())).count() == 2);   // both days' menus in: the first row found is today's
            click(two, "擂辣椒皮蛋", R.id.iv_add, 500, null);   // 16 and 42, each with a rice at 2
            click(two, "小炒黄牛肉", R.id.iv_add, 500, null);
            two.findViewById(R.id.tv_ok).performClick();
            host.follow(500, null);
            two.findViewById(R.id.tv_ok).performClick();
            host.follow(10000, x -> on("ConfirmOrderActivity").test(x) && AppHost.texts(x).contains("擂辣椒皮蛋")).onBackPressed();   // loaded: its progress dialog gone
            ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).performClick();   // 放弃
            host.follow(2000, x -> x == two);
            AppHost.tap(two.findViewById(R.id.rl_basket));   // the cart panel: its rice row's +
            View rice = find(two.findViewById(R.id.lv_dish), "米饭");
            while (rice.findViewById(R.id.iv_add) == null) rice = (View) rice.getParent();
            AppHost.tap(rice.findViewById(R.id.iv_add));
            assertEquals("¥66", ((TextView) two.findViewById(R.id.tv_shopping_view_money)).getText().toString());   // 16 + 42 + 3 × 2 + 2 boxes
            AppHost.tap(two.findViewById(R.id.tv_clear_dish));
            host.follow(1000, null);
            AppHost.assertInWindow(two.findViewById(R.id.rl_basket), two.findViewById(R.id.tv_start_money_normal));
            assertEquals("25元起订", ((TextView) two.findViewById(R.id.tv_start_money_normal)).getText().toString());
            AppHost.tap(two.findViewById(R.id.rl_bottom));
            host.follow(1000, null);
            assertEquals(0, ((TabLayout) two.findViewById(R.id.tl_tabs)).getSelectedTabPosition());   // still today's menu
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void payByAlipayStaysUnpaid() throws Exception {
        Activity c = settleTomorrow(kitchen("13900002008"));
        c.findViewById(R.id.tv_get).performClick();   // pick-up: the pick-up-only coupon applies
        host.follow(2000, null);
        c.findViewById(R.id.rl_coupon).performClick();
        Activity coupons = host.follow(5000, x -> on("CouponTicketListActivity").test(x) && AppHost.texts(x).contains("新人红包"));
        ((android.widget.ListView) coupons.findViewById(R.id.lv_show)).setSelection(2);
        host.follow(1000, null);
        click(coupons, "自取优惠券", R.id.rl_coupon_item, 5000, x -> on("ConfirmOrderActivity").test(x) && AppHost.texts(x).contains("-3.00"));
        assertTrue(AppHost.texts(c).toString(), AppHost.texts(c).contains("-3.00"));   // its 3 yuan off
        c.findViewById(R.id.ll_eat_time).performClick();
        host.follow(2000, null);
        View w = c.getWindow().getDecorView(), sheet = w.findViewById(R.id.wv_time);
        android.graphics.Rect r = new android.graphics.Rect();
        while (sheet.getParent() != w) sheet = (View) sheet.getParent();   // the picker's sheet; a touch on the dimmed page above it closes it
        sheet.getGlobalVisibleRect(r);
        AppHost.tap(w, r.centerX(), r.top / 2);
        host.follow(1000, null);
        assertTrue("the picker stays open", !sheet.findViewById(R.id.tv_ok).getGlobalVisibleRect(r));
        c.findViewById(R.id.ll_eat_time).performClick();
        host.follow(2000, null);
        assertEquals("明日 " + pickTime(c), ((TextView) c.findViewById(R.id.tv_eat_time)).getText().toString());
        c.findViewById(R.id.iv_balance_checkbox).performClick();
        host.follow(2000, null);
        c.findViewById(R.id.tv_pay).performClick();
        Activity p = host.follow(10000, x -> on("PayActivity").test(x) && AppHost.texts(x).contains("支付宝支付"));
        Activity d = click(p, "支付宝支付", 0, 10000, on("OrderDetailActivity"));
        JSONObject o = call("/UOrderAdapter/newList", "type=0").getJSONArray("list").getJSONObject(0);
        assertEquals(0, o.getIntValue("order_status"));
    }

    /** The open time picker (J7-J9): one sheet whose row 取消 选择就餐时间 确定 stands over the day and the meal and time wheels side by side, whole within the window;
     *  确定 tapped as a user does closes it. Returns the chosen time. */
    private String pickTime(Activity c) throws Exception {
        View w = c.getWindow().getDecorView(), panel = w.findViewById(R.id.wv_time);
        while (panel.getParent() != w) panel = (View) panel.getParent();
        View[] v = {panel.findViewById(R.id.tv_cancel), find(panel, "选择就餐时间"), panel.findViewById(R.id.tv_ok), panel.findViewById(R.id.tv_time), panel.findViewById(R.id.wv_tag), panel.findViewById(R.id.wv_time)};
        AppHost.assertInWindow(v);
        android.graphics.Rect[] r = new android.graphics.Rect[v.length];
        for (int i = 0; i < v.length; i++) v[i].getGlobalVisibleRect(r[i] = new android.graphics.Rect());
        String at = java.util.Arrays.toString(r);   // 取消 | title | 确定 in one row, the day under it, then the two wheels side by side, each whole (the chosen time at the middle)
        assertTrue(at, r[0].right <= r[1].left && r[1].right <= r[2].left && r[0].centerY() > r[1].top && r[0].centerY() < r[1].bottom && r[2].centerY() > r[1].top && r[2].centerY() < r[1].bottom);
        assertTrue(at, r[3].top >= r[1].bottom && r[4].top >= r[3].bottom && r[4].top == r[5].top && r[4].right <= r[5].left);
        assertTrue(at, r[4].height() == v[4].getHeight() && r[5].height() == v[5].getHeight());
        String time = ((com.renrorio.huijia.view.TimeWheelView2) v[5]).getSeletedItem();
        AppHost.tap(v[2]);
        host.follow(1000, null);
        assertTrue("the picker stays open", !v[2].getGlobalVisibleRect(new android.graphics.Rect()));
        return time;
    }

    @Test
    public void customDishRequest() throws Exception {
        KitchenDetailV2Activity k = kitchen("13900002009");
        Activity list = click(k, "水煮牛肉", R.id.custom_layout, 10000, x -> on("KitchenCustomDishListActivity").test(x) && AppHost.texts(x).contains("微辣，多放豆芽"));
        assertTrue(AppHost.texts(list).toString(), !AppHost.texts(list).contains("地址"));   // the rows' ll_address holds no fixed text
        list.findViewById(R.id.btn_release).performClick();
        Activity c = host.follow(10000, x -> on("ConfirmOrderForCustomDishActivity").test(x) && AppHost.texts(x).contains("Li"));
        AppHost.assertInWindow(c.findViewById(R.id.custom_dish_name), c.findViewById(R.id.custom_dish_details), c.findViewById(R.id.custom_price));   // the fields typed into
        ViewGroup row = (ViewGroup) c.findViewById(R.id.custom_price).getParent();   // one row: 定制价格 [price] 元
        assertEquals(0, row.indexOfChild(c.findViewById(R.id.tv_text)));
        assertEquals(1, row.indexOfChild(c.findViewById(R.id.custom_price)));
        assertEquals(2, row.indexOfChild(c.findViewById(R.id.tv_yuan)));
        assertEquals(android.widget.LinearLayout.HORIZONTAL, ((android.widget.LinearLayout) row).getOrientation());
        ((TextView) c.findViewById(R.id.custom_dish_name)).setText("宫保鸡丁");
        ((TextView) c.findViewById(R.id.custom_dish_details)).setText("花生要脆");
        ((TextView) c.findViewById(R.id.custom_price)).setText("40");
        c.findViewById(R.id.ll_eat_time).performClick();
        host.follow(2000, null);
        ViewGroup wheel = c.getWindow().getDecorView().findViewById(R.id.wv_time), rows = (ViewGroup) wheel.getChildAt(0);
        int tomorrow = 0;   // tomorrow's earliest slot: the last row marked 最早 in the list the picker shows (after two blank rows)
        for (int i = 2; i < rows.getChildCount(); i++) if ("最早".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_tag)).getText())) tomorrow = i - 2;
        ((com.renrorio.huijia.view.TimeWheelView2) wheel).setSeletion(tomorrow);
        host.follow(500, null);
        assertEquals("明日 " + pickTime(c), ((TextView) c.findViewById(R.id.tv_eat_time)).getText().toString());
        host.follow(2000, x -> AppHost.texts(x).contains("菜价"));
        c.findViewById(R.id.tv_pay).performClick();
        Activity p = host.follow(10000, x -> on("PayActivity").test(x) && AppHost.texts(x).contains("支付宝支付"));
        assertTrue(AppHost.texts(p).toString(), AppHost.texts(p).contains("¥ 45"));   // 40 for the dish, 5 for delivery
        click(p, "支付宝支付", 0, 10000, on("OrderDetailActivity"));
        JSONObject o = call("/UOrderAdapter/newList", "type=0").getJSONArray("list").getJSONObject(0);
        assertEquals(1, o.getIntValue("is_automade_order"));
        assertTrue(o.getString("receive_time").startsWith("明日"));
        assertEquals(0, o.getIntValue("order_status"));   // Alipay answers unpaid
        // 老上海弄堂菜's minimum of 30 reaches the custom form through its custom list
        Activity three = host.open(new Intent(RuntimeEnvironment.getApplication(), KitchenDetailV2Activity.class).putExtra("kitchen_id", 3), 20000, x -> AppHost.texts(x).contains("红烧肉"));
        click(three, "糖醋排骨", R.id.custom_layout, 10000, x -> on("KitchenCustomDishListActivity").test(x) && AppHost.texts(x).contains("甜一点")).findViewById(R.id.btn_release).performClick();
        Activity form = host.follow(10000, x -> on("ConfirmOrderForCustomDishActivity").test(x) && AppHost.texts(x).contains("Li"));
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).contains("30元起订"));
        host.follow(10000, x -> !x.findViewById(R.id.pb_loading).isShown());   // its prechecks (no time yet: refused) answer with the minimum
        TextView price = (TextView) form.findViewById(R.id.custom_price);
        price.setText("25");
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).contains("差￥5元起送（不含配送费及服务费）"));
        price.setText("");
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).contains("30元起订"));
        assertTrue(AppHost.texts(form).toString(), AppHost.texts(form).stream().noneMatch(x -> x.startsWith("差￥")));   // the shortfall goes with the price
        android.view.inputmethod.InputConnection keys = price.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        keys.commitText("22.5", 1);   // typed as a keyboard does: the field takes digits only, as handlePay's parseInt reads them
        keys.commitText("二十五", 1);
        assertEquals("225", price.getText().toString());
        ((TextView) form.findViewById(R.id.custom_dish_name)).setText("腌笃鲜");
        ((TextView) form.findViewById(R.id.custom_dish_details)).setText("少盐");
        price.setText("25");
        form.findViewById(R.id.ll_eat_time).performClick();
        host.follow(2000, null);
        form.getWindow().getDecorView().findViewById(R.id.tv_ok).performClick();
        host.follow(5000, x -> AppHost.texts(x).contains("菜价"));   // the precheck quotes a price under the minimum
        form.findViewById(R.id.tv_pay).performClick();
        host.follow(5000, x -> "价格低于家厨设置的起订价".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("价格低于家厨设置的起订价", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // the city-wide list (URL automadeOrder) opened offline shows its dishes once the network is back and the user taps to retry
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        Activity city = host.open(new com.renrorio.huijia.utils.HtmlToApp(RuntimeEnvironment.getApplication()).resolveIntentUrl("inner://name=automadeOrder"), 2000, null);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(net);
        AppHost.tap(city.findViewById(R.id.emptyLayout));
        host.follow(10000, x -> AppHost.texts(x).contains("微辣，多放豆芽"));
        assertTrue(AppHost.texts(city).toString(), AppHost.texts(city).contains("微辣，多放豆芽"));
        // at 23 o'clock only tomorrow's times are left; a finger lifted on either wheel keeps tomorrow's date over them
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours((35 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour()) % 24 - 12)));
        try {
            Activity one = host.open(new Intent(RuntimeEnvironment.getApplication(), KitchenDetailV2Activity.class).putExtra("kitchen_id", 1), 20000, x -> AppHost.texts(x).contains("水煮牛肉"));
            click(one, "水煮牛肉", R.id.custom_layout, 10000, x -> on("KitchenCustomDishListActivity").test(x) && AppHost.texts(x).contains("微辣，多放豆芽")).findViewById(R.id.btn_release).performClick();
            Activity late = host.follow(10000, x -> on("ConfirmOrderForCustomDishActivity").test(x) && AppHost.texts(x).contains("Li"));
            late.findViewById(R.id.ll_eat_time).performClick();
            host.follow(2000, null);
            View panel = late.getWindow().getDecorView().findViewById(R.id.wv_time);
            while (panel.getParent() != late.getWindow().getDecorView()) panel = (View) panel.getParent();
            TextView day = panel.findViewById(R.id.tv_time);
            for (int id : new int[]{0, R.id.wv_time, R.id.wv_tag}) {
                if (id != 0) AppHost.tap(panel.findViewById(id));
                host.follow(1000, null);
                assertTrue(day.getText().toString(), day.getText().toString().startsWith("明日"));
            }
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }
}
