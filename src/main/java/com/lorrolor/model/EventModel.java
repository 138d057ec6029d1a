/*
 * Read-mostly event card data: like is the only field with a setter, so the other values cannot be
 * changed through this class's methods.
 */
package com.lorrolor.model;

/**
 * An event card: poster, place, date, text, picture, colour type and likes.
 */
public class EventModel {

    String name;
    String location;
    String date;
    String description;
    String image;
    String profileImage;
    String type;
    String likes_count;
    /**
     * like is the one mutable flag, so a screen can toggle the card's liked state without touching
     * likes_count.
     */
    boolean like;

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getType() {
        return type;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
