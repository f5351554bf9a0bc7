/*
 * One greeting template of the woman's accost list (usersettings/getAccostWomanList).
 */
package com.zallarix.app.entity;

public class AccostLanguageInfo {
    private String id;

    public String getId() {
        return id;
    }
}
