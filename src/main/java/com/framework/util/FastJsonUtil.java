package com.framework.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class FastJsonUtil {

	/** Parses json into type (a class, or a TypeReference's type for generic entities). */
	public static <T> T parseJson(String json, Type type) {
		return JSON.parseObject(json, type);
	}
}
