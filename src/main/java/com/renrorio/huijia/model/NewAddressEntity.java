/*
 * Collects the fields of an address being entered or edited and turns them into a string map of
 * request parameters. getInstance can seed an entity from an AddressDataItem, converting its
 * numeric ids and coordinates to text. Setters then change single fields, and getParams reads all
 * fields back out, adding address_id only for a modify request. toString lists every field, so two
 * snapshots of the same entity can be compared as strings.
 */
package com.renrorio.huijia.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The address being added or edited on the add-address screen. getParams gives the request fields
 * of /UAddress/add, or of /UAddress/modify (with address_id) for an edit.
 */
public class NewAddressEntity {
    /**
     * Filled only by getInstance, since no setter exists; an entity built with new keeps 0 here,
     * and getParams(true) then sends address_id as "0".
     */
    private int address_id;
    private String name;
    private String phone;
    private String address;
    private String detailed_address;
    private String map_address;
    private String full_address;
    private int type;
    /**
     * Ids and coordinates are kept as text; getInstance converts them with String.valueOf, and
     * getParams passes them through unchanged.
     */
    private String city_id;
    private String city_name;
    private String district_id;
    private String district_name;
    private String longitude;
    private String latitude;

    /**
     * Starts an edit from a saved address; null when there is none.
     */
    public static NewAddressEntity getInstance(AddressDataItem item) {
        if (item == null) {
            return null;
        }
        NewAddressEntity entity = new NewAddressEntity();
        entity.address_id = item.getAddress_id();
        entity.name = item.getName();
        entity.phone = item.getPhone();
        entity.address = item.getAddress();
        entity.detailed_address = item.getDetailed_address();
        entity.map_address = item.getMap_address();
        entity.full_address = item.getFull_address();
        entity.type = item.getType();
        // Each value is converted with String.valueOf, so city id 12 is stored as "12" and later
        // sent as is by getParams.
        entity.city_id = String.valueOf(item.getCity_id());
        entity.city_name = item.getCity_name();
        entity.district_id = String.valueOf(item.getDistrict_id());
        entity.district_name = item.getDistrict_name();
        entity.longitude = String.valueOf(item.getLongitude());
        entity.latitude = String.valueOf(item.getLatitude());
        return entity;
    }

    /**
     * Unset text goes as "" (the server gets every key); province_id is always "".
     */
    public Map<String, String> getParams(boolean isModify) {
        // A new HashMap is built on every call, so callers may change the returned map without
        // touching the entity; its key order is not defined.
        Map<String, String> params = new HashMap<>();
        // An add request leaves out the address_id key entirely rather than sending it empty.
        if (isModify) {
            params.put("address_id", String.valueOf(address_id));
        }
        params.put("name", text(name));
        params.put("phone", text(phone));
        // Sent as an empty value on both add and modify; no field of this class feeds it.
        params.put("province_id", "");
        params.put("city_id", text(city_id));
        params.put("city_name", text(city_name));
        params.put("district_id", text(district_id));
        params.put("district_name", text(district_name));
        params.put("address", text(address));
        params.put("longitude", text(longitude));
        params.put("latitude", text(latitude));
        // type is an int, so it is always sent, as "0" when it was never set.
        params.put("type", String.valueOf(type));
        params.put("map_address", text(map_address));
        params.put("detailed_address", text(detailed_address));
        params.put("full_address", text(full_address));
        return params;
    }

    /**
     * Maps null to "" and returns any other value unchanged, including text that is only
     * whitespace.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailed_address() {
        return detailed_address;
    }

    public void setDetailed_address(String detailed_address) {
        this.detailed_address = detailed_address;
    }

    public String getMap_address() {
        return map_address;
    }

    public void setMap_address(String map_address) {
        this.map_address = map_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The screen compares this text before and after editing to see whether anything changed, so
     * it holds every field.
     */
    @Override
    public String toString() {
        // A null field prints as the word null, so an unset field and one set to the text "null"
        // produce the same string and compare equal.
        return "NewAddressEntity{address_id=" + address_id + ", name=" + name + ", phone=" + phone
                + ", address=" + address + ", detailed_address=" + detailed_address
                + ", map_address=" + map_address + ", full_address=" + full_address + ", type=" + type
                + ", city_id=" + city_id + ", city_name=" + city_name + ", district_id=" + district_id
                + ", district_name=" + district_name + ", longitude=" + longitude
                + ", latitude=" + latitude + "}";
    }
}
