/*
 * The user's call and message fees (usersettings/getUserFeeSettings).
 */
package com.zallarix.app.entity;

public class CostBean {
}
