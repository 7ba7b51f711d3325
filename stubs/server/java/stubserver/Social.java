// Replacement for the app's backend server, which can't be had: comments and praise, addresses, favourites, messages and red dots, wishes, complaints, uploads, statistics.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.State.Order;
import stubserver.State.User;
import stubserver.StubServer.Ctx;
import stubserver.StubServer.Err;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class Social {
    private Social() {}

    static void register(StubServer s) {
        // ---- comments ----
        s.auth("/UComment/PreComment", c -> {
            Order o = commentable(c);
            JSONObject k = c.st.kitchen(o.kid), tags = c.st.seed.getJSONObject("order_comment_tags");
            JSONArray praise = new JSONArray();
            for (JSONObject it : o.items) praise.add(Json.object("dish_id", it.get("dish_id"), "dish_name", it.get("dish_name")));
            if (o.automade) praise.add(Json.object("dish_id", 0, "dish_name", o.foodName));
            JSONArray time = new JSONArray();
            for (Object t : tags.getJSONArray("time")) time.add(Json.object("tag", String.valueOf(((JSONArray) t).get(0)), "content", ((JSONArray) t).get(1), "star", 0));
            return Json.object("total_fee", State.money(o.totalFee), "real_pay_fee", State.money(o.totalFee - o.couponFee - o.ticketFee), "express_host", o.sendType == 1 ? "厨房自送" : "到店自取",
                    "kitchen_name", k.get("kitchen_name"), "kitchen_image_url", c.st.img("kitchen" + o.kid), "send_type", o.sendType, "collect_msg", "收藏这家厨房",
                    "def_collect_selected", 1, "is_collected", c.user().favKitchens.contains(o.kid) ? 1 : 0,
                    "express", starTags(tags.getJSONObject("express")), "order", starTags(tags.getJSONObject("food")), "time", time, "praise", praise);
        });
        s.auth("/UComment/add", c -> {
            Order o = commentable(c);
            int star = c.intParam("star", 0);
            if (star < 1 || star > 5) throw new Err(1, "请给菜品打分");
            List<String> images = new ArrayList<>();
            for (String u : c.param("image_url").split(",")) if (!u.trim().isEmpty()) images.add(u.trim());
            JSONArray praise = new JSONArray(), tags = new JSONArray();
            if (c.param("praise").startsWith("[")) praise = JSON.parseArray(c.param("praise"));
            for (String t : c.param("tag_id").split(",")) if (t.trim().matches("\\d+")) tags.add(Integer.parseInt(t.trim()));
            c.st.comments.add(Json.object("comment_id", c.st.comments.size() + 1, "kitchen_id", o.kid, "user_id", o.uid, "order_no", o.no, "star", star,
                    "distr_star", c.intParam("distr_star", star), "content", c.param("content"), "images", images, "praise", praise, "tags", tags,
                    "time", System.currentTimeMillis(), "reply", null, "praisers", new HashSet<Integer>(), "praise_base", 0));
            o.commented = true;
            if (c.intParam("is_collect", 0) == 1) c.user().favKitchens.add(o.kid);
            long left = c.st.orders.values().stream().filter(x -> x.uid == o.uid && Orders.inTab(x, 5)).count();
            return Json.object("share_right", 1, "to_comment_num", left);
        });
        s.on("/UComment/getListByKitchenIdTags", c -> comments(c, cm -> cm.getIntValue("kitchen_id") == c.intParam("kitchen_id", 0)
                && (c.intParam("tag_id", 0) == 0 || tagged(cm, c.intParam("tag_id", 0), c.intParam("tag_type", 2))) && (c.intParam("content", 0) == 0 || !cm.getString("content").isEmpty())));
        s.on("/UComment/getListByKitchenId", c -> comments(c, cm -> cm.getIntValue("kitchen_id") == c.intParam("kitchen_id", 0) && byType(cm, c.intParam("type", 0))));
        s.on("/UComment/getDishComment", c -> comments(c, cm -> (c.intParam("kitchen_id", 0) == 0 || cm.getIntValue("kitchen_id") == c.intParam("kitchen_id", 0))
                && cm.getJSONArray("praise").stream().anyMatch(p -> ((JSONObject) p).getString("dish_id").equals(c.param("dish_id")))
                && byType(cm, c.intParam("type", 0)) && (c.intParam("content", 0) == 0 || !cm.getString("content").isEmpty())));
        s.on("/UComment/lastComment", c -> comments(c, cm -> cm.getIntValue("kitchen_id") == c.intParam("kitchen_id", 0)));
        s.on("/UComment/hotComments", c -> {
            JSONObject p = comments(c, cm -> cm.getIntValue("kitchen_id") == c.intParam("kitchen_id", 0));
            @SuppressWarnings("unchecked") List<JSONObject> l = (List<JSONObject>) p.get("list");
            l.sort((a, b) -> b.getIntValue("praise_num") - a.getIntValue("praise_num"));
            while (l.size() > 2) l.remove(l.size() - 1);
            return p;
        });
        s.on("/UComment/getNearByComments", c -> {
            Set<Integer> near = new HashSet<>();
            for (JSONObject k : Catalogue.kitchensNear(c, false)) near.add(k.getIntValue("kitchen_id"));
            return comments(c, cm -> near.contains(cm.getIntValue("kitchen_id")));
        });
        s.on("/UComment/getUserComments", c -> comments(c, cm -> cm.getIntValue("user_id") == c.intParam("user_id", c.user == null ? 0 : c.user.id)));
        s.auth("/UComment/getMyList", c -> comments(c, cm -> cm.getIntValue("user_id") == c.user().id));
        s.on("/UComment/tagList", c -> Json.object("show_check_box", 1, "comment_tag", Catalogue.commentTags(c, c.st.kitchen(c.intParam("kitchen_id", 0)))));
        s.auth("/UComment/praise", c -> {
            JSONObject cm = c.st.comments.stream().filter(x -> x.getString("order_no").equals(c.param("order_no"))).findFirst()
                    .orElseThrow(() -> new Err(1, "点评不存在"));
            @SuppressWarnings("unchecked") Set<Integer> praisers = (Set<Integer>) cm.get("praisers");
            User u = c.user(), author = c.st.users.get(cm.getIntValue("user_id"));
            if (c.intParam("operation", 1) == 1 && praisers.add(u.id) && author != null && author != u) {
                author.notices.add(0, Json.object("message_id", String.valueOf(++c.st.seq), "nickname", u.nickname, "avatar_url", u.avatar, "user_id", u.id,
                        "time", State.fmt(System.currentTimeMillis(), "MM-dd HH:mm"), "type", 1, "wish_content", "", "kitchen_id", cm.get("kitchen_id"),
                        "kitchen_name", c.st.kitchen(cm.getIntValue("kitchen_id")).get("kitchen_name"),
                        "comment", Json.object("star", cm.get("star"), "content", cm.get("content"), "image_url", String.join(",", (List<String>) cm.get("images")))));
                author.noticeRead = false;
                author.dots.put("PRAISE:WISH_REPLY", 1);
            } else if (c.intParam("operation", 1) != 1) {
                praisers.remove(u.id);
            }
            return Json.object("is_wanted", praisers.contains(u.id) ? 1 : 0, "user_id", u.id, "avatar_url", u.avatar, "praise_num", cm.getIntValue("praise_base") + praisers.size());
        });
        s.on("/UComment/GetShare", c -> {
            JSONObject cm = c.st.comments.stream().filter(x -> x.getString("order_no").equals(c.param("order_no"))).findFirst()
                    .orElseThrow(() -> new Err(1, "点评不存在"));
            JSONObject x = c.st.commentItem(cm, c), k = c.st.kitchen(cm.getIntValue("kitchen_id"));
            return Json.object("avatar_url", x.get("avatar_url"), "nickname", x.get("nickname"), "content", cm.get("content"), "cook_image_url", c.st.img("cook" + k.get("kitchen_id")),
                    "cook_name", k.get("cook_name"), "cover_image_url", c.st.img("cover" + k.get("kitchen_id")), "kitchen_name", k.get("kitchen_name"),
                    "message", "我在回家吃饭吃到了" + k.get("cook_name") + "做的家常菜", "native_place", k.get("native_place"), "qrcode_url", c.st.img("qrcode"));
        });

        // ---- addresses ----
        s.auth("/UAddress/list", c -> {
            JSONObject k = c.has("kitchen_id") && c.intParam("kitchen_id", 0) > 0 ? c.st.kitchen(c.intParam("kitchen_id", 0)) : null;
            JSONArray l = new JSONArray();
            for (JSONObject a : c.user().addresses) l.add(address(a, k));
            return Json.object("list", l);
        });
        s.auth("/UAddress/add", c -> {
            JSONObject a = Json.object("address_id", ++c.st.seq);
            fill(c, a);
            c.user().addresses.add(0, a);
            c.msg = "添加成功";
            return a;
        });
        s.auth("/UAddress/modify", c -> { c.msg = "修改成功"; return fill(c, ownAddress(c)); });
        s.auth("/UAddress/delete", c -> {
            c.user().addresses.remove(ownAddress(c));
            c.msg = "删除成功";
            return Json.object();
        });
        s.auth("/UAddress/recommend", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0)), best = null;
            for (JSONObject a : c.user().addresses) if (!outOfRange(a, k)) { best = a; break; }
            if (best == null) return Json.object("address_id", 0);
            JSONObject x = address(best, k);
            x.put("recommend", true);
            return x;
        });

        // ---- favourites ----
        s.auth("/UCollection/add", c -> {
            int kid = c.st.kitchen(c.intParam("kitchen_id", 0)).getIntValue("kitchen_id");
            c.user().favKitchens.add(kid);
            c.user().dots.put("KITCHEN:", 1);
            c.msg = "收藏成功";
            return Json.object("collect_cnt", c.st.collectCount(kid), "is_collected", 1);
        });
        s.auth("/UCollection/remove", c -> {
            int kid = c.st.kitchen(c.intParam("kitchen_id", 0)).getIntValue("kitchen_id");
            c.user().favKitchens.remove(kid);
            c.msg = "已取消收藏";
            return Json.object("collect_cnt", c.st.collectCount(kid), "is_collected", 0);
        });
        s.auth("/UCollection/kitchenList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (int id : State.copy(c.user().favKitchens)) l.add(0, c.st.kitchenItem(c.st.kitchen(id), c));
            return State.page(l, c, 10);
        });
        s.auth("/UCollection/list", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (int id : State.copy(c.user().favKitchens)) l.add(0, c.st.kitchenItem(c.st.kitchen(id), c));
            return State.page(l, c, 50);
        });
        s.auth("/UCollection/listFood", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (int id : State.copy(c.user().favKitchens)) {
                JSONObject k = c.st.kitchenItem(c.st.kitchen(id), c);
                JSONArray dishes = new JSONArray();
                for (int d : State.copy(c.user().favDishes)) {
                    JSONObject dish = c.st.dish(d);
                    if (dish.getIntValue("kitchen_id") == id) dishes.add(c.st.dishItem(dish, dish.getJSONArray("days").contains(0) ? 0 : 1, c));
                }
                k.put("collections", dishes);
                l.add(0, k);
            }
            return State.page(l, c, 10);
        });
        s.auth("/UCollection/listDish", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (int id : State.copy(c.user().favDishes)) {
                JSONObject d = c.st.dish(id);
                l.add(0, c.st.dishItem(d, d.getJSONArray("days").contains(0) ? 0 : 1, c));
            }
            return State.page(l, c, 10);
        });
        s.auth("/UCollection/updateDish", c -> {
            JSONObject d = c.st.dish(c.intParam("dish_id", 0));
            int id = d.getIntValue("dish_id");
            if (c.intParam("collection", 1) == 1) c.user().favDishes.add(id); else c.user().favDishes.remove(id);
            c.msg = c.intParam("collection", 1) == 1 ? "收藏成功" : "已取消收藏";
            return Json.object("favorites", c.st.dishCollectCount(id), "kitchen_id", d.get("kitchen_id"), "is_collection", c.user().favDishes.contains(id) ? 1 : 0,
                    "cook_image_url", c.st.img("cook" + d.get("kitchen_id")));
        });

        // ---- messages and red dots ----
        s.on("/Message/newMessage", c -> {
            boolean on = c.user != null && (c.user.dots.values().stream().anyMatch(v -> v > 0) || !c.user.noticeRead && !c.user.notices.isEmpty());
            return Json.object("is_notice", on ? 1 : 0, "message", on ? "你有新消息" : "", "tips", on ? 1 : 0);
        });
        s.on("/Message/pullMessage", c -> dot(c, false));
        s.on("/Message/readMessage", c -> dot(c, true));
        s.on("/Message/noticeRedDot", c -> {
            int n = c.user == null || c.user.noticeRead ? 0 : c.user.notices.size();
            return Json.object("is_notice", n > 0 ? 1 : 0, "tips", n > 0 ? 1 : 0, "msg", n > 0 ? "你有" + n + "条新通知" : "");
        });
        s.auth("/Message/readNotice", c -> {
            c.user().noticeRead = true;
            c.user().dots.remove("PRAISE:WISH_REPLY");
            return Json.object("is_notice", 0, "tips", 0, "msg", "");
        });
        s.auth("/Message/myPraiseList", c -> State.page(c.user().notices, c, 10));
        s.on("/Message/gourmetWishes", c -> wishes(c, w -> c.intParam("is_public", 1) == 1 || c.user != null && w.getIntValue("user_id") == c.user.id));
        s.on("/Message/userWishes", c -> wishes(c, w -> w.getIntValue("user_id") == c.intParam("user_id", c.user == null ? 0 : c.user.id)));
        s.auth("/Message/addWanted", c -> wanted(c, true));
        s.auth("/Message/cancelWanted", c -> wanted(c, false));
        s.auth("/UMessage/list", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject n : c.user().notices)
                l.add(Json.object("message_id", Integer.parseInt(n.getString("message_id")), "type", n.get("type"), "order_no", "", "create_time", n.get("time"),
                        "content", JSON.toJSONString(Json.object("content", n.getJSONObject("comment").get("content"), "nickname", n.get("nickname")))));
            return State.page(l, c, 10);
        });
        s.auth("/UMessage/delete", c -> {
            if (!c.user().notices.removeIf(n -> n.getString("message_id").equals(c.param("message_id")))) throw new Err(1, "消息不存在");
            return Json.object();
        });

        // ---- complaints, feedback, uploads, statistics ----
        s.on("/UComplain/getComplainTag", c -> Json.object("list", c.st.seed.get("complain_tags")));
        s.on("/UComplain/getComplainUrl", c -> Json.object("url", c.st.base + "/h5/complain"));
        s.auth("/UComplain/complainKitchen", c -> {
            if (c.param("content").isEmpty() && c.param("tag_id").isEmpty()) throw new Err(1, "请选择或填写投诉内容");
            c.user().complaints.add(Json.object("kitchen_id", c.intParam("kitchen_id", 0), "order_no", c.param("order_no"), "content", c.param("content"), "image_url", c.param("image_url"),
                    "tag_id", c.param("tag_id"), "time", System.currentTimeMillis()));
            c.user().dots.put("ADMIN:COMPLAIN_REPLY", 1);
            return Json.object("msg", "投诉已提交，客服会尽快处理");
        });
        s.on("/Public/getFeedbackUrl", c -> Json.object("url", c.st.base + "/h5/feedback"));
        s.on("/Public/UserFeedback", c -> {
            if (c.param("content").isEmpty()) throw new Err(1, "请填写反馈内容");
            System.out.println("[stub] feedback: " + c.param("content"));
            c.msg = "感谢您的反馈";
            return Json.object();
        });
        s.on("/Upload/uploadFile", c -> {
            if (c.file == null || c.file.length == 0) throw new Err(1, "没有收到文件");
            String name = (++c.st.seq) + (c.fileName != null && c.fileName.contains(".") ? c.fileName.substring(c.fileName.lastIndexOf('.')) : ".jpg");
            c.st.uploads.put(name, c.file);
            return Json.object("url", c.st.base + "/upload/" + name);
        });
        s.on("/Statistics/SendEvent", c -> {
            // data: the gzipped, Base64 event log, one event a line
            String log;
            try {
                log = new String(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(c.param("data")))).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            } catch (IllegalArgumentException | java.io.IOException e) {
                throw new Err(1, "没有可读的事件数据");
            }
            int n = (int) log.lines().filter(l -> !l.isBlank()).count();
            c.st.events += n;
            return Json.object("count", n);
        });
        s.on("/UBootConfig/afterBootUp", c -> Json.object());
        s.on("/UBootConfig/dataCollection", c -> Json.object());
    }

    /** Whether a comment falls under a tag: 1 with pictures, 2 good (4-5 stars), 3 bad (1-2 stars), others by the tags chosen. */
    static boolean tagged(JSONObject cm, int tagId, int tagType) {
        switch (tagId) {
            case 1: return !((List<?>) cm.get("images")).isEmpty();
            case 2: return cm.getIntValue("star") >= 4;
            case 3: return cm.getIntValue("star") <= 2;
            default: return cm.getJSONArray("tags").contains(tagId);
        }
    }

    /** type 1 good, 2 middling or bad, 3 with pictures, else all. */
    private static boolean byType(JSONObject cm, int type) {
        return type == 1 ? cm.getIntValue("star") >= 4 : type == 2 ? cm.getIntValue("star") < 4 : type != 3 || tagged(cm, 1, 1);
    }

    private static JSONObject comments(Ctx c, Predicate<JSONObject> keep) {
        List<JSONObject> l = new ArrayList<>(), all = new ArrayList<>();
        for (JSONObject cm : c.st.comments) if (keep.test(cm)) all.add(0, cm);
        int good = 0, pic = 0, text = 0;
        for (JSONObject cm : all) {
            l.add(c.st.commentItem(cm, c));
            if (cm.getIntValue("star") >= 4) good++;
            if (tagged(cm, 1, 1)) pic++;
            if (!cm.getString("content").isEmpty()) text++;
        }
        JSONObject p = c.has("page") ? State.page(l, c, 10) : Json.object("list", l);   // without a page, the whole list and no paging
        p.putAll(Json.object("cnt_good", good, "cnt_avg", all.size() - good, "cnt_withpic", pic, "cnt_withcontent", text, "praise", good, "awful", all.size() - good,
                "header_image_url", c.st.img("comments"), "gourmet_wish_url", c.st.base + "/h5/wishes"));
        return p;
    }

    private static JSONArray starTags(JSONObject byStar) {
        JSONArray l = new JSONArray();
        for (int star = 1; star <= 5; star++)
            for (Object t : byStar.getJSONArray(String.valueOf(star))) l.add(Json.object("tag", String.valueOf(((JSONArray) t).get(0)), "content", ((JSONArray) t).get(1), "star", star));
        return l;
    }

    private static Order commentable(Ctx c) {
        Order o = Orders.order(c);
        if (o.status != 500) throw new Err(1, "订单完成后才能评价");
        if (o.commented) throw new Err(1, "这个订单已经评价过了");
        return o;
    }

    static boolean outOfRange(JSONObject a, JSONObject k) {
        if (a == null || a.getDoubleValue("longitude") == 0) return false;
        return State.meters(a.getDoubleValue("longitude"), a.getDoubleValue("latitude"), k.getDoubleValue("lng"), k.getDoubleValue("lat")) > k.getIntValue("distr_radius");
    }

    private static JSONObject address(JSONObject a, JSONObject k) {
        JSONObject x = (JSONObject) a.clone();
        boolean out = k != null && outOfRange(a, k);
        x.putAll(Json.object("is_frozen", out ? 1 : 0, "send_type", out ? 0 : 1, "is_notice", out ? 1 : 0, "notice_msg", out ? "超出配送范围" : ""));
        return x;
    }

    private static JSONObject ownAddress(Ctx c) {
        return c.user().addresses.stream().filter(a -> a.getIntValue("address_id") == c.intParam("address_id", -1)).findFirst()
                .orElseThrow(() -> new Err(1, "地址不存在"));
    }

    private static JSONObject fill(Ctx c, JSONObject a) {
        if (c.param("name").isEmpty()) throw new Err(1, "请填写联系人");
        if (!c.param("phone").matches("1\\d{10}")) throw new Err(1, "请填写正确的手机号");
        if (c.param("address").isEmpty() && c.param("map_address").isEmpty()) throw new Err(1, "请选择收货地址");
        for (String key : new String[]{"name", "phone", "address", "detailed_address", "map_address", "full_address", "city_name", "district_name", "province_name"})
            a.put(key, c.param(key));
        if (a.getString("address").isEmpty()) a.put("address", c.param("map_address"));
        if (a.getString("full_address").isEmpty()) a.put("full_address", a.getString("address") + a.getString("detailed_address"));
        for (String key : new String[]{"type", "city_id", "district_id", "province_id"}) a.put(key, c.intParam(key, 0));
        a.put("longitude", c.doubleParam("longitude", 0));
        a.put("latitude", c.doubleParam("latitude", 0));
        return a;
    }

    /** A red dot keyed by app and state (an empty state stands for all of the app's); reading clears it. */
    private static JSONObject dot(Ctx c, boolean read) {
        String key = c.param("app") + ":" + c.param("state");
        int n = 0;
        if (c.user != null) {
            for (String k : new ArrayList<>(c.user.dots.keySet())) {
                if (!(k.equals(key) || c.param("state").isEmpty() && k.startsWith(key))) continue;
                n += c.user.dots.get(k);
                if (read) c.user.dots.remove(k);
            }
        }
        n = read ? 0 : n;
        return Json.object("is_notice", n > 0 ? 1 : 0, "tips", n, "message", n > 0 ? "有新消息" : "", "msg", n > 0 ? "有新消息" : "");
    }

    private static JSONObject wishes(Ctx c, Predicate<JSONObject> keep) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject w : c.st.wishes) {
            if (!keep.test(w)) continue;
            int uid = w.getIntValue("user_id");
            JSONObject p = c.st.people.get(uid);
            User owner = c.st.users.get(uid);
            int n = w.getIntValue("wanted");
            JSONArray who = new JSONArray();
            for (User u : c.st.users.values()) if (u.wanted.contains(w.getIntValue("message_id"))) { n++; who.add(Json.object("avatar_url", u.avatar, "user_id", u.id)); }
            JSONArray reply = new JSONArray();
            JSONObject rk = null;
            if (w.getJSONArray("reply") != null) {
                rk = c.st.kitchen(w.getJSONArray("reply").getIntValue(0));
                reply.add(Json.object("content", w.getJSONArray("reply").getString(1), "create_time", State.fmt(w.getLongValue("time") + 3600000L, "yyyy-MM-dd HH:mm")));
            }
            l.add(0, Json.object("message_id", w.get("message_id"), "user_id", uid, "content", w.get("content"), "expect_dish", w.get("expect_dish"),
                    "nickname", p != null ? p.get("nickname") : owner.nickname, "avatar_url", p != null ? p.get("avatar_url") : owner.avatar,
                    "create_time", State.fmt(w.getLongValue("time"), "yyyy-MM-dd HH:mm"), "wanted", n, "wanted_num", n,
                    "is_wanted", c.user != null && c.user.wanted.contains(w.getIntValue("message_id")) ? 1 : 0, "is_self", c.user != null && c.user.id == uid ? 1 : 0,
                    "level", 1, "sender_type", 1, "view_type", 0, "kitchen_id", rk == null ? 0 : rk.get("kitchen_id"), "kitchen_name", rk == null ? "" : rk.get("kitchen_name"),
                    "kitchen_image_url", rk == null ? "" : c.st.img("kitchen" + rk.get("kitchen_id")), "children", reply, "expect_users", who));
        }
        JSONObject p = State.page(l, c, 10);
        p.putAll(Json.object("header_image_url", c.st.img("wishes"), "gourmet_wish_url", c.st.base + "/h5/wishes"));
        return p;
    }

    /** The wish page (/h5/wishes): each wish's dish, text and how many also want it, newest first as the find tab lists them. */
    static String wishPage(State st) {
        StringBuilder b = new StringBuilder();
        for (JSONObject w : st.wishes) {
            int id = w.getIntValue("message_id");
            long n = w.getIntValue("wanted") + st.users.values().stream().filter(u -> u.wanted.contains(id)).count();
            b.insert(0, "</p><p>#" + w.get("expect_dish") + " " + w.get("content") + " " + n + "个饭友也想吃");
        }
        return "美食心愿单" + b;
    }

    private static JSONObject wanted(Ctx c, boolean on) {
        int id = c.intParam("message_id", 0);
        if (c.st.wishes.stream().noneMatch(w -> w.getIntValue("message_id") == id)) throw new Err(1, "心愿不存在");
        User u = c.user();
        if (on) u.wanted.add(id); else u.wanted.remove(id);
        return Json.object("is_wanted", on ? 1 : 0, "user_id", u.id, "avatar_url", u.avatar);
    }
}
