/*
 * Payload of a call notice message (XYCallVideoContent): status text, call type, duration and the
 * peer's user id (callId).
 */
package com.zallarix.app.entity;

public class XinYouCallInfo {
    private String content;
    private String callType;
    private String callTime;
    private String callId;

    public XinYouCallInfo(String content, String callType, String callTime, String callId) {
        this.content = content;
        this.callType = callType;
        this.callTime = callTime;
        this.callId = callId;
    }

    public String getContent() {
        return content;
    }

    public String getCallId() {
        return callId;
    }
}
