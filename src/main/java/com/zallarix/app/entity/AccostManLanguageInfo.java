/*
 * The man's accost greeting (accost/getManAccost): the text sent when he greets.
 */
package com.zallarix.app.entity;

public class AccostManLanguageInfo {
    private String tempText;

    public String getTempText() {
        return tempText;
    }
}
