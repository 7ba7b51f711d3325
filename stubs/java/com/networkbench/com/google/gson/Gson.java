// Stand-in for NetworkBench's shaded copy of Gson (com.networkbench.com.google.gson.Gson):
// delegates to the real com.google.gson.Gson.
package com.networkbench.com.google.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) { return gson.toJson(src); }
    public <T> T fromJson(String json, Class<T> type) { return gson.fromJson(json, type); }
}
