/*
 * Today's fate users (index/getTodayUser).
 */
package com.zallarix.app.entity;

public class TodayFateEntity {
}
