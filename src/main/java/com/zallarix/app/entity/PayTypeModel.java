/*
 * A payment method offered by the VIP centre (PayTypeAdapter): icon, title and whether it is
 * chosen.
 */
package com.zallarix.app.entity;

public class PayTypeModel {
    private int icon;
    private String text;
    public boolean selected;

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
