/*
 * Mutable holder for one level's coupon row; each value, including count and icon, is a String
 * stored unchecked by its setter.
 */
package com.lorrolor.model;

/**
 * The coupons of one level: name, count, description and icon (the level id).
 */
public class CouponModel {

    String name;
    /**
     * count is text, so callers must parse it to use it as a number.
     */
    String count;
    String description;
    String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
