/*
 * Declares a realmGet$ and realmSet$ String pair for each field of a stored music track record, so
 * that every read and write of a field goes through an implementing proxy that Realm calls.
 */
package io.realm;

public interface AllMusicRMRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$music_title();
    public void realmSet$music_title(String value);
    /**
     * singer_id and production_id are plain Strings, so linking a track to a singer or production
     * means comparing values, not following an object reference.
     */
    public String realmGet$singer_id();
    public void realmSet$singer_id(String value);
    public String realmGet$image_album();
    public void realmSet$image_album(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$production_id();
    public void realmSet$production_id(String value);
    public String realmGet$is_request();
    public void realmSet$is_request(String value);
    /**
     * View and download counts, size and duration are Strings as well, so numeric sorting or
     * arithmetic needs parsing first.
     */
    public String realmGet$music_view();
    public void realmSet$music_view(String value);
    public String realmGet$music_down();
    public void realmSet$music_down(String value);
    public String realmGet$music_size();
    public void realmSet$music_size(String value);
    public String realmGet$music_duration();
    public void realmSet$music_duration(String value);
    public String realmGet$lyric();
    public void realmSet$lyric(String value);
    public String realmGet$post_date();
    public void realmSet$post_date(String value);
    public String realmGet$update_date();
    public void realmSet$update_date(String value);
    public String realmGet$metadata_id();
    public void realmSet$metadata_id(String value);
    public String realmGet$music_files();
    public void realmSet$music_files(String value);
    public String realmGet$isNew();
    public void realmSet$isNew(String value);
}
