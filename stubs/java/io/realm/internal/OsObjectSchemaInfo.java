package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm's OsObjectSchemaInfo, declared for the generated AllMusicRMRealmProxy only.
 * The stand-in store (RealmStore) does not go through it.
 */
public final class OsObjectSchemaInfo {

    private OsObjectSchemaInfo() {
    }

    public static final class Builder {

        public Builder(String className) {
            throw new UnsupportedOperationException("The stand-in Realm has no native tables");
        }

        public Builder addProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            throw new UnsupportedOperationException("The stand-in Realm has no native tables");
        }

        public OsObjectSchemaInfo build() {
            throw new UnsupportedOperationException("The stand-in Realm has no native tables");
        }
    }
}
