package com.lorrolor.model;

/**
 * A footprint category at any of the three levels.
 */
public class CategoryModel {

    int id;
    String name;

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
}
