/*
 * Today's fate users (index/getTodayUser) and the greeting templates a one-click greet sends.
 */
package com.zallarix.app.entity;

import java.util.List;

public class TodayFateEntity {
    private String voiceTempId;
    private String textTempId;
    private List<OtherUserInfo> userList;

    public String getVoiceTempId() {
        return voiceTempId;
    }

    public String getTextTempId() {
        return textTempId;
    }

    public List<OtherUserInfo> getUserList() {
        return userList;
    }
}
