/*
 * The gold coin recharge options (goldcenter/getGoldRechargeInfo): the balance and the packages.
 */
package com.zallarix.app.entity;

import java.util.List;

public class GoldCoinInfoModel {
    private String goldNum;
    private List<GoldItem> goldList;

    public String getGoldNum() {
        return goldNum;
    }

    public List<GoldItem> getGoldList() {
        return goldList;
    }

    /** One coin package: its id (sent as goldId), the coins and the price in yuan. */
    public static class GoldItem {
        private String id;
        private String goldNum;
        private String price;

        public String getId() {
            return id;
        }

        public String getGoldNum() {
            return goldNum;
        }

        public String getPrice() {
            return price;
        }
    }
}
