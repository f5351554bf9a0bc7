/*
 * Reads a backend reply {code, message, data} whose data is an object of the given class or an
 * array of them; an array becomes a List.
 */
package com.zallarix.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FromJsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> ResultData<T> fromJson(String json, Class<?> dataClass) {
        JsonElement data = JsonParser.parseString(json).getAsJsonObject().get("data");
        Type dataType = data != null && data.isJsonArray() ? TypeToken.getParameterized(List.class, dataClass).getType() : dataClass;
        return GSON.fromJson(json, TypeToken.getParameterized(ResultData.class, dataType).getType());
    }
}
