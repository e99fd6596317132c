/*
 * Converts between JSON text and Java objects through one static Gson, which is thread-safe and so
 * shared by every call. The two list readers differ: GsonToList reads the whole array against a
 * generic list type, while jsonToList walks the parsed array and converts each element on its own
 * into an ArrayList.
 */
package com.zalnetor.basic_core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON to and from objects, lists and maps with one shared Gson.
 */
public final class GsonUtil {
    private static final Gson gson = new Gson();

    private GsonUtil() {
    }

    /** The object as JSON. */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /** The JSON as an object of the class. */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /** A JSON array as a list of the class (Gson's own list type). */
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        // TypeToken.getParameterized builds List<cls> at runtime, a type a plain Class cannot
        // express because of erasure.
        return gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
    }

    /** A JSON array as a list of the class, each element read on its own; null input gives an empty list. */
    public static <T> ArrayList<T> jsonToList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        // Null or empty text returns the empty list without parsing.
        if (json == null || json.isEmpty()) {
            return list;
        }
        // JSON that is not an array makes getAsJsonArray throw IllegalStateException.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    /** A JSON array of objects as a list of maps. */
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
        // Values are read as Object, so numbers come back as Double and nested objects as maps.
        return gson.fromJson(gsonString, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
    }

    /** A JSON object as a map (values as Gson reads them: strings, numbers as Double, maps, lists). */
    @SuppressWarnings("rawtypes")
    public static Map GsonToMaps(String gsonString) {
        return gson.fromJson(gsonString, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
