/*
 * Only String equalTo and contains conditions exist in this stub, all joined by AND and tested in
 * memory, unlike Realm's RealmQuery, which also offers or, not, grouping and numeric conditions.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery: conditions on String fields, all of which a row must meet.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<Predicate<Object>>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(new Predicate<Object>() {
            @Override
            public boolean test(Object row) {
                Object stored = RealmStore.get(row, field);
                return value == null ? stored == null : value.equals(stored);
            }
        });
        return this;
    }

    /** Case-sensitive, as Realm's contains without a Case. */
    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, final Case casing) {
        final Field field = RealmStore.field(clazz, fieldName);
        final String part = casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
        conditions.add(new Predicate<Object>() {
            @Override
            public boolean test(Object row) {
                Object stored = RealmStore.get(row, field);
                if (stored == null) {
                    return false;
                }
                String text = casing == Case.INSENSITIVE ? stored.toString().toLowerCase(Locale.ROOT) : stored.toString();
                return text.contains(part);
            }
        });
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<E>(realm, clazz, conditions, null, null);
    }

    /** The stand-in runs the query at once; like findAll's, the results then follow each commit. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }
}
