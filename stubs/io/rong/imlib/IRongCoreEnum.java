/*
 * Stand-in for the RongCloud IM SDK, whose cloud is a server that can't be had: the blacklist
 * states, with the same values as RongIMClient.BlacklistStatus.
 */
package io.rong.imlib;

public class IRongCoreEnum {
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
}
