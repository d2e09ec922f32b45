package io.realm.exceptions;

/**
 * Stand-in for Realm's RealmMigrationNeededException, declared for the generated
 * AllMusicRMRealmProxy only. The stand-in store (RealmStore) does not throw it.
 */
public class RealmMigrationNeededException extends RuntimeException {

    private final String path;

    public RealmMigrationNeededException(String path, String detailMessage) {
        super(detailMessage);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
