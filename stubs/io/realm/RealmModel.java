// Stand-in for Realm's RealmModel marker (see Realm.java).
package io.realm;

public interface RealmModel {
}
