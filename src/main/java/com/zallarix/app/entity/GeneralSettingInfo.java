/*
 * The user's general settings (usersettings/getUserSettings): each switch "1" on, "0" off, sent
 * back under the same name to usersettings/updateUserSettings.
 */
package com.zallarix.app.entity;

public class GeneralSettingInfo {
    private String voiceSwitch;
    private String videoSwitch;
    private String messageSwitch;

    public String getVoiceSwitch() {
        return voiceSwitch;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public String getMessageSwitch() {
        return messageSwitch;
    }
}
