/*
 * The customer service page's URL (systemConfig/getKefuUrl).
 */
package com.zallarix.app.entity;

public class KefuUrlInfo {
    private String kefuUrl;

    public String getKefuUrl() {
        return kefuUrl;
    }
}
