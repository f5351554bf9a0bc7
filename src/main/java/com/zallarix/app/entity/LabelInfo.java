/*
 * The labels offered for one label type (label/getLabelList).
 */
package com.zallarix.app.entity;

import java.util.List;

public class LabelInfo {
    private List<String> labels;

    public List<String> getLabels() {
        return labels;
    }
}
