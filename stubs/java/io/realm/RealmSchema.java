package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for Realm's RealmSchema, declared for the generated AllMusicRMRealmProxy only. The
 * stand-in store (RealmStore) does not go through it.
 */
class RealmSchema {
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }
}
