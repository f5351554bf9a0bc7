/*
 * Stand-in for the RongCloud IM SDK, whose cloud is a server that can't be had: an in-process
 * client. connect takes a non-empty token as naming its user (the text before the first ':', or
 * the whole token); sent messages are kept per conversation, the blacklist is an in-memory set.
 * Nothing reaches another machine; every callback runs on the main thread.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    public enum BlacklistStatus {
        NOT_IN_BLACK_LIST(0), IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(1), RC_CONN_TOKEN_EXPIRE(2), RC_CONNECT_TIMEOUT(3);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ErrorCode {
        NOT_CONNECTED("未连接"), UNKNOWN_MESSAGE_TYPE("未注册的消息类型");

        public final String msg;

        ErrorCode(String msg) {
            this.msg = msg;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onDatabaseOpened(DatabaseOpenStatus code);

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<Class<? extends MessageContent>> messageTypes = new HashSet<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Set<String> blacklist = new HashSet<>();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (INSTANCE) {
            messageTypes.add(type);
        }
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            registerMessageType(type);
        }
    }

    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            MAIN.post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        String userId = token.split(":", 2)[0];
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = userId;
        }
        MAIN.post(() -> {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(userId);
        });
    }

    public void sendMessage(Message message, IRongCallback.ISendMediaMessageCallback callback) {
        ErrorCode error = null;
        synchronized (this) {
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (!messageTypes.contains(message.getContent().getClass())) {
                error = ErrorCode.UNKNOWN_MESSAGE_TYPE;
            } else {
                String key = message.getConversationType() + ":" + message.getTargetId();
                Conversation conversation = conversations.remove(key);
                if (conversation == null) {
                    conversation = new Conversation(message.getConversationType(), message.getTargetId());
                }
                conversations.put(key, conversation);
                message.setSent(currentUserId, System.currentTimeMillis());
                conversation.getMessages().add(message);
            }
        }
        ErrorCode result = error;
        // Only onAttached and onSuccess, or onError, are ever called here; onProgress and
        // onCanceled never are, even for media content, unlike the SDK, which reports upload
        // progress for media messages.
        MAIN.post(() -> {
            if (result != null) {
                callback.onError(message, result);
            } else {
                callback.onAttached(message);
                callback.onSuccess(message);
            }
        });
    }

    /** The kept conversations, the one with the latest message first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.reverse(list);
        return list;
    }

    /** The messages kept in one conversation, oldest first (empty when there is none). */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(type + ":" + targetId);
        return conversation == null ? new ArrayList<>() : new ArrayList<>(conversation.getMessages());
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            // Dropping the entry also drops every message kept in it, so getMessages then returns
            // an empty list, unlike the SDK, whose removeConversation takes the conversation off
            // the list but keeps its messages stored.
            removed = conversations.remove(type + ":" + targetId) != null;
        }
        MAIN.post(() -> callback.onSuccess(removed));
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        BlacklistStatus status;
        synchronized (this) {
            status = blacklist.contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST;
        }
        MAIN.post(() -> callback.onSuccess(status));
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            blacklist.add(userId);
        }
        MAIN.post(callback::onSuccess);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            blacklist.remove(userId);
        }
        MAIN.post(callback::onSuccess);
    }
}
