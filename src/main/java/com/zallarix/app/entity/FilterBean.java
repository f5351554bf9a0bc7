/*
 * The home page's filter choice (BottomFilterDialog): keyword and age range.
 */
package com.zallarix.app.entity;

/**
 * Collects the keyword and the two age bounds as Strings, each with its own getter and setter. No
 * conversion or range check happens here, so a start age above the end age, non-numeric text,
 * empty text or null is kept exactly as set.
 */
public class FilterBean {
    private String key;
    private String startAge;
    private String endAge;

    public String getKey() {
        return key;
    }

    public String getStartAge() {
        return startAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStartAge(String startAge) {
        this.startAge = startAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }
}
