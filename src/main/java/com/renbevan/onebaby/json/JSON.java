package com.renbevan.onebaby.json;

import com.renbevan.onebaby.utils.JsonUtil;

/**
 * JSON 转对象,按 JsonUtil 的规则
 */
public class JSON {
	/**
	 * JSON 数组得到 ArrayList&lt;T&gt;,否则得到 T;解析失败为 null
	 */
	public static <T> Object toObject(String json, Class<T> clazz) {
		if (json.startsWith("[")) {
			return JsonUtil.deserializeList(json, clazz);
		}
		return JsonUtil.deserialize(json, clazz);
	}
}
