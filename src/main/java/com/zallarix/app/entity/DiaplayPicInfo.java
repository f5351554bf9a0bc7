/*
 * One picture handed to the picture browser (DischargedPicBrowserActivity): its URL.
 */
package com.zallarix.app.entity;

import java.io.Serializable;

public class DiaplayPicInfo implements Serializable {
    private String url;

    public DiaplayPicInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
