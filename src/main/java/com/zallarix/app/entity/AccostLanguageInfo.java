/*
 * One greeting template of the woman's accost list (usersettings/getAccostWomanList): name, text,
 * picture thumbnail, voice and its seconds; isDefault "1" marks the default one.
 */
package com.zallarix.app.entity;

public class AccostLanguageInfo {
    private String id;
    private String tempName;
    private String tempText;
    private String tempImgThum;
    private String voiceUrl;
    private int voiceTimeLength;
    private String isDefault;

    public String getId() {
        return id;
    }

    public String getTempName() {
        return tempName;
    }

    public String getTempText() {
        return tempText;
    }

    public String getTempImgThum() {
        return tempImgThum;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getVoiceTimeLength() {
        return voiceTimeLength;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
