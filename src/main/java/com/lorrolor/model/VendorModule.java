/*
 * Mutable vendor holder; only name and address can be read back through methods here, while id,
 * latlng and service_id can only be set.
 */
package com.lorrolor.model;

/**
 * A vendor: name, address, "lat,lng" position and service.
 */
public class VendorModule {

    String id;
    String name;
    String address;
    /**
     * latlng keeps the position as one string, so callers must split it into numbers themselves.
     */
    String latlng;
    String service_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
