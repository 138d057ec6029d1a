/*
 * One mutable row type reused by several lists, so most objects fill only some fields and the rest
 * stay null or 0. Setters store values as given with no checks.
 */
package com.lorrolor.model;

/**
 * A coupon share, a notification or a language: whichever fields the list fills.
 */
public class CouponHistoryModel {

    int id;
    String name;
    String title;
    String description;
    /**
     * coupons is a String, not a number, so any count arrives as text.
     */
    String coupons;
    /**
     * receiver_id and sender_id can be set but have no getter in this class.
     */
    int receiver_id;
    int sender_id;
    String profile_picture;
    /**
     * date is kept as text and is not parsed or format-checked here.
     */
    String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
