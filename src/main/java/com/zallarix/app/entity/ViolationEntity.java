/*
 * The violation notices (user/getViolationList): one text each in result.
 */
package com.zallarix.app.entity;

import java.util.List;

public class ViolationEntity extends BaseBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
