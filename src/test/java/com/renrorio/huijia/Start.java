package com.renrorio.huijia;

import android.app.Activity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the replacement server, then the app as Android starts it,
 * follows it to the screen it settles on, prints that screen and its texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        AppHost.startServer();
        AppHost host = new AppHost();
        Activity shown = host.launch(Long.getLong("start.millis", 15000));
        System.out.println("Screen: " + shown.getClass().getName());
        for (String text : AppHost.texts(shown.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println("  " + text);
        }
        String png = System.getProperty("start.png", "target/start.png");
        AppHost.screenshot(shown, png);
        System.out.println("Screenshot: " + png);
    }
}
