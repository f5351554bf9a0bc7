/*
 * The reply to completing the user's profile (complementCallback).
 */
package com.zallarix.app.entity;

public class LoinEntity {
}
