/*
 * Room maps this class to the activities table, with one column per field named as the field.
 * Because the fields are private, Room reads and writes them through the getters and setters.
 * Every value except the id is held as a String, coordinates and dates included, so callers format
 * and parse them on their own.
 */
package com.lorrolor.view.util.roomdb;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A footprint written while offline, kept until it can be sent.
 */
@Entity(tableName = "activities")
public class ActivityRoom {

    /**
     * autoGenerate makes SQLite assign the next row id when the stored id is 0, as it is on a new
     * object, so callers leave it unset before insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String activity_type;
    private String activity_period;
    private String category_id;
    private String sub_cat_id;
    private String second_sub_cat_id;
    /**
     * Coordinates are kept as text, not numbers, so the stored form is exactly what the caller put
     * in.
     */
    private String lat;
    private String lng;
    private String location;
    private String datetime;
    private String reminder;
    private String reminder_datetime;
    private String share_option;
    private String tag_user_id;
    private String media;

    /**
     * Room requires a getter and setter pair for every private field it maps; renaming one without
     * the other breaks the generated code.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getActivity_type() { return activity_type; }
    public void setActivity_type(String activity_type) { this.activity_type = activity_type; }
    public String getActivity_period() { return activity_period; }
    public void setActivity_period(String activity_period) { this.activity_period = activity_period; }
    public String getCategory_id() { return category_id; }
    public void setCategory_id(String category_id) { this.category_id = category_id; }
    public String getSub_cat_id() { return sub_cat_id; }
    public void setSub_cat_id(String sub_cat_id) { this.sub_cat_id = sub_cat_id; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getDatetime() { return datetime; }
    public void setDatetime(String datetime) { this.datetime = datetime; }
    public String getReminder() { return reminder; }
    public void setReminder(String reminder) { this.reminder = reminder; }
    public String getReminder_datetime() { return reminder_datetime; }
    public void setReminder_datetime(String reminder_datetime) { this.reminder_datetime = reminder_datetime; }
    public String getSecond_sub_cat_id() { return second_sub_cat_id; }
    public void setSecond_sub_cat_id(String second_sub_cat_id) { this.second_sub_cat_id = second_sub_cat_id; }
    public String getShare_option() { return share_option; }
    public void setShare_option(String share_option) { this.share_option = share_option; }
    public String getTag_user_id() { return tag_user_id; }
    public void setTag_user_id(String tag_user_id) { this.tag_user_id = tag_user_id; }
    public String getMedia() { return media; }
    public void setMedia(String media) { this.media = media; }
}
