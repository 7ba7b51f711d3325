/*
 * Tests a StubServer over real HTTP: the login token's layout and the guard on private paths,
 * paying from the balance versus pay_type 8, and which cancels an order accepts. One server is
 * started for the whole class and stopped after it. post form-encodes key-value pairs, requires
 * HTTP 200 and parses the JSON envelope. login and order build on post, and data unwraps the
 * envelope only when its code is 0. Each test logs in its own phone number, so balances and orders
 * do not mix between tests.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class StubServerTest {
    private static StubServer server;

    @BeforeClass public static void up() throws Exception { server = StubServer.start(0); }

    @AfterClass public static void down() { server.stop(); }

    private static JSONObject post(String path, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        // kv alternates keys and values, and only values are URL-encoded: ("phone", "13800000010")
        // gives phone=13800000010. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) { o.write(b.toString().getBytes(StandardCharsets.UTF_8)); }
        // HTTP status is always expected to be 200; errors such as 202 or 1 arrive in the body's
        // code field.
        assertEquals(200, c.getResponseCode());
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static String login(String phone) throws Exception {
        String code = post("/Passport/sendVerificationCode", "phone", phone).getJSONObject("data").getString("code");
        // Sending the code with an x prefix must be refused with a non-zero code before the real
        // code logs in.
        assertNotEquals(0, post("/Passport/userLogin", "phone", phone, "v_code", "x" + code).getIntValue("code"));
        return post("/Passport/userLogin", "phone", phone, "v_code", code).getJSONObject("data").getString("utoken");
    }

    private static JSONObject order(String token, String payType) throws Exception {
        // Takes the first dining time offered by kitchen 5 for date_type 1, so the order's
        // send_time is one the server accepts.
        String time = post("/Kitchen/getDiningTimeList", "kitchen_id", "5", "date_type", "1").getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("format_time");
        // pay_type "1" also sets is_use_balance to 1; any other type leaves it 0.
        return post("/Order/add", "utoken", token, "kitchen_id", "5", "date_type", "1", "dish_list", "501:1", "send_type", "0", "send_time", time,
                "is_use_balance", payType.equals("1") ? "1" : "0", "pay_type", payType);
    }

    /**
     * The server's msg becomes the assert message when code is not 0.
     */
    private static JSONObject data(JSONObject env) { assertEquals(env.getString("msg"), 0, env.getIntValue("code")); return env.getJSONObject("data"); }

    @Test public void loginIssuesTheTokenTheClientSplitsAndGuardsPrivatePaths() throws Exception {
        String token = login("13800000010");
        String plain = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
        // The token decodes to text whose second "_" part is "phone#uid". The uid must match
        // getMyInfo's user_id and the phone the login number.
        String uid = plain.split("_")[1].split("#")[1];
        assertEquals("13800000010", plain.split("_")[1].split("#")[0]);
        assertEquals(uid, data(post("/UserInfo/getMyInfo", "utoken", token)).getString("user_id"));
        // Both a missing token and a token the server never issued must get code 202.
        assertEquals(202, post("/UserInfo/getMyInfo").getIntValue("code"));
        assertEquals(202, post("/UserInfo/getMyInfo", "utoken", "bm9ib2R5XzEjMQ==").getIntValue("code"));
    }

    @Test public void balancePaysAtOnceAlipayLeavesTheOrderUnpaid() throws Exception {
        String token = login("13800000011");
        double before = data(post("/UserInfo/getMyInfo", "utoken", token)).getDoubleValue("balance");
        String paid = data(order(token, "1")).getString("order_no");
        assertEquals(100, data(post("/UNOrder/orderLifeV27", "utoken", token, "order_no", paid)).getIntValue("order_status"));
        // The balance order costs 10.5. After the pay_type 8 order and its pay call, the balance
        // is still 10.5 lower and that order stays at status 0.
        assertEquals(before - 10.5, data(post("/UserInfo/getMyInfo", "utoken", token)).getDoubleValue("balance"), 0.001);

        String ali = data(order(token, "8")).getString("order_no");
        assertFalse(data(post("/UPayment/pay", "utoken", token, "order_no", ali, "pay_type", "0")).getString("ali_order_info").isEmpty());
        assertEquals(0, data(post("/UNOrder/orderLifeV27", "utoken", token, "order_no", ali)).getIntValue("order_status"));
        assertEquals(before - 10.5, data(post("/UserInfo/getMyInfo", "utoken", token)).getDoubleValue("balance"), 0.001);
    }

    @Test public void cancelOnlyFromAStateThatAllowsIt() throws Exception {
        String token = login("13800000012");
        String no = data(order(token, "8")).getString("order_no");
        // The first cancel moves the order to status -1; a second cancel and a finish from that
        // state both answer code 1.
        assertEquals(-1, data(post("/UOrderAdapter/cancel", "utoken", token, "order_no", no)).getIntValue("order_status"));
        assertEquals(1, post("/UOrderAdapter/cancel", "utoken", token, "order_no", no).getIntValue("code"));
        assertEquals(1, post("/UOrderAdapter/finish", "utoken", token, "order_no", no).getIntValue("code"));
    }
}
