/*
 * Plain holder with no logic: each setter stores its argument as given and each getter returns its
 * field, so nothing is checked or trimmed and unset String fields stay null.
 */
package com.lorrolor.model;

/**
 * A blog entry: title, HTML text and picture.
 */
public class BlogModel {

    int id;
    String title;
    String describtion;
    /**
     * image_url is kept as one plain String and its format is not checked here.
     */
    String image_url;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribtion() {
        return describtion;
    }

    public void setDescribtion(String describtion) {
        this.describtion = describtion;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
