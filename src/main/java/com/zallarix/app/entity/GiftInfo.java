/*
 * One gift of the gift list (giftinfo/getGiftList): its name and price in gold coins.
 */
package com.zallarix.app.entity;

public class GiftInfo {
    private String name;
    private String price;

    @Override
    public String toString() {
        return name + " " + price + "金币";
    }
}
