package com.renrorio.huijia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import de.devland.esperandro.Esperandro;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import stubserver.StubServer;

/**
 * Does the host's part of starting the app under Robolectric: the replacement server on this machine,
 * the launcher intent, and each activity that the app starts (Robolectric builds none by itself).
 */
public class AppHost {
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Object[]> requests = new HashMap<>();
    private static StubServer server;

    /**
     * Starts the replacement server once, on the port of the huijia.server setting. Also forgets the esperandro
     * preference objects of an earlier test: esperandro keeps them statically, bound to that test's application; and
     * the screens of an earlier test that still listen on the default EventBus.
     */
    public static void startServer() {
        freshPreferences();
        if (server == null) {
            String url = System.getProperty("huijia.server", "http://127.0.0.1:18080");
            int port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1).replace("/", ""));
            try {
                server = StubServer.start(port);
            } catch (java.io.IOException alreadyRunning) {
                // another test sandbox of this run started it on the same port
            }
        }
    }

    /** Esperandro caches its preference objects statically, EventBus its default bus and the home feed its module countdown (which an earlier test's late answers count down): a later test would reach an earlier test's state. */
    private static void freshPreferences() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            okhttp3.Dispatcher calls = com.framework.okhttp.OkHttpProxy.getInstance().getOkHttpClient().dispatcher();
            calls.cancelAll();   // an earlier test's requests still under way answer on this test's main looper: let them end there first
            for (int i = 0; i < 250 && calls.runningCallsCount() > 0; i++) Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            java.lang.reflect.Field count = com.renrorio.huijia.view.HomeHeaderView.HeaderModuleListHome.class.getDeclaredField("requestCount");
            count.setAccessible(true);
            count.set(null, 5); // as in a new process: an earlier test's home feed may have left its countdown mid-way
            java.lang.reflect.Field f = Esperandro.class.getDeclaredField("instance");
            f.setAccessible(true);
            Object esperandro = f.get(null);
            if (esperandro == null) return;
            java.lang.reflect.Field cache = esperandro.getClass().getDeclaredField("preferenceInstances");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(esperandro)).clear();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the manifest's launcher activity with the launcher intent, and follows it. */
    public Activity launch(long millis) throws Exception {
        return launch(millis, null);
    }

    /** Launches the app and follows it until the shown activity satisfies {@code until} (or the time is up). */
    public Activity launch(long millis, Predicate<Activity> until) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(main);
        return follow(millis, until);
    }

    /** Opens a screen with the intent another screen would send, and follows the app for a while. */
    public Activity open(Intent intent, long millis, Predicate<Activity> until) throws Exception {
        start(intent);
        return follow(millis, until);
    }

    /** Logs in on the server with a verification code and keeps the token as the login screen does. */
    public static String login(String phone) throws Exception {
        String code = JSON.parseObject(post("/Passport/sendVerificationCode", "phone=" + phone)).getJSONObject("data").getString("code");
        JSONObject data = JSON.parseObject(post("/Passport/userLogin", "phone=" + phone + "&v_code=" + code)).getJSONObject("data");
        AccountSharedPreferences account = Esperandro.getPreferences(AccountSharedPreferences.class, RuntimeEnvironment.getApplication());
        account.uToken(data.getString("utoken"));
        account.user_phone(phone);
        account.is_login(true);
        return data.getString("utoken");
    }

    /** Posts form fields to the replacement server and answers the body. */
    public static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("huijia.server", "http://127.0.0.1:18080") + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The texts that the activity shows. */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView(), new ArrayList<String>());
    }

    /** Starts the screen over the shown one, which pauses before it and stops once it shows (Android's order). */
    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        shadowOf(c.get()).setIsTaskRoot(below == null); // a screen opened over another is not its task's root (finishToMian)
        stack.push(c.setup());
        if (below != null) below.stop();
    }

    /** Runs the main looper and follows started activities, finished ones and results, for a while. */
    public Activity follow(long millis, Predicate<Activity> until) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (until != null && !stack.isEmpty() && until.test(stack.peek().get())) break;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean moved = false;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && resolve(next)) {
                Activity parent = stack.isEmpty() ? null : stack.peek().get();
                ShadowActivity.IntentForResult r = parent == null ? null : shadowOf(parent).getNextStartedActivityForResult();
                start(next);
                if (r != null && r.intent.filterEquals(next)) requests.put(stack.peek().get(), new Object[] {parent, next});
                moved = true;
            }
            ActivityController<? extends Activity> top = stack.peek();
            if (top != null && top.get().isFinishing()) {
                stack.pop();
                top.pause();
                ActivityController<? extends Activity> below = stack.peek();
                if (below != null) below.restart(); // the one below restarts, gets the result, resumes, then the top stops
                Object[] request = requests.remove(top.get());
                if (request != null) {
                    ShadowActivity child = shadowOf(top.get());
                    shadowOf((Activity) request[0]).receiveResult((Intent) request[1], child.getResultCode(), child.getResultIntent());
                }
                if (below != null) below.resume().postResume();
                top.stop().destroy();
                moved = true;
            }
            if (!moved) Thread.sleep(50);
        }
        Activity shown = stack.isEmpty() ? null : stack.peek().get();
        if (shown != null) for (String t : texts(shown)) if (PLACEHOLDERS.contains(t)) throw new AssertionError(shown + " shows the placeholder " + t);
        return shown;
    }

    /** Layout placeholder words that no screen may show as a text. */
    private static final java.util.Set<String> PLACEHOLDERS = new java.util.HashSet<>(java.util.Arrays.asList(
            "发送", "回首页", "获取", "用户标题", "用户确定", "定制菜品名称", "定制菜品", "用户拨打电话返回手机号", "用户编辑", "标题",
            "标题文字", "内容文字", "投诉文字", "客服手机号", "安全更多", "优惠券数量", "时间标题", "菜品说明标题", "厨房标题", "优惠文字",
            "点赞文字", "收藏文字", "评价标题", "名称", "菜品元", "菜品金额", "订单详情提示", "保险", "下一步", "联系人家厨",
            "联系人客服", "超出", "验证码确定", "状态", "金额提示", "超出范围", "底部LOGO", "提示", "协议提示", "协议", "文字"));

    private boolean resolve(Intent intent) {
        if (intent.getComponent() != null) return true;
        List<ResolveInfo> r = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (r.isEmpty()) return false;
        intent.setClassName(RuntimeEnvironment.getApplication(), r.get(0).activityInfo.name);
        return true;
    }

    /** The texts that the screen shows, in layout order. */
    public static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Asserts that each view shows within the window with a size, where a user sees and reaches it (performClick reaches hidden views). */
    public static void assertInWindow(View... views) {
        for (View v : views) {
            android.graphics.Rect r = new android.graphics.Rect();
            if (!v.isShown() || !v.getGlobalVisibleRect(r) || r.isEmpty()) throw new AssertionError(v + " is not within the window: " + r);
        }
    }

    /** Taps the view as a user does: a touch at the middle of its shown part, sent through its window, so that a view drawn over it takes the tap. */
    public static void tap(View v) {
        assertInWindow(v);
        android.graphics.Rect r = new android.graphics.Rect();
        v.getGlobalVisibleRect(r);
        tap(v.getRootView(), r.exactCenterX(), r.exactCenterY());
    }

    /** Taps the window of root at a point, whatever view is drawn there. */
    public static void tap(View root, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Saves a PNG of the activity's window. */
    public static void screenshot(Activity a, String path) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream f = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }
}
