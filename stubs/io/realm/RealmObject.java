// Stand-in for Realm's RealmObject (see Realm.java): stored as is, serializable for the realm file.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements RealmModel, Serializable {
    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        store.delete(this);
    }
}
