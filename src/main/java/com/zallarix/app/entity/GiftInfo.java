/*
 * One gift of the gift list (giftinfo/getGiftList).
 */
package com.zallarix.app.entity;

public class GiftInfo {
}
