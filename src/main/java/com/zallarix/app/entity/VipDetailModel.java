/*
 * One VIP purchase record (uservip/queryUserVipLog): tier name, price paid, time.
 */
package com.zallarix.app.entity;

public class VipDetailModel {
    private String vipName;
    private String price;
    private String createTime;

    public String getVipName() {
        return vipName;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateTime() {
        return createTime;
    }
}
