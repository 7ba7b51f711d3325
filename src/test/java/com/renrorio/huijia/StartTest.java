package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import com.renrorio.huijia.db.SplashImageDBdao;
import com.renrorio.huijia.ui.activity.MainActivity;
import com.renrorio.huijia.ui.fragment.HomeFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J1: the launcher path ends on MainActivity, whose HomeFragment shows the server's kitchens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherLeadsToHomeFeedFromServer() throws Exception {
        AppHost.startServer();
        Activity shown = new AppHost().launch(60000, a -> AppHost.texts(a).contains("川味小厨"));
        assertEquals(MainActivity.class, shown.getClass());
        Fragment home = ((MainActivity) shown).getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeFragment && home.isVisible());
        List<String> texts = AppHost.texts(shown);
        assertTrue(texts.toString(), texts.contains("川味小厨") && texts.contains("老上海弄堂菜"));
        assertTrue(AppHost.texts(new AppHost().open(new android.content.Intent(shown, com.renrorio.huijia.ui.activity.TestActivity.class), 500, null)).contains("10分钟前，附近饭友点了“飘香小排”等6个菜"));   // the test screen shows its first tip
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.renrorio.huijia.model.eventbus.EventEntity("TYPE_SHOW_STEWARD_TAB_TIP", true));   // the steward tab's dot, posted before a home screen is made
        assertEquals(android.view.View.VISIBLE, new AppHost().open(new android.content.Intent(shown, MainActivity.class), 20000, a -> AppHost.texts(a).contains("川味小厨")).findViewById(R.id.iv_steward_alert).getVisibility());
        int now = (int) (System.currentTimeMillis() / 1000);   // a stored splash image whose time starts tomorrow: the next start still leads home
        new SplashImageDBdao(shown).insert("", "明日开屏", 3, 0, "", now + 86400, now + 2 * 86400, 3);
        assertEquals(MainActivity.class, new AppHost().launch(20000, a -> a instanceof MainActivity).getClass());
    }
}
