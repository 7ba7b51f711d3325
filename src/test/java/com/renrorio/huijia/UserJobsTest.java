/*
 * Robolectric tests that walk the app through user journeys against a stub server started by
 * AppHost.startServer, clicking real views and then asserting on screen texts, server answers,
 * toasts and preferences. Each click is followed by host.follow with a limit and a condition, and
 * the asserts then check the activity it returns or the views that changed. Tests that need a user
 * call AppHost.login with a phone number. They then read back what the app saved through
 * AppHost.post with the returned token, or with a plain HTTP fetch of a page URL. Several checks
 * depend on view positions and sizes in the window, so layout has to have run before they read
 * them.
 */
package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.ui.activity.FoodSearchDetailsActivity;
import com.renrorio.huijia.ui.activity.GetUserPreferencesActivity;
import com.renrorio.huijia.ui.activity.AboutActivity;
import com.renrorio.huijia.ui.activity.MainActivity;
import com.renrorio.huijia.ui.activity.MoreActivity;
import com.renrorio.huijia.ui.activity.MineTasteCollectActivity;
import com.renrorio.huijia.ui.activity.StoryListActivity;
import com.renrorio.huijia.ui.activity.SearchActivity;
import com.renrorio.huijia.ui.activity.SettingActivity;
import de.devland.esperandro.Esperandro;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J19-J23: search, the find tab, preferences, settings and logout, more/about. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserJobsTest {
    /**
     * JUnit 4 builds a new test-class instance per test method, so each test gets its own AppHost
     * and its own activity stack.
     */
    private final AppHost host = new AppHost();

    /**
     * Starts the stub server, then launches until MainActivity shows 川味小厨, which tells the home
     * feed has loaded from the server. This limit is the longest in the file because it covers a
     * cold app start.
     */
    private Activity home() throws Exception {
        AppHost.startServer();
        Activity main = host.launch(60000, a -> a instanceof MainActivity && AppHost.texts(a).contains("川味小厨"));
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** J19: home search -> hot tags -> suggestions for typed text -> dish and kitchen result tabs. */
    @Test
    public void searchFindsDishesAndKitchens() throws Exception {
        Activity main = home();
        main.findViewById(R.id.iv_filter).performClick();   // the feed at its top: the filter bar floats in the title bar
        host.follow(2000, null);
        View box = main.findViewById(R.id.rl_filter_search);
        // The search box must start at or after the filter view's right edge and end within the
        // title bar's width, so it neither overlaps the filter nor runs past the bar.
        assertTrue(box.getX() >= main.findViewById(R.id.filterView).getRight() && box.getX() + box.getWidth() <= main.findViewById(R.id.rl_bar).getWidth());
        box.performClick();
        // The search screen counts as ready only once 热门厨房 shows. The 麻婆豆腐 check then confirms
        // that the hot tags arrived as well.
        Activity search = host.follow(20000, a -> a instanceof SearchActivity && AppHost.texts(a).contains("热门厨房"));
        assertEquals(SearchActivity.class, search.getClass());
        assertTrue(AppHost.texts(search).toString(), AppHost.texts(search).contains("麻婆豆腐"));
        ((EditText) search.findViewById(R.id.et_search_content)).setText("川味");
        // Waits until the suggestion panel is visible and its list has at least one laid-out
        // child, because getChildAt(0) below returns null before then.
        host.follow(10000, a -> a.findViewById(R.id.ll_suggest).isShown() && ((ListView) a.findViewById(R.id.lv_suggest)).getChildCount() > 0);
        ListView suggest = search.findViewById(R.id.lv_suggest);
        assertTrue(AppHost.texts(search).toString(), AppHost.texts(search).contains("川味小厨"));
        // Clicking the first suggestion must switch to the result panel with 川味小厨 listed, which
        // the next wait and assert check together.
        suggest.performItemClick(suggest.getChildAt(0), 0, 0);
        host.follow(10000, a -> a.findViewById(R.id.ll_result).isShown() && AppHost.texts(a).contains("川味小厨"));
        assertTrue(AppHost.texts(search).toString(), search.findViewById(R.id.ll_result).isShown() && AppHost.texts(search).contains("川味小厨"));
    }

    /** J20: the find tab shows ingredients, the wish card, the story and nearby comments; an ingredient opens its dishes. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void findTabLeadsToIngredientDishes() throws Exception {
        Activity main = home();
        // rl_steward switches to the find tab; the wait needs both an ingredient and the comments
        // heading, so both halves of the tab have loaded.
        main.findViewById(R.id.rl_steward).performClick();
        host.follow(20000, a -> AppHost.texts(a).contains("豆腐") && AppHost.texts(a).contains("附近饭友热评"));
        // Index 1 in the fragment manager is taken as the find tab. Its texts are collected from
        // that fragment's view alone, so texts from the other tabs cannot satisfy the checks.
        View find = ((MainActivity) main).getSupportFragmentManager().getFragments().get(1).getView();
        List<String> texts = AppHost.texts(find, new java.util.ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("豆腐") && texts.contains("美食心愿单") && texts.contains("附近饭友热评"));
        assertEquals("20", ((TextView) find.findViewById(R.id.day)).getText().toString());   // the wish card's date: 2017-04-20
        // Several sections reuse the id tv_refresh, so the lookup starts from the parent of a view
        // unique to a section (img here, release_btn next) to reach that section's own button.
        assertEquals("更多", ((TextView) ((View) find.findViewById(R.id.img).getParent()).findViewById(R.id.tv_refresh)).getText().toString());   // the story list
        assertEquals("更多", ((TextView) ((View) find.findViewById(R.id.release_btn).getParent()).findViewById(R.id.tv_refresh)).getText().toString());   // the wish page
        find.findViewById(R.id.iv_one).performClick();
        Activity dishes = host.follow(20000, a -> a instanceof FoodSearchDetailsActivity && AppHost.texts(a).contains("麻婆豆腐"));
        assertTrue(AppHost.texts(dishes).toString(), dishes instanceof FoodSearchDetailsActivity && AppHost.texts(dishes).contains("麻婆豆腐"));
        ListView found = dishes.findViewById(R.id.listView);
        host.follow(10000, a -> HomeJobsTest.views(a, R.id.root_view).stream().anyMatch(v -> v.findViewById(R.id.tv_comment_title) != null));   // the out-of-range answer came: the list shows its footer
        // Counts list rows that are CollectDishEntity named 麻婆豆腐; exactly 1 means the dish from
        // the in-range answer did not come back again with the out-of-range page.
        assertEquals(1, java.util.stream.IntStream.range(0, found.getCount()).filter(i -> found.getItemAtPosition(i) instanceof com.renrorio.huijia.model.CollectDishEntity
                && "麻婆豆腐".equals(((com.renrorio.huijia.model.CollectDishEntity) found.getItemAtPosition(i)).getDish_name())).count());   // the in-range dish is not repeated beyond the range
        dishes.onBackPressed();
        host.follow(5000, a -> a == main);
        // The current network info is kept in online so it can be restored after each offline
        // step.
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);   // no network: the dishes screen offers a retry
        find.findViewById(R.id.iv_one).performClick();
        // With no active network the dishes screen must show emptyLayout, whose click is the retry
        // used below.
        Activity retry = host.follow(20000, a -> a instanceof FoodSearchDetailsActivity && a.findViewById(R.id.emptyLayout).isShown());
        shadowOf(net).setActiveNetworkInfo(online);
        retry.findViewById(R.id.emptyLayout).performClick();   // the network back, the retry shows the dishes
        host.follow(10000, a -> AppHost.texts(a).contains("麻婆豆腐"));
        assertTrue(AppHost.texts(retry).toString(), AppHost.texts(retry).contains("麻婆豆腐"));
        retry.onBackPressed();
        host.follow(5000, a -> a == main);
        ((View) find.findViewById(R.id.img).getParent()).findViewById(R.id.tv_refresh).performClick();
        // The story list's 更多 must open StoryListActivity showing a story date from the server.
        Activity stories = host.follow(20000, a -> a instanceof StoryListActivity && AppHost.texts(a).contains("2017-04-10"));
        assertTrue(AppHost.texts(stories).toString(), stories instanceof StoryListActivity && AppHost.texts(stories).contains("2017-04-10"));
        ((View) find.findViewById(R.id.ll_container).getParent()).findViewById(R.id.tv_refresh).performClick();   // the ingredients' 刷新: the next page
        // The ingredients' refresh swaps in the next page; the wait reads only the find fragment's
        // texts, and 牛肉 appearing there marks the new page.
        host.follow(10000, a -> AppHost.texts(find, new java.util.ArrayList<String>()).contains("牛肉"));
        assertTrue(AppHost.texts(find, new java.util.ArrayList<String>()).toString(), AppHost.texts(find, new java.util.ArrayList<String>()).contains("牛肉"));
        find.findViewById(R.id.iv_four_small).performClick();   // 香菇: no kitchen near has it; 素心小馆 (素什锦) lies beyond its radius
        Activity far = host.follow(20000, a -> a instanceof FoodSearchDetailsActivity && AppHost.texts(a).contains("素什锦"));
        List<String> shown = AppHost.texts(far);
        assertTrue(shown.toString(), shown.contains("附近家厨暂未上架相关菜品") && shown.contains("素什锦")
                && shown.subList(shown.indexOf("素什锦"), shown.size()).containsAll(java.util.Arrays.asList("来自素心小馆", "超出配送范围")));   // a dish card with its out-of-range notice
        ListView farList = far.findViewById(R.id.listView);
        // Finds the first row whose getOutOfRange() is 1, or -1 if none. The assert then needs 素什锦
        // right after it, so that row is the divider heading the out-of-range dishes.
        int line = java.util.stream.IntStream.range(0, farList.getCount()).filter(i -> farList.getItemAtPosition(i) instanceof com.renrorio.huijia.model.CollectDishEntity
                && ((com.renrorio.huijia.model.CollectDishEntity) farList.getItemAtPosition(i)).getOutOfRange() == 1).findFirst().orElse(-1);
        assertTrue(line >= 0 && "素什锦".equals(((com.renrorio.huijia.model.CollectDishEntity) farList.getItemAtPosition(line + 1)).getDish_name()));   // the divider, 素什锦 under it
        // A null convertView makes the adapter build a fresh divider row. The loop then walks from
        // R.id.line up through its parents to the row root, which has no parent, and every view on
        // the way must be VISIBLE.
        View divider = farList.getAdapter().getView(line, null, farList);
        for (View v = divider.findViewById(R.id.line); v != null; v = (View) v.getParent()) assertEquals(View.VISIBLE, v.getVisibility());   // the divider shows
        View reused = farList.getAdapter().getView(line, farList.getAdapter().getView(line + 1, null, farList), farList);   // 素什锦's row handed back for the divider, as a scrolled list does
        // performClick returns true only when a click listener ran, so false means the dish row's
        // listener did not survive on the reused divider.
        assertTrue("the divider opens no dish", !reused.performClick());
        far.onBackPressed();
        host.follow(5000, a -> a == main);
        ((View) find.findViewById(R.id.release_btn).getParent()).findViewById(R.id.tv_refresh).performClick();   // the wish card's 更多: the server's page of the wishes
        // The 更多 click opens HtmlActivity; its url extra is fetched directly with get so the page
        // text can be compared with the cards.
        String url = host.follow(10000, a -> a instanceof com.renrorio.huijia.ui.activity.HtmlActivity).getIntent().getStringExtra("url");
        android.view.ViewGroup cards = find.findViewById(R.id.flowLayout);
        String page = get(url);
        // Every wish card's summary from wish must appear verbatim in the server's page.
        for (int i = 0; i < cards.getChildCount(); i++) assertTrue(wish(cards.getChildAt(i)) + " in " + page, page.contains(wish(cards.getChildAt(i))));
        AppHost.login("13900005020");
        String before = wish(cards.getChildAt(0));
        cards.getChildAt(0).findViewById(R.id.meto_layout).performClick();   // 也想吃: the card's count rises, and so does the page's
        host.follow(10000, a -> !wish(cards.getChildAt(0)).equals(before));
        String after = wish(cards.getChildAt(0));
        // The regex takes the number before 个饭友也想吃 at the end of the summary. For example, a card
        // ending in " 3个饭友也想吃" must now end in " 4个饭友也想吃". If the pattern does not match,
        // replaceAll returns the whole string and parseInt throws.
        assertTrue(before + " -> " + after, after.endsWith(" " + (Integer.parseInt(before.replaceAll(".* (\\d+)个饭友也想吃$", "$1")) + 1) + "个饭友也想吃"));
        // The page is fetched again, so the raised count must be on the server too and not only on
        // the card.
        assertTrue(after + " in " + get(url), get(url).contains(after));
        View card = cards.getChildAt(0), pile = card.findViewById(R.id.pile_layout), count = card.findViewById(R.id.tv_pile_text), meto = card.findViewById(R.id.tv_meto), next = cards.getChildAt(1), list = find.findViewById(R.id.listView);
        host.follow(5000, a -> card.isLaidOut());
        // Returns a view's top edge in window coordinates (the second value from
        // getLocationInWindow), so views in different parents can be compared.
        java.util.function.ToIntFunction<View> y = v -> { int[] at = new int[2]; v.getLocationInWindow(at); return at[1]; };
        // The list's bottom edge in the window: the card's parts and the next card must start
        // above it to count as in sight.
        int bottom = y.applyAsInt(list) + list.getHeight();
        // The pile may be at most 48 dp tall, converted to pixels with the display density; at
        // density 2 that is 96 px. Its first child being exactly as tall as the pile means the
        // avatars fit one row.
        assertTrue(pile.getHeight() + " px", pile.isShown() && pile.getHeight() <= 48 * pile.getResources().getDisplayMetrics().density
                && ((android.view.ViewGroup) pile).getChildAt(0).getHeight() == pile.getHeight());   // one row of avatars, the new one among them
        assertTrue(count.isShown() && y.applyAsInt(count) + count.getHeight() <= bottom && meto.isShown() && "已想吃".equals(((TextView) meto).getText().toString())
                && y.applyAsInt(meto) + meto.getHeight() <= bottom);   // the count and 已想吃 in sight under it
        // The next card's top must equal this card's bottom exactly, with no gap, and still lie
        // above the list's bottom.
        assertTrue(y.applyAsInt(next) + " of " + bottom, y.applyAsInt(next) == y.applyAsInt(card) + card.getHeight() && y.applyAsInt(next) < bottom);   // the next card right below, in sight
        // pulled down without network, the find tab keeps the nearby comments it shows
        host.stack.peek().get().finish();
        host.follow(5000, a -> a == main);
        // The row count before the refresh; after an offline refresh it must be unchanged, so the
        // comments shown are kept.
        int rows = ((ListView) list).getAdapter().getCount();
        shadowOf(net).setActiveNetworkInfo(null);
        ((com.renrorio.huijia.ui.fragment.FindFragment) ((MainActivity) main).getSupportFragmentManager().getFragments().get(1)).onRefresh();   // pulled down
        host.follow(1000, null);
        shadowOf(net).setActiveNetworkInfo(online);
        assertEquals(rows, ((ListView) list).getAdapter().getCount());
        // the find tab of an app started without network does not keep spinning
        shadowOf(net).setActiveNetworkInfo(null);
        // A second AppHost launches the app anew while offline. It waits until the find fragment
        // exists and has a view, so its first load has been tried without network.
        AppHost again = new AppHost();
        Activity offline = again.launch(20000, a -> a instanceof MainActivity && ((MainActivity) a).getSupportFragmentManager().getFragments().size() > 1
                && ((MainActivity) a).getSupportFragmentManager().getFragments().get(1).getView() != null);
        shadowOf(net).setActiveNetworkInfo(online);
        offline.findViewById(R.id.rl_steward).performClick();
        again.follow(1000, null);
        // After the tab is shown with the network back, the find fragment's pb_loading must not be
        // visible.
        assertTrue("spinning", !((MainActivity) offline).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.pb_loading).isShown());
    }

    /** A wish card's dish, text and count, as the server's wish page lists them. */
    private static String wish(View card) {
        // Joins dish name, comment text and pile text with single spaces. The count regex in the
        // test depends on the pile text being the last part.
        return ((TextView) card.findViewById(R.id.tv_dish_name)).getText() + " " + ((TextView) card.findViewById(R.id.tv_comment_content)).getText()
                + " " + ((TextView) card.findViewById(R.id.tv_pile_text)).getText();
    }

    /** The page at url, as the web page loads it. */
    private static String get(String url) throws Exception {
        // Opens the URL with java.net.URL and reads the whole body as UTF-8 text.
        // try-with-resources closes the stream even when reading throws.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** J21: the preference wizard saves a cuisine, a taste and a hometown on the server; the taste screen shows them. */
    @Test
    public void preferenceWizardSavesCuisineTasteAndHometown() throws Exception {
        AppHost.startServer();
        // The returned token is used below to ask the server which preferences were stored.
        String token = AppHost.login("13900005021");
        // Opens the wizard as the taste screen's taste row does, with fromMineTasteCollect set and
        // currentPage 1. It is ready when loading is hidden and the pager is on page 1.
        Activity single = host.open(new Intent(RuntimeEnvironment.getApplication(), GetUserPreferencesActivity.class).putExtra("fromMineTasteCollect", true).putExtra("currentPage", 1), 20000,
                a -> !a.findViewById(R.id.rl_loading).isShown() && ((ViewPager) a.findViewById(R.id.nsvp_content)).getCurrentItem() == 1);   // as the taste screen's taste row opens it
        // Backing out of the single edit saves nothing; the full wizard is then opened without
        // extras to check it starts from the cuisines.
        single.onBackPressed();   // left unchanged
        host.follow(1000, null);
        Activity wizard = host.open(new Intent(RuntimeEnvironment.getApplication(), GetUserPreferencesActivity.class), 20000,
                a -> !a.findViewById(R.id.rl_loading).isShown() && AppHost.texts(a).contains("川菜"));
        ((GridView) wizard.findViewById(R.id.gv_dishstyles_list)).getChildAt(0).performClick();
        wizard.findViewById(R.id.iv_next_step).performClick();
        ViewPager pager = wizard.findViewById(R.id.nsvp_content);
        host.follow(10000, a -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());   // the tastes come next, whatever page the single edit showed
        GridView taste = wizard.findViewById(R.id.gv_taste_list);
        // Picks the second taste cell; 清淡 is what the saved preference and the taste screen must
        // then show.
        taste.performItemClick(taste.getChildAt(1), 1, 1);
        wizard.findViewById(R.id.iv_next_step).performClick();
        host.follow(10000, a -> pager.getCurrentItem() == 2);
        ((RecyclerView) wizard.findViewById(R.id.rv_hometown_list)).getChildAt(2).performClick();
        wizard.findViewById(R.id.iv_next_step).performClick();
        // The last next step saves and ends the wizard, so isFinishing becomes true.
        host.follow(10000, a -> a.isFinishing());
        assertTrue(wizard.isFinishing());
        // Reads back the stored preference with the token; all three choices must be present.
        String saved = AppHost.post("/UAction/myPreference", "utoken=" + token);
        assertTrue(saved, saved.contains("川菜") && saved.contains("清淡") && saved.contains("\"province_id\":\"310000\""));
        Activity mine = host.open(new Intent(RuntimeEnvironment.getApplication(), MineTasteCollectActivity.class), 10000,
                a -> AppHost.texts(a).contains("清淡"));
        assertTrue(AppHost.texts(mine).toString(), AppHost.texts(mine).contains("川菜") && AppHost.texts(mine).contains("清淡"));
    }

    /** J22: mine -> settings: a gender from the dialog, a new nickname and an avatar picked from a file are saved on the server; logout clears the token. */
    @Test
    public void settingsSaveProfileAndLogout() throws Exception {
        AppHost.startServer();
        // Logs in before home() so that the mine tab and settings show this user. home() starts
        // the server again.
        String token = AppHost.login("13900005022");
        Activity main = home();
        main.findViewById(R.id.rl_mine).performClick();
        host.follow(3000, null);
        main.findViewById(R.id.rl_user).performClick();
        // Settings counts as loaded when both the nickname 用户5022 and 未绑定 show.
        Activity setting = host.follow(20000, a -> a instanceof SettingActivity && AppHost.texts(a).contains("用户5022") && AppHost.texts(a).contains("未绑定"));
        assertTrue(AppHost.texts(setting).toString(), AppHost.texts(setting).contains("用户5022"));
        setting.findViewById(R.id.tv_gender).performClick();
        host.follow(1000, null);
        // The gender dialog is the latest dialog Robolectric has seen; choosing female must lead
        // to sex 2 on the server.
        Dialog gender = ShadowDialog.getLatestDialog();
        gender.findViewById(R.id.ll_female).performClick();
        host.follow(1000, null);
        ((EditText) setting.findViewById(R.id.et_nickname)).setText("小E");
        // Writes a 64x64 PNG into the cache dir to serve as the picked avatar file.
        File photo = new File(setting.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        setting.findViewById(R.id.civ_user_avatar).performClick();
        host.follow(1000, null);
        OrderJobsTest.find(setting.getWindow().getDecorView(), "打开相册").performClick();
        // Takes the intent the screen started for a result after 打开相册 and answers it with
        // RESULT_OK and the file's Uri, as a gallery would.
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is taken as finished once a log under tag "------>" starts with 上传后图片路径.
        host.follow(20000, a -> ShadowLog.getLogsForTag("------>").stream().anyMatch(l -> l.msg.startsWith("上传后图片路径")));
        setting.findViewById(R.id.tv_save).performClick();
        // Save must leave the settings screen; the server then has to hold the nickname, sex 2 and
        // an /upload/ avatar path.
        host.follow(10000, a -> a != setting);
        String info = AppHost.post("/UserInfo/getMyInfo", "utoken=" + token);
        assertTrue(info, info.contains("\"nickname\":\"小E\"") && info.contains("\"sex\":2") && info.contains("/upload/"));
        main.findViewById(R.id.rl_user).performClick();
        // Reopening settings must show 女, read back from the saved profile.
        Activity again = host.follow(20000, a -> a instanceof SettingActivity && AppHost.texts(a).contains("女"));
        again.findViewById(R.id.tv_logout).performClick();
        host.follow(5000, a -> a == main);
        // After logout the account preferences must say not logged in with an empty token, and the
        // settings screen must be finishing.
        AccountSharedPreferences account = Esperandro.getPreferences(AccountSharedPreferences.class, main);
        assertTrue(again.isFinishing() && !account.is_login() && account.uToken().isEmpty());
    }

    /** J23: mine -> more -> about: the version shows, the update check answers "up to date", clearing the cache empties the app folder. */
    @Test
    public void aboutChecksVersionAndClearsCache() throws Exception {
        Activity main = home();
        main.findViewById(R.id.rl_mine).performClick();
        host.follow(2000, null);
        main.findViewById(R.id.ll_more).performClick();
        Activity more = host.follow(10000, a -> a instanceof MoreActivity);
        more.findViewById(R.id.rl_about).performClick();
        Activity about = host.follow(10000, a -> a instanceof AboutActivity);
        // The about screen must show the version label V5.8.
        assertTrue(AppHost.texts(about).toString(), AppHost.texts(about).contains("V5.8"));
        about.findViewById(R.id.rl_update).performClick();
        // Waits until the latest toast says 已经是最新版本; String.valueOf turns a missing toast into
        // "null" so the check does not throw.
        host.follow(10000, a -> "已经是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        // createNewFile returns false when the file already exists, so the assert also fails if an
        // earlier run left it there.
        File cached = new File(MainApplication.APP_CACHE_PATH, "old.jpg");
        assertTrue(cached.createNewFile());
        // External storage is reported as mounted before the clear-cache click; the file must then
        // be gone and the 已清除缓存 toast shown.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        about.findViewById(R.id.rl_clear_cache).performClick();
        host.follow(10000, a -> "已清除缓存".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!cached.exists() && "已清除缓存".equals(ShadowToast.getTextOfLatestToast()));
    }
}
