/*
 * Maps one event definition to and from JSON: the constructor reads it, b writes it with comment
 * and versions added, and a makes a partial copy.
 */
package com.growingio.android.sdk.b;

import android.text.TextUtils;

import com.growingio.android.sdk.collection.GConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class h {
  public String d;
  public String b;
  public String c;
  public j f_2;
  public j g;
  public String e;
  String h;
  public String i;
  f j_2;
  public boolean a;

  public h() {

  }

  public h(JSONObject obj) {
    // getString and getJSONObject throw on a missing key; the exception is swallowed, so later
    // fields keep defaults.
    try {
      b = obj.getString("id");
      c = obj.getString("name");
      d = obj.getString("eventType");
      e = obj.getString("platform");
      i = obj.optString("source");
      f_2 = j.a(obj.getJSONObject("attrs"));
      g = j.a(obj.getJSONObject("filter"));
      j_2 = f.a(obj.getJSONObject("screenshot"));
      // optString gives an empty string when status is absent, so a is true only for exactly
      // "archived".
      a = TextUtils.equals(obj.optString("status"), "archived");
    } catch (JSONException e) {
    }
  }

  /**
   * i, j_2 and a are not copied and stay at defaults; f_2 and g are copied through their b().
   */
  public h a() {
    h def = new h();
    def.b = b;
    def.e = e;
    def.d = d;
    def.c = c;
    def.h = h;
    def.f_2 = f_2.b();
    def.g = g.b();
    return def;
  }

  public JSONObject b() {
    JSONObject jo = new JSONObject();
    try {
      jo.put("id", b);
      jo.put("name", c);
      jo.put("eventType", d);
      jo.put("platform", e);
      jo.put("attrs", f_2.a());
      jo.put("filter", g.a());
      jo.put("comment", h);
      jo.put("appVersion", GConfig.sAppVersion);
      jo.put("sdkVersion", "0.9.105_443ef7a");
      if (!TextUtils.isEmpty(i))
        jo.put("source", i);
      JSONObject temp = new JSONObject();
      // A null j_2 writes an empty object under screenshot.
      jo.put("screenshot", j_2 != null ? j_2.a() : temp);
    } catch (JSONException e) {
    }
    return jo;
  }

  @Override
  public String toString() {
    return b().toString();
  }

}
