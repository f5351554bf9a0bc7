/*
 * The app's own IM message type: a voice or video call record (e.g. "已结束"), carrying its
 * XinYouCallInfo. Registered with the IM client when it connects.
 */
package com.zallarix.app.im.message;

import com.zallarix.app.entity.XinYouCallInfo;

import io.rong.imlib.model.MessageContent;

public class XYCallVideoContent extends MessageContent {
    private XinYouCallInfo callInfo;

    public static XYCallVideoContent obtain(XinYouCallInfo callInfo) {
        XYCallVideoContent content = new XYCallVideoContent();
        content.callInfo = callInfo;
        return content;
    }

    public XinYouCallInfo getCallInfo() {
        return callInfo;
    }
}
