/*
 * Holds no members apart from a private constructor, so it cannot be instantiated.
 */
package com.renbevan.onebaby.utils;

/**
 * json 字符串处理
 */
public class JsonUtils {
	private JsonUtils() {
	}
}
