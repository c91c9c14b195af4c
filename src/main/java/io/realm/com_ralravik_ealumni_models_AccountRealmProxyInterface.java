// The accessor interface Realm's annotation processor (Gradle-only) generates for models.Account; written by hand.
package io.realm;

public interface com_ralravik_ealumni_models_AccountRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$loginToken();
    public void realmSet$loginToken(String value);
    public com.ralravik.ealumni.models.School realmGet$school();
    public void realmSet$school(com.ralravik.ealumni.models.School value);
}
