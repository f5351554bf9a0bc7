/*
 * A payment method offered by the VIP centre and the gold coins (PayTypeAdapter): the pay code sent
 * to the server, icon, title and whether it is chosen.
 */
package com.zallarix.app.entity;

public class PayTypeModel {
    private final String code;
    private final int icon;
    private final String text;
    public boolean selected;

    public PayTypeModel(String code, int icon, String text) {
        this.code = code;
        this.icon = icon;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
