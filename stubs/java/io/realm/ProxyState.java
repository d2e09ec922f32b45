/*
 * Every member of this stub, the constructor included, throws UnsupportedOperationException,
 * unlike Realm, where ProxyState keeps a managed object's realm, row and construction state.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/**
 * Stand-in for Realm's ProxyState, declared for the generated AllMusicRMRealmProxy only. The
 * stand-in store (RealmStore) does not go through it: every member throws.
 */
public final class ProxyState<E extends RealmModel> {

    public ProxyState(E model) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public BaseRealm getRealm$realm() {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public void setRealm$realm(BaseRealm realm) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public Row getRow$realm() {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public void setRow$realm(Row row) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public boolean getAcceptDefaultValue$realm() {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public boolean isUnderConstruction() {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }

    public void setConstructionFinished() {
        throw new UnsupportedOperationException("The stand-in Realm has no native tables");
    }
}
