// Stand-in for NetworkBench (Tingyun) NBSJSONObjectInstrumentation: it replaced `new JSONObject(String)`
// and `JSONObject.toString()` in the app, so it parses and prints exactly as those do.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException { return new JSONObject(json); }
    public static String toString(JSONObject obj) { return obj.toString(); }
}
