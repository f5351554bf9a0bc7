/*
 * Stand-in for the RongCloud CallPlus SDK, whose cloud is a server that can't be had: keeps the
 * current call session (null when there is no call); startCall and endCall place and end it.
 * Nothing reaches another machine.
 */
package cn.rongcloud.callplus.api;

import java.util.UUID;

public class RCCallPlusClient {
    private static final RCCallPlusClient INSTANCE = new RCCallPlusClient();
    private RCCallPlusSession currentCallSession;

    public static RCCallPlusClient getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up in process: answers SUCCESS. */
    public RCCallPlusResultCode init(RCCallPlusConfig config) {
        return RCCallPlusResultCode.SUCCESS;
    }

    public synchronized RCCallPlusSession getCurrentCallSession() {
        return currentCallSession;
    }

    /** Starts a call with remoteUserId (placed or answered); it becomes the current session. */
    public synchronized RCCallPlusSession startCall(String remoteUserId, boolean video) {
        currentCallSession = new RCCallPlusSession(UUID.randomUUID().toString(), remoteUserId, video);
        return currentCallSession;
    }

    public synchronized void endCall() {
        currentCallSession = null;
    }
}
