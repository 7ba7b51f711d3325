package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.ui.activity.MainActivity;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.control.NavigateManager;
import de.devland.esperandro.Esperandro;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Jobs J24-J26, J29, J30 and the screenless N1-N9: log in, steward, feedback, share, web pages, push, session, crash, sync. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionJobsTest {

    private static AccountSharedPreferences account() {
        return Esperandro.getPreferences(AccountSharedPreferences.class, RuntimeEnvironment.getApplication());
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
        Activity shown = host.follow(10000, a -> a instanceof MainActivity && AppHost.texts(a).contains("用户0601"));
        assertEquals(MainActivity.class, shown.getClass());
        assertTrue(account().is_login() && !account().uToken().isEmpty());
        assertTrue(AppHost.texts(shown).toString(), AppHost.texts(shown).contains("用户0601"));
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
    }
}
