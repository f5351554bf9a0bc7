/*
 * One user of the visitors list (user/getUserVisitorList).
 */
package com.zallarix.app.entity;

public class VisitorUserInfo {
}
