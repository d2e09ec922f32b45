package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm's Table, declared for the generated AllMusicRMRealmProxy only. The stand-in
 * store (RealmStore) does not go through it: its static members throw.
 */
public abstract class Table {

    public static final long NO_MATCH = -1;

    public abstract String getName();

    public abstract long getColumnCount();

    public abstract String getColumnName(long columnIndex);

    public abstract long getColumnIndex(String columnName);

    public abstract RealmFieldType getColumnType(long columnIndex);

    public abstract boolean isColumnNullable(long columnIndex);

    public abstract boolean hasSearchIndex(long columnIndex);

    public abstract boolean hasPrimaryKey();

    public abstract long getPrimaryKey();

    public abstract long findFirstNull(long columnIndex);

    public abstract long findFirstString(long columnIndex, String value);

    public abstract Row getUncheckedRow(long rowIndex);

    public abstract long getNativePtr();

    public abstract void setNull(long columnIndex, long rowIndex, boolean isDefault);

    public abstract void setString(long columnIndex, long rowIndex, String value, boolean isDefault);

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }
}
