package io.realm;

/**
 * Stand-in for Realm's RealmFieldType, declared for the generated AllMusicRMRealmProxy only. The
 * stand-in store (RealmStore) does not go through it.
 */
public enum RealmFieldType {
    STRING
}
