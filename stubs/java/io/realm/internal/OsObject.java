package io.realm.internal;

/**
 * Stand-in for Realm's OsObject, declared for the generated AllMusicRMRealmProxy only. The
 * stand-in store (RealmStore) does not go through it.
 */
public final class OsObject {

    public static long createRowWithPrimaryKey(Table table, Object primaryKeyValue) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }
}
