// The accessor interface Realm's annotation processor (Gradle-only) generates for models.School; written by hand.
package io.realm;

/**
 * Declares a realmGet$ and realmSet$ pair for each of eleven String-valued school properties, each
 * named by its property.
 */
public interface com_ralravik_ealumni_models_SchoolRealmProxyInterface {
    /**
     * The school code is the key tests look a school up by, as in School.getSchool(realm, "HVC").
     */
    public String realmGet$schoolCode();
    public void realmSet$schoolCode(String value);
    public String realmGet$nameEnglish();
    public void realmSet$nameEnglish(String value);
    public String realmGet$nameChinese();
    public void realmSet$nameChinese(String value);
    public String realmGet$schoolType();
    public void realmSet$schoolType(String value);
    public String realmGet$eAlumniNameShortEnglish();
    public void realmSet$eAlumniNameShortEnglish(String value);
    public String realmGet$eAlumniNameShortChinese();
    public void realmSet$eAlumniNameShortChinese(String value);
    public String realmGet$eAlumniNameLongEnglish();
    public void realmSet$eAlumniNameLongEnglish(String value);
    public String realmGet$eAlumniNameLongChinese();
    public void realmSet$eAlumniNameLongChinese(String value);
    public String realmGet$alumniUrl();
    public void realmSet$alumniUrl(String value);
    /**
     * The logo URL is stored relative, e.g. "images/logo.png", and stays null when the site's
     * information answer is incomplete.
     */
    public String realmGet$eAlumniLogoUrl();
    public void realmSet$eAlumniLogoUrl(String value);
    public String realmGet$schoolListVersion();
    public void realmSet$schoolListVersion(String value);
}
