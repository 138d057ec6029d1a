/*
 * Mutable holder for one post, filled field by field by whatever code parses the server data;
 * setters store values unchanged with no checks. The class nests inside itself through tag, where
 * each tagged user is another MyPostModel with only a few fields set. Most values are Strings,
 * even numbers such as likes_count and the ids, so readers parse them when needed.
 */
package com.lorrolor.model;

import java.util.ArrayList;

/**
 * A footprint or event as the feeds, the map and the editors read it; a tagged user uses id, name and profileImage.
 */
public class MyPostModel {

    String id;
    String name;
    String user_id;
    String unique_id;
    /**
     * type is a primitive int, so an unset post reads 0.
     */
    int type;
    /**
     * activity_period, reminder and reminder_datetime are raw strings, and no date format is
     * checked here.
     */
    String activity_period;
    String category;
    String sub_cat;
    String second_sub_cat;
    /**
     * latitude and longitude are boxed Double, so they are null until a setter runs, and unboxing
     * getLatitude() or getLongitude() into a double then throws NullPointerException.
     */
    Double latitude;
    Double longitude;
    String date;
    String location;
    String reminder;
    String reminder_datetime;
    /**
     * likes_count is text; PostListActivity.like_dislike replaces it with the count the presenter
     * reports.
     */
    String likes_count;
    String share_option;
    String profileImage;
    String media_type;
    /**
     * image, video_url and media_type are independent fields, and nothing here keeps them
     * consistent with each other.
     */
    String image;
    String video_url;
    String video_start;
    String description;
    String publish_key;
    String post_url;
    String url;
    /**
     * likes is a boolean flag, false until set, kept apart from the textual likes_count.
     */
    boolean likes;
    /**
     * tag starts null, not empty, so a reader must check for null before iterating it.
     */
    ArrayList<MyPostModel> tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActivity_period() {
        return activity_period;
    }

    public void setActivity_period(String activity_period) {
        this.activity_period = activity_period;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSub_cat() {
        return sub_cat;
    }

    public void setSub_cat(String sub_cat) {
        this.sub_cat = sub_cat;
    }

    public String getSecond_sub_cat() {
        return second_sub_cat;
    }

    public void setSecond_sub_cat(String second_sub_cat) {
        this.second_sub_cat = second_sub_cat;
    }

    public Double getLatitude() {
        return latitude;
    }

    /**
     * Takes a primitive double and autoboxes it, so this setter cannot store null.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getReminder_datetime() {
        return reminder_datetime;
    }

    public void setReminder_datetime(String reminder_datetime) {
        this.reminder_datetime = reminder_datetime;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public String getShare_option() {
        return share_option;
    }

    public void setShare_option(String share_option) {
        this.share_option = share_option;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_start(String video_start) {
        this.video_start = video_start;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPublish_key() {
        return publish_key;
    }

    public void setPublish_key(String publish_key) {
        this.publish_key = publish_key;
    }

    public String getPost_url() {
        return post_url;
    }

    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Named getLikes rather than isLikes; it returns the boolean flag, not a count.
     */
    public boolean getLikes() {
        return likes;
    }

    public void setLikes(boolean likes) {
        this.likes = likes;
    }

    public ArrayList<MyPostModel> getTag() {
        return tag;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show in this post.
     */
    public void setTag(ArrayList<MyPostModel> tag) {
        this.tag = tag;
    }
}
