/*
 * A payment channel offered by MineFragment's channel dialog: its title and icon.
 */
package com.zallarix.app.entity;

public class ChannelInfo {
    private String title;
    private int icon;

    public ChannelInfo(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return icon;
    }
}
