package com.renrorio.huijia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitchenOrderJobsTest {
    @Test
    public void kitchenDetail() throws Exception {
        AppHost.startServer();
        AppHost host = new AppHost();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), KitchenDetailV2Activity.class).putExtra("kitchen_id", 1);
        Activity a = host.open(i, 20000, x -> AppHost.texts(x).contains("麻婆豆腐"));
        List<String> t = AppHost.texts(a);
        System.out.println("TEXTS " + t);
        AppHost.screenshot(a, "/tmp/jb/k.png");
        assertTrue(t.toString(), t.contains("麻婆豆腐"));
    }
}
