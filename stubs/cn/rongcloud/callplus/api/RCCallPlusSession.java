/*
 * Stand-in for the RongCloud CallPlus SDK, whose cloud is a server that can't be had: one call,
 * with its id, the other party and whether it is a video call.
 */
package cn.rongcloud.callplus.api;

public class RCCallPlusSession {
    private final String callId;
    private final String remoteUserId;
    private final boolean video;

    RCCallPlusSession(String callId, String remoteUserId, boolean video) {
        this.callId = callId;
        this.remoteUserId = remoteUserId;
        this.video = video;
    }

    public String getCallId() {
        return callId;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public boolean isVideo() {
        return video;
    }
}
