/*
 * EventBus event: the result of an Alipay payment (0 paid, -1 not paid).
 */
package com.zallarix.app.entity;

public class PayResultEntity {
    private final int status;

    public PayResultEntity(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
