/*
 * Thin wrapper over fastjson's JSON.parseObject that turns a JSON string into an instance of the
 * given class.
 */
package com.renrorio.huijia.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON文本解析成对象(fastjson)
 */
public class FastJsonUtil {

    private FastJsonUtil() {
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
