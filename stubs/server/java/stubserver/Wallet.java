// Replacement for the app's backend server, which can't be had: coupons, kitchen tickets, top-up (charge) orders and their records.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.State.User;
import stubserver.StubServer.Ctx;
import stubserver.StubServer.Err;

import java.util.ArrayList;
import java.util.List;

final class Wallet {
    private Wallet() {}

    static void register(StubServer s) {
        s.auth("/User/wallet", c -> {
            User u = c.user();
            double goods = goods(c);
            long now = System.currentTimeMillis();
            List<JSONObject> l = new ArrayList<>();
            int expired = 0;
            for (JSONObject cp : u.coupons) {
                if (cp.getLongValue("end") < now) { expired++; continue; }
                if (cp.getIntValue("used") != 0) continue;
                String why = goods >= 0 && cp.getDoubleValue("threshold") > goods ? "订单满" + cp.get("threshold") + "元可用"
                        : "仅自取".equals(cp.getString("send_type_rule")) && c.has("send_type") && c.intParam("send_type", 0) != 2 ? "仅限自取订单" : "";
                l.add(coupon(c, cp, why));
            }
            l.sort((a, b) -> b.getIntValue("usable") - a.getIntValue("usable"));
            return Json.object("header_image_url", c.st.img("wallet"), "jump_url", c.st.base + "/h5/coupon", "expire_coupons", expired, "balance", State.cents(u.balance),
                    "benefit", 0, "total", State.cents(u.balance), "coupon_desc_url", c.st.base + "/h5/coupon", "coupon_desc", "优惠券说明", "coupon_list", l);
        });
        s.auth("/User/getMyTicket", c -> {
            User u = c.user();
            double goods = goods(c);
            int kid = c.intParam("kitchen_id", 0);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : u.tickets) {
                if (t.getIntValue("used") != 0 || t.getLongValue("end") < System.currentTimeMillis()) continue;
                String why = kid > 0 && t.getIntValue("kitchen_id") != kid ? "仅限" + c.st.kitchen(t.getIntValue("kitchen_id")).get("kitchen_name") + "使用"
                        : goods >= 0 && t.getDoubleValue("threshold") > goods ? "订单满" + t.get("threshold") + "元可用" : "";
                l.add(ticket(c, t, why));
            }
            return Json.object("ticket_desc", "管饭券只能在对应厨房使用", "list", l);
        });
        s.auth("/User/pullTicket", c -> {
            User u = c.user();
            int tid = c.intParam("ticket_id", 0);
            JSONObject t = Catalogue.tickets(c.st, c.intParam("kitchen_id", 0)).stream().filter(x -> x.getIntValue("ticket_id") == tid).findFirst()
                    .orElseThrow(() -> new Err(1, "这张券不存在"));
            if (u.tickets.stream().anyMatch(x -> x.getIntValue("ticket_id") == tid)) throw new Err(1, "已经领过这张券了");
            long now = System.currentTimeMillis();
            u.tickets.add(Json.object("id", ++c.st.seq, "ticket_id", tid, "kitchen_id", t.get("kitchen_id"), "ticket_title", t.get("ticket_title"), "value", t.get("value"),
                    "threshold", t.get("threshold"), "start", now, "end", now + t.getLongValue("days") * 86400000L, "used", 0, "got", now));
            return Json.object("ticket_id", tid);
        });
        s.auth("/User/getCouponByCode", c -> {
            User u = c.user();
            Integer tid = c.st.seed.getJSONObject("coupon_codes").getInteger(c.param("code").toUpperCase());
            if (tid == null) throw new Err(1, "兑换码无效");
            if (u.coupons.stream().anyMatch(x -> c.param("code").equalsIgnoreCase(x.getString("code")))) throw new Err(1, "这个兑换码已经用过了");
            c.st.giveCoupon(u, tid, false).put("code", c.param("code"));
            c.msg = "兑换成功";
            return Json.object();
        });
        s.auth("/User/checkShowDot", c -> {
            long coupon = 0, ticket = 0;
            for (JSONObject x : c.user().coupons) coupon = Math.max(coupon, x.getLongValue("got") / 1000);
            for (JSONObject x : c.user().tickets) ticket = Math.max(ticket, x.getLongValue("got") / 1000);
            return Json.object("last_coupon_time", String.valueOf(coupon), "last_ticket_time", String.valueOf(ticket));
        });
        s.auth("/Coupon/expireCouponRemind", c -> {
            long now = System.currentTimeMillis();
            int n = 0;
            for (JSONObject x : c.user().coupons) if (x.getIntValue("used") == 0 && x.getLongValue("end") > now && x.getLongValue("end") < now + 3 * 86400000L) n++;
            return Json.object("is_notice", n > 0 ? 1 : 0, "tips", n, "msg", n > 0 ? "您有" + n + "张优惠券即将过期" : "");
        });
        s.on("/Coupon/kitchenTickets", c -> {
            JSONArray l = new JSONArray();
            for (JSONObject t : Catalogue.tickets(c.st, c.intParam("kitchen_id", 0)))
                l.add(Json.object("ticket_desc", t.get("ticket_title") + "：满" + t.get("threshold") + "减" + t.get("value"), "pickup_status", pulled(c, t)));
            JSONArray act = new JSONArray();
            for (Object a : c.st.kitchen(c.intParam("kitchen_id", 0)).getJSONArray("activity_tags")) act.add(Json.object("ticket_desc", a, "pickup_status", 0));
            return Json.object("ticket_list", l, "activity", act);
        });
        s.on("/UKitchen/ticketList", c -> {
            JSONArray l = new JSONArray();
            for (JSONObject t : Catalogue.tickets(c.st, c.intParam("kitchen_id", 0)))
                l.add(Json.object("ticket_id", t.get("ticket_id"), "ticket_title", t.get("ticket_title"), "value", String.valueOf(t.get("value")), "type", 0,
                        "rule", "满" + t.get("threshold") + "元可用", "expire_time", "领取后" + t.get("days") + "天内有效", "pickup_status", pulled(c, t)));
            return Json.object("ticket_desc", "领取后下单自动抵扣", "ticket_list", l);
        });
        s.on("/Coupon/usableCouponAndTicket", Wallet::usable);
        s.on("/Coupon/usableCouponList", Wallet::usable);
        s.auth("/Coupon/outOfDateCoupons", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject cp : c.user().coupons)
                if (cp.getIntValue("used") != 0 || cp.getLongValue("end") < System.currentTimeMillis()) l.add(coupon(c, cp, cp.getIntValue("used") != 0 ? "已使用" : "已过期"));
            return State.page(l, c, 10);
        });
        s.auth("/Coupon/outOfDateTickets", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : c.user().tickets)
                if (t.getIntValue("used") != 0 || t.getLongValue("end") < System.currentTimeMillis()) l.add(ticket(c, t, t.getIntValue("used") != 0 ? "已使用" : "已过期"));
            return State.page(l, c, 10);
        });
        s.on("/Charge/getPackageList", c -> Json.object("invoice_url", c.st.base + "/h5/coupon", "list", c.st.seed.get("coupon_packages")));
        s.on("/Charge/chargeActivities", c -> {
            JSONArray l = new JSONArray();
            for (JSONObject x : State.list(c.st.seed, "charge_cards")) {
                JSONObject y = (JSONObject) x.clone();
                y.putAll(Json.object("image_url", c.st.img("card" + x.get("id")), "mypage_image_url", c.st.img("cardm" + x.get("id")), "view_type", 0));
                l.add(y);
            }
            return Json.object("status", 1, "state", 1, "order_no", "", "invoice_url", c.st.base + "/h5/coupon", "list", l);
        });
        s.auth("/Charge/addOrder", c -> {
            boolean card = !"C".equals(c.param("goods_type"));
            JSONObject g = State.list(c.st.seed, card ? "charge_cards" : "coupon_packages").stream().filter(x -> x.getString("id").equals(c.param("goods_id")))
                    .findFirst().orElseThrow(() -> new Err(1, "商品不存在"));
            double price = g.getDoubleValue(card ? "pay_money" : "special_price");
            if (c.has("pay_money") && Math.abs(c.doubleParam("pay_money", 0) - price) > 0.01) throw new Err(1, "金额有变化，请刷新后重试");
            return Json.object("order_no", charge(c, g.getString("title"), price, card ? g.getDoubleValue("worth_money") : 0).getString("order_no"), "refresh", 0);
        });
        s.auth("/Charge/alipay", c -> Orders.payData(c, chargeOrder(c, "order_no").getString("order_no"), chargeOrder(c, "order_no").getDoubleValue("pay_money"), 0));
        s.auth("/Charge/tenpay", c -> Orders.payData(c, chargeOrder(c, "order_no").getString("order_no"), chargeOrder(c, "order_no").getDoubleValue("pay_money"), 1));
        s.auth("/Charge/getOrder", c -> {
            JSONObject o = chargeOrder(c, "order_no");
            return Json.object("status", o.get("state"), "state", o.get("state"), "order_no", o.get("order_no"), "invoice_url", "", "list", new JSONArray());
        });
        s.auth("/Charge/balanceOrders", c -> {   // the top-up records, newest first (a coupon package, worth 0, is no top-up)
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : c.st.charges.values())
                if (o.getIntValue("uid") == c.user().id && o.getDoubleValue("worth_money") > 0)
                    l.add(0, Json.object("title", o.get("title"), "money", State.money(o.getDoubleValue("pay_money")), "worth_money", o.get("worth_money"), "state", o.get("state"),
                            "create_time", State.fmt(o.getLongValue("created"), "yyyy-MM-dd HH:mm"), "order_no", o.get("order_no"), "invoice", 0));
            return State.page(l, c, 10);
        });
        s.auth("/UCharge/charge", c -> {
            JSONObject g = State.list(c.st.seed, "charge_cards").stream().filter(x -> x.getString("id").equals(c.param("charge_id"))).findFirst().orElse(null);
            double pay = g != null ? g.getDoubleValue("pay_money") : c.doubleParam("pay_fee", 0);
            if (pay <= 0) throw new Err(1, "请选择充值金额");
            JSONObject o = charge(c, g != null ? g.getString("title") : "充值" + State.money(pay), pay, g != null ? g.getDoubleValue("worth_money") : c.doubleParam("charge_fee", pay));
            JSONObject d = Orders.payData(c, o.getString("order_no"), pay, "0".equals(c.param("pay_type")) ? 0 : 1);
            d.put("charge_no", o.get("order_no"));
            return d;
        });
        s.auth("/UCharge/queryCharge", c -> Json.object("pay_succ", chargeOrder(c, "charge_no").get("state"), "trade_no", ""));
    }

    /** Goods value of the cart sent with the request (-1 when none was sent: every coupon is shown usable). */
    private static double goods(Ctx c) {
        if (!c.has("dish_list") || !c.has("kitchen_id")) return c.has("total_fee") ? c.doubleParam("total_fee", 0) : -1;
        double sum = 0;
        for (java.util.Map.Entry<Integer, Integer> e : Orders.cart(c.param("dish_list")).entrySet())
            if (c.st.dishes.containsKey(e.getKey())) {   // as the quote counts a dish: its special portions at the special price, and its boxes
                JSONObject d = c.st.dishes.get(e.getKey());
                int n = e.getValue(), cheap = Orders.cheap(d, n);
                sum += cheap * d.getDoubleValue("special_price") + (n - cheap) * d.getDoubleValue("price") + n * c.st.kitchen(c.intParam("kitchen_id", 0)).getDoubleValue("box_fee");
            }
        for (int n : Orders.cart(c.param("staple_list")).values()) sum += n * c.st.kitchen(c.intParam("kitchen_id", 0)).getDoubleValue("staple_price");   // the rice, as the quote counts it
        return sum;
    }

    /** 0 to pull, 3 pulled already (1 and 2, none left in all or today, never happen here). */
    private static int pulled(Ctx c, JSONObject t) {
        return c.user != null && c.user.tickets.stream().anyMatch(x -> x.getIntValue("ticket_id") == t.getIntValue("ticket_id")) ? 3 : 0;
    }

    private static String valid(JSONObject x) {
        return State.fmt(x.getLongValue("start"), "yyyy.MM.dd") + "-" + State.fmt(x.getLongValue("end"), "yyyy.MM.dd");
    }

    private static JSONObject coupon(Ctx c, JSONObject cp, String why) {
        boolean expired = cp.getLongValue("end") < System.currentTimeMillis();
        return Json.object("coupon_id", cp.get("coupon_id"), "type", 0, "coupon_title", cp.get("coupon_title"), "coupon_sub_title", "满" + cp.get("threshold") + "元可用",
                "money", String.valueOf(cp.get("money")), "max_money", cp.get("money"), "rule_desc", "满" + cp.get("threshold") + "元可用", "rule_tags", List.of(cp.getString("send_type_rule")),
                "send_type_rule", cp.get("send_type_rule"), "valid_date", valid(cp), "start_time", State.fmt(cp.getLongValue("start"), "yyyy.MM.dd"),
                "end_time", State.fmt(cp.getLongValue("end"), "yyyy.MM.dd"), "usable", why.isEmpty() ? 1 : 0, "unusable_msg", why,
                "is_frozen", why.isEmpty() ? 0 : 1, "frozen_reason", why, "is_expired", expired ? 1 : 0, "has_rule", 1, "tag", "", "from", "回家吃饭",
                "coupon_desc_url", c.st.base + "/h5/coupon", "is_recommend", 0, "sub_title", "满" + cp.get("threshold") + "元可用");
    }

    private static JSONObject ticket(Ctx c, JSONObject t, String why) {
        return Json.object("id", t.get("id"), "ticket_id", t.get("ticket_id"), "kitchen_id", t.get("kitchen_id"), "ticket_title", t.get("ticket_title"),
                "value", String.valueOf(t.get("value")), "rule", "满" + t.get("threshold") + "元可用", "rule_tags", List.of("仅限" + c.st.kitchen(t.getIntValue("kitchen_id")).get("kitchen_name")),
                "expire_time", State.fmt(t.getLongValue("end"), "yyyy.MM.dd") + "到期", "start_time", State.fmt(t.getLongValue("start"), "yyyy.MM.dd"),
                "end_time", State.fmt(t.getLongValue("end"), "yyyy.MM.dd"), "type", 0, "usable", why.isEmpty() ? 1 : 0, "unusable_msg", why,
                "is_frozen", why.isEmpty() ? 0 : 1, "frozen_reason", why, "is_expired", t.getLongValue("end") < System.currentTimeMillis() ? 1 : 0, "send_type_rule", "配送/自取均可");
    }

    /** The coupons and tickets a user could use at a kitchen (the kitchen's offers when logged out). */
    private static JSONObject usable(Ctx c) {
        int kid = c.intParam("kitchen_id", 0);
        JSONArray coupons = new JSONArray(), tickets = new JSONArray();
        double threshold = 0;
        long now = System.currentTimeMillis();
        if (c.user != null) {
            for (JSONObject cp : c.user.coupons)
                if (cp.getIntValue("used") == 0 && cp.getLongValue("end") > now) {
                    coupons.add(Json.object("type", 1, "money", cp.get("money"), "max_money", cp.get("money"), "upto_value", cp.get("threshold"), "isTicket", false));
                    threshold = threshold == 0 ? cp.getDoubleValue("threshold") : Math.min(threshold, cp.getDoubleValue("threshold"));
                }
            for (JSONObject t : c.user.tickets)
                if (t.getIntValue("used") == 0 && t.getLongValue("end") > now && t.getIntValue("kitchen_id") == kid)
                    tickets.add(Json.object("type", 1, "money", t.get("value"), "max_money", t.get("value"), "upto_value", t.get("threshold"), "isTicket", true));
        }
        return Json.object("coupon_threshold", threshold, "threshold", String.valueOf((int) threshold), "coupon_list", coupons, "ticket_list", tickets);
    }

    private static JSONObject charge(Ctx c, String title, double pay, double worth) {
        JSONObject o = Json.object("order_no", "C" + State.fmt(System.currentTimeMillis(), "yyMMddHHmmss") + (++c.st.seq), "uid", c.user().id, "title", title,
                "pay_money", pay, "worth_money", worth, "state", 0, "created", System.currentTimeMillis());
        c.st.charges.put(o.getString("order_no"), o);
        return o;
    }

    private static JSONObject chargeOrder(Ctx c, String key) {
        JSONObject o = c.st.charges.get(c.param(key));
        if (o == null || o.getIntValue("uid") != c.user().id) throw new Err(1, "充值订单不存在");
        return o;
    }
}
