/*
 * One banner (banner/getBannerList).
 */
package com.zallarix.app.entity;

public class BannerInfo {
}
