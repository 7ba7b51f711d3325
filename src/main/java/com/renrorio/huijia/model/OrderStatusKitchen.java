/*
 * Holds a kitchen's details: id, name, phone, address with house number, distance and coordinates,
 * exposed through plain getters and setters.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class OrderStatusKitchen implements Serializable {
    private String address;
    /**
     * distance is text, so it must be parsed before any numeric comparison; nothing here computes
     * it from the coordinates.
     */
    private String distance;
    /**
     * house_number is kept apart from address and is never joined to it here.
     */
    private String house_number;
    private int kitchen_id;
    private String kitchen_name;
    private String kitchen_phone;
    /**
     * Latitude and longitude are strings here, while PoiData keeps them as doubles, so moving
     * values between the two needs parsing or String.valueOf.
     */
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getKitchen_phone() {
        return kitchen_phone;
    }

    public void setKitchen_phone(String kitchen_phone) {
        this.kitchen_phone = kitchen_phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
