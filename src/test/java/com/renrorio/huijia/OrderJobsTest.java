package com.renrorio.huijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrorio.huijia.ui.activity.ChargeBackActivity;
import com.renrorio.huijia.ui.activity.ComplaintActivity;
import com.renrorio.huijia.ui.activity.MyOrderActivity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10-J13: orders, comments, a user's page and notices, on orders prepared through the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    /** Logs in and places an order for tomorrow at kitchen 5, paid by the balance; answers its number. */
    private static String paidOrder(String token) throws Exception {
        String time = data(AppHost.post("/Kitchen/getDiningTimeList", "kitchen_id=5&date_type=1")).getJSONArray("list").getJSONObject(0).getString("format_time");
        return data(AppHost.post("/Order/add", "utoken=" + token + "&kitchen_id=5&date_type=1&dish_list=501:1&send_type=0&send_time=" + time
                + "&is_use_balance=1&pay_type=1")).getString("order_no");
    }

    private static JSONObject data(String body) {
        return JSON.parseObject(body).getJSONObject("data");
    }

    /** The view showing exactly this text, in the activity or its latest dialog. */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void dump() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            System.out.println("THREAD " + e.getKey().getName());
            for (StackTraceElement el : e.getValue()) System.out.println("   " + el);
        }
    }

    private static void click(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        if (v == null) v = find(a.getWindow().getDecorView(), text);
        if (v == null) dump();
        assertTrue(text + " not in " + AppHost.texts(a), v != null);
        v.performClick();
    }

    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void j10OrderListDetailComplaintAndRefund() throws Exception {
        AppHost.startServer();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        String token = AppHost.login("13900000101");
        String no = paidOrder(token);
        AppHost.post("/Dev/advance", "utoken=" + token + "&order_no=" + no);
        AppHost host = new AppHost();
        Bundle b = new Bundle();
        b.putInt("status", MyOrderActivity.TYPE_ONGOING);
        Activity list = host.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("bundle", b), 20000,
                a -> shows(a, "山东大馒头"));
        ((AbsListView) list.findViewById(R.id.lv_order)).getChildAt(0).performClick();
        Activity detail = host.follow(20000, a -> a instanceof OrderDetailActivity && shows(a, "我要退单"));
        System.out.println("DETAIL " + AppHost.texts(detail));
        detail.findViewById(R.id.complaint_btn).performClick();
        Activity complaint = host.follow(20000, a -> a instanceof ComplaintActivity && shows(a, "送餐超时"));
        click(complaint, "送餐超时");
        ((EditText) complaint.findViewById(R.id.et_additional_content)).setText("晚了半小时");
        complaint.findViewById(R.id.tv_complaint_submit).performClick();
        host.follow(20000, a -> a == detail);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        click(detail, "我要退单");
        Activity refund = host.follow(20000, a -> a instanceof ChargeBackActivity && shows(a, "不想要了"));
        System.out.println("REFUND " + AppHost.texts(refund) + ShadowToast.getTextOfLatestToast() + ((ViewGroup) refund.findViewById(R.id.fl_complaint_tags)).getChildCount());
        click(refund, "不想要了");
        ((EditText) refund.findViewById(R.id.et_additional_content)).setText("临时有事");
        refund.findViewById(R.id.tv_submit).performClick();
        host.follow(2000, null);
        click(refund, "提交，已与家厨达成一致");
        host.follow(20000, a -> a == detail && shows(a, "再次下单"));
        System.out.println("DETAIL2 " + AppHost.texts(detail));
        assertEquals(601, data(AppHost.post("/UNOrder/orderLifeV27", "utoken=" + token + "&order_no=" + no)).getIntValue("order_status"));
    }
}
