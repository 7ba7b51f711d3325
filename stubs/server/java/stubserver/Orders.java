// Replacement for the app's backend server, which can't be had: cart pre-checks, orders and their status, custom-dish orders and payment.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.State.Order;
import stubserver.State.User;
import stubserver.StubServer.Ctx;
import stubserver.StubServer.Err;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order statuses: 0 unpaid, -1 cancelled, -2 closed unpaid after 15 minutes, 100 paid, 300 accepted, 301 delivering,
 * 302 ready for pick-up, 500 done, 601 refunded. A paid order is accepted after stub.step seconds and goes out
 * after twice that (or one step per /Dev/advance); the user finishes it. Alipay / WeChat never report a payment
 * here, so only orders the balance (with coupons and tickets) covers are paid.
 */
final class Orders {
    private Orders() {}

    static final long UNPAID_LIMIT = 15 * 60 * 1000L;

    static void register(StubServer s) {
        // -1: order on; 1: the phone is confirmed by an SMS code first (LoginActivity's risk check), once after a password login
        s.auth("/UDangerHandle/preAddOrder", c -> Json.object("code_type", c.user().unconfirmed ? 1 : -1, "toast_msg", ""));
        s.on("/Order/foodPreCheck", c -> {
            c.msg = "";   // the cart and confirmation screens show any msg: nothing to say when it passes
            try {
                quote(c, c.user, false);
                return Json.object("refresh", 0);
            } catch (Err e) {
                return Json.object("refresh", 1, "dialog", Json.object("action", 0, "top_toast", e.getMessage(), "bottom_toast", ""));
            }
        });
        s.auth("/Order/preCheck", c -> { c.msg = ""; return preCheck(quote(c, c.user(), false)); });
        s.auth("/UNOrder/preCheck", c -> {
            Quote q = quote(c, c.user(), false);
            JSONArray food = new JSONArray(), fees = new JSONArray();
            for (JSONObject it : q.items) food.add(Json.object("food_name", it.get("dish_name"), "food_num", it.get("count"), "food_price", it.get("price")));
            if (q.rice > 0) food.add(Json.object("food_name", "米饭", "food_num", q.rice, "food_price", q.kitchen.get("staple_price")));
            for (Object[] f : q.fees()) fees.add(Json.object("name", f[0], "value", State.money((Double) f[1])));
            return Json.object("total_fee", q.total, "to_pay_fee", q.toPay, "distr_fee", q.distr, "box_fee", State.money(q.box), "service_fee", 0,
                    "coupon_id", q.coupon == null ? 0 : q.coupon.get("coupon_id"), "coupon_fee", q.couponFee, "coupon_money", q.couponFee,
                    "coupon_name", q.coupon == null ? "" : q.coupon.get("coupon_title"), "no_coupon_tip", q.coupon == null ? "暂无可用优惠券" : "",
                    "balance", State.cents(q.user.balance), "balance_fee", q.balanceFee, "coupon_cnt", q.coupons, "ticket_cnt", q.tickets,
                    "ticket", q.ticket == null ? Json.object() : q.ticket, "ticket_tip", "", "send_time", q.sendTime, "default_send_time", q.sendTime,
                    "refresh", 0, "insure_url", "", "insure_msg", "", "food_list", food, "extra_fee", fees, "discount_list", new JSONArray());
        });
        s.on("/Kitchen/getDiningTimeList", c -> times(c.st.kitchen(c.intParam("kitchen_id", 0)), c.intParam("date_type", 0)));
        s.on("/Kitchen/automadeTimelist", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            JSONObject t = times(k, 1);
            try {
                t.getJSONArray("list").addAll(0, times(k, 0).getJSONArray("list"));
            } catch (Err closedToday) { /* only tomorrow */ }
            return t;
        });
        s.auth("/Order/add", Orders::add);
        s.auth("/UNOrder/add", Orders::add);
        s.on("/Kitchen/kitchenRecentOrder", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            List<String> l = new ArrayList<>();
            for (Order o : c.st.orders.values())
                if (o.kid == k.getIntValue("kitchen_id") && o.status >= 100)
                    l.add(0, State.fmt(o.created, "HH:mm") + " " + mask(c.st.users.get(o.uid).phone) + " 订了 " + names(o));
            for (JSONObject cm : Catalogue.kitchenComments(c, k))
                if (!cm.getJSONArray("praise").isEmpty())   // a comment that praised no dish names none (its order is listed above)
                    l.add(State.fmt(cm.getLongValue("time"), "MM-dd") + " " + c.st.commentItem(cm, c).get("nickname") + " 订了 " + cm.getJSONArray("praise").getJSONObject(0).get("dish_name"));
            return Json.object("list", l);
        });
        s.auth("/UOrderAdapter/newList", c -> {
            User u = c.user();
            int type = c.intParam("type", 0);
            List<Order> mine = new ArrayList<>();
            for (Order o : c.st.orders.values()) if (o.uid == u.id && inTab(tick(c.st, o), type)) mine.add(0, o);
            int from = 0;
            for (int i = 0; i < mine.size(); i++) if (mine.get(i).no.equals(c.param("marker"))) from = i + 1;
            JSONArray l = new JSONArray();
            for (int i = from; i < Math.min(mine.size(), from + 10); i++) l.add(listItem(c, mine.get(i)));
            return Json.object("list", l, "marker", from + 10 < mine.size() ? mine.get(from + 9).no : "");
        });
        s.auth("/UNOrder/orderCount", c -> {
            User u = c.user();
            JSONArray l = new JSONArray();
            for (int type : new int[]{4, 5, 6}) {
                int n = 0;
                String no = "";
                for (Order o : c.st.orders.values()) if (o.uid == u.id && inTab(tick(c.st, o), type)) { n++; no = o.no; }
                l.add(Json.object("type", type, "count", n, "order_no", n == 1 ? no : ""));
            }
            return Json.object("list", l);
        });
        s.auth("/UNOrder/orderLifeV27", c -> status(c, order(c)));
        s.auth("/UNOrder/detail", c -> detail(c, order(c)));
        s.auth("/Order/orderTrace", c -> trace(c, order(c)));
        s.auth("/UNOrder/checkRefund", c -> {
            Order o = order(c);
            boolean ok = o.status == 100 || o.status == 300;
            return Json.object("can_refund", ok ? 1 : 0, "toast", ok ? "" : "厨房已出餐，不能退款了");
        });
        s.on("/UNOrder/getRefundMessage", c -> {
            JSONArray l = new JSONArray();
            for (Object t : c.st.seed.getJSONArray("refund_tags")) l.add(Json.object("tag", t));
            return Json.object("list", l);
        });
        s.auth("/UOrderAdapter/cancel", c -> {
            Order o = order(c);
            if (o.status == 0) {
                close(c.st, o, -1, "订单已取消");
            } else if (o.status == 100) {
                refund(c.st, o, "用户取消订单");
            } else {
                throw new Err(1, "订单当前状态不能取消");
            }
            return Json.object("order_no", o.no, "order_status", o.status);
        });
        s.auth("/UOrderAdapter/refund", c -> {
            Order o = order(c);
            if (o.status != 100 && o.status != 300) throw new Err(1, "订单当前状态不能退款");
            c.msg = refund(c.st, o, c.has("message") ? c.param("message") : "用户申请退款");   // ChargeBackActivity toasts it
            return Json.object("order_no", o.no, "order_status", o.status);
        });
        s.auth("/UOrderAdapter/finish", c -> {
            Order o = order(c);
            if (o.status != 300 && o.status != 301 && o.status != 302) throw new Err(1, "订单当前状态不能确认完成");
            set(o, 500, "订单已完成，快去评价吧", System.currentTimeMillis());
            return Json.object("order_no", o.no, "order_status", o.status);
        });
        s.auth("/Dev/advance", c -> {
            Order o = order(c);
            long now = System.currentTimeMillis();
            if (o.status == 100) set(o, 300, "厨房已接单，正在准备", now);
            else if (o.status == 300) out(o, now);
            else if (o.status == 301 || o.status == 302) set(o, 500, "订单已完成，快去评价吧", now);
            else throw new Err(1, "订单当前状态不会再变化");
            return Json.object("order_no", o.no, "order_status", o.status);
        });
        s.auth("/UNOrder/reOrder", c -> {
            JSONObject d = Catalogue.allDishesFor(c);
            if (!d.containsKey("recent_buy")) throw new Err(1, "没有可以再来一单的菜");
            return d.get("recent_buy");
        });
        s.auth("/UHouseKeeper/orderLifePreview", c -> {
            Order last = null;
            for (Order o : c.st.orders.values()) if (o.uid == c.user().id && inTab(tick(c.st, o), 4)) last = o;
            if (last == null) return Json.object("list", new JSONArray());
            JSONObject k = c.st.kitchen(last.kid);
            JSONArray l = new JSONArray();
            for (JSONObject e : last.life) l.add(0, e);
            return Json.object("order_no", last.no, "order_status", String.valueOf(last.status), "kitchen_name", k.get("kitchen_name"), "kitchen_id", String.valueOf(last.kid),
                    "cook_image_url", c.st.img("cook" + last.kid), "receive_time", last.sendTime, "list", l);
        });
        s.on("/UHouseKeeper/checkNewMessage", c -> {
            int has = 0;
            if (c.user != null) for (Order o : c.st.orders.values()) if (o.uid == c.user.id && (inTab(tick(c.st, o), 4) || inTab(o, 5))) has = 1;
            return Json.object("has_message", has);
        });

        // ---- custom-dish (automade) orders ----
        s.on("/Kitchen/automadeOrderPreview", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            List<String> l = new ArrayList<>();
            for (JSONObject a : automade(c, k.getIntValue("kitchen_id"))) l.add(a.getString("food_name"));
            int dt = State.slots(k, 0).isEmpty() ? 1 : 0;   // the first day still open for a booking
            return Json.object("dishes", l, "automade_times", State.slots(k, dt).isEmpty() ? State.closed(k, dt)
                    : (dt == 0 ? "今日 " : "明日 ") + k.get("business_start") + "-" + k.get("business_end") + " 可预订");
        });
        s.on("/Order/automadeOrderTags", c -> Json.object("list", c.st.seed.get("automade_tags")));
        s.on("/Order/getTipFee", c -> Json.object("list", c.st.seed.get("tip_fees")));
        s.auth("/Order/automadePreCheck", c -> {   // quotes a form without name or price or under the minimum (the app compares those); any refusal carries the minimum too
            try { return automadePreCheck(automadeQuote(c)); }
            catch (Err e) { ((JSONObject) e.data).put("dispatch_threshold", c.st.kitchen(c.intParam("kitchen_id", 0)).get("dispatch_threshold")); throw e; }
        });
        s.auth("/Order/automadeAdd", c -> {
            if (c.param("food_name").isEmpty()) throw new Err(1, "请填写想吃的菜");
            Quote q = automadeQuote(c);
            if (q.food <= 0) throw new Err(1, "请填写愿意支付的菜价");
            if (q.sendType == 1 && q.food + q.tip < q.kitchen.getDoubleValue("dispatch_threshold")) throw new Err(1, "满" + q.kitchen.get("dispatch_threshold") + "元起送");
            Order o = create(c, q);
            o.automade = true;
            o.foodName = c.param("food_name");
            o.requirement = c.param("requirement");
            o.tipFee = q.tip;
            o.food = q.food;
            o.payType = c.intParam("pay_type", q.toPay <= 0.001 ? 1 : 8);
            return placed(c, o, q, q.toPay <= 0.001);
        });
        s.on("/Order/kitchenAutomadeOrderList", c -> automadeList(c, automade(c, c.intParam("kitchen_id", 0))));
        s.on("/Order/cityAutomadeOrderList", c -> automadeList(c, automade(c, 0)));

        // ---- payment ----
        s.on("/UBootConfig/paymentList", c -> Json.object("list", c.st.seed.get("payments")));
        s.auth("/UPayment/pay", Orders::pay);
        s.auth("/pay", Orders::pay);
        s.on("/aliNotify", c -> Json.object());
        s.auth("/UOrderAdapter/repay", c -> {
            Order o = order(c);
            if (o.status != 0) throw new Err(1, o.status == -2 ? "订单已超时关闭" : "订单不是待支付状态");
            int type = c.intParam("type", 8);
            o.payType = (type >= 8 ? 8 : 4) + (o.balanceFee > 0 ? 1 : 0) + (o.couponId > 0 || o.ticketId > 0 ? 2 : 0);
            return Json.object("order_no", o.no);
        });
    }

    // ---- the cart and its price ----

    /** A cart priced against the catalogue, the user's coupons, tickets, balance and address. */
    static final class Quote {
        User user;
        JSONObject kitchen, coupon, ticket, address;
        int dateType, sendType, rice, coupons, tickets;
        final List<JSONObject> items = new ArrayList<>();
        double food, riceFee, box, distr, tip, total, couponFee, ticketFee, balanceFee, toPay;
        String sendTime = "", sendTip = "";

        List<Object[]> fees() {
            List<Object[]> l = new ArrayList<>();
            if (box > 0) l.add(new Object[]{"餐盒费", box});
            if (distr > 0) l.add(new Object[]{"配送费", distr});
            if (tip > 0) l.add(new Object[]{"感谢费", tip});
            if (couponFee > 0) l.add(new Object[]{"优惠券", -couponFee});
            if (ticketFee > 0) l.add(new Object[]{"管饭券", -ticketFee});
            if (balanceFee > 0) l.add(new Object[]{"余额抵扣", -balanceFee});
            return l;
        }
    }

    /** How many of n portions of a dish go at its special price: up to its limit, at least one. */
    static int cheap(JSONObject d, int n) {
        return d.getDoubleValue("special_price") > 0 ? Math.min(n, Math.max(1, d.getIntValue("special_limit"))) : 0;
    }

    /** dish_id → count from a JSON array of {dish_id|id, count|num}, a JSON object {id: count}, or "id:count,id:count". */
    static Map<Integer, Integer> cart(String s) {
        Map<Integer, Integer> m = new LinkedHashMap<>();
        s = s == null ? "" : s.trim();
        if (s.isEmpty()) return m;
        if (s.startsWith("[") || s.startsWith("{")) {
            Object j = JSON.parse(s);
            if (j instanceof JSONObject && ((JSONObject) j).keySet().stream().allMatch(x -> x.matches("\\d+"))) {
                for (Map.Entry<String, Object> e : ((JSONObject) j).entrySet()) m.merge(Integer.parseInt(e.getKey()), Integer.parseInt(String.valueOf(e.getValue())), Integer::sum);
                return m;
            }
            JSONArray a = j instanceof JSONArray ? (JSONArray) j : new JSONArray(List.of(j));
            for (Object o : a) {
                if (o instanceof JSONArray) { m.merge(((JSONArray) o).getIntValue(0), ((JSONArray) o).getIntValue(1), Integer::sum); continue; }
                JSONObject x = (JSONObject) o;
                Integer id = first(x, "dish_id", "id", "food_id");
                Integer n = first(x, "count", "num", "dish_num", "food_num", "number", "staple_num");
                if (id != null) m.merge(id, n == null ? 1 : n, Integer::sum);
            }
            return m;
        }
        for (String part : s.split("[,;|]")) {
            String[] kv = part.trim().split("[:_*=x]");
            if (kv[0].isEmpty()) continue;
            m.merge(Integer.parseInt(kv[0].trim()), kv.length > 1 ? Integer.parseInt(kv[1].trim()) : 1, Integer::sum);
        }
        return m;
    }

    private static Integer first(JSONObject x, String... keys) {
        for (String k : keys) if (x.get(k) != null && !String.valueOf(x.get(k)).isEmpty()) return x.getInteger(k);
        return null;
    }

    static Quote quote(Ctx c, User u, boolean placing) {
        Quote q = new Quote();
        q.user = u;
        q.kitchen = c.st.kitchen(c.intParam("kitchen_id", 0));
        q.dateType = c.intParam("date_type", 0);
        int kid = q.kitchen.getIntValue("kitchen_id");
        for (Map.Entry<Integer, Integer> e : cart(c.param("dish_list")).entrySet()) {
            JSONObject d = c.st.dish(e.getKey());
            int n = e.getValue(), left = c.st.left(d, q.dateType);
            if (n <= 0) continue;
            if (d.getIntValue("kitchen_id") != kid) throw new Err(1, d.getString("dish_name") + "不是这家厨房的菜");
            if (!d.getJSONArray("days").contains(q.dateType)) throw new Err(1, d.getString("dish_name") + (q.dateType == 0 ? "今天" : "明天") + "不供应");
            if (n > left) throw new Err(1, d.getString("dish_name") + (left == 0 ? "已售罄" : "库存不足，仅剩" + left + "份"));
            double special = d.getDoubleValue("special_price");
            int cheap = cheap(d, n);
            double sum = cheap * special + (n - cheap) * d.getDoubleValue("price");
            q.food += sum;
            q.box += n * q.kitchen.getDoubleValue("box_fee");
            q.items.add(Json.object("dish_id", d.get("dish_id"), "dish_name", d.get("dish_name"), "count", n, "price", d.get("price"), "sum", State.cents(sum),
                    "special_dish", cheap > 0 ? 1 : 0, "has_staple", d.get("has_staple"), "special_limit", d.getIntValue("special_limit"), "stock", left, "cheap", cheap, "special_price", special));
        }
        if (q.items.isEmpty()) throw new Err(1, "购物车是空的");
        for (int n : cart(c.param("staple_list")).values()) q.rice += n;
        q.riceFee = q.rice * q.kitchen.getDoubleValue("staple_price");
        route(c, q, placing);
        q.total = State.cents(q.food + q.riceFee + q.box + q.distr);
        discounts(c, q, q.food + q.riceFee + q.box);   // as the cart bar and the minimum count: dishes, rice, boxes
        return q;
    }

    /** Send type, address, distribution fee and dining time of a quote. */
    private static void route(Ctx c, Quote q, boolean placing) {
        q.sendType = c.intParam("send_type", 1);
        int aid = c.intParam("address_id", 0);
        if (q.sendType == 1 && (c.has("send_type") || c.has("address_id"))) {   // the cart's check carries neither: it passes as delivery
            for (JSONObject a : q.user == null ? List.<JSONObject>of() : q.user.addresses) if (a.getIntValue("address_id") == aid) q.address = a;
            if (q.address == null) q.sendType = 0;
        }
        if (q.sendType == 1) {
            if (q.kitchen.getIntValue("is_distr") != 1) throw new Err(1, "这家厨房不送餐，请选择自取");
            if (Social.outOfRange(q.address, q.kitchen)) throw new Err(1, "收货地址超出配送范围");
            if (!q.items.isEmpty() && q.food + q.riceFee + q.box < q.kitchen.getDoubleValue("dispatch_threshold")) throw new Err(1, "满" + q.kitchen.get("dispatch_threshold") + "元起送");   // as the cart bar counts: dishes, rice, boxes; a custom dish's (no items) is automadeAdd's
            q.distr = q.kitchen.getDoubleValue("distr_fee");
        } else if (q.kitchen.getIntValue("is_door") != 1 && q.kitchen.getIntValue("is_refectory") != 1) {
            throw new Err(1, "这家厨房只送餐，请选择收货地址");
        }
        List<String> slots = State.slots(q.kitchen, q.dateType);
        java.util.regex.Matcher hm = java.util.regex.Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(c.param("send_time"));
        String want = hm.find() ? String.format("%02d:%s", Integer.parseInt(hm.group(1)), hm.group(2)) : "";
        if (!want.isEmpty() && slots.contains(want)) q.sendTime = want;
        else if (placing) throw new Err(1, slots.isEmpty() ? State.closed(q.kitchen, q.dateType) : "送餐时间不可选，请重新选择", Json.object("refresh", 1));
        else if (!slots.isEmpty()) q.sendTime = slots.get(0);
        else q.sendTip = State.closed(q.kitchen, q.dateType);
    }

    /** Picks the coupon and ticket (best when none was named, none for 0 / -1), then the balance part. */
    private static void discounts(Ctx c, Quote q, double goods) {
        long now = System.currentTimeMillis();
        if (q.user != null) {
            JSONObject best = null;
            for (JSONObject cp : q.user.coupons) {
                if (cp.getIntValue("used") != 0 || cp.getLongValue("end") < now || cp.getDoubleValue("threshold") > goods) continue;
                if ("仅自取".equals(cp.getString("send_type_rule")) && q.sendType != 2) continue;
                q.coupons++;
                if (best == null || cp.getDoubleValue("money") > best.getDoubleValue("money")) best = cp;
                if (cp.getString("coupon_id").equals(c.param("coupon_id"))) q.coupon = cp;
            }
            if (!c.has("coupon_id")) q.coupon = best;
            else if (q.coupon == null && c.intParam("coupon_id", 0) > 0) throw new Err(1, "这张优惠券不能用于本单");
            JSONObject bestT = null;
            for (JSONObject t : q.user.tickets) {
                if (t.getIntValue("used") != 0 || t.getLongValue("end") < now || t.getIntValue("kitchen_id") != q.kitchen.getIntValue("kitchen_id")
                        || t.getDoubleValue("threshold") > goods) continue;
                q.tickets++;
                if (bestT == null || t.getDoubleValue("value") > bestT.getDoubleValue("value")) bestT = t;
                if (t.getString("id").equals(c.param("ticket_id"))) q.ticket = t;
            }
            if (!c.has("ticket_id")) q.ticket = bestT;
            else if (q.ticket == null && c.intParam("ticket_id", 0) > 0) throw new Err(1, "这张管饭券不能用于本单");
        }
        q.couponFee = q.coupon == null ? 0 : Math.min(q.total, q.coupon.getDoubleValue("money"));
        q.ticketFee = q.ticket == null ? 0 : Math.min(q.total - q.couponFee, q.ticket.getDoubleValue("value"));
        double after = State.cents(q.total - q.couponFee - q.ticketFee);
        q.balanceFee = c.intParam("is_use_balance", 0) == 1 && q.user != null ? State.cents(Math.min(q.user.balance, after)) : 0;
        q.toPay = State.cents(after - q.balanceFee);
    }

    private static JSONObject preCheck(Quote q) {
        JSONArray food = new JSONArray(), fees = new JSONArray(), benefits = new JSONArray();
        for (JSONObject it : q.items) {
            int cheap = it.getIntValue("cheap"), n = it.getIntValue("count");
            for (int part : new int[]{cheap, n - cheap}) {   // a special dish's cheap portions and the rest: one row each, unit prices
                if (part <= 0) continue;
                boolean special = part == cheap;
                food.add(Json.object("food_id", it.get("dish_id"), "food_name", it.get("dish_name"), "food_num", part,
                        "food_price", State.money(special ? it.getDoubleValue("special_price") : it.getDoubleValue("price")),
                        "original_price", it.get("price"), "special_dish", special ? 1 : 0, "has_staple", it.get("has_staple"),
                        "box_fee", q.kitchen.get("box_fee"), "type", "dish", "special_limit", it.get("special_limit"), "stock", it.get("stock"),
                        "staple_num", 0, "staple_price", State.money(q.kitchen.getDoubleValue("staple_price"))));
                cheap = -1;
            }
        }
        if (q.rice > 0)   // the rice row: food_id 1, as the cart keeps rice
            food.add(Json.object("food_id", 1, "food_name", "米饭", "food_num", q.rice, "food_price", State.money(q.kitchen.getDoubleValue("staple_price")),
                    "original_price", q.kitchen.get("staple_price"), "special_dish", 0, "has_staple", 0, "box_fee", 0, "type", "staple", "special_limit", 0,
                    "stock", Integer.MAX_VALUE, "staple_num", 0, "staple_price", State.money(q.kitchen.getDoubleValue("staple_price"))));
        for (Object[] f : q.fees()) {   // charges under the dishes, reductions in the 优惠 list as the detail writes them
            double v = (Double) f[1];
            (v > 0 ? fees : benefits).add(Json.object("name", f[0], "value", v > 0 ? State.money(v) : "-¥" + State.money(-v), "msg", ""));
        }
        JSONObject cp = q.coupon == null ? Json.object("coupon_id", 0, "coupon_usable", q.coupons > 0 ? 1 : 0, "coupon_fee", 0, "coupon_name", "", "coupon_tip", q.coupons > 0 ? "有" + q.coupons + "张可用" : "暂无可用")
                : Json.object("coupon_id", q.coupon.get("coupon_id"), "coupon_usable", q.coupons > 0 ? 1 : 0, "coupon_fee", q.couponFee, "coupon_name", q.coupon.get("coupon_title"), "coupon_tip", "-" + State.money(q.couponFee));
        JSONObject tk = q.ticket == null ? Json.object("ticket_id", 0, "type", 0, "ticket_usable", q.tickets > 0 ? 1 : 0, "ticket_name", "", "ticket_value", "0", "ticket_tip", q.tickets > 0 ? "有" + q.tickets + "张可用" : "暂无可用")
                : Json.object("ticket_id", q.ticket.get("id"), "type", 0, "ticket_usable", q.tickets > 0 ? 1 : 0, "ticket_name", q.ticket.get("ticket_title"), "ticket_value", State.money(q.ticketFee), "ticket_tip", "-" + State.money(q.ticketFee));
        return Json.object("address_id", q.address == null ? 0 : q.address.get("address_id"), "send_type", q.sendType, "box_fee", q.box, "box_fee_tip", "每份菜" + q.kitchen.get("box_fee") + "元餐盒费",
                "distr_fee", State.money(q.distr), "balance_fee", State.money(q.balanceFee), "service_fee", "0.00", "to_pay_fee", State.money(q.toPay),
                "total_fee", State.money(q.total), "concession_fee", State.money(q.couponFee + q.ticketFee), "balance", State.money(q.user.balance),
                "real_pay_fee", State.money(q.toPay + q.balanceFee), "insure", 0, "insure_msg", "", "insure_url", "", "policy_ids", "",
                "coupon", cp, "ticket", tk, "send_time", Json.object("send_time", q.sendTime, "title", ""),
                "send_time_tip", q.sendTip, "food_list", food, "extra_fee", fees, "order_fee_list", benefits, "refresh", 0);
    }

    private static JSONObject times(JSONObject k, int dt) {
        List<String> slots = State.slots(k, dt);
        if (slots.isEmpty()) throw new Err(1, State.closed(k, dt));
        JSONArray l = new JSONArray();
        for (String t : slots) {
            int h = State.minutes(t) / 60;
            l.add(Json.object("type", h < 10 ? 1 : h < 15 ? 2 : 3, "format_time", t, "title", "", "date_type", dt,
                    "is_default", l.isEmpty() ? 1 : 0, "is_frozen", 0, "frozen_reason", ""));
        }
        return Json.object("kitchen_notice", k.get("notice"), "send_date", State.day(dt).substring(5), "list", l);
    }

    // ---- placing ----

    private static Object add(Ctx c) {
        Quote q = quote(c, c.user(), true);
        if (c.has("total_fee") && Math.abs(c.doubleParam("total_fee", 0) - q.total) > 0.01) throw new Err(1, "订单金额有变化，请确认后重新提交", Json.object("refresh", 1));
        int pay = c.intParam("pay_type", 8);
        boolean own = pay >= 1 && pay <= 3;
        if (own && q.toPay > 0.001) throw new Err(1, "余额不足，请选择其他支付方式", Json.object("refresh", 1));
        Order o = create(c, q);
        o.payType = pay;
        for (JSONObject it : q.items) o.items.add(it);
        return placed(c, o, q, own);
    }

    private static Order create(Ctx c, Quote q) {
        Order o = new Order();
        o.no = State.fmt(System.currentTimeMillis(), "yyMMddHHmmss") + (++c.st.seq);
        o.uid = q.user.id;
        o.kid = q.kitchen.getIntValue("kitchen_id");
        o.dateType = q.dateType;
        o.sendDate = State.day(q.dateType);
        o.sendTime = q.sendTime;
        o.sendType = q.sendType;
        o.rice = q.rice;
        o.food = State.cents(q.food);
        o.riceFee = q.riceFee;
        o.boxFee = q.box;
        o.distrFee = q.distr;
        o.totalFee = q.total;
        o.couponFee = q.couponFee;
        o.ticketFee = q.ticketFee;
        o.balanceFee = q.balanceFee;
        o.toPay = q.toPay;
        o.created = System.currentTimeMillis();
        o.message = c.param("message");
        if (q.address != null) {
            o.addressId = q.address.getIntValue("address_id");
            o.linkman = q.address.getString("name");
            o.phone = q.address.getString("phone");
            o.address = q.address.getString("address") + " " + q.address.getString("detailed_address");
            o.lng = q.address.getDoubleValue("longitude");
            o.lat = q.address.getDoubleValue("latitude");
        } else {
            o.linkman = c.has("linkman") ? c.param("linkman") : q.user.nickname;
            o.phone = c.has("phone") ? c.param("phone") : q.user.phone;
            o.address = q.kitchen.getString("address") + " " + q.kitchen.getString("house_number");
        }
        if (q.coupon != null) { q.coupon.put("used", 1); o.couponId = q.coupon.getIntValue("coupon_id"); }
        if (q.ticket != null) { q.ticket.put("used", 1); o.ticketId = q.ticket.getIntValue("id"); }
        c.st.orders.put(o.no, o);
        set(o, 0, "订单已提交，请在15分钟内支付", o.created);
        return o;
    }

    /** A new order: paid from the balance at once when it covers the rest, otherwise it waits for payment. */
    private static JSONObject placed(Ctx c, Order o, Quote q, boolean paidHere) {
        if (paidHere) {
            q.user.balance = State.cents(q.user.balance - o.balanceFee);
            o.paidAt = System.currentTimeMillis();
            set(o, 100, "支付成功，等待厨房接单", o.paidAt);
        }
        return Json.object("order_no", o.no, "order_status", o.status, "refresh", 0, "insure", 0, "insure_msg", "", "insure_url", "");
    }

    /** Alipay / WeChat: the order info the SDK needs; no payment is ever reported back here, so the order stays unpaid. */
    private static Object pay(Ctx c) {
        Order o = order(c);
        if (o.status != 0) throw new Err(1, o.status == -2 ? "订单已超时关闭" : "订单不是待支付状态");
        return payData(c, o.no, o.toPay, c.intParam("pay_type", 0));
    }

    static JSONObject payData(Ctx c, String no, double fee, int payType) {
        String nonce = Long.toHexString(System.nanoTime());
        String ali = "partner=\"local\"&seller_id=\"local\"&out_trade_no=\"" + no + "\"&subject=\"回家吃饭\"&body=\"订单" + no + "\"&total_fee=\"" + State.money(fee)
                + "\"&notify_url=\"" + c.st.base + "/aliNotify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&sign_type=\"RSA\"&sign=\"unsigned\"";
        return Json.object("order_no", no, "ali_order_info", payType == 0 ? ali : "", "alipay_info", payType == 0 ? ali : "", "appid", "wx_local", "partnerid", "local",
                "prepay_id", "prepay_" + no, "package", "Sign=WXPay", "pack", "Sign=WXPay", "pKg", "Sign=WXPay", "nonce_str", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned", "paySign", "unsigned");
    }

    // ---- status ----

    static Order order(Ctx c) {
        Order o = c.st.orders.get(c.param("order_no"));
        if (o == null || o.uid != c.user().id) throw new Err(1, "订单不存在");
        return tick(c.st, o);
    }

    static void set(Order o, int status, String msg, long at) {
        o.status = status;
        o.life.add(Json.object("status", status, "update_msg", msg, "update_date", State.fmt(at, "MM-dd"), "update_time", State.fmt(at, "HH:mm"),
                "icon", "", "bg_msg", "", "remaining", 0, "dm_phone", "", "at", at));
    }

    private static void out(Order o, long at) {
        if (o.sendType == 1) set(o, 301, "厨房已出餐，正在配送", at);
        else set(o, 302, "餐已做好，请到厨房取餐", at);
    }

    /** Applies what time has done to an order: unpaid orders close after 15 minutes, paid ones move on every stub.step seconds. */
    static Order tick(State st, Order o) {
        long now = System.currentTimeMillis();
        if (o.status == 0 && now - o.created > UNPAID_LIMIT) close(st, o, -2, "超时未支付，订单已关闭");
        if (st.step > 0 && o.status == 100 && now - o.paidAt >= st.step * 1000) set(o, 300, "厨房已接单，正在准备", o.paidAt + st.step * 1000);
        if (st.step > 0 && o.status == 300 && now - o.paidAt >= 2 * st.step * 1000) out(o, o.paidAt + 2 * st.step * 1000);
        return o;
    }

    private static void release(State st, Order o) {
        User u = st.users.get(o.uid);
        for (JSONObject cp : u.coupons) if (cp.getIntValue("coupon_id") == o.couponId) cp.put("used", 0);
        for (JSONObject t : u.tickets) if (t.getIntValue("id") == o.ticketId) t.put("used", 0);
    }

    static void close(State st, Order o, int status, String msg) {
        release(st, o);
        set(o, status, msg, System.currentTimeMillis());
    }

    /** A paid order's money goes back to the balance (the only way it was paid here); returns the sentence the user reads. */
    private static String refund(State st, Order o, String reason) {
        User u = st.users.get(o.uid);
        u.balance = State.cents(u.balance + o.balanceFee);
        o.refundReason = reason;
        String msg = "退款成功，" + State.money(o.balanceFee) + "元已退回余额";
        close(st, o, 601, msg);
        return msg;
    }

    /** Tabs of the order list: 4 ongoing, 5 to comment, 6 done, anything else all. */
    static boolean inTab(Order o, int type) {
        switch (type) {
            case 4: return o.status == 0 || (o.status >= 100 && o.status < 500);
            case 5: return o.status == 500 && !o.commented;
            case 6: return o.status == 500 || o.status < 0 || o.status == 601;
            default: return true;
        }
    }

    static String statusText(Order o) {
        switch (o.status) {
            case 0: return "待支付";
            case -1: return "已取消";
            case -2: return "已关闭";
            case 100: return "等待接单";
            case 300: return "厨房已接单";
            case 301: return "配送中";
            case 302: return "待取餐";
            case 500: return o.commented ? "已完成" : "待评价";
            default: return "已退款";
        }
    }

    /**
     * The order list's own codes (its row buttons): 0 unpaid (pay), 22 closed unpaid and 32 refunded (the kitchen, with the
     * amount to pay or paid), 20 done and commented (the kitchen; its detail opens on the fees), 41 done, to comment.
     * An order under way keeps its status (no button).
     */
    static int listStatus(Order o) {
        switch (o.status) {
            case -1: case -2: return 22;
            case 500: return o.commented ? 20 : 41;
            case 601: return 32;
            default: return o.status;
        }
    }

    /** What the user pays for an order (balance and payment), after coupon and ticket. */
    private static double paid(Order o) { return o.totalFee - o.couponFee - o.ticketFee; }

    private static String names(Order o) {
        if (o.automade) return o.foodName;
        List<String> l = new ArrayList<>();
        for (JSONObject it : o.items) l.add(it.getString("dish_name"));
        return String.join("、", l);
    }

    static String mask(String phone) { return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7); }

    private static JSONObject listItem(Ctx c, Order o) {
        JSONObject k = c.st.kitchen(o.kid);
        return Json.object("order_id", o.no.hashCode() & 0x7fffffff, "order_no", o.no, "user_id", o.uid, "kitchen_id", o.kid, "kitchen_name", k.get("kitchen_name"),
                "kitchen_image_url", c.st.img("kitchen" + o.kid), "create_time", State.fmt(o.created, "yyyy-MM-dd HH:mm"), "order_status", listStatus(o),
                "current_status", statusText(o), "order_tip", o.status == 0 ? "请在15分钟内支付" : names(o), "total_fee", o.totalFee, "pay_fee", State.cents(paid(o)),
                "to_pay_fee", o.toPay, "pay_type", o.payType, "send_type", o.sendType, "distr_type", o.sendType, "receive_time", (o.dateType == 0 ? "今日 " : "明日 ") + o.sendTime,
                "alipay_fee", o.payType >= 8 ? o.toPay : 0, "tenpay_fee", o.payType >= 4 && o.payType < 8 ? o.toPay : 0, "express", o.sendType == 1 ? "厨房配送" : "自取",
                "is_auth", 1, "ordinal", o.no.substring(o.no.length() - 4), "is_comment", o.commented ? 1 : 0, "is_automade_order", o.automade ? 1 : 0);
    }

    private static JSONObject status(Ctx c, Order o) {
        JSONObject k = c.st.kitchen(o.kid);
        JSONArray days = new JSONArray();
        for (JSONObject e : o.life) {
            JSONObject day = days.isEmpty() ? null : days.getJSONObject(days.size() - 1);
            if (day == null || !day.getString("time").equals(e.getString("update_date"))) days.add(day = Json.object("time", e.get("update_date"), "list", new JSONArray()));
            JSONObject x = (JSONObject) e.clone();
            if (o.status == 0) x.putAll(Json.object("remaining", Math.max(0, (o.created + UNPAID_LIMIT - System.currentTimeMillis()) / 1000), "bg_msg", "超时未支付，订单将自动取消"));
            day.getJSONArray("list").add(x);
        }
        long left = o.status == 0 ? Math.max(0, (o.created + UNPAID_LIMIT - System.currentTimeMillis()) / 1000) : 0;
        return Json.object("order_no", o.no, "order_status", o.status, "send_type", o.sendType, "distr_type", o.sendType, "send_date", o.sendDate, "send_time", o.sendTime,
                "ordinal", o.no.substring(o.no.length() - 4), "tel_msg", "联系厨房请说明来自回家吃饭", "express", o.sendType == 1 ? "厨房配送" : "自取",
                "alipay_fee", o.payType >= 8 ? o.toPay : 0, "tenpay_fee", o.payType >= 4 && o.payType < 8 ? o.toPay : 0, "pay_fee", State.cents(paid(o)),
                "to_pay_fee", o.toPay, "time_list", days, "current_coordinate", courier(o, k),
                "kitchen", Json.object("kitchen_id", o.kid, "kitchen_name", k.get("kitchen_name"), "kitchen_phone", k.get("phone"), "address", k.get("address"),
                        "house_number", k.get("house_number"), "distance", State.distText(State.meters(o.lng == 0 ? k.getDoubleValue("lng") : o.lng, o.lat == 0 ? k.getDoubleValue("lat") : o.lat, k.getDoubleValue("lng"), k.getDoubleValue("lat"))),
                        "latitude", k.get("lat"), "longitude", k.get("lng"), "cook_image_url", c.st.img("cook" + o.kid)),
                "distr_status", o.status == 301 ? 1 : 0, "can_complain", o.status >= 300 && o.status <= 500 ? 1 : 0, "kitchen_refund_status", o.status == 601 ? 1 : 0,
                "kitchen_support_refund", 1, "service_phone", "400-000-0000", "prompt_msg", o.status == 0 ? "请在" + (left / 60) + "分钟内支付" : statusText(o),
                "prompt_type", o.status == 0 ? 1 : 0, "is_comment", o.commented ? 1 : 0, "user_id", o.uid, "dm_phone", o.status == 301 ? k.get("phone") : "",
                "is_expired", o.status == -2 ? 1 : 0, "refund_type", o.status == 601 ? 1 : 0, "timeout_remaining", left, "is_automade_order", o.automade ? 1 : 0);
    }

    /** Where the food is: at the kitchen until it goes out, then moving to the address over 30 minutes. */
    private static String courier(Order o, JSONObject k) {
        double f = 0;
        if (o.status == 301) f = Math.min(1, (System.currentTimeMillis() - o.life.get(o.life.size() - 1).getLongValue("at")) / 1800000.0);
        if (o.status == 500 && o.sendType == 1) f = 1;
        double lng = k.getDoubleValue("lng"), lat = k.getDoubleValue("lat");
        if (o.sendType == 1) { lng += (o.lng - lng) * f; lat += (o.lat - lat) * f; }
        return String.format("%.6f,%.6f", lng, lat);
    }

    private static JSONObject trace(Ctx c, Order o) {
        JSONObject k = c.st.kitchen(o.kid);
        String kp = k.get("lng") + "," + k.get("lat"), up = o.sendType == 1 ? o.lng + "," + o.lat : kp, walk = courier(o, k);
        return Json.object("user_point", up, "kitchen_point", kp, "walk_point", walk, "receive_point", up, "dm_name", k.get("cook_name"), "dm_phone", k.get("phone"),
                "distance", State.distText(State.meters(Double.parseDouble(walk.split(",")[0]), Double.parseDouble(walk.split(",")[1]),
                        Double.parseDouble(up.split(",")[0]), Double.parseDouble(up.split(",")[1]))), "coordinates", List.of(kp, walk));
    }

    private static JSONObject detail(Ctx c, Order o) {
        JSONObject k = c.st.kitchen(o.kid);
        JSONArray food = new JSONArray(), fees = new JSONArray();
        if (o.automade) food.add(Json.object("food_name", o.foodName, "food_num", 1, "food_price", o.food, "original_price", o.food, "special_dish", 0));
        for (JSONObject it : o.items)
            food.add(Json.object("food_name", it.get("dish_name"), "food_num", it.get("count"), "food_price", State.cents(it.getDoubleValue("sum") / it.getIntValue("count")),
                    "original_price", it.get("price"), "special_dish", it.get("special_dish")));
        if (o.rice > 0) food.add(Json.object("food_name", "米饭", "food_num", o.rice, "food_price", State.cents(o.riceFee / o.rice), "original_price", k.get("staple_price"), "special_dish", 0));
        // the detail lists the box fee with the dishes; extra_fee holds the other charges, order_fee_list the reductions
        JSONArray benefits = new JSONArray();
        if (o.distrFee > 0) fees.add(Json.object("name", "配送费", "value", State.money(o.distrFee)));
        if (o.tipFee > 0) fees.add(Json.object("name", "感谢费", "value", State.money(o.tipFee)));
        if (o.couponFee > 0) benefits.add(Json.object("name", "优惠券", "value", "-¥" + State.money(o.couponFee)));
        if (o.ticketFee > 0) benefits.add(Json.object("name", "管饭券", "value", "-¥" + State.money(o.ticketFee)));
        long left = o.status == 0 ? Math.max(0, (o.created + UNPAID_LIMIT - System.currentTimeMillis()) / 1000) : 0;
        return Json.object("order_no", o.no, "order_status", listStatus(o), "is_automade_order", o.automade ? 1 : 0, "kitchen_id", o.kid, "kitchen_name", k.get("kitchen_name"),
                "cook_name", k.get("cook_name"), "kitchen_image_url", c.st.img("kitchen" + o.kid), "kitchen_phone", k.get("phone"), "tel_msg", "联系厨房请说明来自回家吃饭",
                "k_city_id", c.st.seed.getJSONObject("city").get("region_id"), "create_time", State.fmt(o.created, "yyyy-MM-dd HH:mm"),
                "send_type", o.sendType, "distr_type", o.sendType, "send_date", o.sendDate, "send_time", o.sendTime, "linkman", o.linkman, "phone", o.phone, "sex", 0,
                "address", o.address, "message", o.message, "express", o.sendType == 1 ? "厨房配送" : "自取", "food_list", food, "extra_fee", fees, "order_fee_list", benefits,
                "total_fee", o.totalFee, "box_fee", o.boxFee, "service_fee", 0, "to_pay_fee", State.money(o.toPay), "pay_fee", State.money(paid(o)),
                "pay_type", o.payType, "coupon_id", o.couponId, "ticket", Json.object("ticket_id", o.ticketId, "ticket_value", State.money(o.ticketFee)),
                "reason", o.refundReason, "order_tip", statusText(o), "timeout_remaining", left, "can_complain", o.status >= 300 && o.status <= 500 ? 1 : 0,
                "insure", 0, "insure_msg", "", "insure_url", "", "is_comment", o.commented ? 1 : 0);
    }

    // ---- custom dishes ----

    private static Quote automadeQuote(Ctx c) {
        Quote q = new Quote();
        q.user = c.user();
        q.kitchen = c.st.kitchen(c.intParam("kitchen_id", 0));
        q.dateType = c.intParam("date_type", 1);
        q.food = State.cents(c.doubleParam("food_price", 0));
        q.tip = State.cents(c.doubleParam("tip_fee", 0));
        route(c, q, false);
        if (q.sendTime.isEmpty()) throw new Err(1, State.closed(q.kitchen, q.dateType));
        q.total = State.cents(q.food + q.tip + q.distr);
        double after = q.total;
        q.balanceFee = c.intParam("is_use_balance", 0) == 1 ? State.cents(Math.min(q.user.balance, after)) : 0;
        q.toPay = State.cents(after - q.balanceFee);
        return q;
    }

    private static JSONObject automadePreCheck(Quote q) {
        JSONArray fees = new JSONArray();
        fees.add(Json.object("name", "菜价", "msg", "", "value", q.food));
        for (Object[] f : q.fees()) fees.add(Json.object("name", f[0], "msg", "", "value", f[1]));
        return Json.object("address_id", q.address == null ? 0 : q.address.get("address_id"), "date_type", q.dateType, "send_time", q.sendTime, "send_type", q.sendType,
                "kitchen", Json.object("kitchen_id", String.valueOf(q.kitchen.get("kitchen_id")), "is_distr", q.kitchen.get("is_distr"), "is_door", q.kitchen.get("is_door"), "is_refectory", q.kitchen.get("is_refectory")),
                "dispatch_threshold", q.kitchen.get("dispatch_threshold"), "balance", State.cents(q.user.balance), "service_fee", 0, "distr_fee", q.distr,
                "total_fee", q.total, "balance_fee", q.balanceFee, "real_pay_fee", q.total, "to_pay_fee", q.toPay, "tp_fee", q.toPay,
                "order_fee_list", fees, "extra_fee", fees, "refresh", 0, "insure", 0, "insure_msg", "", "insure_url", "");
    }

    /** Custom-dish orders of a kitchen (0 = all): the seed's and the users' own. */
    private static List<JSONObject> automade(Ctx c, int kid) {
        List<JSONObject> l = new ArrayList<>();
        for (Order o : c.st.orders.values()) {
            if (!o.automade || (kid != 0 && o.kid != kid) || o.status < 100) continue;
            User u = c.st.users.get(o.uid);
            l.add(Json.object("kitchen_id", o.kid, "user_id", o.uid, "nickname", u.nickname, "avatar_url", u.avatar, "food_name", o.foodName, "requirement", o.requirement,
                    "food_price", o.food, "tip_fee", o.tipFee, "order_no", o.no, "time", o.created, "star", 0, "content", "", "reply", ""));
        }
        long now = System.currentTimeMillis();
        for (JSONObject a : State.list(c.st.seed, "automade")) {
            if (kid != 0 && a.getIntValue("kitchen_id") != kid) continue;
            JSONObject p = c.st.people.get(a.getIntValue("user_id"));
            JSONObject x = (JSONObject) a.clone();
            x.putAll(Json.object("nickname", p.get("nickname"), "avatar_url", p.get("avatar_url"), "order_no", "A" + a.get("kitchen_id") + a.get("user_id"),
                    "time", now - a.getLongValue("days_ago") * 86400000L));
            l.add(x);
        }
        return l;
    }

    private static JSONObject automadeList(Ctx c, List<JSONObject> all) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : all) {
            JSONObject k = c.st.kitchen(a.getIntValue("kitchen_id"));
            JSONObject x = (JSONObject) a.clone();
            x.putAll(Json.object("kitchen_name", k.get("kitchen_name"), "kitchen_image_url", c.st.img("kitchen" + k.get("kitchen_id")), "kitchen_star", k.get("star"),
                    "month_sale", k.get("month_sale"), "native_place", k.get("native_place"), "create_time", State.fmt(a.getLongValue("time"), "yyyy-MM-dd HH:mm"),
                    "image_url", c.st.img("automade" + a.get("order_no")), "thumbnail_image_url", c.st.img("automade" + a.get("order_no"))));
            x.remove("time");
            l.add(x);
        }
        JSONObject p = State.page(l, c, 10);
        p.putAll(Json.object("header_image_url", c.st.img("automade"), "header_msg", "想吃什么，私厨帮你做"));
        return p;
    }
}
