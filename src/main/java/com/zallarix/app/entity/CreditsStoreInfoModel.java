/*
 * The credits store (giveintegral/getUserIntegralFreeDataVo).
 */
package com.zallarix.app.entity;

public class CreditsStoreInfoModel {
}
