package com.lorrolor.model;

/**
 * What a marker's info window shows; type is the category, "0" for the user's own place.
 */
public class InfoWindowData {

    String type;
    String name;
    String date;
    String location;
    String description;
    String likeCount;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public String getLikeCount() {
        return likeCount;
    }
}
