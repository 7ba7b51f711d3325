/*
 * Robolectric tests of how BaseControl runs @AsyncAtomMethod methods for a BaseAsyncActivity.
 * TestControl's methods do their work, store results in mModel and call sendMessage with a
 * callback name, and TestActivity's methods of that name record where and whether they ran. Each
 * test builds a fresh activity, calls a control method and polls with waitFor, which idles the
 * main looper so posted callbacks get delivered. Together they cover the thread split and loading
 * dialog, silence after the screen is destroyed, and the toast dealWithException shows for a
 * failed request.
 */
package com.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import com.framework.DroidFramework;
import com.framework.annotation.AsyncAtomMethod;
import com.framework.okhttp.OkHttpProxy;
import com.framework.proxy.MessageProxy;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AsyncControlTest {

    public static class TestControl extends BaseControl {
        public TestControl(MessageProxy proxy) {
            super(proxy);
        }

        /**
         * withDialog and withMessage are what make the first test expect a showing ProgressDialog
         * with the text "loading".
         */
        @AsyncAtomMethod(withDialog = true, withMessage = "loading")
        public void load(CountDownLatch gate) {
            try {
                // The latch lets a test hold the worker until the screen has been destroyed; a
                // latch of 0 lets it through at once.
                gate.await();
                // Stores the worker's own thread so the test can compare it with the main looper's
                // thread.
                mModel.put("thread", Thread.currentThread());
                sendMessage("loadCallBack");
            } catch (Exception e) {
                dealWithException(e);
            }
        }

        @AsyncAtomMethod
        public void fetch(String url) {
            try {
                // Whatever execute returns goes into mModel; if it throws, sendMessage is skipped
                // and the exception goes to dealWithException.
                mModel.put("answer", OkHttpProxy.post().url(url).addParams("a", "1").build().execute(Object.class));
                sendMessage("fetchCallBack");
            } catch (Exception e) {
                dealWithException(e);
            }
        }
    }

    public static class TestActivity extends BaseAsyncActivity<TestControl> {
        /**
         * Set by loadCallBack; it stays null if no callback arrives.
         */
        Thread callbackThread;
        boolean fetched;

        public void loadCallBack() {
            callbackThread = Thread.currentThread();
        }

        public void fetchCallBack() {
            fetched = true;
        }
    }

    @Before
    public void setUp() {
        // Every test starts from a freshly initialised framework bound to the Robolectric
        // application.
        DroidFramework.init(RuntimeEnvironment.getApplication(), false);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 seconds, idling the main looper each round
     * so callbacks posted there run, then fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void asyncMethodRunsOffUiThreadAndCallsBackOnUiThread() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The test reads the worker's thread through activity.mModel, so the control and the
        // activity share one model.
        activity.mControl.load(new CountDownLatch(0));
        // The dialog is already showing right after the call returns, before any callback.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("loading", shadowOf(dialog).getMessage().toString());

        waitFor(() -> activity.callbackThread != null);
        assertSame(Looper.getMainLooper().getThread(), activity.callbackThread);
        assertNotSame(Looper.getMainLooper().getThread(), activity.mModel.get("thread"));
        // The dialog is expected to close once the callback has been delivered.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void noCallbackReachesADestroyedScreen() throws Exception {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        CountDownLatch gate = new CountDownLatch(1);
        activity.mControl.load(gate);
        // The screen is torn down while the worker is still held at the latch.
        controller.pause().stop().destroy();
        gate.countDown();

        // Waits until the worker has passed the latch and stored its thread, which puts it at the
        // sendMessage step.
        waitFor(() -> activity.mModel.get("thread") != null);
        // The extra sleep and idle give a callback that was posted anyway the chance to run before
        // checking that none did.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.callbackThread);
    }

    @Test
    public void failedRequestShowsTheToastOfDealWithException() throws Exception {
        // Port 0 on loopback lets the system pick a free port, which is then read back from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A 200 answer whose HTML body makes the fetch fail, as the toast check below expects.
            byte[] body = "<html>busy</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
            activity.mControl.fetch("http://localhost:" + server.getAddress().getPort() + "/x");
            waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast()));
            // The failure path never reaches sendMessage, so fetchCallBack is not called.
            assertFalse(activity.fetched);
        } finally {
            // Stopped with no delay even when an assertion fails.
            server.stop(0);
        }
    }
}
