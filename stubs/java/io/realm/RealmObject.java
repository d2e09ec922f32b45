package io.realm;

/**
 * Stand-in for Realm's RealmObject, the base of the stored models. An object handed out by a
 * query is the store's own row: it knows its store, so it can delete itself.
 */
public abstract class RealmObject implements RealmModel {

    /** The store holding this object; null until a store adds it. Not a persisted field. */
    transient RealmStore store;

    /** Removes this row; must run inside a write transaction of its store. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        store.delete(this);
    }

    /** False once a managed object has left its store. Only the generated proxy calls it. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (!(object instanceof RealmObject)) {
            return true;
        }
        RealmStore store = ((RealmObject) object).store;
        return store == null || store.holds((RealmObject) object);
    }
}
