/*
 * Defines the song record stored by Realm that the player passes around. MusicPlayer hands lists
 * of it to the service, reads getId to report the chosen song, and creates an empty instance when
 * no service exists. Every field, including counts, sizes and durations, is a String, so callers
 * must parse numbers themselves. Each field has a plain getter and setter.
 */
package com.symenia.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AllMusicRM extends RealmObject {

    /**
     * MusicPlayer.playAllRealm sends this id to the server for the selected song. On the empty
     * fallback instance it is null.
     */
    @PrimaryKey
    private String id;
    private String music_title;
    private String production_id;
    /**
     * Stored as a string, like the other id fields, so matching against other records compares by
     * string equality.
     */
    private String singer_id;
    private String metadata_id;
    private String image_album;
    private String update_date;
    /**
     * Size, view count, download count and duration are held as text. Any arithmetic needs parsing
     * first, and a null or non-numeric value makes that parsing throw.
     */
    private String music_size;
    private String music_files;
    private String post_date;
    private String music_view;
    private String isNew;
    private String is_request;
    private String music_down;
    private String status;
    private String music_duration;
    /**
     * Holds lyric text with the song. MusicPlayer.getSongLyric asks the service instead, so the
     * two sources need not agree.
     */
    private String lyric;

    /**
     * Realm needs this public no-argument constructor. MusicPlayer.getCurrentMusicRM also uses it
     * to return an unmanaged record whose fields are all null.
     */
    public AllMusicRM () {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMusic_title() {
        return music_title;
    }

    public void setMusic_title(String music_title) {
        this.music_title = music_title;
    }

    public String getMusic_files() {
        return music_files;
    }

    public void setMusic_files(String music_files) {
        this.music_files = music_files;
    }

    public String getImage_album() {
        return image_album;
    }

    public void setImage_album(String image_album) {
        this.image_album = image_album;
    }

    public String getMusic_size() {
        return music_size;
    }

    public void setMusic_size(String music_size) {
        this.music_size = music_size;
    }

    public String getMetadata_id() {
        return metadata_id;
    }

    public void setMetadata_id(String metadata_id) {
        this.metadata_id = metadata_id;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public String getProduction_id() {
        return production_id;
    }

    public void setProduction_id(String production_id) {
        this.production_id = production_id;
    }

    public String getMusic_duration() {
        return music_duration;
    }

    public void setMusic_duration(String music_duration) {
        this.music_duration = music_duration;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getMusic_view() {
        return music_view;
    }

    public void setMusic_view(String music_view) {
        this.music_view = music_view;
    }

    public String getIs_request() {
        return is_request;
    }

    public void setIs_request(String is_request) {
        this.is_request = is_request;
    }

    public String getMusic_down() {
        return music_down;
    }

    public void setMusic_down(String music_down) {
        this.music_down = music_down;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
