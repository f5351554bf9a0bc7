/*
 * Which profile details a user keeps private (user/xyAppUserSimi/getSimi, getUserSimi): "0" shows
 * the detail, anything else hides it.
 */
package com.zallarix.app.entity;

public class SimiInfo {
    private String shengri;
    private String shengao;
    private String tizhong;
    private String xueli;
    private String zhiye;
    private String dizhi;
    private String nianshouru;

    public String getShengri() {
        return shengri;
    }

    public String getShengao() {
        return shengao;
    }

    public String getTizhong() {
        return tizhong;
    }

    public String getXueli() {
        return xueli;
    }

    public String getZhiye() {
        return zhiye;
    }

    public String getDizhi() {
        return dizhi;
    }

    public String getNianshouru() {
        return nianshouru;
    }
}
