/*
 * Realm model that pairs a login token with the School it belongs to and identifies it by a string
 * id. Public getters and setters forward to the realmGet$/realmSet$ methods, so a Realm proxy
 * subclass can redirect them to the database, while an unmanaged instance just uses the plain
 * fields. The static helpers look up an account either by id or by its school's code.
 */
package com.ralravik.ealumni.models;

import io.realm.com_ralravik_ealumni_models_AccountRealmProxyInterface;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

public class Account extends RealmObject implements com_ralravik_ealumni_models_AccountRealmProxyInterface {

    private String id;
    private String loginToken;
    private School school;

    public Account() {
        // Managed proxies need their object context before the accessors are used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every new instance starts with a random 36-character UUID string as its id, which setId
        // can overwrite later.
        realmSet$id(UUID.randomUUID().toString());
    }

    public static Account getAccount(Realm realm, String id) {
        // findFirst returns null when no account has this id.
        return realm.where(Account.class).equalTo("id", id).findFirst();
    }

    public static Account getAccountWithSchool(Realm realm, School school) {
        // The query follows the school link and matches on that school's schoolCode; findFirst
        // returns null when no account is linked to that code.
        return realm.where(Account.class).equalTo("school.schoolCode", school.getSchoolCode()).findFirst();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLoginToken() {
        return realmGet$loginToken();
    }

    public School getSchool() {
        return realmGet$school();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLoginToken(String loginToken) {
        realmSet$loginToken(loginToken);
    }

    public void setSchool(School school) {
        realmSet$school(school);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$loginToken() {
        return loginToken;
    }

    @Override
    public School realmGet$school() {
        return school;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$loginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override
    public void realmSet$school(School school) {
        this.school = school;
    }
}
