package com.lorrolor.model;

/**
 * A share target: label, icon and id (1 Facebook, 2 Twitter, 3 LinkedIn, 4 Instagram, 5 WhatsApp, 6 Gmail).
 */
public class Dialog_Model {

    String name;
    int image;
    int id;

    public Dialog_Model(String name, int image, int id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public int getId() {
        return id;
    }
}
