/*
 * Stand-in for the RongCloud IM kit, whose cloud is a server that can't be had: holds the one
 * conversation configuration.
 */
package io.rong.imkit.config;

public class RongConfigCenter {
    private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }
}
