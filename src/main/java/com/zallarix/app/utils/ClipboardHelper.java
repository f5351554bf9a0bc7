/*
 * Puts text on the system clipboard.
 */
package com.zallarix.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Holds the Context it was given, which it uses only to reach the clipboard service.
 */
public class ClipboardHelper {
    private final Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }

    public void copyText(String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces whatever the clipboard held. The clip's label is "text".
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
