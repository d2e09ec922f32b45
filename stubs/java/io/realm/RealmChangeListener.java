package io.realm;

/**
 * Stand-in for Realm's RealmChangeListener: told, on the results' thread, after each commit.
 */
public interface RealmChangeListener<T> {
    void onChange(T element);
}
