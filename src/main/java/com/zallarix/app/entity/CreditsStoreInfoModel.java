/*
 * The credits store (giveintegral/getUserIntegralFreeDataVo): the user's balance and the items
 * that credits can be exchanged for.
 */
package com.zallarix.app.entity;

import java.util.List;

public class CreditsStoreInfoModel {
    private String integralBalance;
    private List<Item> list;

    public String getIntegralBalance() {
        return integralBalance;
    }

    public List<Item> getList() {
        return list;
    }

    /** One item: its id, name and price in credits. */
    public static class Item {
        private String id;
        private String name;
        private String integral;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
