/*
 * Parses JSON with one shared Gson instance and returns null instead of throwing when parsing
 * fails.
 */
package com.renrelix.android.fw2.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Gson 解析；内容不合法时返回 null
 */
public class JsonHelper {
	private static final Gson sGson = new Gson();

	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			// Malformed JSON or a type mismatch throws inside Gson; callers only see null.
			return sGson.fromJson(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> T fromJson(JsonElement json, Type type) {
		try {
			return sGson.fromJson(json, type);
		} catch (Exception e) {
			return null;
		}
	}
}
