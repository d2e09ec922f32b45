package io.realm;

/**
 * Stand-in for Realm's Case: whether RealmQuery.contains tells letter case apart.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
