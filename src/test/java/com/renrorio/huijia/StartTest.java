package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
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
    }
}
