/*
 * Stand-in for the RongCloud IM SDK, whose cloud is a server that can't be had: one message of a
 * conversation; sender and sent time are filled in when it is sent.
 */
package io.rong.imlib.model;

public class Message {
    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private String senderUserId;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    /** Messages carry no expansion here; the flag is not used. */
    public void setCanIncludeExpansion(boolean canIncludeExpansion) {
    }

    /** Called by RongIMClient when the message is sent. */
    public void setSent(String senderUserId, long sentTime) {
        this.senderUserId = senderUserId;
        this.sentTime = sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }
}
