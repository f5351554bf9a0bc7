/*
 * One binding application record (invite/getMyBindingAuditList).
 */
package com.zallarix.app.entity;

public class InviteBindRecordsInfoModel {
}
