/*
 * Thin Gson wrappers that parse JSON text into one object, a fixed-size list or a growable
 * ArrayList, each creating a fresh Gson per call.
 */
package com.zalnetor.soldera.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Json相关的工具类
 */
public class JsonUtils {

    /**
     * json转实体类
     */
    public static Object toJson(Class<?> clazz, String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> toJsonList(String json, Class<T[]> tArr) {
        Gson gson = new Gson();
        T t[] = gson.fromJson(json,tArr);
        // Arrays.asList wraps the parsed array, so the returned list cannot grow or shrink.
        return Arrays.asList(t);
    }

    public static <T> ArrayList<T> toJsonArrayList(String json,Class<T> clazz){
        // Type erasure rules out ArrayList<T> in a TypeToken, so elements are first parsed as
        // JsonObject and each is then converted to clazz.
        Type type = new TypeToken<ArrayList<JsonObject>>(){}.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json,type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject:jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject,clazz));
        }
        return arrayList;
    }
}
