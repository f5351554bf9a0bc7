/*
 * A backend reply whose payload is one text in result.
 */
package com.zallarix.app.entity;

public class SimpleBaseBean extends BaseBean {
    private String result;

    public String getResult() {
        return result;
    }
}
