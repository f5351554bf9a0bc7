/*
 * The user's call and message fees in gold coins (usersettings/getUserFeeSettings), sent back
 * under the same names to usersettings/updateUserSettings.
 */
package com.zallarix.app.entity;

public class CostBean {
    private String voiceFee;
    private String videoFee;
    private String messageFee;

    public String getVoiceFee() {
        return voiceFee;
    }

    public String getVideoFee() {
        return videoFee;
    }

    public String getMessageFee() {
        return messageFee;
    }
}
