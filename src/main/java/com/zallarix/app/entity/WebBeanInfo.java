/*
 * An agreement or help page (accord/getAccordByNum): its URL.
 */
package com.zallarix.app.entity;

public class WebBeanInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
