package com.lorrolor.model;

/**
 * A drawer menu row: the id picks the screen it opens.
 */
public class NavigationModel {

    int id;
    String name;

    public NavigationModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
