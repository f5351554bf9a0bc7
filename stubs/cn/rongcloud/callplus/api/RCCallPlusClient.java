/*
 * Stand-in for the RongCloud CallPlus SDK, whose cloud is a server that can't be had: keeps the
 * current call session (null when there is no call); startCall and endCall place and end it.
 * Nothing reaches another machine: an incoming call or the other party answering happens when a
 * caller (a run or a test) asks for it with receiveCall or remoteAnswer; listeners hear of it on
 * the main thread.
 */
package cn.rongcloud.callplus.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class RCCallPlusClient {
    private static final RCCallPlusClient INSTANCE = new RCCallPlusClient();
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    private RCCallPlusSession currentCallSession;

    public interface Listener {
        default void onReceivedCall(RCCallPlusSession session) {
        }

        default void onCallConnected(RCCallPlusSession session) {
        }
    }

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

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** remoteUserId calls this user: the call becomes the current session. */
    public void receiveCall(String remoteUserId, boolean video) {
        RCCallPlusSession session = startCall(remoteUserId, video);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener listener : listeners) {
                listener.onReceivedCall(session);
            }
        });
    }

    /** The other party answers the current call. */
    public void remoteAnswer() {
        RCCallPlusSession session = getCurrentCallSession();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener listener : listeners) {
                listener.onCallConnected(session);
            }
        });
    }
}
