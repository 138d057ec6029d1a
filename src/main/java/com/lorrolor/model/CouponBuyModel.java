/*
 * Mutable holder shared by two kinds of rows, so a reader must know which list filled it before
 * reading title or type. Every field but checked is a String, and setters store values unchecked.
 */
package com.lorrolor.model;

/**
 * A coupon offer (title, amount, type = level) or a contact (title = name, type = profile picture, checked when tagged).
 */
public class CouponBuyModel {

    String id;
    String title;
    String amount;
    String type;
    /**
     * checked is an int flag, not a boolean, and starts at 0 in a new object.
     */
    int checked;

    public CouponBuyModel() {
    }

    /**
     * Sets only amount and leaves id, title and type null and checked at 0.
     */
    public CouponBuyModel(String amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
