package io.realm.internal;

/**
 * Stand-in for Realm's Row, declared for the generated AllMusicRMRealmProxy only. The stand-in
 * store (RealmStore) does not go through it.
 */
public interface Row {

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    Table getTable();

    long getIndex();
}
