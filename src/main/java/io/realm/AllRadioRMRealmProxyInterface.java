/*
 * Declares a realmGet$ and realmSet$ accessor pair for each String field of a stored radio record,
 * and Realm reads and writes each field through an implementing proxy.
 */
package io.realm;

public interface AllRadioRMRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * radio_urlLive is a String like every other field, and this interface does no checking of its
     * format.
     */
    public String realmGet$radio_urlLive();
    public void realmSet$radio_urlLive(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$optionLive();
    public void realmSet$optionLive(String value);
    public String realmGet$created_date();
    public void realmSet$created_date(String value);
    public String realmGet$update_date();
    public void realmSet$update_date(String value);
}
