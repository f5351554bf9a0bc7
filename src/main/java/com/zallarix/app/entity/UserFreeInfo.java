/*
 * A user's voice and video call fees in gold coins (user/getUserFee).
 */
package com.zallarix.app.entity;

public class UserFreeInfo {
    private String voiceFee;
    private String videoFee;

    public String getVoiceFee() {
        return voiceFee;
    }

    public String getVideoFee() {
        return videoFee;
    }
}
