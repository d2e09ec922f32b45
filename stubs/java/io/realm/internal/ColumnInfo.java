package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm's ColumnInfo, declared for the generated AllMusicRMRealmProxy only. The
 * stand-in store (RealmStore) does not go through it.
 */
public abstract class ColumnInfo {

    protected ColumnInfo(int columnCount) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    protected final long addColumnDetails(Table table, String columnName, RealmFieldType columnType) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
