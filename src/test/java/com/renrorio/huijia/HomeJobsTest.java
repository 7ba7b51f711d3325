package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.MainActivity;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import com.renrorio.huijia.ui.activity.ChangeAddressActivity;
import com.renrorio.huijia.ui.activity.CityChosenActivity;
import com.renrorio.huijia.ui.activity.HJShowActivity;
import com.renrorio.huijia.ui.activity.ViewPagerImageActivity;
import com.renrorio.huijia.ui.activity.HistoryListActivity;
import com.renrorio.huijia.ui.activity.HomeKitchenActivity;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.model.FilterData;
import com.renrorio.huijia.ui.fragment.HomeFragment;
import com.renrorio.huijia.ui.activity.HotCommentActivity;
import com.renrorio.huijia.ui.activity.HotDishesDetailsActivity;
import com.renrorio.huijia.ui.activity.TicketKitchenCenterActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs of the home page: J2, J3, J4, J15, J27, J28. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {
    /** The shown views with this id, in layout order. */
    static List<View> views(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }

    static List<View> views(Activity a, int id) {
        return views(a.getWindow().getDecorView(), id, new ArrayList<View>());
    }

    /** Each shown price unit follows its price on the price's line. */
    static void unitsFollowPrices(Activity a, int unit, int price) {
        assertFalse(a + " shows no price unit", views(a, unit).isEmpty());
        for (View u : views(a, unit)) {
            View p = ((View) u.getParent()).findViewById(price);
            int[] at = new int[2], pat = new int[2];
            u.getLocationInWindow(at);
            p.getLocationInWindow(pat);
            assertTrue(AppHost.texts(a).toString(), at[1] < pat[1] + p.getHeight() && pat[1] < at[1] + u.getHeight() && at[0] >= pat[0] + p.getWidth());
        }
    }

    /** The list row that holds v. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** J2: the home feed lists kitchens; the heart favourites one on the server; a tap opens its detail. */
    @Test
    public void homeFeedFavouriteAndOpenKitchen() throws Exception {
        AppHost.startServer();
        String token = AppHost.login("13900010002");
        AppHost host = new AppHost();
        Activity main = host.launch(60000, a -> AppHost.texts(a).contains("川味小厨") && views(a, R.id.tv_more).size() == 4);
        assertEquals(4, views(main, R.id.tv_more).size());   // the modules of more than five (kitchens, offers, dishes, comments) link to their lists
        android.widget.ListView list = (android.widget.ListView) main.findViewById(R.id.listView);
        list.setSelection(list.getHeaderViewsCount());
        host.follow(3000, a -> !views(a, R.id.ll_collection).isEmpty());
        View heart = views(main, R.id.ll_collection).get(0);
        unitsFollowPrices(main, R.id.tv_yuan, R.id.tv_money_per);
        heart.performClick();
        host.follow(3000, a -> views(a, R.id.iv_collection).get(0).isSelected());
        assertTrue(views(main, R.id.iv_collection).get(0).isSelected());
        assertEquals("收藏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.post("/UCollection/kitchenList", "utoken=" + token).contains("kitchen_name"));
        row(heart).performClick();
        Activity shown = host.follow(20000, a -> a instanceof KitchenDetailV2Activity);
        assertEquals(KitchenDetailV2Activity.class, shown.getClass());
        shown.finish();   // back on the home page: a stopped page's list is not laid out, and its smooth scroll would post frames forever
        host.follow(3000, a -> a == main);
        loadMore(host, main, list);   // brings the nearby hot dishes, whose answer races the kitchens': the row comes with a later load-more
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof com.renrorio.huijia.ui.fragment.HomeFragment) ((com.renrorio.huijia.ui.fragment.HomeFragment) f).onRefresh();   // pulled down
        host.follow(5000, a -> list.getCount() < 15);
        loadMore(host, main, list);
        assertTrue(hotDishRow(list));
        for (int i = 0; i < list.getCount(); i++) if (list.getItemAtPosition(i) instanceof com.renrorio.huijia.model.KitchenEntity && ((com.renrorio.huijia.model.KitchenEntity) list.getItemAtPosition(i)).getNearbyhotdish() != null) list.setSelection(i);
        host.follow(3000, a -> !views(list, R.id.tv_itemtitle, new ArrayList<View>()).isEmpty());
        View hot = (View) views(list, R.id.tv_itemtitle, new ArrayList<View>()).get(0).getParent();   // the home list's hot dishes (the find tab beside it has its own titles): 附近热门美食, 更多, the tiles side by side at their own height
        ViewGroup tiles = (ViewGroup) hot.findViewById(R.id.ll_image_container);
        assertEquals("附近热门美食 更多", ((TextView) hot.findViewById(R.id.tv_itemtitle)).getText() + " " + ((TextView) hot.findViewById(R.id.tv_refresh)).getText());
        assertTrue(tiles.getChildCount() > 1 && tiles.getChildAt(1).getLeft() >= tiles.getChildAt(0).getRight() && tiles.getHeight() == tiles.getChildAt(0).getMeasuredHeight());
        com.alibaba.fastjson.JSONObject banner = com.alibaba.fastjson.JSON.parseObject(AppHost.post("/Kitchen/getDataByModuleId", "module_id=4"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(1);
        com.renrorio.huijia.control.NavigateManager.gotoHtmlActivity(main, banner.getIntValue("action"), banner.getString("jump_url"), "mfocus", "focus");   // a banner's tap
        assertEquals(KitchenDetailV2Activity.class, host.follow(20000, a -> a instanceof KitchenDetailV2Activity && AppHost.texts(a).contains("老上海弄堂菜")).getClass());
        // the short page of the last load-more ends the feed: no 加载更多 is offered below it
        host.stack.peek().get().finish();
        host.follow(3000, a -> a == main);
        list.setSelection(list.getCount() - 1);
        host.follow(1000, null);
        assertFalse(AppHost.texts(main).toString(), AppHost.texts(main).contains("加载更多"));
    }

    /** Scrolls the home list to its end and taps the load-more footer. */
    private static void loadMore(AppHost host, Activity main, ListView list) throws Exception {
        list.setSelection(list.getCount() - 1);
        host.follow(1000, null);
        for (View v : views(main, View.NO_ID)) if (v instanceof TextView && "加载更多".contentEquals(((TextView) v).getText())) v.performClick();
        host.follow(5000, a -> hotDishRow(list));
    }

    private static boolean hotDishRow(ListView list) {
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) instanceof com.renrorio.huijia.model.KitchenEntity && ((com.renrorio.huijia.model.KitchenEntity) list.getItemAtPosition(i)).getNearbyhotdish() != null) return true;
        return false;
    }

    /** Opens a screen and answers once it shows the text (or the time is up). */
    static Activity show(AppHost host, Intent i, String text) throws Exception {
        return host.open(i, 20000, a -> AppHost.texts(a).contains(text));
    }

    /** J3: the home sub-lists (ticket kitchens of a module, nearby hot dishes, hot comments, history) list the server's data. */
    @Test
    public void homeSubListsShowServerData() throws Exception {
        AppHost.startServer();
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost();
        Bundle module = new Bundle();
        module.putString("title", "优惠厨房");
        module.putInt("module_id", 2);
        Activity tickets = show(host, new Intent(app, TicketKitchenCenterActivity.class).putExtra("bundle", module), "川味小厨");
        assertTrue(AppHost.texts(tickets).toString(), AppHost.texts(tickets).contains("川味小厨") && !AppHost.texts(tickets).contains("地址"));
        Activity dishes = show(host, new Intent(app, HotDishesDetailsActivity.class), "红烧肉");
        assertTrue(AppHost.texts(dishes).toString(), AppHost.texts(dishes).contains("红烧肉"));
        com.alibaba.fastjson.JSONObject near = com.alibaba.fastjson.JSON.parseObject(AppHost.post("/UComment/getNearByComments", "page=1")).getJSONObject("data");
        String first = near.getJSONArray("list").getJSONObject(0).getString("content");
        Activity comments = show(host, new Intent(app, HotCommentActivity.class), first);
        assertTrue(AppHost.texts(comments).toString(), AppHost.texts(comments).contains(first));
        assertFalse(comments.findViewById(R.id.emptyLayout).isShown());   // no empty state over the filled list
        ListView all = (ListView) comments.findViewById(R.id.listView);
        assertEquals(near.getIntValue("total"), all.getCount() - all.getHeaderViewsCount() - all.getFooterViewsCount());   // every nearby comment, without load-more
        assertFalse(AppHost.texts(comments).contains("加载更多"));
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);   // opened offline: the no-network panel, whose retry, back online, shows the comments
        Activity retried = host.open(new Intent(app, HotCommentActivity.class), 1000, null);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        AppHost.tap(retried.findViewById(R.id.emptyLayout));
        host.follow(10000, a -> AppHost.texts(a).contains(first));
        assertTrue(AppHost.texts(retried).toString(), AppHost.texts(retried).contains(first) && !retried.findViewById(R.id.emptyLayout).isShown());
        MainApplication.getInstance().putHistroyStr(6);
        Activity history = show(host, new Intent(app, HistoryListActivity.class), "素心小馆");
        assertTrue(AppHost.texts(history).toString(), AppHost.texts(history).contains("素心小馆") && !AppHost.texts(history).contains("地址"));
    }

    /** J4: the server links FavorCurator, Selection and HomeTown open the curated lists; a home-town card opens its dishes. */
    @Test
    public void curatedCollectionsFromServerLinks() throws Exception {
        AppHost.startServer();
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost();
        HtmlToApp router = new HtmlToApp(app);
        Activity favor = show(host, router.resolveIntentUrl("inner://name=FavorCurator&favor=1&navtitle=x"), "川味小厨");
        assertTrue(AppHost.texts(favor).toString(), AppHost.texts(favor).contains("川味小厨"));
        HomeFragment.filterData = new FilterData(); // a cold start: the home tab has not loaded the filter tags
        Activity favor2 = show(host, router.resolveIntentUrl("inner://name=FavorCurator&favor=2&navtitle=x"), "湘里人家");
        assertTrue(AppHost.texts(favor2).toString(), AppHost.texts(favor2).contains("湘里人家") && !AppHost.texts(favor2).contains("川味小厨"));
        ((ViewGroup) ((ViewGroup) favor2.findViewById(R.id.filter_view)).getChildAt(0)).getChildAt(0).performClick();
        Activity chosen = show(host, router.resolveIntentUrl("inner://name=Selection"), "老上海弄堂菜");
        assertTrue(AppHost.texts(chosen).toString(), AppHost.texts(chosen).contains("老上海弄堂菜"));
        Activity town = show(host, router.resolveIntentUrl("inner://name=HomeTown"), "麻辣鲜香的家乡菜");
        assertTrue(AppHost.texts(town).toString(), AppHost.texts(town).contains("麻辣鲜香的家乡菜"));
        View card = views(town, R.id.iv).get(0);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(card.getWidth(), card.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        card.draw(new android.graphics.Canvas(drawn));
        assertTrue(android.graphics.Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)) > 0);   // the card shows its image
        card.performClick();
        Activity dishes = host.follow(20000, a -> AppHost.texts(a).contains("麻婆豆腐"));
        assertEquals(HomeKitchenActivity.class, dishes.getClass());
        assertTrue(AppHost.texts(dishes).toString(), AppHost.texts(dishes).contains("麻婆豆腐"));
    }

    /** J15: the home title opens ChangeAddressActivity; nearby places show, a keyword finds 外滩, choosing it reloads home there. */
    @Test
    public void changeLocationReloadsHome() throws Exception {
        AppHost.startServer();
        AppHost host = new AppHost();
        Activity main = host.launch(60000, a -> AppHost.texts(a).contains("川味小厨"));
        main.findViewById(R.id.tv_location).performClick();
        Activity change = host.follow(20000, a -> AppHost.texts(a).contains("上海市人民政府"));
        assertEquals(ChangeAddressActivity.class, change.getClass());
        ((TextView) change.findViewById(R.id.et_search_content)).setText("外滩");
        ListView places = (ListView) change.findViewById(R.id.lv_address_around);
        host.follow(5000, a -> places.isShown() && places.getCount() == 1);
        assertEquals(1, places.getCount());
        places.performItemClick(places.getChildAt(0), 0, 0);
        host.follow(20000, a -> a == main && "外滩".equals(((TextView) a.findViewById(R.id.tv_location)).getText().toString())
                && AppHost.texts(a).contains("川味小厨"));
        assertEquals("外滩", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertTrue(GlobalParams.NOW_COORDINATE, GlobalParams.NOW_COORDINATE.startsWith("121.4906"));
    }

    /** J27: a popup published for the home page shows over it (HJShowActivity); tapping its image follows the in-app link. */
    @Test
    public void homePagePopupFollowsItsLink() throws Exception {
        AppHost.startServer();
        String token = AppHost.login("13900010027");
        AppHost.post("/Dev/publishActivity", "utoken=" + token + "&page_key=HomePage&type=0&action=2&jump_url=jskz_c_client://action_name=Selection");
        AppHost host = new AppHost();
        Activity popup = host.launch(60000, a -> a instanceof HJShowActivity);
        assertEquals(HJShowActivity.class, popup.getClass());
        assertTrue(popup.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));   // the page shows behind it
        assertEquals(popup.findViewById(R.id.i_vp_activity_show).getWidth(), views(popup, R.id.i_iv_show).get(0).getWidth());
        views(popup, R.id.i_iv_show).get(0).performClick();
        Activity chosen = host.follow(20000, a -> AppHost.texts(a).contains("老上海弄堂菜"));
        assertEquals(CityChosenActivity.class, chosen.getClass());
        assertTrue(popup.isFinishing());
    }

    /** J28: a comment's photo in the hot comments opens ViewPagerImageActivity on that photo, paged over the comment's images. */
    @Test
    public void commentPhotoOpensFullScreenPager() throws Exception {
        AppHost.startServer();
        com.alibaba.fastjson.JSONArray list = com.alibaba.fastjson.JSON.parseObject(AppHost.post("/UComment/getNearByComments", "page=1"))
                .getJSONObject("data").getJSONArray("list");
        int row = 0;
        while (list.getJSONObject(row).getString("image_url").isEmpty()) row++;
        int images = list.getJSONObject(row).getString("image_url").split(",").length;
        AppHost host = new AppHost();
        Activity comments = show(host, new Intent(RuntimeEnvironment.getApplication(), HotCommentActivity.class), list.getJSONObject(0).getString("content"));
        ListView listView = (ListView) comments.findViewById(R.id.listView);
        listView.setSelection(listView.getHeaderViewsCount() + row);
        host.follow(3000, a -> !views(a, R.id.rl_img1).isEmpty());
        views(comments, R.id.rl_img1).get(0).performClick();
        Activity pager = host.follow(20000, a -> a instanceof ViewPagerImageActivity);
        assertEquals(ViewPagerImageActivity.class, pager.getClass());
        assertEquals("1 / " + images, ((TextView) pager.findViewById(R.id.tv_page)).getText().toString());
        assertTrue(((android.support.v4.view.ViewPager) pager.findViewById(R.id.i_vp_image)).getChildCount() > 0);
        assertEquals(pager.findViewById(R.id.i_vp_image).getWidth(), views(pager, R.id.image).get(0).getWidth());
    }
}
