/*
 * The unread message counts (message/getUserMessageNum).
 */
package com.zallarix.app.entity;

public class MessageUnReadInfo {
}
