// The accessor interface Realm's annotation processor (Gradle-only) generates for models.Setting; written by hand.
package io.realm;

public interface com_ralravik_ealumni_models_SettingRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
