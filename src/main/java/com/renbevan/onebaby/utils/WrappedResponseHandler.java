/*
 * Adapts an async-http text response to HttpReqCallback. The body is decoded as UTF-8 and parsed
 * as JSON, and an object whose code is 200 has its data field flattened into a list of string maps
 * for onSuccess. Any other code goes to onFailure with the msg text, transport failures go to
 * onError unchanged, and onStart is forwarded when the request begins. A body that is not a JSON
 * object, or that lacks a primitive code, produces no callback at all.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class WrappedResponseHandler extends TextHttpResponseHandler {

	private Context mContext = null;
	private HttpReqCallback mCallback = null;

	public WrappedResponseHandler(Context context, HttpReqCallback callback) {
		super("UTF-8");
		mContext = context;
		mCallback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		mCallback.onStart(mContext);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		JsonParser parser = new JsonParser();
		JsonElement element;
		try {
			element = parser.parse(responseString);		// 解析JSON串
		} catch (JsonParseException e) {
			element = null;
		}
		// 必须为JsonObject对象，该对象必定包含code等属性
		if (element != null && element.isJsonObject()) {
			JsonElement codeElement = element.getAsJsonObject().get("code");	// 获取接口处理结果代码
			if (codeElement != null && codeElement.isJsonPrimitive()) {		// 确保是PrimitiveObject对象
				// Gson converts a string primitive such as "200" as well as a number.
				int code = codeElement.getAsInt();
				if (200 == code) {
					// code处理成功
					mCallback.onSuccess(mContext, code, parseJson(element.getAsJsonObject().get("data")));	// 具体处理结果
				} else {
					// code处理失败
					JsonElement msgElement = element.getAsJsonObject().get("msg");		// 具体处理结果描述
					// A missing or non-primitive msg is reported as an empty string.
					mCallback.onFailure(mContext, code, (msgElement != null && msgElement.isJsonPrimitive()) ? msgElement.getAsString() : "");
				}
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		mCallback.onError(mContext, statusCode, responseString, throwable);
	}

	/**
	 * An array gives one map per element, with an empty map for each non-object element, so the
	 * list length equals the array length. A single object gives a one-element list, and a missing
	 * data field, JSON null or a primitive gives an empty list.
	 */
	private List<Map<String, String>> parseJson(JsonElement element) {
		List<Map<String, String>> list = new ArrayList<>();
		if (element != null) {
			if (element.isJsonArray()) {
				// JSON串是一个JSON数组，解析为多个消息，数组里面包含的是JsonObject对象
				for (JsonElement e : element.getAsJsonArray()) {
					Map<String, String> map = new HashMap<>();
					if (e.isJsonObject()) {
						parseJsonObject(e, map);
					}
					list.add(map);
				}
			} else if (element.isJsonObject()) {
				Map<String, String> map = new HashMap<>();
				parseJsonObject(element, map);
				list.add(map);
			}
		}
		return list;
	}

	private void parseJsonObject(JsonElement element, Map<String, String> map) {
		for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
			putEntry2Map(entry, map);
		}
	}

	/**
	 * JSON null becomes "", nested objects and arrays become their compact JSON text for callers
	 * to parse again, and primitives become their string form, so {"n":5} maps n to "5".
	 */
	private void putEntry2Map(Map.Entry<String, JsonElement> entry, Map<String, String> map) {
		if (entry.getValue().isJsonNull()) {
			map.put(entry.getKey(), "");
		} else if (entry.getValue().isJsonObject()) {
			map.put(entry.getKey(), entry.getValue().getAsJsonObject().toString());
		} else if (entry.getValue().isJsonArray()) {
			map.put(entry.getKey(), entry.getValue().getAsJsonArray().toString());
		} else {
			map.put(entry.getKey(), entry.getValue().getAsString());
		}
	}

}
