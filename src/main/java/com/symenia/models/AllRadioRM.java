/*
 * Holds one radio station as Realm stores it, with every field kept as text behind plain getters
 * and setters. Nothing here parses, checks or converts the values.
 */
package com.symenia.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted radio station; radio_urlLive is the stream address.
 */
public class AllRadioRM extends RealmObject {

    /**
     * Realm keeps one row per id value.
     */
    @PrimaryKey
    private String id;
    private String radio_urlLive;
    private String description;
    private String image;
    private String status;
    private String name;
    private String optionLive;
    /**
     * Dates are plain strings; no date type or format is enforced here.
     */
    private String created_date;
    private String update_date;

    /**
     * Realm needs a public no-argument constructor to build the objects it reads.
     */
    public AllRadioRM () {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRadio_urlLive() {
        return radio_urlLive;
    }

    public void setRadio_urlLive(String radio_urlLive) {
        this.radio_urlLive = radio_urlLive;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOptionLive() {
        return optionLive;
    }

    public void setOptionLive(String optionLive) {
        this.optionLive = optionLive;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }
}
