/*
 * One choice of a wheel picker: its key and label.
 */
package com.zallarix.app.entity;

public class PickerBean {
    private String key;
    private String label;

    public PickerBean(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
