/*
 * The choices for editing the profile (user/getEditUserInfo).
 */
package com.zallarix.app.entity;

public class PickerViewBean {
}
