/*
 * Realm model for a simple string key/value setting, with two predefined key names exposed as
 * constants. Because key is the primary key, each key maps to at most one stored value. The
 * accessors forward to realmGet$/realmSet$ in the same way as the other models.
 */
package com.ralravik.ealumni.models;

import io.realm.com_ralravik_ealumni_models_SettingRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Setting extends RealmObject implements com_ralravik_ealumni_models_SettingRealmProxyInterface {

    @PrimaryKey
    private String key;
    private String value;

    /**
     * Use these constants as the key argument so readers and writers agree on the exact spelling,
     * including the spaces in the school list version key.
     */
    public final static String KEY_DEVICE_ID = "DeviceID";
    public final static String KEY_SCHOOL_LIST_VERSION = "school list version";

    public Setting() {
        // Managed proxies need their object context before the accessors are used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
