/*
 * Reads a JSON file shipped in the app's assets.
 */
package com.zallarix.app.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JsonUtils {
    /** The file's text, or null when it can't be read. */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.e("JsonUtils", e.toString());
            return null;
        }
    }
}
