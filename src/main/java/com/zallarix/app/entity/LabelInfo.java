/*
 * The labels offered for one label type (label/getLabelList).
 */
package com.zallarix.app.entity;

public class LabelInfo {
}
