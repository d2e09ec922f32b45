/*
 * Holds one singer as Realm stores it, with name, avatar, status, dates and a new-flag. Each is
 * kept as text behind plain accessors, with no parsing or checks.
 */
package com.symenia.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted singer row; production_id holds the production's id as text.
 */
public class AllSingerRM extends RealmObject {

    /**
     * Realm keeps one row per id value.
     */
    @PrimaryKey
    private String id;
    private String singer_name;
    private String status;
    private String created_date;
    private String update_date;
    private String production_id;
    private String imageAvatar;
    /**
     * A flag kept as text, so callers compare strings rather than booleans.
     */
    private String isNew;

    /**
     * Realm needs a public no-argument constructor to build the objects it reads.
     */
    public AllSingerRM () {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getProduction_id() {
        return production_id;
    }

    public void setProduction_id(String production_id) {
        this.production_id = production_id;
    }

    public String getImageAvatar() {
        return imageAvatar;
    }

    public void setImageAvatar(String imageAvatar) {
        this.imageAvatar = imageAvatar;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
