/*
 * Declares a realmGet$ and realmSet$ pair for each String field of a stored album record, and
 * Realm reads and writes each field through an implementing proxy.
 */
package io.realm;

public interface AllAlbumsRMRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title_album();
    public void realmSet$title_album(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$is_state();
    public void realmSet$is_state(String value);
    /**
     * production_id is a plain String, so any link to a production record is matched by value
     * rather than held as an object reference.
     */
    public String realmGet$production_id();
    public void realmSet$production_id(String value);
    public String realmGet$images_album();
    public void realmSet$images_album(String value);
    public String realmGet$post_date();
    public void realmSet$post_date(String value);
    public String realmGet$update_date();
    public void realmSet$update_date(String value);
    /**
     * isNew is also a String, and no conversion happens at this interface.
     */
    public String realmGet$isNew();
    public void realmSet$isNew(String value);
}
