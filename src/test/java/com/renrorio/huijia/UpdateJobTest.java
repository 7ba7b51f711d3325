/*
 * Publishes a newer release on the stub server, launches the app until its update dialog shows,
 * accepts it, then waits for an install intent and checks that it points at a downloaded APK that
 * opens as a zip. The finally step posts release 5.8 back so other tests start with no newer
 * release.
 */
package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renrorio.huijia.ui.activity.MainActivity;
import java.io.File;
import java.time.Duration;
import java.util.zip.ZipFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** N2: a newer release on the server makes the started app offer it; "更新" downloads the APK and asks to install it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateJobTest {
    @Test
    public void newerReleaseIsOfferedAndDownloaded() throws Exception {
        AppHost.startServer();
        AppHost.post("/Dev/release", "version=5.9&description=更快下单&forced=0");
        try {
            new AppHost().launch(60000, a -> a instanceof MainActivity && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertEquals("检测到新版本5.9", offer.getTitleView().getText().toString());
            offer.getActionButton(DialogAction.POSITIVE).performClick();

            Application app = RuntimeEnvironment.getApplication();
            Intent install = null;
            // Polls for at most 200 rounds, about ten seconds: each round runs the main looper 50
            // ms and sleeps 50 ms so the download thread can progress. getNextStartedActivity
            // hands out each started intent once, so any non-VIEW intents are skipped until the
            // install one appears.
            for (int i = 0; i < 200 && (install == null || !Intent.ACTION_VIEW.equals(install.getAction())); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                install = shadowOf(app).getNextStartedActivity();
            }
            File apk = new File(Environment.getExternalStorageDirectory(), "HuiJiaChiFan/回家吃饭.apk");
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(apk.getPath(), install.getData().getPath());
            // A readable META-INF/MANIFEST.MF entry shows the saved file is a complete archive,
            // not an empty or cut-off download.
            try (ZipFile zip = new ZipFile(apk)) {
                assertTrue(zip.getEntry("META-INF/MANIFEST.MF") != null);
            }
        } finally {
            // Runs even when an assertion fails.
            AppHost.post("/Dev/release", "version=5.8&description=回家吃饭 5.8");
        }
    }
}
