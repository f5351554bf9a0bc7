/*
 * The app's own IM message type: a picture or video message. Registered with the IM client when it
 * connects; no code builds one yet, so it holds no fields.
 */
package com.zallarix.app.im.message;

import io.rong.imlib.model.MessageContent;

public class XYMediaMessageContent extends MessageContent {
}
