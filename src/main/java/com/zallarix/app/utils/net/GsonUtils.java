/*
 * Reads a JSON text into an object of the given class.
 */
package com.zallarix.app.utils.net;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T JsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
