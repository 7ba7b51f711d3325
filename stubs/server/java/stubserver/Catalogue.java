// Replacement for the app's backend server, which can't be had: cities, config, kitchens, dishes, search, home, find tab and steward lists.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.State.Order;
import stubserver.State.User;
import stubserver.StubServer.Ctx;
import stubserver.StubServer.Err;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Catalogue {
    private Catalogue() {}

    /** Whether version a (dotted numbers, e.g. 5.10) is later than b. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    private static int num(String s) { return Integer.parseInt("0" + s.replaceAll("\\D", "")); }

    static void register(StubServer s) {
        // ---- city, config, boot ----
        s.on("/URegion/getOnlineCityList", c -> {
            JSONObject city = c.st.seed.getJSONObject("city");
            return Json.object("list", List.of(Json.object("region_id", city.get("region_id"), "name", city.get("name"), "coordinate", city.get("coordinate"),
                    "promotion_list", new JSONArray(), "sort_tags", c.st.seed.get("sort_tags"))));
        });
        s.on("/URegion/getChildrenRegion", c -> {
            JSONArray l = new JSONArray();
            for (JSONObject r : State.list(c.st.seed, "regions"))
                if (r.getIntValue("parent_id") == c.intParam("parent_id", 0)) l.add(Json.object("region_id", r.get("region_id"), "parent_id", r.get("parent_id"), "name", r.get("name")));
            return Json.object("list", l);
        });
        s.on("/Public/loadConfig", c -> c.st.seed.getJSONObject("config"));
        s.on("/Public/syncTime", c -> Json.object("server_timestamp", String.valueOf(System.currentTimeMillis() / 1000), "client_timestamp", c.param("_time")));
        s.on("/Public/checkInfo", c -> {
            JSONObject r = c.st.seed.getJSONObject("release");
            JSONObject d = Json.object("version", r.get("version"), "description", r.get("description"), "url", c.st.base + "/apk/huijia-" + r.get("version") + ".apk");
            if (newer(r.getString("version"), c.param("_version"))) throw new Err(r.getIntValue("forced") == 1 ? 100 : 4, "发现新版本", d);
            return d;
        });
        // a newer app version is published: later checkInfo calls of older clients answer 4 (or 100 when forced)
        s.on("/Dev/release", c -> {
            if (!c.has("version")) throw new Err(1, "缺少版本号");
            JSONObject r = Json.object("version", c.param("version"), "description", c.param("description"), "forced", c.intParam("forced", 0));
            c.st.seed.put("release", r);
            return r;
        });
        s.on("/Public/getMPageByPageKey", c -> c.st.seed.getJSONObject("mpages").getJSONObject("default"));
        s.on("/Public/getScheme", c -> c.st.seed.getJSONObject("mine_msg"));
        s.on("/Public/contactUs", c -> Json.object("list", List.of(Json.object("type", 1, "title", "客服电话", "desc", "400-000-0000", "icon", c.st.img("tel"), "url", "tel:4000000000"),
                Json.object("type", 2, "title", "在线客服", "desc", "工作日 9:00-18:00", "icon", c.st.img("im"), "url", c.st.base + "/h5/service"))));
        // Page popups: the campaigns an operator published to this user for this page (option = how many there are).
        s.on("/Activity/GetByPageKey", c -> {
            List<JSONObject> l = c.user == null ? new ArrayList<>() : c.user.campaigns.getOrDefault(c.param("page_key"), new ArrayList<>());
            return Json.object("option", c.param("page_key") + ":" + l.size(), "entry_image_url", l.isEmpty() ? "" : l.get(0).get("image_url"), "click_close", 1, "list", l);
        });
        // The operator's side: publishes a popup (type 0: action 1 web page / 2 in-app link; type 1 share) on a page to a user.
        s.auth("/Dev/publishActivity", c -> {
            JSONObject a = Json.object("type", c.intParam("type", 0), "action", c.intParam("action", 2), "jump_url", c.param("jump_url"), "title", c.param("title"),
                    "description", c.param("description"), "image_url", c.st.img("activity" + c.st.seq++), "share_image_url", "", "share_jump_url", c.param("jump_url"));
            c.user().campaigns.computeIfAbsent(c.param("page_key"), k -> new ArrayList<>()).add(a);
            return a;
        });
        s.on("/AppActivity/getJumpUrl", c -> c.has("order_no") ? Json.object("jump_url", "", "image_url", "")
                : Json.object("jump_url", c.st.base + "/h5/coupon", "image_url", c.st.img("coupon")));
        s.on("/UBootConfig/list", c -> {
            long now = System.currentTimeMillis() / 1000;
            JSONArray l = new JSONArray();
            for (JSONObject o : State.list(c.st.seed, "splash")) { JSONObject x = (JSONObject) o.clone(); x.put("start_time", now - 86400); x.put("end_time", now + 30 * 86400); l.add(x); }
            return Json.object("list", l);
        });
        s.on("/api/op/list", c -> {
            JSONArray l = new JSONArray();
            for (JSONObject o : State.list(c.st.seed, "operations")) {
                JSONObject x = (JSONObject) o.clone();
                x.putAll(Json.object("cityId", c.st.seed.getJSONObject("city").get("region_id"), "showDot", 0, "dotType", 0, "dotMsg", "", "dotVersion", ""));
                l.add(x);
            }
            return Json.object("list", l);
        });
        s.on("/MsgTips/GetPubTips", c -> Json.object("tip_num", "0"));

        // ---- kitchens ----
        s.on("/Kitchen/kitchenList", Catalogue::kitchenList);
        s.on("/Kitchen/getKitchenSticker", c -> {
            JSONArray kt = new JSONArray(), st = new JSONArray();
            kt.add(Json.object("tag", "全部", "name", "全部"));
            for (Object t : c.st.seed.getJSONArray("kitchen_tags")) kt.add(Json.object("tag", t, "name", t));
            for (Object t : c.st.seed.getJSONArray("select_tags")) st.add(Json.object("tag", t, "name", t));
            JSONArray sorts = new JSONArray();
            for (JSONObject o : State.list(c.st.seed, "sort_tags")) sorts.add(Json.object("type", o.get("type"), "name", o.get("name"), "tag", o.get("name")));
            return Json.object("kitchen_tags", kt, "sort_tags", sorts, "select_tags", st);
        });
        s.on("/Kitchen/getModuleList", c -> {
            JSONArray l = new JSONArray();
            for (JSONObject m : State.list(c.st.seed, "modules"))
                l.add(Json.object("module_id", m.get("module_id"), "module_name", m.get("module_name"), "module_type", m.get("module_type"),
                        "position", m.get("position"), "image_url", c.st.img("module" + m.get("module_id")), "total", moduleList(c, m).size()));
            return Json.object("list", l);
        });
        s.on("/Kitchen/getDataByModuleId", c -> {
            JSONObject m = State.list(c.st.seed, "modules").stream().filter(x -> x.getIntValue("module_id") == c.intParam("module_id", 0)).findFirst()
                    .orElseThrow(() -> new Err(1, "模块不存在"));
            List<JSONObject> l = moduleList(c, m);
            return Json.object("module_id", m.get("module_id"), "total", l.size(), "position", m.get("position"), "list", l);
        });
        s.on("/Kitchen/headerInfo", c -> {
            JSONObject h = (JSONObject) c.st.seed.getJSONObject("header_info").clone();
            if (c.user != null) { h.put("nickname", c.user.nickname); h.put("avatar_url", c.user.avatar); }
            return h;
        });
        s.on("/Kitchen/history", c -> {
            JSONArray l = new JSONArray();
            for (String id : c.param("kitchen_ids").split(",")) {
                try { if (c.st.kitchens.containsKey(Integer.parseInt(id.trim()))) l.add(c.st.kitchenItem(c.st.kitchen(Integer.parseInt(id.trim())), c)); } catch (NumberFormatException ignored) { }
            }
            return Json.object("list", l, "count", l.size());
        });
        s.on("/Kitchen/kitchenDetail", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            if (c.user != null) c.user.history.add(k.getIntValue("kitchen_id"));
            return detail(c, k);
        });
        s.on("/UKitchen/detail", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            JSONObject d = detail(c, k);
            d.putAll(Json.object("box_fee", String.valueOf(k.get("box_fee")), "distr_price", k.get("distr_fee"), "distr_msg", "满" + k.get("dispatch_threshold") + "元起送",
                    "busy_info", Json.object("is_busy", 0, "busy_msg", ""), "collect_amount", c.st.collectCount(k.getIntValue("kitchen_id")), "comment_num", kitchenComments(c, k).size(),
                    "like_num", k.get("eat_num"), "is_liked", 0, "hold_num", 10, "discount_list", discounts(c, k), "activity", new JSONArray(), "auth_msg_list", auth(c)));
            return d;
        });
        s.on("/Kitchen/placeholder", c -> Json.object("list", c.st.seed.getJSONArray("banners")));
        s.on("/Kitchen/recommendKitchen", c -> {
            JSONObject m = State.list(c.st.seed, "modules").stream().filter(x -> x.getIntValue("module_id") == c.intParam("module_id", 0)).findFirst().orElse(null);
            List<JSONObject> l = new ArrayList<>();
            if (m != null && m.containsKey("kitchens")) l.addAll(moduleList(c, m));
            else for (JSONObject k : c.st.kitchens.values()) if (!tickets(c.st, k.getIntValue("kitchen_id")).isEmpty()) l.add(c.st.kitchenItem(k, c));
            return State.page(l, c, 10);
        });
        s.on("/Kitchen/relatedKitchen", c -> {
            JSONArray l = new JSONArray();
            for (JSONObject k : c.st.kitchens.values()) if (k.getIntValue("kitchen_id") != c.intParam("kitchen_id", 0)) l.add(c.st.kitchenItem(k, c));
            return Json.object("list", l);
        });
        s.on("/Kitchen/safeGuard", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            JSONArray auths = new JSONArray();
            for (JSONObject a : auth(c)) auths.add(Json.object("title", a.get("title"), "desc", a.get("description"), "icon", a.get("icon"), "status", a.get("status")));
            return Json.object("kitchen_env", Json.object("notice", k.get("kitchen_name") + "厨房环境整洁", "image_url", c.st.img("env" + k.get("kitchen_id"))),
                    "checker_record", Json.object("notice", "食品安全员上门检查合格", "image_url", c.st.img("check" + k.get("kitchen_id"))),
                    "last_check_time", State.fmt(System.currentTimeMillis() - 5 * 86400000L, "yyyy-MM-dd"), "check_times", 6, "auth_list", auths);
        });
        s.on("/Kitchen/safeGuardList", c -> safeGuards(c));
        s.auth("/Kitchen/safeGuardPraise", c -> {
            int id = c.intParam("safe_guard_id", 0);
            if (c.intParam("operation", 1) == 1) c.user().safePraised.add(id); else c.user().safePraised.remove(id);
            return safeGuards(c);
        });
        s.auth("/Kitchen/shoppingApply", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            c.user().shopping.put(k.getIntValue("kitchen_id"), 1);
            return shopping(c, k);
        });
        s.on("/Kitchen/shoppingApplyState", c -> shopping(c, c.st.kitchen(c.intParam("kitchen_id", 0))));
        s.on("/UCurator/list", c -> {
            JSONArray l = new JSONArray();
            for (JSONObject cu : State.list(c.st.seed, "curators"))
                l.add(Json.object("curator_id", cu.get("curator_id"), "code", cu.get("code"), "name", cu.get("name"), "description", cu.get("description"),
                        "color", cu.get("color"), "image_url", c.st.img("curator" + cu.get("curator_id")), "cover_image_url", c.st.img("curatorc" + cu.get("curator_id")),
                        "ad_image_url", c.st.img("curatora" + cu.get("curator_id")), "jump_url", "inner://name=HomeTown&code=" + cu.get("code"),
                        "show_dot", 0, "dot_type", 0, "dot_msg", "", "dot_version", ""));
            return Json.object("list", l);
        });
        s.on("/UCurator/dishList", c -> {
            JSONObject cu = State.list(c.st.seed, "curators").stream().filter(x -> x.getString("code").equals(c.param("code"))).findFirst()
                    .orElse(State.list(c.st.seed, "curators").get(0));
            List<JSONObject> menus = new ArrayList<>();
            for (JSONObject m : State.list(cu, "menus")) {
                JSONArray dl = new JSONArray();
                for (Object id : m.getJSONArray("dishes")) {
                    JSONObject d = c.st.dishItem(c.st.dish((Integer) id), 0, c);
                    d.put("notice", d.get("stock_notice"));
                    dl.add(d);
                }
                menus.add(Json.object("menu_id", m.get("menu_id"), "menu_title", m.get("menu_title"), "menu_content", m.get("menu_content"),
                        "menu_image_url", c.st.img("menu" + m.get("menu_id")), "dish_list", dl));
            }
            JSONObject p = State.page(menus, c, 10);
            p.putAll(Json.object("code", cu.get("code"), "name", cu.get("name"), "jump_url", c.st.base + "/h5/chosen"));
            return p;
        });
        s.on("/UCurator/wellChosen", c -> {
            JSONObject ch = c.st.seed.getJSONObject("chosen");
            List<JSONObject> l = new ArrayList<>();
            for (int i = 0; i < ch.getJSONArray("kitchens").size(); i++) {
                JSONObject k = c.st.kitchen(ch.getJSONArray("kitchens").getIntValue(i));
                JSONObject x = c.st.kitchenItem(k, c);
                List<String> names = new ArrayList<>();
                for (JSONObject d : c.st.dishesOf(k.getIntValue("kitchen_id"), 0)) names.add(d.getString("dish_name"));
                x.putAll(Json.object("recommend_msg", ch.getJSONArray("msg").getString(i), "recommend_dishes", names));
                l.add(x);
            }
            JSONObject p = State.page(l, c, 10);
            p.putAll(Json.object("theme", ch.get("theme"), "share", ch.get("share")));
            return p;
        });
        s.on("/UKitchen/detailTags", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            return Json.object("auth_msg_list", auth(c), "comment_tag", commentTags(c, k), "comment_num", kitchenComments(c, k).size());
        });
        s.on("/UKitchen/getStory", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            JSONObject x = c.st.kitchenItem(k, c);
            x.putAll(Json.object("title", k.get("story_title"), "content", k.get("story"), "age", k.get("age"), "hobbies", k.get("hobbies"), "broadcast", k.get("broadcast"),
                    "location", k.get("address"), "create", "2016-06-01", "latitude", k.get("lat"), "longitude", k.get("lng"),
                    "safeguard_title", "食品安全保障", "safeguard_url", c.st.base + "/h5/safeguard", "tel_msg", "联系厨房请说明来自回家吃饭"));
            return x;
        });
        s.on("/UKitchen/share", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            return share(c, k.getString("kitchen_name"), k.getString("story_title"), c.st.img("cover" + k.get("kitchen_id")), "inner://name=KitchenDetailView&kitchen_id=" + k.get("kitchen_id"));
        });
        s.on("/UKitchen/dishShare", c -> {
            JSONObject d = c.st.dish(c.intParam("dish_id", 0));
            return share(c, d.getString("dish_name"), d.getString("description"), c.st.img("dish" + d.get("dish_id")), "inner://name=DishDetailView&dish_id=" + d.get("dish_id"));
        });
        s.on("/UKitchen/telKitchen", c -> {
            JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
            return Json.object("phone", k.get("phone"), "kitchen_phone", k.get("phone"), "tel_msg", "联系厨房请说明来自回家吃饭");
        });

        // ---- dishes ----
        s.on("/Kitchen/dishDetail", c -> {
            JSONObject d = c.st.dish(c.intParam("dish_id", 0));
            int dt = c.intParam("date_type", 0);
            JSONObject x = c.st.dishItem(d, dt, c);
            JSONArray mats = new JSONArray();
            for (Object m : d.getJSONArray("materials")) mats.add(Json.object("materials_name", ((JSONArray) m).get(0), "materials_quantity", ((JSONArray) m).get(1)));
            x.putAll(Json.object("kitchen", detail(c, c.st.kitchen(d.getIntValue("kitchen_id"))), "food_materials", mats, "is_open", 1, "date_type", dt));
            return x;
        });
        s.on("/Kitchen/dishList", Catalogue::allDishesFor);
        s.on("/UKitchen/getDishListV25", Catalogue::allDishesFor);
        s.on("/UKitchen/dishInfo", c -> c.st.dishItem(c.st.dish(c.intParam("dish_id", 0)), 0, c));
        s.on("/UKitchen/favoriteList", c -> {
            JSONObject d = c.st.dish(c.intParam("dish_id", 0));
            JSONObject k = c.st.kitchen(d.getIntValue("kitchen_id"));
            JSONArray l = new JSONArray();
            for (JSONObject o : c.st.dishesOf(k.getIntValue("kitchen_id"), 0)) if (o != d) l.add(c.st.dishItem(o, 0, c));
            return Json.object("kitchen_id", k.get("kitchen_id"), "kitchen_name", k.get("kitchen_name"), "cook_name", k.get("cook_name"), "native_place", k.get("native_place"),
                    "cook_image_url", c.st.img("cook" + k.get("kitchen_id")), "star", String.valueOf(k.get("star")), "month_sale", k.get("month_sale"),
                    "praise_count", kitchenComments(c, k).size(), "collect_amount", c.st.collectCount(k.getIntValue("kitchen_id")), "dish_list", l);
        });
        s.on("/Kitchen/nearByHotDishes", c -> {
            JSONObject p = State.page(dishesNear(c, "", true), c, 10);
            p.put("header_image_url", c.st.img("hotdish"));
            return p;
        });
        s.on("/Kitchen/recommendDish", c -> {
            JSONObject m = State.list(c.st.seed, "modules").stream().filter(x -> x.getIntValue("module_id") == c.intParam("module_id", 0) && x.containsKey("dishes")).findFirst().orElse(null);
            return State.page(m != null ? moduleList(c, m) : dishesNear(c, "", true), c, 10);
        });
        s.on("/UKitchen/recommentDishes", c -> {
            List<JSONObject> all = dishesNear(c, "", true);
            JSONArray mods = new JSONArray();
            for (int i = 0; i < 2; i++) {
                JSONArray l = new JSONArray();
                for (int j = i * 3; j < Math.min(all.size(), i * 3 + 3); j++) l.add(all.get(j));
                mods.add(Json.object("position", i, "list", l));
            }
            return Json.object("modules", mods);
        });
        s.on("/UKitchen/homePackageList", c -> {
            JSONObject p = State.page(kitchensNear(c, true), c, 10);
            p.putAll(Json.object("big_adv_url", c.st.img("bigadv"), "small_adv_url", c.st.img("smalladv")));
            return p;
        });

        // ---- search ----
        s.on("/Kitchen/hotDish", c -> {
            JSONArray l = new JSONArray();
            for (Object id : c.st.seed.getJSONArray("hot_dishes")) {
                JSONObject d = c.st.dish((Integer) id);
                l.add(Json.object("dish_name", d.get("dish_name"), "name", d.get("dish_name"), "dish_id", id, "kitchen_name", c.st.kitchen(d.getIntValue("kitchen_id")).get("kitchen_name")));
            }
            return Json.object("list", l);
        });
        s.on("/Kitchen/hotKitchen", c -> {
            JSONArray l = new JSONArray();
            for (Object id : c.st.seed.getJSONArray("hot_kitchens")) l.add(Json.object("kitchen_name", c.st.kitchen((Integer) id).get("kitchen_name"), "name", c.st.kitchen((Integer) id).get("kitchen_name"), "kitchen_id", id));
            return Json.object("list", l);
        });
        s.on("/Kitchen/searchDish", c -> State.page(dishesNear(c, c.param("query"), true), c, 10));
        s.on("/UFind/foodSearch", c -> {
            List<JSONObject> l = dishesNear(c, c.param("query"), c.intParam("out_of_range", 1) == 1);
            if (c.intParam("out_of_range", 1) == 1)   // 1: only the dishes of kitchens beyond their delivery radius
                l.removeIf(d -> { JSONObject k = c.st.kitchen(d.getIntValue("kitchen_id")); return c.st.distance(c, k) <= k.getIntValue("distr_radius"); });
            return State.page(l, c, 10);
        });
        s.on("/Kitchen/suggestKeywords", c -> {
            JSONArray l = new JSONArray();
            String q = c.param("query");
            for (JSONObject k : c.st.kitchens.values()) if (!q.isEmpty() && k.getString("kitchen_name").contains(q)) l.add(Json.object("name", k.get("kitchen_name")));
            for (JSONObject d : c.st.dishes.values()) if (!q.isEmpty() && d.getString("dish_name").contains(q)) l.add(Json.object("name", d.get("dish_name")));
            return Json.object("list", l);
        });

        // ---- find tab ----
        s.on("/UFind/getLastKitchenStory", c -> {
            JSONObject st = State.list(c.st.seed, "stories").get(0);
            return Json.object("story", Json.object("module_id", st.get("module_id"), "image_url", st.get("image_url"), "jump_url", st.get("jump_url")));
        });
        s.on("/UFind/gourmetConfig", c -> c.st.seed.getJSONObject("gourmet_config"));
        s.on("/UFind/ingredients", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject i : State.list(c.st.seed, "ingredients")) {
                JSONObject x = (JSONObject) i.clone();
                x.putAll(Json.object("image_url", c.st.img("ingredient" + i.get("id")), "banner_image_url", c.st.img("ingredientb" + i.get("id")),
                        "list_size", dishesNear(c, i.getString("relate_words"), true).size()));
                l.add(x);
            }
            return State.page(l, c, 5);
        });

        // ---- steward ----
        s.on("/UHouseKeeper/headerInfo", c -> Json.object("title", c.user == null ? "你好" : "你好，" + c.user.nickname, "desc", "今天想吃点什么？",
                "avatar_url", c.user == null ? c.st.img("steward") : c.user.avatar, "nickname", c.user == null ? "" : c.user.nickname, "image_url", c.st.img("steward")));
        s.on("/UHouseKeeper/recommend", c -> {
            JSONArray l = new JSONArray();
            int pos = 0;
            for (JSONObject m : State.list(c.st.seed, "steward_modules")) {
                JSONArray data = new JSONArray();
                for (JSONObject b : State.list(c.st.seed, "banners"))
                    data.add(Json.object("image_url", b.get("image_url"), "description", b.get("description"), "position", b.get("position"), "action", b.get("action"),
                            "jump_url", b.get("jump_url"), "module_name", m.get("module_name")));
                l.add(Json.object("module_id", m.get("module_id"), "module_name", m.get("module_name"), "type", m.get("type"), "module_type", m.get("module_type"),
                        "position", pos++, "module_data", data));
            }
            return Json.object("list", l);
        });
        s.on("/UHouseKeeper/getSceneTag", c -> Json.object("list", scenes(c)));
        s.on("/UHouseKeeper/getDataByTag", c -> sceneData(c));
        s.on("/UHouseKeeper/getDataByTagId", c -> sceneData(c));
        s.on("/UHouseKeeper/getRecommendDishes", c -> {
            int module = c.intParam("module_id", 1);
            List<JSONObject> l = dishesNear(c, "", true);
            if (module == 2 && c.user != null && !c.user.cityId.isEmpty())
                l.removeIf(d -> !c.st.kitchen(d.getIntValue("kitchen_id")).getString("hometown_city_id").equals(c.user.cityId));
            JSONObject p = State.page(l, c, 10);
            p.put("module_id", module);
            return p;
        });
        s.on("/UHouseKeeper/getRecommendKitchen", c -> {
            List<JSONObject> l = new ArrayList<>();
            if (c.user != null)
                for (Order o : c.st.orders.values()) if (o.uid == c.user.id && l.stream().noneMatch(x -> x.getIntValue("kitchen_id") == o.kid)) l.add(c.st.kitchenItem(c.st.kitchen(o.kid), c));
            if (l.size() < 2) for (JSONObject k : kitchensNear(c, true)) if (l.stream().noneMatch(x -> x.getIntValue("kitchen_id") == k.getIntValue("kitchen_id"))) l.add(k);
            for (JSONObject k : l) {
                JSONArray tags = new JSONArray();
                for (Object t : c.st.kitchen(k.getIntValue("kitchen_id")).getJSONArray("tags"))
                    tags.add(Json.object("tag_id", String.valueOf(c.st.seed.getJSONArray("kitchen_tags").indexOf(t) + 1), "desc", t, "icon", c.st.img("tag"), "bg_color", "#FF8A65"));
                k.put("kitchen_tag", tags);
            }
            if (c.has("start")) c.params.put("page", String.valueOf(c.intParam("start", 0) / Math.max(1, c.intParam("size", 10)) + 1));
            JSONObject p = State.page(l, c, 10);
            p.put("module_id", c.intParam("module_id", 6));
            return p;
        });
        s.on("/UHouseKeeper/articleList", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject st : State.list(c.st.seed, "stories"))
                l.add(Json.object("title", st.get("title"), "jump_url", st.get("jump_url"), "storyImgUrl", st.get("image_url"), "image_url", st.get("image_url"), "storyTime", st.get("time")));
            return State.page(l, c, 10);
        });
        s.on("/UHouseKeeper/taskList", c -> State.page(tasks(c), c, 10));
        s.on("/UHouseKeeper/newTask", c -> {
            JSONObject t = tasks(c).stream().filter(x -> x.getIntValue("task_state") == 0).findFirst().orElse(null);
            return t == null ? Json.object("has_task", "0", "task_title", "", "task_sub_title", "", "task_state", 1, "jump_url", "")
                    : Json.object("has_task", "1", "task_title", t.get("task_title"), "task_sub_title", t.get("task_sub_title"), "task_state", 0, "jump_url", t.get("jump_url"));
        });
        s.on("/UHouseKeeper/ReCommentNewDish", c -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject k : c.st.kitchens.values())
                if (k.getIntValue("is_new") == 1) for (JSONObject d : c.st.dishesOf(k.getIntValue("kitchen_id"), 0)) l.add(c.st.dishItem(d, 0, c));
            if (c.user != null) {
                if (c.param("last_time").equals(c.user.lastNewDishTime)) l.clear();
                c.user.lastNewDishTime = c.param("last_time");
            }
            JSONObject p = State.page(l, c, 10);
            p.put("module_id", 1);
            return p;
        });
    }

    // ---- shared views ----

    static JSONObject detail(Ctx c, JSONObject k) {
        JSONObject x = c.st.kitchenItem(k, c);
        int id = k.getIntValue("kitchen_id");
        x.putAll(Json.object("box_fee", k.get("box_fee"), "staple_price", k.get("staple_price"), "staple_name", "米饭", "broadcast", k.get("broadcast"),
                "business_start", k.get("business_start"), "business_end", k.get("business_end"), "house_number", k.get("house_number"),
                "phone", k.get("phone"), "tel_msg", "联系厨房请说明来自回家吃饭", "insure", 0, "insure_msg", "", "insure_url", "",
                "approve_cnt", kitchenComments(c, k).size(), "cart_status", 1, "leaving_message_url", c.st.base + "/h5/service",
                "automade_order_supported", 1, "safe_guard_support", 1, "age", k.get("age"), "hobbies", k.get("hobbies"),
                "tod_open", slots(k, 0), "tmr_open", slots(k, 1), "is_frozen", 0, "health_cert", 1, "material_cert", 1, "door_auth", k.get("is_door"),
                "tod_overstock", 0, "tmr_overstock", 0, "distr_radius", String.valueOf(k.get("distr_radius")), "kitchen_tip",
                "满" + k.get("dispatch_threshold") + "元起送，配送费" + k.get("distr_fee") + "元"));
        x.put("is_collected", c.user != null && c.user.favKitchens.contains(id) ? 1 : 0);
        return x;
    }

    private static int slots(JSONObject k, int dt) { return State.slots(k, dt).isEmpty() ? 0 : 1; }

    static JSONObject share(Ctx c, String title, String content, String image, String jump) {
        return Json.object("title", title, "content", content, "image_url", image, "jump_url", c.st.base + "/h5/about?to=" + jump.replace("&", "%26"),
                "wxapp_id", "", "wxapp_path", "", "recall_func", "", "shareto", "");
    }

    /** Kitchens around the request coordinate within its radius (50 km when none). */
    static List<JSONObject> kitchensNear(Ctx c, boolean items) {
        double radius = c.doubleParam("radius", 50000);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject k : c.st.kitchens.values()) if (c.st.distance(c, k) <= radius) l.add(items ? c.st.kitchenItem(k, c) : k);
        return l;
    }

    private static boolean has(JSONArray a, String v) { return a != null && a.contains(v); }

    /** The home list: filter by curated list (favor), cuisine tag, selection tags and query, sort by sort_type, page. */
    private static Object kitchenList(Ctx c) {
        String tag = c.param("kitchen_tag"), select = c.has("select_tag") ? c.param("select_tag") : c.param("tags"), q = c.param("query");
        JSONArray favor = c.has("favor") ? c.st.seed.getJSONObject("favors").getJSONArray(c.param("favor")) : null;
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject k : kitchensNear(c, false)) {
            if (favor != null && !favor.contains(k.getIntValue("kitchen_id"))) continue;
            if (!tag.isEmpty() && !tag.equals("全部") && !has(k.getJSONArray("tags"), tag)) continue;
            boolean ok = true;
            for (String sel : select.split(",")) {
                sel = sel.trim();
                if (sel.isEmpty()) continue;
                ok &= has(k.getJSONArray("select"), sel) || has(k.getJSONArray("tags"), sel) || (sel.equals("新厨房") && k.getIntValue("is_new") == 1);
            }
            if (!ok || !q.isEmpty() && !matches(c, k, q)) continue;
            l.add(k);
        }
        int sort = c.intParam("sort_type", 0);
        Comparator<JSONObject> cmp = sort == 2 ? Comparator.comparingDouble(k -> -k.getDoubleValue("star"))
                : sort == 3 ? Comparator.comparingInt(k -> -k.getIntValue("month_sale"))
                : sort == 1 ? Comparator.comparingDouble(k -> c.st.distance(c, k))
                : Comparator.comparingDouble(k -> c.st.distance(c, k) / 1000 - k.getDoubleValue("star"));
        l.sort(cmp);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject k : l) items.add(c.st.kitchenItem(k, c));
        JSONObject p = State.page(items, c, 10);
        JSONObject city = c.st.seed.getJSONObject("city");
        double[] at = State.coordinate(c);
        String[] cc = city.getString("coordinate").split(",");
        boolean served = at == null || State.meters(at[0], at[1], Double.parseDouble(cc[0]), Double.parseDouble(cc[1])) <= city.getDoubleValue("radius_km") * 1000;
        p.putAll(Json.object("show_style", 0, "prelocate", Json.object("city_id", served ? city.getString("region_id") : "", "establish", served ? "1" : "0",
                "city_name", served ? city.getString("name") : "")));
        return p;
    }

    private static boolean matches(Ctx c, JSONObject k, String q) {
        if ((k.getString("kitchen_name") + k.getString("cook_name") + k.getString("native_place") + k.getJSONArray("tags")).contains(q)) return true;
        for (JSONObject d : c.st.dishesOf(k.getIntValue("kitchen_id"), -1)) if (d.getString("dish_name").contains(q)) return true;
        return false;
    }

    /** Dishes of the kitchens near the request, matched by name, tags, materials or kitchen, the most eaten first. */
    static List<JSONObject> dishesNear(Ctx c, String q, boolean outOfRange) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject k : kitchensNear(c, false)) {
            if (!outOfRange && c.st.distance(c, k) > k.getIntValue("distr_radius")) continue;
            for (JSONObject d : c.st.dishesOf(k.getIntValue("kitchen_id"), -1))
                if (q.isEmpty() || (d.getString("dish_name") + d.getJSONArray("tags") + d.getJSONArray("materials") + k.getString("kitchen_name")).contains(q)) l.add(d);
        }
        l.sort(Comparator.comparingInt(d -> -d.getIntValue("eat_num")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : l) out.add(c.st.dishItem(d, d.getJSONArray("days").contains(0) ? 0 : 1, c));
        return out;
    }

    private static List<JSONObject> moduleList(Ctx c, JSONObject m) {
        List<JSONObject> l = new ArrayList<>();
        switch (m.getIntValue("module_type")) {
            case 1: case 2:
                for (Object id : m.getJSONArray("kitchens")) l.add(c.st.kitchenItem(c.st.kitchen((Integer) id), c));
                break;
            case 5:
                for (Object id : m.getJSONArray("dishes")) l.add(c.st.dishItem(c.st.dish((Integer) id), 0, c));
                break;
            case 3:
                for (JSONObject o : State.list(c.st.seed, "operations")) l.add(o);
                break;
            case 4:
                for (JSONObject o : State.list(c.st.seed, "banners")) l.add(o);
                break;
            default:
                for (JSONObject cm : c.st.comments) l.add(c.st.commentItem(cm, c));
        }
        return l;
    }

    static JSONObject allDishesFor(Ctx c) {
        JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
        int dt = c.intParam("date_type", 0), kid = k.getIntValue("kitchen_id");
        List<String> cats = new ArrayList<>();
        List<JSONObject> ds = c.st.dishesOf(kid, dt);
        for (JSONObject d : ds) if (!cats.contains(d.getString("category"))) cats.add(d.getString("category"));
        JSONArray maps = new JSONArray();
        for (String cat : cats) {
            JSONArray l = new JSONArray();
            for (JSONObject d : ds) if (d.getString("category").equals(cat)) l.add(c.st.dishItem(d, dt, c));
            maps.add(Json.object("title", cat, "list", l));
        }
        JSONObject out = Json.object("dish_list", maps, "staple_price", k.get("staple_price"), "dispatch_threshold", k.get("dispatch_threshold"),
                "tod_in_business", slots(k, 0), "tmr_in_business", slots(k, 1), "cart_notice", slots(k, dt) == 0 ? State.closed(k, dt) : "", "max_discount_dish_preorder", State.SPECIALS);
        Order last = null;
        if (c.user != null) for (Order o : c.st.orders.values()) if (o.uid == c.user.id && o.kid == kid && !o.automade) last = o;
        if (last != null) {
            JSONArray again = new JSONArray();
            List<String> names = new ArrayList<>();
            for (JSONObject it : last.items) {
                JSONObject d = c.st.dish(it.getIntValue("dish_id"));
                if (!d.getJSONArray("days").contains(dt)) continue;
                names.add(d.getString("dish_name"));
                again.add(Json.object("dish_id", d.get("dish_id"), "dish_name", d.get("dish_name"), "dish_price", d.get("price"), "count", it.get("count"),
                        "box_fee", k.get("box_fee"), "has_staple", d.get("has_staple"), "staple_num", 1, "staple_price", k.get("staple_price"),
                        "special_dish", d.getDoubleValue("special_price") > 0 ? 1 : 0, "special_price", d.get("special_price"),
                        "special_limit", d.getIntValue("special_limit"), "max_discount_dish_preorder", State.SPECIALS));
            }
            if (!again.isEmpty())
                out.put("recent_buy", Json.object("category_name", "我买过的", "dish_count", again.size(), "dish_name", String.join("、", names), "dishes", again,
                        "time", State.fmt(last.created, "MM-dd"), "total", last.totalFee));
        }
        return out;
    }

    static List<JSONObject> kitchenComments(Ctx c, JSONObject k) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject cm : c.st.comments) if (cm.getIntValue("kitchen_id") == k.getIntValue("kitchen_id")) l.add(cm);
        return l;
    }

    /** Comment tag counts of a kitchen (tag 0 = all). */
    static JSONArray commentTags(Ctx c, JSONObject k) {
        List<JSONObject> all = kitchenComments(c, k);
        JSONArray l = new JSONArray();
        l.add(Json.object("tag_id", 0, "tag_name", "全部", "tag_type", 0, "tag_count_all", all.size(), "tag_count_content", all.size()));
        for (JSONObject t : State.list(c.st.seed, "comment_tags")) {
            int n = 0;
            for (JSONObject cm : all) if (Social.tagged(cm, t.getIntValue("tag_id"), t.getIntValue("tag_type"))) n++;
            l.add(Json.object("tag_id", t.get("tag_id"), "tag_name", t.get("tag_name"), "tag_type", t.get("tag_type"), "tag_count_all", n, "tag_count_content", n));
        }
        return l;
    }

    private static List<JSONObject> auth(Ctx c) {
        List<JSONObject> l = new ArrayList<>();
        String[][] a = {{"实名认证", "厨师已实名认证"}, {"健康证", "厨师持有有效健康证"}, {"上门验厨", "工作人员已上门检查厨房"}};
        for (int i = 0; i < a.length; i++)
            l.add(Json.object("type", i + 1, "title", a[i][0], "description", a[i][1], "inner_description", a[i][1], "icon", c.st.img("auth" + i), "status", 1));
        return l;
    }

    private static JSONArray discounts(Ctx c, JSONObject k) {
        JSONArray l = new JSONArray();
        for (Object t : k.getJSONArray("activity_tags")) l.add(Json.object("description", t, "icon", c.st.img("act")));
        return l;
    }

    static List<JSONObject> tickets(State st, int kid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : State.list(st.seed, "ticket_templates")) if (t.getIntValue("kitchen_id") == kid) l.add(t);
        return l;
    }

    private static JSONObject safeGuards(Ctx c) {
        JSONObject k = c.st.kitchen(c.intParam("kitchen_id", 0));
        int kid = k.getIntValue("kitchen_id");
        JSONArray l = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            int id = kid * 10 + i;
            boolean mine = c.user != null && c.user.safePraised.contains(id);
            int n = 5 + i;
            for (User u : c.st.users.values()) if (u.safePraised.contains(id)) n++;
            l.add(Json.object("id", id, "image_url", c.st.img("safe" + id), "kitchen_id", kid, "praise_num", n, "view_type", 0, "is_praise", mine,
                    "create_time", State.fmt(System.currentTimeMillis() - i * 7 * 86400000L, "MM/dd")));   // SafeGuardAdapter splits it on "/"
        }
        return Json.object("safeguard_detail_url", c.st.base + "/h5/safeguard", "kitchen_msg", k.get("kitchen_name") + "已通过食品安全检查",
                "expire_time", State.fmt(System.currentTimeMillis() + 200 * 86400000L, "yyyy-MM-dd"), "health_path", c.st.img("health" + kid),
                "health_cert_status", 1, "list", l);
    }

    private static JSONObject shopping(Ctx c, JSONObject k) {
        int state = c.user == null ? 0 : c.user.shopping.getOrDefault(k.getIntValue("kitchen_id"), 0);
        return Json.object("shopping_apply_state", state, "tod_in_business", slots(k, 0), "tmr_in_business", slots(k, 1));
    }

    /** The seed's tasks, done when the user has set a preference, had an order paid, written a comment. */
    private static List<JSONObject> tasks(Ctx c) {
        User u = c.user;
        boolean[] done = {u != null && !u.prefs.isEmpty(), u != null && c.st.orders.values().stream().anyMatch(o -> o.uid == u.id && o.status >= 100),
                u != null && c.st.comments.stream().anyMatch(cm -> cm.getIntValue("user_id") == u.id)};
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : State.list(c.st.seed, "tasks")) {
            JSONObject x = (JSONObject) t.clone();
            x.putAll(Json.object("type", 0, "position", l.size(), "is_expired", "0", "task_state", done[l.size() % done.length] ? 1 : 0));
            l.add(x);
        }
        return l;
    }

    private static JSONArray scenes(Ctx c) {
        JSONArray l = new JSONArray();
        for (JSONObject t : State.list(c.st.seed, "scene_tags"))
            l.add(Json.object("tag_id", t.get("tag_id"), "tag_name", t.get("tag_name"), "default_image", c.st.img("scene" + t.get("tag_id")),
                    "selected_image", c.st.img("scenes" + t.get("tag_id"))));
        return l;
    }

    /** A scene tag's dishes, as both RecommendHeader (tag, tag_recommend) and StewardDishList (list) read them. */
    private static JSONObject sceneData(Ctx c) {
        String tag = c.has("tag_id") ? c.param("tag_id") : "1";
        JSONArray ids = c.st.seed.getJSONObject("scene_dishes").getJSONArray(tag);
        if (ids == null) throw new Err(1, "没有这个场景");
        List<JSONObject> l = new ArrayList<>();
        for (Object id : ids) l.add(c.st.dishItem(c.st.dish((Integer) id), 0, c));
        JSONObject p = State.page(l, c, 10);
        p.putAll(Json.object("module_id", c.intParam("module_id", 1), "tag", scenes(c), "tag_recommend", l));
        return p;
    }
}
