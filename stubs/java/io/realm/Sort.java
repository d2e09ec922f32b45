package io.realm;

/**
 * Stand-in for Realm's Sort: the order RealmResults.sort uses.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
