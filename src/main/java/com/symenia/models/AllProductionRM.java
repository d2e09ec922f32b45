/*
 * Defines a production record stored by Realm, keyed by a string id. Its name, image, created
 * date, view option, status and update date are all Strings, each with a plain getter and setter.
 */
package com.symenia.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AllProductionRM extends RealmObject {

    /**
     * Realm keeps at most one production per id, and AllAlbumsRM and AllMusicRM hold production_id
     * strings of the same form.
     */
    @PrimaryKey
    private String id;
    private String production_name;
    private String production_image;
    private String created_date;
    /**
     * Stored as free text. Nothing in this class limits which values are allowed.
     */
    private String optionView;
    private String status;
    private String update_date;

    /**
     * Realm needs this public no-argument constructor to build instances when it reads records.
     */
    public AllProductionRM () {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduction_name() {
        return production_name;
    }

    public void setProduction_name(String production_name) {
        this.production_name = production_name;
    }

    public String getProduction_image() {
        return production_image;
    }

    public void setProduction_image(String production_image) {
        this.production_image = production_image;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getOptionView() {
        return optionView;
    }

    public void setOptionView(String optionView) {
        this.optionView = optionView;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }
}
