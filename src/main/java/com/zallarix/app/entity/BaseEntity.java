/*
 * The user's verification status (verify/getUserVerify).
 */
package com.zallarix.app.entity;

public class BaseEntity {
}
