/*
 * Wraps one shared Gson instance for converting objects to and from JSON, returning null rather
 * than throwing on bad input; deep copies serialize and then parse again.
 */
package com.zalrivio.dpgj.v5.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * JSON 序列化工具（Gson）
 */
public class SerializerUtils {

    private static final Gson mGson = new Gson();

    // 对象转JSON
    public static String jsonSerializer(Object object) {
        return mGson.toJson(object);
    }

    // JSON转对象，空文本或解析失败时为 null
    public static <T> T jsonDeserialize(String json, Class<T> cls) {
        try {
            return mGson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    // JSON转对象（泛型类型），空文本或解析失败时为 null
    public static <T> T jsonDeserialize(String json, Type type) {
        try {
            return mGson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    // JSON数组转列表，解析失败时为 null
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        // The parameterized type makes Gson build elements of cls; a raw list would hold generic
        // maps instead.
        return jsonDeserialize(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    // 经JSON深拷贝
    public static <T> T deepClone(Object object, Class<T> cls) {
        // Only what Gson serializes survives the copy, so transient fields come back with default
        // values.
        return jsonDeserialize(jsonSerializer(object), cls);
    }

    // 经JSON深拷贝（泛型类型）
    public static <T> T deepClone(Object object, Type type) {
        return jsonDeserialize(jsonSerializer(object), type);
    }
}
