/*
 * The user's general settings (usersettings/getUserSettings).
 */
package com.zallarix.app.entity;

public class GeneralSettingInfo {
}
