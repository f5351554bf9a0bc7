/*
 * The tip shown during a call when the balance runs low (systemConfig/getVideoMsg).
 */
package com.zallarix.app.entity;

public class VideoTipsInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
