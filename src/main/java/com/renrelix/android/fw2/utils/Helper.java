/*
 * Gives null and emptiness checks for strings, collections and maps, and hands out increasing
 * integer tags from one shared counter.
 */
package com.renrelix.android.fw2.utils;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 常用判断：null、空串、空集合
 */
public class Helper {
	private static final AtomicInteger sTag = new AtomicInteger(1);

	public static boolean isNull(Object obj) {
		return obj == null;
	}

	public static boolean isNotNull(Object obj) {
		return obj != null;
	}

	/**
	 * null、空字符串、空集合、空Map视为空；其它对象不为空
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		// Any other type, for example an empty array, counts as not empty.
		return false;
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	/**
	 * 每次调用得到一个新的整数标记
	 */
	public static int createIntTag() {
		// Starts at 1 and is atomic, so two threads never get the same tag; past Integer.MAX_VALUE
		// it wraps to negative values.
		return sTag.getAndIncrement();
	}
}
