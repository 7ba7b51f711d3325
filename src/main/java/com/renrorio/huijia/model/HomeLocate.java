/*
 * Carries a city location as three String values, city_id, establish and city_name, behind plain
 * getters and setters; unlike several models beside it, it does not implement Serializable.
 */
package com.renrorio.huijia.model;

public class HomeLocate {

    private String city_id;
    private String establish;
    private String city_name;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getEstablish() {
        return establish;
    }

    public void setEstablish(String establish) {
        this.establish = establish;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
