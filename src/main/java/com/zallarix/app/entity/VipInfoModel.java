/*
 * The VIP centre (uservip/getUserVipInfo): the user's VIP level (0 none), tier name and end, and
 * the tiers. VipTypeModel: one VIP tier (also uservip/getUserVipInfoNoToken, kept in
 * XYApplication.vipTypeModelList, level n at n - 1): id, name, price, days, badge and border
 * images, name colour, private album and video rights (1 allowed).
 */
package com.zallarix.app.entity;

import java.util.List;

public class VipInfoModel {
    private int vipLevel;
    private String vipName;
    private String endTime;
    private List<VipTypeModel> vipList;

    public int getVipLevel() {
        return vipLevel;
    }

    public String getVipName() {
        return vipName;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<VipTypeModel> getVipList() {
        return vipList;
    }

    public static class VipTypeModel {
        private String id;
        private String vipName;
        private String price;
        private String days;
        private String exclusiveIdentifier;
        private String exclusiveBorder;
        private String exclusiveNameColor;
        private int isPrivateAlbum;
        private int isPrivateVideo;

        public String getId() {
            return id;
        }

        public String getVipName() {
            return vipName;
        }

        public String getPrice() {
            return price;
        }

        public String getDays() {
            return days;
        }

        public String getExclusiveIdentifier() {
            return exclusiveIdentifier;
        }

        public String getExclusiveBorder() {
            return exclusiveBorder;
        }

        public String getExclusiveNameColor() {
            return exclusiveNameColor;
        }

        public int getIsPrivateAlbum() {
            return isPrivateAlbum;
        }

        public int getIsPrivateVideo() {
            return isPrivateVideo;
        }
    }
}
