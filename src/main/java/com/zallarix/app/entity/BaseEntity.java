/*
 * The user's verification status (verify/getUserVerify): "1" when verified as a real person
 * (isReal) and by real name (isName).
 */
package com.zallarix.app.entity;

public class BaseEntity {
    private String isReal;
    private String isName;

    public String getIsReal() {
        return isReal;
    }

    public String getIsName() {
        return isName;
    }
}
