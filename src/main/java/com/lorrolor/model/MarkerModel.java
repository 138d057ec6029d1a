/*
 * Mutable marker holder with ints for id and activity_type and primitive doubles for position, so
 * an unset marker reads id 0 and type 0 at latitude 0, longitude 0.
 */
package com.lorrolor.model;

/**
 * A map marker: the post id, its colour category (held as activity_type) and position.
 */
public class MarkerModel {

    int id;
    int activity_type;
    /**
     * Latitude and longitude are passed straight through; no range is checked.
     */
    double latitude;
    double longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
