/*
 * Plain data holder for one user's level entry: an id, a name, a picture, a level value and its
 * text, several other fields kept as strings, and an integer position. Nothing here checks or
 * converts values, so fields such as likes or events stay as whatever text was set. Every field
 * starts as null, or 0 for position, until its setter runs.
 */
package com.lorrolor.model;

public class UserLevelModel {

    /**
     * These fields have no access modifier, so other classes in this package can read or write
     * them without going through the accessors.
     */
    String id;
    String name;
    String profile_picture;
    String level;
    String footprints;
    String events;
    String likes;
    String referral;
    String tags;
    String level_text;
    /**
     * This is the only field that is not a string. It defaults to 0, so an unset position cannot
     * be told apart from a position of 0.
     */
    int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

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

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFootprints() {
        return footprints;
    }

    public void setFootprints(String footprints) {
        this.footprints = footprints;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getReferral() {
        return referral;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getLevel_text() {
        return level_text;
    }

    public void setLevel_text(String level_text) {
        this.level_text = level_text;
    }
}
