package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmResults: a read-only list of the store's rows that meet a query.
 * Results made on a Looper thread are live: after each commit to the store they re-run their
 * query on that thread and then call their change listeners.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions;
    private final String sortField;
    private final Sort sortOrder;
    final Handler handler;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<RealmChangeListener<RealmResults<E>>>();
    private List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Predicate<Object>> conditions, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = new ArrayList<Predicate<Object>>(conditions);
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        Looper looper = Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
        if (handler != null) {
            realm.store.register(this);
        }
        this.rows = run();
    }

    private List<E> run() {
        List<E> result = realm.store.select(clazz, conditions);
        if (sortField != null) {
            final Field field = RealmStore.field(clazz, sortField);
            Comparator<E> order = new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    Comparable x = (Comparable) RealmStore.get(a, field);
                    Comparable y = (Comparable) RealmStore.get(b, field);
                    // nulls first, as Realm sorts them
                    return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                }
            };
            Collections.sort(result, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(order) : order);
        }
        return result;
    }

    /** Called on this results' thread after a commit. */
    void update() {
        if (realm.isClosed()) {
            return;
        }
        rows = run();
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Throws IndexOutOfBoundsException when there is no row, as Realm's first() does. */
    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    /** New results of the same query in the field's order (String fields compare as text). */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<E>(realm, clazz, conditions, fieldName, sortOrder);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (handler == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        listeners.add(listener);
    }
}
