/*
 * Serializes any object to a JSON string with a default Gson instance.
 */
package com.zalnetor.basic_core.dialog.picker.util;

import com.google.gson.Gson;

public class JsonArrayUtil {
    public static String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }
}
