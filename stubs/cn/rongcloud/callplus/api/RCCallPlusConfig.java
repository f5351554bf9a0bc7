/*
 * Stand-in for the RongCloud CallPlus SDK, whose cloud is a server that can't be had: the client's
 * settings, built with Builder. The in-process client streams no media, so none has an effect.
 */
package cn.rongcloud.callplus.api;

public class RCCallPlusConfig {
    public static class Builder {
        public static Builder create() {
            return new Builder();
        }

        public Builder enableTinyStream(boolean enable) {
            return this;
        }

        public RCCallPlusConfig build() {
            return new RCCallPlusConfig();
        }
    }
}
