package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.f2f.core.OyePush;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.db.SplashImageDBdao;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.service.GetSplashImageService;
import com.renrorio.huijia.ui.activity.CrashActivity;
import com.renrorio.huijia.ui.activity.HJUserCallBackActivity;
import com.renrorio.huijia.ui.activity.HtmlActivity;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.ui.activity.MainActivity;
import com.renrorio.huijia.ui.activity.MoreActivity;
import com.renrorio.huijia.ui.activity.MyAddressActivity;
import com.renrorio.huijia.ui.activity.MyOrderActivity;
import com.renrorio.huijia.ui.activity.PwdLoginActivity;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import de.devland.esperandro.Esperandro;
import java.lang.reflect.Field;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Jobs J24-J26, J29, J30 and the screenless N1-N9: log in, steward, feedback, share, web pages, push, session, crash, sync. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionJobsTest {

    private static AccountSharedPreferences account() {
        return Esperandro.getPreferences(AccountSharedPreferences.class, RuntimeEnvironment.getApplication());
    }

    /** The system WebView inside the page's X5 WebView (the X5 core is not here, so it falls back to it). */
    private static WebView webView(Activity page) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getView();
    }

    /** Fills the phone on the shown LoginActivity, asks for a code (test mode fills it in) and logs in. */
    private static void codeLogin(AppHost host, String phone) throws Exception {
        Activity login = host.follow(5000, a -> a instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_send_code).performClick();
        host.follow(5000, a -> ((EditText) a.findViewById(R.id.et_code)).length() == 4);
        login.findViewById(R.id.tv_code_login).performClick();
    }

    /** J29: the logged-out mine tab leads to LoginActivity; an SMS code (filled in test mode) logs in and the tab shows the user. */
    @Test
    public void smsLoginFromMineTab() throws Exception {
        AppHost.startServer();
        AppHost host = new AppHost();
        Activity main = host.launch(60000, a -> a instanceof MainActivity);
        main.findViewById(R.id.rl_mine).performClick();
        host.follow(2000, null);
        main.findViewById(R.id.rl_user).performClick();
        codeLogin(host, "13900000601");
        Activity shown = host.follow(10000, a -> a instanceof MainActivity && AppHost.texts(a).contains("用户0601") && !AppHost.texts(a).contains("未登录"));
        assertEquals(MainActivity.class, shown.getClass());
        assertTrue(account().is_login() && !account().uToken().isEmpty());
        assertTrue(AppHost.texts(shown).toString(), AppHost.texts(shown).contains("用户0601") && !AppHost.texts(shown).contains("未登录"));
    }

    /** J29, password: LoginActivity's password link opens PwdLoginActivity; its login is handed back and both screens close logged in. */
    @Test
    public void passwordLoginReturnsThroughLoginScreen() throws Exception {
        AppHost.startServer();
        AppHost.post("/Passport/setUserPassword", "utoken=" + AppHost.login("13900000603") + "&password=huijia6");
        account().is_login(false);
        account().uToken("");
        AppHost host = new AppHost();
        Activity login = host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 2000, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000603");
        login.findViewById(R.id.tv_pwd_login).performClick();
        Activity pwd = host.follow(3000, a -> a instanceof PwdLoginActivity);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("huijia6");
        pwd.findViewById(R.id.tv_pwd_login).performClick();
        assertEquals(null, host.follow(5000, a -> false));
        assertTrue(login.isFinishing() && account().is_login() && !account().uToken().isEmpty());
    }

    /** J30: logged out, NavigateManager asks for the login first, then opens StewardActivity, whose StewardFragment greets the user and hosts the recommend and message tabs. */
    @Test
    public void stewardPageShowsRecommendAndMessages() throws Exception {
        AppHost.startServer();
        AppHost host = new AppHost();
        assertFalse(NavigateManager.gotoStewardFromLoginActivity(host.launch(60000, a -> a instanceof MainActivity), 0));
        codeLogin(host, "13900000602");
        Activity shown = host.follow(15000, a -> AppHost.texts(a).containsAll(java.util.Arrays.asList("你好，用户0602", "麻婆豆腐", "新菜上架")));
        assertEquals(StewardActivity.class, shown.getClass());
        assertTrue(AppHost.texts(shown).toString(), AppHost.texts(shown).containsAll(java.util.Arrays.asList("你好，用户0602", "麻婆豆腐", "新菜上架")));
        HomeJobsTest.unitsFollowPrices(shown, R.id.tv_dish_yuan, R.id.tv_dish_money);
        android.view.ViewGroup dishes = shown.findViewById(R.id.rv_dish_list);   // the recommended columns: each one's texts end before the next one's start
        for (int i = 1; i < dishes.getChildCount(); i++) for (int id : new int[] {R.id.tv_kitchen_name, R.id.tv_eat_num}) {
            android.view.View left = dishes.getChildAt(i - 1).findViewById(id), right = dishes.getChildAt(i).findViewById(id);
            assertTrue(AppHost.texts(shown).toString(), dishes.getChildAt(i - 1).getLeft() + left.getRight() < dishes.getChildAt(i).getLeft() + right.getLeft());
        }
    }

    /** J24: logged out, More's feedback row opens the form, which posts to /Public/UserFeedback and closes; logged in, the complaint row opens the server's complaint page. */
    @Test
    public void feedbackFormAndComplaintPage() throws Exception {
        AppHost.startServer();
        AppHost host = new AppHost();
        Activity more = host.open(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class), 3000, null);
        more.findViewById(R.id.rl_callback).performClick();
        Activity form = host.follow(5000, a -> a instanceof HJUserCallBackActivity);
        assertFalse(form.findViewById(R.id.i_et_user_call_back_phone).isShown() || form.findViewById(R.id.i_et_user_callback_edit).isShown() || form.findViewById(R.id.i_ll_user_callback_back).isShown());   // only the fields the screen reads
        ((EditText) form.findViewById(R.id.custom_dish_details)).setText("菜很好吃，送餐再快一点");
        form.findViewById(R.id.i_tv_user_callback_ok).performClick();
        assertEquals(more, host.follow(5000, a -> a == more));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        AppHost.login("13900000624");
        more.findViewById(R.id.rl_complaint).performClick();
        Activity page = host.follow(5000, a -> a instanceof HtmlActivity);
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().endsWith("/h5/complain"));
    }

    /** J25: the kitchen page's share button opens the share panel; WeChat is not there, so nothing is shared, the page stays and says so. */
    @Test
    public void shareDoesNotHappenAndSaysSo() throws Exception {
        AppHost.startServer();
        AppHost host = new AppHost();
        Intent kitchen = new Intent(RuntimeEnvironment.getApplication(), KitchenDetailV2Activity.class).putExtra("kitchen_id", 1);
        Activity page = host.open(kitchen, 15000, a -> AppHost.texts(a).contains("川味小厨"));
        page.findViewById(R.id.iv_share).performClick();
        host.follow(1000, null);
        page.findViewById(R.id.i_iv_share_wx).performClick();
        assertEquals(page, host.follow(2000, null));
        assertFalse(page.isFinishing());
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** J26: HtmlActivity loads the server's page; an inner:// link in it opens the kitchen page through HtmlToApp, its Charge link the pay panel with each method's picture and name, and, logged in, the MyOrder link the orders. */
    @Test
    public void webPageRoutesInnerLinkToKitchen() throws Exception {
        AppHost.startServer();
        AppHost host = new AppHost();
        String url = System.getProperty("huijia.server") + "/h5/activity";
        Activity page = host.open(new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class).putExtra("url", url), 2000, null);
        WebView web = webView(page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        for (String link : new String[] {url + "?", url + "?from=%E9%A6%96%E9%A1%B5%26%E6%8E%A8%E8%8D%90"}) {   // plain links, one ending in '?', one with an encoded value: each loads as given
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
            host.follow(500, null);
            assertEquals(link, shadowOf(web).getLastLoadedUrl());
        }
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "inner://action_name=Charge&charge_id=1&pay_fee=10&charge_recall=charged&recall=opened");
        host.follow(2000, null);
        ArrayList<View> names = new ArrayList<>();
        for (String name : new String[] {"支付宝支付", "微信支付"}) page.getWindow().getDecorView().findViewsWithText(names, name, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, names.size());
        for (View name : names) AppHost.assertInWindow(name, ((View) name.getParent()).findViewById(R.id.iv_img));
        AppHost.login("13900000626");
        Field server = AppHost.class.getDeclaredField("server"), routes = StubServer.class.getDeclaredField("routes");   // paying by Alipay asks /UCharge/charge for its order string: keep the server's answer on its way
        server.setAccessible(true);
        routes.setAccessible(true);
        @SuppressWarnings("unchecked") Map<String, StubServer.Handler> route = (Map<String, StubServer.Handler>) routes.get(server.get(null));
        StubServer.Handler charge = route.get("/UCharge/charge");
        AtomicReference<Object> answer = new AtomicReference<>();
        route.put("/UCharge/charge", c -> { answer.set(charge.run(c)); return answer.get(); });
        try {
            AppHost.tap(names.stream().filter(n -> shadowOf(((ImageView) ((View) n.getParent()).findViewById(R.id.iv_img)).getDrawable()).getCreatedFromResId() == R.drawable.charge_alipay).findFirst().get());   // the row the panel pays by Alipay (its picture)
            host.follow(5000, a -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:charged(-1,'支付宝支付失败'"));
        } finally {
            route.put("/UCharge/charge", charge);
        }
        assertFalse(String.valueOf(answer.get()), ((JSONObject) answer.get()).getString("ali_order_info").isEmpty());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "inner://name=KitchenDetailView&kitchen_id=1");
        Activity shown = host.follow(15000, a -> AppHost.texts(a).contains("川味小厨"));
        assertEquals(KitchenDetailV2Activity.class, shown.getClass());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "inner://name=MyOrder&order_type=4");
        assertEquals(MyOrderActivity.class, host.follow(15000, a -> a instanceof MyOrderActivity).getClass());
        // a WebView link whose encoded address holds an escaped '+' opens that very address (it was decoded twice)
        String target = url + "?q=1%2B1";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "inner://action_name=WebView&url=" + java.net.URLEncoder.encode(target, "UTF-8"));
        Activity opened = host.follow(5000, a -> a instanceof HtmlActivity && a != page);
        assertEquals(target, shadowOf(webView(opened)).getLastLoadedUrl());
        // the older web screen (HJHtmlActivity) opens on a link ending in '?' and follows such a link, instead of crashing
        Activity older = host.open(new Intent(RuntimeEnvironment.getApplication(), com.renrorio.huijia.ui.activity.HJHtmlActivity.class).putExtra("url", url + "?"), 2000, null);
        WebView olderWeb = (WebView) older.findViewById(R.id.i_wv_html5_web);
        assertEquals(url + "?", shadowOf(olderWeb).getLastLoadedUrl());
        shadowOf(olderWeb).getWebViewClient().shouldOverrideUrlLoading(olderWeb, url + "/more?");
        host.follow(500, null);
        assertEquals(url + "/more?", shadowOf(olderWeb).getLastLoadedUrl());
        // GetToken hands the login token to a page of the app's own server only, and calls back only a plain function name
        WebView own = webView(host.open(new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class).putExtra("url", url), 2000, null));
        shadowOf(own).getWebViewClient().shouldOverrideUrlLoading(own, "inner://action_name=GetToken&recall=gotToken");
        assertTrue(shadowOf(own).getLastLoadedUrl().startsWith("javascript:gotToken(0,\""));
        shadowOf(own).getWebViewClient().shouldOverrideUrlLoading(own, "https://m.example/h5/activity");
        host.follow(500, null);
        shadowOf(own).getWebViewClient().shouldOverrideUrlLoading(own, "inner://action_name=GetToken&recall=gotToken");
        assertEquals("javascript:gotToken(1)", shadowOf(own).getLastLoadedUrl());
        shadowOf(own).getWebViewClient().shouldOverrideUrlLoading(own, "inner://action_name=GetToken&recall=gotToken()");
        assertFalse(shadowOf(own).getLastLoadedUrl().contains("gotToken()"));
    }

    /** N1: a push data message reaches JpushReceiver; MessageHandler raises a notification whose tap routes the inner:// link to the kitchen. */
    @Test
    public void pushMessageNotifiesAndOpensKitchen() throws Exception {
        AppHost.startServer();
        Application app = RuntimeEnvironment.getApplication();
        String message = "{\"type\":\"20\",\"title\":\"川味小厨上新菜\",\"content\":\"来尝尝\",\"url\":\"inner://name=KitchenDetailView&kitchen_id=1\"}";
        app.sendBroadcast(new Intent(OyePush.ACTION_MESSAGE).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(OyePush.MESSAGE, message).putExtra("msgid", 7L));
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("川味小厨上新菜", shadowOf(n).getContentTitle());
        Activity shown = new AppHost().open(shadowOf(n.contentIntent).getSavedIntent(), 15000, a -> AppHost.texts(a).contains("川味小厨"));
        assertEquals(KitchenDetailV2Activity.class, shown.getClass());
        // an older-client push message with an empty title is notified under the app's name, not a blank title
        app.sendBroadcast(new Intent(com.oyekeji.core.OyePush.ACTION_MESSAGE).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(com.oyekeji.core.OyePush.MESSAGE, message.replace("川味小厨上新菜", "")));
        shadowOf(Looper.getMainLooper()).idle();
        Notification untitled = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("回家吃饭", String.valueOf(shadowOf(untitled).getContentTitle()));
    }

    /** N8: a request with a token the server no longer knows is answered 202; the screen clears the login and its dialog leads to LoginActivity. */
    @Test
    public void expiredSessionLeadsToLogin() throws Exception {
        AppHost.startServer();
        account().is_login(true);
        account().uToken("dTk5OV8xMzkwMDAwMDY5OSM5OTk=");
        AppHost host = new AppHost();
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class), 5000, a -> !account().is_login());
        assertTrue(!account().is_login() && account().uToken().isEmpty());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class, host.follow(3000, a -> a instanceof LoginActivity).getClass());
    }

    /** N7: an uncaught exception goes to MainApplication's handler, which opens CrashActivity showing it. */
    @Test
    public void crashOpensCrashScreen() throws Exception {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("菜单读不出来"));
        Activity shown = new AppHost().follow(3000, a -> a instanceof CrashActivity);
        assertTrue(AppHost.texts(shown).toString(), AppHost.texts(shown).toString().contains("IllegalStateException: 菜单读不出来"));
    }

    /** N6: a click event and a page end are posted as one gzipped log to /Statistics/SendEvent; the server counts both events. */
    @Test
    public void statisticsReachServer() throws Exception {
        AppHost.startServer();
        int before = serverEvents();
        HJClickAgent.onEvent(RuntimeEnvironment.getApplication(), "home_click_kitchen");
        HJClickAgent.onPageEnd("HomeFragment");
        for (int i = 0; i < 100 && serverEvents() < before + 2; i++) Thread.sleep(50);
        assertTrue(serverEvents() >= before + 2);
        Map<String, String> two = new HashMap<>();   // a map param's JSON has commas: as a CSV record the event still has its 18 fields
        two.put("kitchen_id", "1");
        two.put("page", "2");
        assertEquals(18, com.renrorio.huijia.utils.statistics.HJEventLogBean.getClickEvent("wifi", "HomeLoadOk", two).toString().split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)", -1).length);
    }

    /** N4, N3, N9: at start-up loadConfig lands in GlobalParams, the splash service stores /UBootConfig/list, and a stale cart is dropped on resume. */
    @Test
    public void startUpSyncPrefetchAndCartExpiry() throws Exception {
        AppHost.startServer();
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost();
        host.launch(60000, a -> a instanceof MainActivity && GlobalParams.loadConfig != null);
        assertTrue(GlobalParams.loadConfig.getMy_page_url().getComplain_url().endsWith("/h5/complain"));
        Intent prefetch = shadowOf(app).getNextStartedService();
        assertEquals(GetSplashImageService.class.getName(), prefetch.getComponent().getClassName());
        Robolectric.buildService(GetSplashImageService.class, prefetch).create().startCommand(0, 1);
        SplashImageDBdao splash = new SplashImageDBdao(app);
        host.follow(5000, a -> splash.findAll().size() == 2);
        assertEquals("家的味道", splash.findAll().get(0).getDescription());
        Map<Integer, Dish> cart = new HashMap<>();
        cart.put(11, new Dish());
        KitchenCartManager.getInstance().putTodayDishMap(1, cart);
        // A cart expires three hours after its first dish on the same day: in a zone where it is noon now, 3h01 back is that day.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            KitchenCartManager.kitchenMapTime -= 3 * 3600 * 1000 + 60000;
            host.stack.peek().pause().resume();
            assertEquals(null, KitchenCartManager.getInstance().getTodayDishMap(1));
            assertTrue(com.renrorio.huijia.utils.DateUtil.isMoreThanDays(System.currentTimeMillis() - 3 * 86400000L, 2));   // three days back is more than two days
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The events the replacement server has counted (its state is not served by any API). */
    private static int serverEvents() throws Exception {
        Object o = AppHost.class;
        for (String name : new String[] {"server", "st", "events"}) {
            Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
            f.setAccessible(true);
            o = f.get(o instanceof Class ? null : o);
        }
        return (Integer) o;
    }
}
