/*
 * Declares a realmGet$ and realmSet$ accessor pair for each String field of a stored production
 * record, and Realm reads and writes each field through an implementing proxy.
 */
package io.realm;

public interface AllProductionRMRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$production_name();
    public void realmSet$production_name(String value);
    public String realmGet$production_image();
    public void realmSet$production_image(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * Dates are held as Strings, so any date handling must parse them.
     */
    public String realmGet$created_date();
    public void realmSet$created_date(String value);
    public String realmGet$update_date();
    public void realmSet$update_date(String value);
    public String realmGet$optionView();
    public void realmSet$optionView(String value);
}
