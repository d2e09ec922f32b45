package io.realm.exceptions;

/**
 * Stand-in for Realm's RealmException, declared for the generated AllMusicRMRealmProxy only. The
 * stand-in store (RealmStore) does not throw it.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
