/*
 * Converts between objects and JSON text with Gson, using org.json to split and join arrays. Each
 * method catches any exception, logs it and returns null instead of throwing, so callers must
 * check for null. The list serializer turns each element into a JSON object through the
 * single-object serializer and joins the results into an array. The list deserializers work in
 * reverse, parsing each array element through the single-object deserializer.
 */
package com.renbevan.onebaby.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 字符串 转换 JSONObject
 */
public class JsonUtil {
    private static String TAG = "JsonUtil";

    public static String serialize(Object object) {
        String serializedString = null;
        try {
            Gson gson = new Gson();
            serializedString = gson.toJson(object);
        } catch (Exception e) {
            Log.e(TAG, "serialize()" + e.toString());
        }
        return serializedString;
    }

    /**
     * Each element must serialize to a JSON object. A string or number element makes the
     * JSONObject constructor throw, and the whole result becomes null; a null list ends the same
     * way.
     */
    public static String serialize(List objectList) {
        String serializedString = null;
        try {
            List<JSONObject> jsonStringList = new ArrayList<JSONObject>();

            for (int i = 0; i < objectList.size(); i++) {
                JSONObject jsonObj = new JSONObject(serialize(objectList.get(i)));
                jsonStringList.add(jsonObj);
            }
            JSONArray arry = new JSONArray(jsonStringList);
            serializedString = arry.toString();
        } catch (Exception e) {
            Log.e(TAG, "serialize()..." + e.toString());
        }
        return serializedString;
    }

    /**
     * Gson returns null for null input; malformed JSON is logged and also yields null.
     */
    public static <T> T deserialize(String jsonString, Class<T> clazz) {
        Gson gson = new Gson();
        T obj = null;
        try {
            obj = gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            Log.e("deserialize()", e.toString());
        }
        return obj;
    }

    /**
     * Works the same as the Class version but takes a Type, such as a generic collection type that
     * a Class cannot express.
     */
    public static <T> T deserialize(String jsonString, Type clazz) {
        Gson gson = new Gson();
        T obj = null;
        try {
            obj = gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            Log.e("deserialize()", e.toString());
        }
        return obj;
    }

    public static <T> List<T> deserializeList(String jsonString, Class<T> clazz) {
        List<T> objectList = null;
        try {
            objectList = new ArrayList<T>();
            T obj = null;
            // Only a leading '[' counts, so text with whitespace before the bracket is parsed as a
            // single object.
            Pattern pattern = Pattern.compile("^\\[");
            Matcher mat = pattern.matcher(jsonString);// 当前json包含 []对象
            if (mat.find()) {
                JSONArray jsonarray = new JSONArray(jsonString);
                if (jsonarray != null) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        // getJSONObject throws on any element that is not an object, so an array
                        // such as [1,2] makes the whole call return null rather than a partial
                        // list.
                        JSONObject jsonOject = jsonarray.getJSONObject(i);
                        // If Gson cannot parse an element, the element is added as null, unlike
                        // the single-object branch below, which drops a null result.
                        obj = deserialize(jsonOject.toString(), clazz);
                        objectList.add(obj);
                    }
                }
            } else {
                // Example: {"a":1} gives a one-element list, while text Gson cannot parse gives an
                // empty list, not null.
                obj = deserialize(jsonString, clazz);
                if (obj != null) {
                    objectList.add(obj);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "deserializeList()" + ex.toString());
            // A null result means a structural failure such as null input or a bad array, while an
            // empty list means nothing was parsed.
            objectList = null;
        }
        return objectList;// 解析返回实例对象列表
    }

    /**
     * Same flow as the Class version, with the Type passed to each element's deserialize call.
     */
    public static <T> List<T> deserializeList(String jsonString, Type clazz) {
        List<T> objectList = null;
        try {
            objectList = new ArrayList<T>();
            T obj = null;
            Pattern pattern = Pattern.compile("^\\[");
            Matcher mat = pattern.matcher(jsonString);// 当前json包含 []对象
            if (mat.find()) {
                JSONArray jsonarray = new JSONArray(jsonString);
                if (jsonarray != null) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonOject = jsonarray.getJSONObject(i);
                        obj = deserialize(jsonOject.toString(), clazz);
                        objectList.add(obj);
                    }
                }
            } else {
                obj = deserialize(jsonString, clazz);
                if (obj != null) {
                    objectList.add(obj);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "deserializeList()" + ex.toString());
            objectList = null;
        }
        return objectList;// 解析返回实例对象列表
    }
}
