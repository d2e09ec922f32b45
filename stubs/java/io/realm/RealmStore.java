/*
 * Unlike Realm, whose managed objects are thread-confined proxies over native storage, queries
 * here hand out the model instances held in tables, shared by every handle and thread, and nothing
 * here checks that a field changed through them is changed inside a write transaction, which Realm
 * requires.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Realm's storage engine (Realm 4.x needs its native core). One store per file: the
 * rows live in memory as model instances keyed by their @PrimaryKey, and every commit writes them
 * all to the file as JSON: {"com.example.Model": [{"field": "value", ...}, ...], ...}. Models hold
 * String fields only. One lock guards both the rows and the write transaction.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<String, RealmStore>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<Class<?>, List<Field>>();

    final File file;
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<Class<?>, LinkedHashMap<Object, RealmObject>>();
    private final List<WeakReference<RealmResults<?>>> live = new ArrayList<WeakReference<RealmResults<?>>>();
    private Thread writer;
    // lastModified and length of the file as last read or written; a change means another copy
    // (a restore) replaced it.
    private String stamp;

    private RealmStore(File file) {
        this.file = file;
    }

    static RealmStore open(File file) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(file.getAbsolutePath());
            if (store == null) {
                store = new RealmStore(file);
                STORES.put(file.getAbsolutePath(), store);
            }
        }
        if (store.reloadIfReplaced()) {
            store.notifyLive();
        }
        return store;
    }

    /**
     * Runs the block as one write transaction: commit saves the file, a throw puts back the rows
     * of the last commit. Either way the live results re-run afterwards.
     */
    void write(Realm realm, Realm.Transaction transaction) {
        try {
            synchronized (this) {
                if (writer == Thread.currentThread()) {
                    throw new IllegalStateException("The Realm is already in a write transaction");
                }
                reloadIfReplaced();
                writer = Thread.currentThread();
                try {
                    transaction.execute(realm);
                    save();
                } catch (RuntimeException | Error e) {
                    load();
                    throw e;
                } finally {
                    writer = null;
                }
            }
        } finally {
            notifyLive();
        }
    }

    private void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized <E extends RealmModel> void createOrUpdateAll(Class<E> clazz, String json) {
        checkInTransaction();
        try {
            upsert(clazz, new JSONArray(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON array from string", e);
        }
    }

    /** Updates the row with the same primary key, or adds one; only the keys present are set. */
    private void upsert(Class<?> clazz, JSONArray rows) throws JSONException {
        Field key = primaryKey(clazz);
        LinkedHashMap<Object, RealmObject> table = table(clazz);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject json = rows.getJSONObject(i);
            Object id = json.isNull(key.getName()) ? null : json.getString(key.getName());
            RealmObject row = table.get(id);
            if (row == null) {
                if (!json.has(key.getName())) {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + key.getName() + "'.");
                }
                row = newInstance(clazz);
                row.store = this;
                table.put(id, row);
            }
            try {
                for (Field field : fields(clazz)) {
                    if (json.has(field.getName())) {
                        field.set(row, json.isNull(field.getName()) ? null : json.getString(field.getName()));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    synchronized void delete(RealmObject object) {
        checkInTransaction();
        LinkedHashMap<Object, RealmObject> table = table(object.getClass());
        // A model without a @PrimaryKey field makes primaryKey throw here, so its rows cannot be
        // deleted, unlike Realm, which deletes objects whether or not they have a primary key.
        Object id = get(object, primaryKey(object.getClass()));
        if (table.get(id) != object) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        table.remove(id);
    }

    synchronized boolean holds(RealmObject object) {
        LinkedHashMap<Object, RealmObject> table = tables.get(object.getClass());
        return table != null && table.containsValue(object);
    }

    /** The rows of the class that pass every condition, in insertion order. */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> List<E> select(Class<E> clazz, List<Predicate<Object>> conditions) {
        List<E> result = new ArrayList<E>();
        rows:
        for (RealmObject row : table(clazz).values()) {
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    continue rows;
                }
            }
            result.add((E) row);
        }
        return result;
    }

    /** Results made on a Looper thread re-run after every commit. */
    synchronized void register(RealmResults<?> results) {
        for (Iterator<WeakReference<RealmResults<?>>> it = live.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        live.add(new WeakReference<RealmResults<?>>(results));
    }

    private void notifyLive() {
        List<RealmResults<?>> targets = new ArrayList<RealmResults<?>>();
        synchronized (this) {
            for (WeakReference<RealmResults<?>> ref : live) {
                if (ref.get() != null) {
                    targets.add(ref.get());
                }
            }
        }
        for (final RealmResults<?> results : targets) {
            results.handler.post(new Runnable() {
                @Override
                public void run() {
                    results.update();
                }
            });
        }
    }

    synchronized void writeTo(File destination) throws IOException {
        OutputStream out = new FileOutputStream(destination);
        try {
            out.write(serialize().getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    /** Written to a side file first, so a failed save leaves the last commit in place. */
    private void save() {
        File temp = new File(file.getPath() + ".tmp");
        try {
            writeTo(temp);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Could not write " + file);
        }
        stamp = stampOf(file);
    }

    private String serialize() {
        JSONObject all = new JSONObject();
        try {
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : tables.entrySet()) {
                JSONArray rows = new JSONArray();
                for (RealmObject row : table.getValue().values()) {
                    JSONObject json = new JSONObject();
                    for (Field field : fields(table.getKey())) {
                        json.put(field.getName(), get(row, field));
                    }
                    rows.put(json);
                }
                all.put(table.getKey().getName(), rows);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return all.toString();
    }

    private synchronized boolean reloadIfReplaced() {
        if (stampOf(file).equals(stamp)) {
            return false;
        }
        load();
        return true;
    }

    /** Replaces every row with the file's content; no file means an empty store. */
    private void load() {
        tables.clear();
        stamp = stampOf(file);
        if (!file.exists()) {
            return;
        }
        try {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> names = all.keys(); names.hasNext(); ) {
                String name = names.next();
                upsert(Class.forName(name), all.getJSONArray(name));
            }
        } catch (IOException | JSONException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read the Realm file " + file, e);
        }
    }

    private static String stampOf(File file) {
        return file.lastModified() + ":" + file.length();
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<Object, RealmObject>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            return (RealmObject) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /** The persisted fields of a model: its own and its superclasses' below RealmObject. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<Field>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Only static, transient and synthetic fields are left out; Realm's @Ignore is
                    // not checked for, so a field marked with it would be stored here, unlike
                    // Realm, which skips it.
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers()) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.getName());
    }

    static Object get(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
