/*
 * The VIP centre (uservip/getUserVipInfo). VipTypeModel: one VIP tier
 * (uservip/getUserVipInfoNoToken, kept in XYApplication.vipTypeModelList, level n at n - 1): badge
 * and border images, name colour, private album and video rights (1 allowed).
 */
package com.zallarix.app.entity;

public class VipInfoModel {
    public static class VipTypeModel {
        private String exclusiveIdentifier;
        private String exclusiveBorder;
        private String exclusiveNameColor;
        private int isPrivateAlbum;
        private int isPrivateVideo;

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
