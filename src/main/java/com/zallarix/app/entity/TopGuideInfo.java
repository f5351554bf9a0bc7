/*
 * One card of the home page's guide strip: titles and images.
 */
package com.zallarix.app.entity;

public class TopGuideInfo {
    private String bigTitle;
    private String smallTitle;
    private String topSrc;
    private String backSrc;

    public String getBigTitle() {
        return bigTitle;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public String getTopSrc() {
        return topSrc;
    }

    public String getBackSrc() {
        return backSrc;
    }
}
