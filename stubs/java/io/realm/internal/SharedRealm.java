package io.realm.internal;

/**
 * Stand-in for Realm's SharedRealm, declared for the generated AllMusicRMRealmProxy only. The
 * stand-in store (RealmStore) does not go through it.
 */
public interface SharedRealm {

    boolean hasTable(String name);

    Table getTable(String name);

    String getPath();
}
