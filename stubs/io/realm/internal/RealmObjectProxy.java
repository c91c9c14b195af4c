// Stand-in for Realm's RealmObjectProxy (see io/realm/Realm.java): the stand-in stores the plain model objects,
// so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
