/*
 * In this stub getTable, createObjectInternal, copyToRealm and every RealmObjectContext method
 * throw UnsupportedOperationException, unlike Realm, where they reach native tables and copy or
 * bind managed objects; schema stays null.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.List;

/**
 * Stand-in for Realm's BaseRealm, declared for the generated AllMusicRMRealmProxy only. The
 * stand-in store (RealmStore) does not go through objectContext, schema, getTable,
 * createObjectInternal or copyToRealm: they throw. Realm implements getPath and checkIfValid.
 */
abstract class BaseRealm {

    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>();

    final long threadId = Thread.currentThread().getId();
    /** Never set: the stand-in keeps no schema. */
    RealmSchema schema;

    public abstract String getPath();

    abstract void checkIfValid();

    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    static final class RealmObjectContext {
        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            throw new UnsupportedOperationException("The stand-in Realm has no native tables");
        }

        public BaseRealm getRealm() {
            throw new UnsupportedOperationException("The stand-in Realm has no native tables");
        }

        public Row getRow() {
            throw new UnsupportedOperationException("The stand-in Realm has no native tables");
        }

        public ColumnInfo getColumnInfo() {
            throw new UnsupportedOperationException("The stand-in Realm has no native tables");
        }

        public boolean getAcceptDefaultValue() {
            throw new UnsupportedOperationException("The stand-in Realm has no native tables");
        }

        public List<String> getExcludeFields() {
            throw new UnsupportedOperationException("The stand-in Realm has no native tables");
        }

        public void clear() {
            throw new UnsupportedOperationException("The stand-in Realm has no native tables");
        }
    }
}
