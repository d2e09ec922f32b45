/*
 * Defines an album record stored by Realm. Every field is a String, including dates and flags, and
 * each has a plain getter and setter.
 */
package com.symenia.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AllAlbumsRM extends RealmObject {

    /**
     * Realm keeps at most one album per id value, and the key cannot be null once set on a managed
     * object.
     */
    @PrimaryKey
    private String id;
    private String title_album;
    private String images_album;
    /**
     * Stored as text, like every id here, so links between records compare by string equality.
     */
    private String production_id;
    /**
     * Dates are strings, so comparing or sorting them follows text order, not time order, unless
     * every value uses the same zero-padded format.
     */
    private String post_date;
    private String isNew;
    private String is_state;
    private String status;
    private String update_date;

    /**
     * Realm needs this public no-argument constructor to create instances when it reads records.
     */
    public AllAlbumsRM () {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle_album() {
        return title_album;
    }

    public void setTitle_album(String title_album) {
        this.title_album = title_album;
    }

    public String getImages_album() {
        return images_album;
    }

    public void setImages_album(String images_album) {
        this.images_album = images_album;
    }

    public String getProduction_id() {
        return production_id;
    }

    public void setProduction_id(String production_id) {
        this.production_id = production_id;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIs_state() {
        return is_state;
    }

    public void setIs_state(String is_state) {
        this.is_state = is_state;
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
