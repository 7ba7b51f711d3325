// Replacement for the app's backend server, which can't be had: passport (codes, login, passwords, bindings), profile and preferences.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.State.User;
import stubserver.StubServer.Ctx;
import stubserver.StubServer.Err;

import java.util.Random;

final class Accounts {
    private Accounts() {}

    private static final Random RND = new Random();
    private static final String[][] THIRD_PARTIES = {{"weixin", "微信"}, {"qq", "QQ"}, {"sina", "微博"}};

    static void register(StubServer s) {
        s.on("/Passport/sendVerificationCode", c -> code(c, "sms"));
        s.on("/Passport/SendVoiceCode", c -> code(c, "voice"));
        s.on("/UserInfo/sendLoginBindCode", c -> Json.object("code", Integer.parseInt(code(c, "bind").getString("code")), "phone", c.param("phone"), "list", new JSONArray()));
        s.on("/Passport/userLogin", Accounts::login);
        s.on("/Passport/simpleLogin", c -> { c.msg = "登录成功"; return loginData(c.st, c.st.userByPhone(phone(c))); });
        s.on("/Passport/resetUserPassword", c -> {
            checkCode(c, c.param("phone"), c.param("v_code"));
            password(c).password = c.param("password");
            c.msg = "密码已重置";
            return Json.object("code", "", "code_type", 0, "msg", "密码已重置", "toast_msg", "");
        });
        s.auth("/Passport/setUserPassword", c -> { password(c).password = c.param("password"); return Json.object(); });
        s.on("/Passport/checkCode", c -> {
            if (!c.param("v_code").equals(c.st.codes.get(c.param("phone")))) throw new Err(1, "验证码错误");
            return Json.object();
        });
        s.auth("/Passport/setUserPaymentPassword", c -> { c.user().prefs.put("pay_password", c.param("password")); return Json.object(); });
        s.auth("/Passport/resetUserPaymentPassword", c -> {
            checkCode(c, c.param("phone"), c.param("v_code"));
            c.user().prefs.put("pay_password", c.param("password"));
            return Json.object();
        });
        s.on("/UserInfo/tpBind", c -> {
            checkCode(c, c.param("phone"), c.param("code"));
            User u = c.st.userByPhone(phone(c));
            u.binds.removeIf(b -> b.getString("type").equals(c.param("type")));
            u.binds.add(Json.object("type", c.param("type"), "uid", c.param("uid"), "tp_login_name", c.param("name")));
            if (c.has("iconurl") && u.avatar.contains("/img/user")) u.avatar = c.param("iconurl");
            c.msg = "绑定成功";
            return loginData(c.st, u);
        });
        s.auth("/UserInfo/tpLoginBindQuery", Accounts::binds);
        s.auth("/UserInfo/loginUnBind", c -> {
            c.user().binds.removeIf(b -> b.getString("type").equals(c.param("type")));
            return binds(c);
        });
        s.auth("/UserInfo/bindQuery", Accounts::binds);
        s.auth("/UserInfo/getMyInfo", c -> info(c.st, c.user(), true));
        s.on("/UserInfo/getUserInfoById", c -> {
            int id = c.intParam("user_id", 0);
            JSONObject p = c.st.people.get(id);
            if (p != null) return Json.object("avatar_url", p.get("avatar_url"), "nickname", p.get("nickname"), "sex", p.get("sex"), "age", p.get("age"), "occupation", p.get("occupation"), "hometown", "");
            User u = c.st.users.get(id);
            if (u == null) throw new Err(1, "用户不存在");
            return info(c.st, u, false);
        });
        s.auth("/User/setInfo", c -> {
            User u = c.user();
            if (c.params.containsKey("nickname")) u.nickname = c.param("nickname");
            if (c.params.containsKey("avatar_url")) u.avatar = c.param("avatar_url");
            if (c.params.containsKey("sex")) u.sex = c.intParam("sex", 0);
            if (c.params.containsKey("age")) u.age = c.param("age");
            if (c.params.containsKey("occupation")) u.occupation = c.param("occupation");
            if (c.params.containsKey("hometown_province_id")) u.provId = c.param("hometown_province_id");
            if (c.params.containsKey("hometown_city_id")) u.cityId = c.param("hometown_city_id");
            return info(c.st, u, true);
        });
        s.on("/UAction/getPreference", c -> {
            JSONArray l = new JSONArray();
            JSONArray opts = c.st.seed.getJSONObject("preferences").getJSONArray(c.param("type"));
            if (opts == null) throw new Err(1, "没有这种偏好");
            String mine = c.user == null ? "" : "," + c.user.prefs.getOrDefault(c.param("type"), "") + ",";
            for (Object o : opts) {
                JSONArray a = (JSONArray) o;
                l.add(Json.object("sticker_id", a.get(0), "sticker_name", a.get(1), "is_checked", mine.contains("," + a.get(0) + ",") ? 1 : 0));
            }
            return Json.object("type", c.param("type"), "list", l);
        });
        s.auth("/UAction/setPreference", c -> {
            if (c.st.seed.getJSONObject("preferences").getJSONArray(c.param("type")) == null) throw new Err(1, "没有这种偏好");
            c.user().prefs.put(c.param("type"), c.param("sticker_ids"));
            return Json.object();
        });
        s.auth("/UAction/myPreference", c -> {
            User u = c.user();
            return Json.object("homeTown", Json.object("province_id", u.provId, "city_id", u.cityId, "city_name", region(c.st, u.cityId)),
                    "taste", chosen(c, u, "taste"), "cuisine", chosen(c, u, "cuisine"));
        });
        s.on("/UAction/forSettingSticker", c -> {
            JSONArray tags = new JSONArray();
            if (c.user != null) { tags.addAll(chosen(c, c.user, "cuisine")); tags.addAll(chosen(c, c.user, "taste")); }
            return Json.object("message", tags.isEmpty() ? "告诉我们你的口味，推荐更准" : "根据你的口味推荐", "tags", tags);
        });
        s.on("/UDangerHandle/voiceVerify", c -> {
            String code = String.format("%04d", RND.nextInt(10000));
            c.st.codes.put("risk:" + c.param("key"), code);
            System.out.println("[stub] voice code for key " + c.param("key") + ": " + code);
            return Json.object("code", "1".equals(c.param("is_debug")) ? code : "", "code_type", 0);
        });
        s.on("/UDangerHandle/validVoiceCode", c -> {
            if (!c.param("code").equals(c.st.codes.get("risk:" + c.param("key")))) throw new Err(1, "验证码错误");
            c.st.codes.remove("risk:" + c.param("key"));
            return Json.object("code", "", "code_type", 0);
        });
    }

    private static String phone(Ctx c) {
        String p = c.param("phone");
        if (!p.matches("1\\d{10}")) throw new Err(1, "请输入正确的手机号");
        return p;
    }

    /** Makes a verification code for a phone; logged, and returned in data.code for the client's test mode. */
    private static JSONObject code(Ctx c, String kind) {
        String phone = phone(c), code = String.format("%04d", RND.nextInt(10000));
        c.st.codes.put(phone, code);
        System.out.println("[stub] " + kind + " code for " + phone + ": " + code);
        c.msg = "voice".equals(kind) ? "语音验证码已发送，请注意接听" : "验证码已发送";
        return Json.object("code", code, "code_type", 0, "msg", "验证码已发送", "toast_msg", "");
    }

    private static void checkCode(Ctx c, String phone, String code) {
        if (code.isEmpty() || !code.equals(c.st.codes.get(phone))) throw new Err(1, "验证码错误");
        c.st.codes.remove(phone);
    }

    private static Object login(Ctx c) {
        String phone = phone(c);
        User u;
        if (c.intParam("is_password", 0) == 1) {
            u = c.st.byPhone.get(phone);
            if (u == null || u.password.isEmpty() || !u.password.equals(c.param("password"))) throw new Err(1, "手机号或密码错误");
        } else {
            checkCode(c, phone, c.param("v_code"));
            u = c.st.userByPhone(phone);
        }
        u.unconfirmed = c.intParam("is_password", 0) == 1;
        c.msg = "登录成功";
        return loginData(c.st, u);
    }

    private static JSONObject loginData(State st, User u) {
        return Json.object("utoken", st.issueToken(u), "balance", u.balance, "benefit", 0, "total", u.balance, "isset_password", u.password.isEmpty() ? "0" : "1");
    }

    private static User password(Ctx c) {
        if (c.param("password").length() < 6) throw new Err(1, "密码至少6位");
        User u = c.user != null ? c.user : c.st.byPhone.get(c.param("phone"));
        if (u == null) throw new Err(1, "该手机号未注册");
        return u;
    }

    private static JSONObject binds(Ctx c) {
        User u = c.user();
        JSONArray l = new JSONArray();
        for (String[] t : THIRD_PARTIES) {
            JSONObject b = u.binds.stream().filter(x -> x.getString("type").equals(t[0])).findFirst().orElse(null);
            l.add(Json.object("name", b == null ? "" : b.get("tp_login_name"), "type", t[0], "tp_login_name", t[1], "uid", b == null ? "" : b.get("uid"), "bind", b == null ? 0 : 1));
        }
        return Json.object("code", 0, "phone", u.phone, "list", l);
    }

    static String region(State st, String id) {
        for (JSONObject r : State.list(st.seed, "regions")) if (r.getString("region_id").equals(id)) return r.getString("name");
        return "";
    }

    private static JSONArray chosen(Ctx c, User u, String type) {
        JSONArray l = new JSONArray();
        String mine = "," + u.prefs.getOrDefault(type, "") + ",";
        for (Object o : c.st.seed.getJSONObject("preferences").getJSONArray(type)) {
            JSONArray a = (JSONArray) o;
            if (mine.contains("," + a.get(0) + ",")) l.add(Json.object("sticker_id", a.get(0), "sticker_name", a.get(1)));
        }
        return l;
    }

    static JSONObject info(State st, User u, boolean own) {
        long coupons = u.coupons.stream().filter(x -> x.getIntValue("used") == 0 && x.getLongValue("end") > System.currentTimeMillis()).count();
        String town = region(st, u.provId) + region(st, u.cityId);
        return Json.object("user_id", u.id, "avatar_url", u.avatar, "nickname", u.nickname, "balance", own ? State.cents(u.balance) : 0, "sex", u.sex,
                "occupation", u.occupation, "age", u.age, "coupon_cnt", own ? coupons : 0, "hometown", town, "isset_password", u.password.isEmpty() ? 0 : 1,
                "taste_setting", u.prefs.isEmpty() ? 0 : 1, "charge_enable", 1, "hometown_province_id", u.provId, "hometown_city_id", u.cityId,
                "hometown_province_name", region(st, u.provId), "hometown_city_name", region(st, u.cityId), "phone", own ? u.phone : "");
    }
}
