/*
 * Stand-in for the RongCloud IM kit, whose cloud is a server that can't be had: the chat screen's
 * settings.
 */
package io.rong.imkit.config;

public class ConversationConfig {
    /** The in-process client keeps every message of a conversation; the count is not used. */
    public void setConversationHistoryMessageCount(int count) {
    }
}
