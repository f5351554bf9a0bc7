/*
 * One binding application record (invite/getMyBindingAuditList); status 0 pending, 1 passed,
 * 2 refused.
 */
package com.zallarix.app.entity;

/**
 * Read-only record of one binding application: the bound user's id, a remark, the numeric status
 * and the creation time as text.
 */
public class InviteBindRecordsInfoModel {
    private String bindUserId;
    private String remark;
    /**
     * An int, so a record whose status was never filled reads 0, the same as pending.
     */
    private int status;
    private String createTime;

    public String getBindUserId() {
        return bindUserId;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
