/*
 * The app's own IM message type: a text message. Registered with the IM client when it connects.
 */
package com.zallarix.app.im.message;

import io.rong.imlib.model.MessageContent;

public class XYTextContent extends MessageContent {
    private String content;

    public static XYTextContent obtain(String content) {
        XYTextContent message = new XYTextContent();
        message.content = content;
        return message;
    }

    public String getContent() {
        return content;
    }
}
