/*
 * One entry of the Mine tab's option grid: icon and title.
 */
package com.zallarix.app.entity;

public class OptionItem {
    private int resSrc;
    private String titleName;

    public OptionItem(int resSrc, String titleName) {
        this.resSrc = resSrc;
        this.titleName = titleName;
    }

    public int getResSrc() {
        return resSrc;
    }

    public String getTitleName() {
        return titleName;
    }
}
