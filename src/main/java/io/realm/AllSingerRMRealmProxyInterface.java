/*
 * Declares a realmGet$ and realmSet$ accessor pair for each String field of a stored singer
 * record, and Realm reads and writes each field through an implementing proxy.
 */
package io.realm;

public interface AllSingerRMRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$singer_name();
    public void realmSet$singer_name(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$created_date();
    public void realmSet$created_date(String value);
    public String realmGet$update_date();
    public void realmSet$update_date(String value);
    /**
     * production_id is a plain String, so any link to a production record is by matching value,
     * not an object reference.
     */
    public String realmGet$production_id();
    public void realmSet$production_id(String value);
    public String realmGet$imageAvatar();
    public void realmSet$imageAvatar(String value);
    public String realmGet$isNew();
    public void realmSet$isNew(String value);
}
