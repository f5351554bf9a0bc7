/*
 * Stand-in for the RongCloud CallPlus SDK, whose cloud is a server that can't be had: the outcome
 * of a client call, with its reason.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusResultCode {
    SUCCESS("成功");

    private final String reason;

    RCCallPlusResultCode(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
