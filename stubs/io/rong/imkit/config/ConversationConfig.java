/*
 * Stand-in for the RongCloud IM kit, whose cloud is a server that can't be had: how many past
 * messages the chat screen loads.
 */
package io.rong.imkit.config;

public class ConversationConfig {
    private int historyMessageCount = 10;

    public void setConversationHistoryMessageCount(int count) {
        historyMessageCount = count;
    }

    public int getConversationHistoryMessageCount() {
        return historyMessageCount;
    }
}
