// Replacement for the app's backend server, which can't be had: its state (users, tokens, orders, comments, ...) and the seed catalogue.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the server remembers, and the catalogue views that several endpoint groups share. */
final class State {

    static final class User {
        int id;
        String phone, password = "", nickname, avatar, occupation = "", age = "", provId = "", cityId = "", lastNewDishTime = "";
        int sex;
        double balance;
        final Set<Integer> favKitchens = new LinkedHashSet<>(), favDishes = new LinkedHashSet<>(), wanted = new HashSet<>(),
                praised = new HashSet<>(), safePraised = new HashSet<>(), history = new LinkedHashSet<>();
        final List<JSONObject> addresses = new ArrayList<>(), coupons = new ArrayList<>(), tickets = new ArrayList<>(),
                notices = new ArrayList<>(), binds = new ArrayList<>(), complaints = new ArrayList<>();
        final Map<String, Integer> dots = new HashMap<>();
        final Map<String, String> prefs = new HashMap<>();
        final Map<Integer, Integer> shopping = new HashMap<>();
        final Map<String, List<JSONObject>> campaigns = new HashMap<>();
        boolean noticeRead;
        /** Logged in by password, not yet by an SMS code: the phone is confirmed before an order. */
        boolean unconfirmed;
    }

    static final class Order {
        String no, sendTime = "", sendDate = "", linkman = "", phone = "", address = "", message = "", foodName = "", requirement = "", refundReason = "";
        int uid, kid, dateType, sendType, status, payType, couponId, ticketId, rice, addressId;
        boolean commented, automade;
        double food, riceFee, boxFee, distrFee, serviceFee, tipFee, couponFee, ticketFee, balanceFee, totalFee, toPay, lng, lat;
        long created, paidAt;
        final List<JSONObject> items = new ArrayList<>();
        final List<JSONObject> life = new ArrayList<>();
    }

    final String base;
    final JSONObject seed;
    final Map<Integer, JSONObject> kitchens = new LinkedHashMap<>(), dishes = new LinkedHashMap<>(), people = new HashMap<>();
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, User> byPhone = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<JSONObject> comments = new ArrayList<>(), wishes = new ArrayList<>();
    final Map<String, JSONObject> charges = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    int seq = 1000, events;
    private int nextUser = 1;
    /** Seconds between the automatic steps of a paid order (paid → accepted → delivering / pick-up); 0 = never. */
    final long step = Long.getLong("stub.step", 60);

    State(String base) {
        this.base = base;
        try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${base}", base));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JSONObject k : list(seed, "kitchens")) kitchens.put(k.getIntValue("kitchen_id"), k);
        for (JSONObject d : list(seed, "dishes")) dishes.put(d.getIntValue("dish_id"), d);
        for (JSONObject u : list(seed, "people")) { u.put("avatar_url", img("user" + u.getIntValue("user_id"))); people.put(u.getIntValue("user_id"), u); }
        long now = System.currentTimeMillis();
        for (JSONObject c : list(seed, "comments")) {
            int id = comments.size() + 1;
            JSONArray praise = new JSONArray();
            for (Object d : c.getJSONArray("dishes")) praise.add(Json.object("dish_id", d, "dish_name", dishes.get((Integer) d).getString("dish_name"), "is_praise", 1));
            List<String> images = new ArrayList<>();
            for (int n = 0; n < c.getIntValue("images"); n++) images.add(img("comment" + id + "_" + n));
            comments.add(Json.object("comment_id", id, "kitchen_id", c.get("kitchen_id"), "user_id", c.get("user_id"), "order_no", "S" + id,
                    "star", c.get("star"), "distr_star", c.get("distr_star"), "content", c.get("content"), "images", images, "praise", praise,
                    "tags", c.getJSONArray("tags"), "time", now - c.getLongValue("days_ago") * 86400000L, "reply", c.getString("reply"),
                    "praisers", new HashSet<Integer>(), "praise_base", 3 + id % 5));
        }
        for (JSONObject w : list(seed, "wishes")) {
            w.put("time", now - w.getLongValue("days_ago") * 86400000L);
            wishes.add(w);
        }
    }

    static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    // ---- users and tokens ----

    User userByToken(String t) { return t == null ? null : tokens.get(t.trim()); }

    /** Finds or makes the user of a phone; a new one gets the seed's balance and coupons (notices come only from its own comments and wishes). */
    User userByPhone(String phone) {
        User u = byPhone.get(phone);
        if (u != null) return u;
        u = new User();
        u.id = nextUser++;
        u.phone = phone;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.avatar = img("user" + u.id);
        JSONObject nu = seed.getJSONObject("new_user");
        u.balance = nu.getDoubleValue("balance");
        for (Object t : nu.getJSONArray("coupons")) giveCoupon(u, (Integer) t, false);
        for (Object t : nu.getJSONArray("expired_coupons")) giveCoupon(u, (Integer) t, true);
        byPhone.put(phone, u);
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String t = Base64.getEncoder().encodeToString(("u" + u.id + "_" + u.phone + "#" + u.id).getBytes(StandardCharsets.UTF_8));
        tokens.put(t, u);
        return t;
    }

    JSONObject giveCoupon(User u, int tid, boolean expired) {
        for (JSONObject t : list(seed, "coupon_templates")) {
            if (t.getIntValue("tid") != tid) continue;
            long now = System.currentTimeMillis(), days = t.getLongValue("days") * 86400000L;
            long start = expired ? now - 2 * days : now, end = expired ? now - days : now + days;
            JSONObject c = Json.object("coupon_id", ++seq, "tid", tid, "type", 0, "coupon_title", t.get("coupon_title"), "money", t.get("money"),
                    "threshold", t.get("threshold"), "send_type_rule", t.get("send_type_rule"), "start", start, "end", end, "used", 0, "got", now);
            u.coupons.add(c);
            return c;
        }
        throw new StubServer.Err(1, "券不存在");
    }

    // ---- time and money ----

    static String fmt(long ms, String pattern) { return new SimpleDateFormat(pattern).format(new Date(ms)); }

    static double cents(double v) { return Math.round(v * 100) / 100.0; }

    static String money(double v) { return String.format("%.2f", v); }

    /** The calendar date of a date_type (0 today, 1 tomorrow). */
    static String day(int dateType) { return fmt(System.currentTimeMillis() + dateType * 86400000L, "yyyy-MM-dd"); }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    static int nowMinutes() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /** Special dishes at their special price in one order: the kitchen's per-order limit (max_discount_dish_preorder). */
    static final int SPECIALS = 1;

    /** Dining slots of a kitchen every 30 minutes in its hours on its open days; today's start 40 minutes from now. */
    static List<String> slots(JSONObject k, int dateType) {
        List<String> l = new ArrayList<>();
        if (!k.getJSONArray("days").contains(dateType)) return l;
        int from = minutes(k.getString("business_start")), to = minutes(k.getString("business_end"));
        for (int t = from + 30; t <= to; t += 30) {
            if (dateType == 0 && t < nowMinutes() + 40) continue;
            l.add(String.format("%02d:%02d", t / 60, t % 60));
        }
        return l;
    }

    /** The sentence of a day without business (date_type 0 today, 1 tomorrow): a day the kitchen doesn't open, or today after its hours. */
    static String closed(JSONObject k, int dateType) {
        String s = (dateType == 0 ? "今天" : "明天") + (k.getJSONArray("days").contains(dateType) ? "已打烊" : "休息");
        return dateType == 0 && !slots(k, 1).isEmpty() ? s + "，请预订明天" : s;
    }

    // ---- images ----

    String img(String name) { return base + "/img/" + name + ".png"; }

    /** A small PNG drawn here, its colour taken from the name. */
    byte[] png(String name) {
        return pngs.computeIfAbsent(name, n -> {
            BufferedImage im = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            int h = n.hashCode();
            g.setColor(new Color(120 + (h & 0x7f), 120 + ((h >> 8) & 0x7f), 120 + ((h >> 16) & 0x7f)));
            g.fillRect(0, 0, 160, 120);
            g.setColor(Color.WHITE);
            g.fillOval(50, 30, 60, 60);
            g.dispose();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try { ImageIO.write(im, "png", b); } catch (IOException e) { throw new IllegalStateException(e); }
            return b.toByteArray();
        });
    }

    // ---- catalogue ----

    JSONObject kitchen(int id) {
        JSONObject k = kitchens.get(id);
        if (k == null) throw new StubServer.Err(1, "厨房不存在");
        return k;
    }

    JSONObject dish(int id) {
        JSONObject d = dishes.get(id);
        if (d == null) throw new StubServer.Err(1, "菜品不存在");
        return d;
    }

    List<JSONObject> dishesOf(int kid, int dateType) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject d : dishes.values())
            if (d.getIntValue("kitchen_id") == kid && (dateType < 0 || d.getJSONArray("days").contains(dateType))) l.add(d);
        return l;
    }

    /** Stock left of a dish on the day of date_type, after the orders that are not cancelled. */
    int left(JSONObject d, int dateType) {
        int sold = 0;
        String date = day(dateType);
        for (Order o : orders.values()) {
            if (!o.sendDate.equals(date) || o.status < 0 || o.status == 601) continue;
            for (JSONObject it : o.items) if (it.getIntValue("dish_id") == d.getIntValue("dish_id")) sold += it.getIntValue("count");
        }
        return Math.max(0, d.getIntValue("stock") - sold);
    }

    static double[] coordinate(StubServer.Ctx c) {
        String s = c.has("coordinate") ? c.param("coordinate") : c.param("user_coordinate");
        try {
            String[] p = s.split(",");
            return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
        } catch (Exception e) {
            return null;
        }
    }

    static double meters(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Distance in metres from the request's coordinate (city centre when none was sent). */
    double distance(StubServer.Ctx c, JSONObject k) {
        double[] p = coordinate(c);
        if (p == null) {
            String[] cc = seed.getJSONObject("city").getString("coordinate").split(",");
            p = new double[]{Double.parseDouble(cc[0]), Double.parseDouble(cc[1])};
        }
        return meters(p[0], p[1], k.getDoubleValue("lng"), k.getDoubleValue("lat"));
    }

    static String distText(double m) { return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000); }

    int collectCount(int kid) {
        int n = 10 + kid * 7;
        for (User u : users.values()) if (u.favKitchens.contains(kid)) n++;
        return n;
    }

    int dishCollectCount(int did) {
        int n = did % 17 + 5;
        for (User u : users.values()) if (u.favDishes.contains(did)) n++;
        return n;
    }

    /** A kitchen as the list models read it (KitchenEntity, RecommendKitchenItem, CollectKitchenItem, ModuleKitchenEntity, ...). */
    JSONObject kitchenItem(JSONObject k, StubServer.Ctx c) {
        int id = k.getIntValue("kitchen_id");
        double dist = distance(c, k);
        int col = c.user != null && c.user.favKitchens.contains(id) ? 1 : 0, over = dist > k.getIntValue("distr_radius") ? 1 : 0;
        JSONArray acts = new JSONArray();
        for (Object t : k.getJSONArray("activity_tags")) acts.add(Json.object("name", t, "icon", img("act")));
        List<String> dishNames = new ArrayList<>();
        for (JSONObject d : dishesOf(id, 0)) dishNames.add(d.getString("dish_name"));
        String tip = k.getString("broadcast");
        return Json.object("kitchen_id", id, "kitchen_name", k.get("kitchen_name"), "name", k.get("kitchen_name"), "cook_name", k.get("cook_name"),
                "native_place", k.get("native_place"), "hometown", k.get("native_place"),
                "cook_image_url", img("cook" + id), "kitchen_image_url", img("kitchen" + id), "cover_image_url", img("cover" + id), "image_url", img("cover" + id),
                "address", k.get("address"), "kitchen_address", k.get("address"), "telephone", k.get("phone"),
                "distance", distText(dist), "star", k.get("star"), "avg_price", k.get("avg_price"), "average", k.get("avg_price"),
                "month_sale", k.get("month_sale"), "eat_num", k.get("eat_num"), "collect_cnt", collectCount(id), "collect_num", collectCount(id),
                "collection_num", collectCount(id), "is_collect", col, "is_collected", col, "is_collection", col,
                "is_distr", k.get("is_distr"), "is_door", k.get("is_door"), "is_refectory", k.get("is_refectory"), "is_open", 1, "is_auth", 1,
                "is_check", 1, "is_new", k.get("is_new"), "new_dish", 0, "kitchen_flag", k.get("kitchen_flag"), "activity_tags", k.get("activity_tags"),
                "activity_list", acts, "kitchen_notice", k.get("notice"), "notice", k.get("notice"), "kitchen_tip", tip,
                "recommend_msg", String.join("、", dishNames), "over_distr_radius", over, "over_range", String.valueOf(over),
                "distr_radius", k.get("distr_radius"), "city_id", seed.getJSONObject("city").get("region_id"), "district_id", k.get("district_id"),
                "type", 0, "dispatch_threshold", String.valueOf(k.get("dispatch_threshold")), "in_business", slots(k, 0).isEmpty() ? 0 : 1,
                "tod_in_business", slots(k, 0).isEmpty() ? 0 : 1, "tmr_in_business", slots(k, 1).isEmpty() ? 0 : 1, "latitude", k.get("lat"), "longitude", k.get("lng"));
    }

    /** A dish as the dish models read it (DishEntity, CollectDishEntity, ModuleDishEntity, StewardDishItem, ...); on a day its kitchen doesn't open, the stock notice (shown in place of + and 预订明天) says so. */
    JSONObject dishItem(JSONObject d, int dateType, StubServer.Ctx c) {
        int id = d.getIntValue("dish_id");
        JSONObject k = kitchens.get(d.getIntValue("kitchen_id"));
        int day = Math.max(0, dateType), left = left(d, day), col = c.user != null && c.user.favDishes.contains(id) ? 1 : 0;
        double dist = distance(c, k);
        double special = d.getDoubleValue("special_price");
        boolean tmrOnly = !d.getJSONArray("days").contains(0);
        return Json.object("dish_id", id, "kitchen_id", k.get("kitchen_id"), "kitchen_name", k.get("kitchen_name"), "from_kitchen", k.get("kitchen_name"),
                "dish_name", d.get("dish_name"), "name", d.get("dish_name"), "price", d.get("price"), "dish_price", d.get("price"),
                "special_dish", special > 0 ? 1 : 0, "special_price", special, "special_limit", d.getIntValue("special_limit"),
                "special_notice", special > 0 ? "特价每单限" + d.getIntValue("special_limit") + "份" : "",
                "description", d.get("description"), "image_url", img("dish" + id), "thumbnail_image_url", img("dish" + id), "dish_image_url", img("dish" + id),
                "cook_image_url", img("cook" + k.get("kitchen_id")), "box_fee", k.get("box_fee"), "has_staple", d.get("has_staple"),
                "staple_name", "米饭", "staple_price", k.get("staple_price"), "rice_price", String.valueOf(k.get("staple_price")), "staple_num", 1,
                "stock", left, "stock_notice", !k.getJSONArray("days").contains(day) ? closed(k, day) : left == 0 ? "已售罄" : left <= 3 ? "仅剩" + left + "份" : "", "tod_stock_empty", left(d, 0) == 0 ? 1 : 0,
                "is_shelves", 1, "is_new", 0, "eat_num", d.get("eat_num"), "tmr_only", tmrOnly ? 1 : 0, "activity_tags", k.get("activity_tags"),
                "collect_cnt", dishCollectCount(id), "collection_num", String.valueOf(dishCollectCount(id)), "favorites", dishCollectCount(id),
                "is_collect", col, "is_collection", col, "is_collected", col, "distance", distText(dist),
                "over_distr_radius", dist > k.getIntValue("distr_radius") ? 1 : 0, "outOfRange", 0,
                "dish_tag", d.get("tags"), "tags", d.get("tags"), "kitchen_notice", k.get("notice"), "re_purchase_rate", "30%",
                "max_discount_dish_preorder", SPECIALS);
    }

    /** One page of a list as the page models read it (page, size, total, total_page, page_end, ...). */
    static JSONObject page(List<?> all, StubServer.Ctx c, int defSize) {
        int size = Math.max(1, c.intParam("size", defSize)), page = Math.max(1, c.intParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        int pages = (all.size() + size - 1) / size;
        return Json.object("list", new ArrayList<>(all.subList(from, to)), "page", page, "size", size, "total", all.size(), "count", all.size(),
                "total_page", pages, "totalPage", pages, "page_end", to >= all.size() ? 1 : 0, "next_page", to >= all.size() ? 0 : page + 1);
    }

    /** A comment as the comment models read it (UserComment.ListBean, KitchenCommentItem, MyCommentItem). */
    JSONObject commentItem(JSONObject cm, StubServer.Ctx c) {
        int uid = cm.getIntValue("user_id");
        JSONObject author = people.get(uid);
        User u = users.get(uid);
        String nick = author != null ? author.getString("nickname") : u != null ? u.nickname : "";
        String avatar = author != null ? author.getString("avatar_url") : u != null ? u.avatar : "";
        JSONObject k = kitchens.get(cm.getIntValue("kitchen_id"));
        @SuppressWarnings("unchecked") Set<Integer> praisers = (Set<Integer>) cm.get("praisers");
        int mine = c.user != null && c.user.id == uid ? 1 : 0, praised = c.user != null && praisers.contains(c.user.id) ? 1 : 0;
        String time = fmt(cm.getLongValue("time"), "yyyy-MM-dd HH:mm");
        JSONArray replies = new JSONArray();
        if (cm.getString("reply") != null) replies.add(Json.object("create_time", time, "content", cm.getString("reply"), "sender_type", 2));
        @SuppressWarnings("unchecked") List<String> images = (List<String>) cm.get("images");
        JSONArray tags = new JSONArray();
        for (JSONObject t : list(seed, "comment_tags")) if (cm.getJSONArray("tags").contains(t.get("tag_id"))) tags.add(Json.object("ordered_tag", t.get("tag_name")));
        return Json.object("comment_id", cm.get("comment_id"), "user_id", uid, "kitchen_id", k.get("kitchen_id"), "kitchen_name", k.get("kitchen_name"),
                "kitchen_image_url", img("kitchen" + k.get("kitchen_id")), "cook_name", k.get("cook_name"), "month_sale", k.get("month_sale"),
                "avg_star", k.get("star"), "native_place", k.get("native_place"), "order_no", cm.get("order_no"), "star", cm.get("star"),
                "express_star", cm.get("distr_star"), "content", cm.get("content"), "image_url", String.join(",", images),
                "thumbnail_image_url", String.join(",", images), "create_time", time, "nickname", nick, "avatar_url", avatar,
                "sex", author != null ? author.get("sex") : u != null ? u.sex : 0, "age", author != null ? author.get("age") : u != null ? u.age : "",
                "occupation", author != null ? author.get("occupation") : u != null ? u.occupation : "", "is_myself", mine, "is_praised", praised,
                "praise_num", cm.getIntValue("praise_base") + praisers.size(), "praise", cm.get("praise"), "children", replies, "platform", new JSONArray(),
                "order_tag", tags, "view_type", 0, "send_type", 1,
                "user_info", Json.object("nickname", nick, "avatar_url", avatar, "user_id", uid),
                "kitchen", Json.object("kitchen_id", k.get("kitchen_id"), "kitchen_name", k.get("kitchen_name"), "kitchen_image_url", img("kitchen" + k.get("kitchen_id")),
                        "month_sale", k.get("month_sale"), "avg_star", k.get("star"), "native_place", k.get("native_place")));
    }

    static <T> List<T> copy(Collection<T> c) { return new ArrayList<>(c); }
}
