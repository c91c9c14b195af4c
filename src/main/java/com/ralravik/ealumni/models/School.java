/*
 * Realm model for a school, keyed by schoolCode. It holds English and Chinese names, short and
 * long alumni names, a type, two URLs and a list version string. Static helpers run queries
 * against a given Realm: getSchool finds one school by its code, and searchSchools returns either
 * all schools or a filtered, sorted set. The ByLanguage getters ask LanguageUtil for the current
 * language and return the English field for "en" and the Chinese field for any other value. As in
 * the other models, each public accessor goes through a realmGet$/realmSet$ method that a Realm
 * proxy can override.
 */
package com.ralravik.ealumni.models;

import com.ralravik.ealumni.includes.LanguageUtil;

import io.realm.com_ralravik_ealumni_models_SchoolRealmProxyInterface;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class School extends RealmObject implements com_ralravik_ealumni_models_SchoolRealmProxyInterface {

    /**
     * Primary key, so Realm keeps at most one School per code; both getSchool and
     * Account.getAccountWithSchool match on this field.
     */
    @PrimaryKey
    private String schoolCode;
    private String nameEnglish;
    private String nameChinese;
    private String schoolType;
    private String eAlumniNameShortEnglish;
    private String eAlumniNameShortChinese;
    private String eAlumniNameLongEnglish;
    private String eAlumniNameLongChinese;
    private String alumniUrl;
    private String eAlumniLogoUrl;
    /**
     * Stored per school as plain text; nothing in this class compares or parses it.
     */
    private String schoolListVersion;

    public School() {
        // Managed proxies need their object context before the accessors are used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Because schoolCode is the primary key, this matches at most one row; findFirst returns null
     * when the code is unknown.
     */
    public static School getSchool(Realm realm, String schoolCode) {
        return realm.where(School.class).equalTo("schoolCode", schoolCode).findFirst();
    }

    /**
     * query must not be null, because equals is called on it. When async is true, the results come
     * from findAllAsync and may stay empty until Realm finishes loading them, so callers should
     * read them only after loading completes.
     */
    public static RealmResults<School> searchSchools(Realm realm, String query, boolean async) {
        // An empty query skips filtering and returns every school with no explicit sort, unlike
        // the filtered branch.
        if (query.equals("")) {
            return async ? realm.where(School.class).findAllAsync() : realm.where(School.class).findAll();
        } else {
            // Both branches sort by English name ascending. The async flag only chooses
            // between findAllAsync() and findAll().
            return async ? realm.where(School.class)
                    .contains("nameChinese", query, Case.INSENSITIVE).or()
                    .contains("nameEnglish", query, Case.INSENSITIVE).or()
                    .contains("alumniUrl", query, Case.INSENSITIVE)
                    .sort("nameEnglish", Sort.ASCENDING).findAllAsync() :
                    realm.where(School.class)
                            .contains("nameChinese", query, Case.INSENSITIVE).or()
                            .contains("nameEnglish", query, Case.INSENSITIVE).or()
                            .contains("alumniUrl", query, Case.INSENSITIVE)
                            .sort("nameEnglish", Sort.ASCENDING).findAll();
        }
    }

    public String getAlumniUrl() {
        return realmGet$alumniUrl();
    }

    /**
     * LanguageUtil.getLanguage picks the field: "en" returns the English long name, and any other
     * code, such as "zh", falls through to the Chinese one.
     */
    public String getEAlumniNameLongByLanguage() {
        switch (LanguageUtil.getLanguage()) {
            case "en":
                return getEAlumniNameLongEnglish();
            default:
                return getEAlumniNameLongChinese();
        }
    }

    public String getEAlumniNameLongChinese() {
        return realmGet$eAlumniNameLongChinese();
    }

    public String getEAlumniNameLongEnglish() {
        return realmGet$eAlumniNameLongEnglish();
    }

    /**
     * The same rule applies as for the long name: only "en" gives English, and every other
     * language returns the Chinese short name, with no fallback if that field is null.
     */
    public String getEAlumniNameShortByLanguage() {
        switch (LanguageUtil.getLanguage()) {
            case "en":
                return getEAlumniNameShortEnglish();
            default:
                return getEAlumniNameShortChinese();
        }
    }

    public String getEAlumniNameShortChinese() {
        return realmGet$eAlumniNameShortChinese();
    }

    public String getEAlumniNameShortEnglish() {
        return realmGet$eAlumniNameShortEnglish();
    }

    /**
     * Returns the official school name for the current language, with no fallback to the other
     * language when the chosen field is empty.
     */
    public String getNameByLanguage() {
        switch (LanguageUtil.getLanguage()) {
            case "en":
                return getNameEnglish();
            default:
                return getNameChinese();
        }
    }

    public String getNameChinese() {
        return realmGet$nameChinese();
    }

    public String getNameEnglish() {
        return realmGet$nameEnglish();
    }

    public String getSchoolCode() {
        return realmGet$schoolCode();
    }

    public String getSchoolListVersion() { return realmGet$schoolListVersion(); }

    public String getSchoolType() {
        return realmGet$schoolType();
    }

    public String geteAlumniLogoUrl() {
        return realmGet$eAlumniLogoUrl();
    }

    public void setAlumniUrl(String alumniUrl) {
        realmSet$alumniUrl(alumniUrl);
    }

    public void setEAlumniNameLongChinese(String eAlumniNameLongChinese) {
        realmSet$eAlumniNameLongChinese(eAlumniNameLongChinese);
    }

    public void setEAlumniNameLongEnglish(String eAlumniNameLongEnglish) {
        realmSet$eAlumniNameLongEnglish(eAlumniNameLongEnglish);
    }

    public void setEAlumniNameShortChinese(String eAlumniNameShortChinese) {
        realmSet$eAlumniNameShortChinese(eAlumniNameShortChinese);
    }

    public void setEAlumniNameShortEnglish(String eAlumniNameShortEnglish) {
        realmSet$eAlumniNameShortEnglish(eAlumniNameShortEnglish);
    }

    public void setNameChinese(String nameChinese) {
        realmSet$nameChinese(nameChinese);
    }

    public void setNameEnglish(String nameEnglish) {
        realmSet$nameEnglish(nameEnglish);
    }

    /**
     * Realm does not allow changing the primary key of an object it already manages, so set the
     * code before the School is copied into a Realm.
     */
    public void setSchoolCode(String schoolCode) {
        realmSet$schoolCode(schoolCode);
    }

    public void setSchoolListVersion(String schoolListVersion) { realmSet$schoolListVersion(schoolListVersion); }

    public void setSchoolType(String schoolType) {
        realmSet$schoolType(schoolType);
    }

    public void seteAlumniLogoUrl(String eAlumniLogoUrl) {
        realmSet$eAlumniLogoUrl(eAlumniLogoUrl);
    }

    /**
     * These methods implement the generated proxy interface. On an unmanaged School they read and
     * write the fields directly, while a managed proxy overrides them to go through the database.
     */
    @Override
    public String realmGet$alumniUrl() {
        return alumniUrl;
    }

    @Override
    public String realmGet$eAlumniLogoUrl() {
        return eAlumniLogoUrl;
    }

    @Override
    public String realmGet$eAlumniNameLongChinese() {
        return eAlumniNameLongChinese;
    }

    @Override
    public String realmGet$eAlumniNameLongEnglish() {
        return eAlumniNameLongEnglish;
    }

    @Override
    public String realmGet$eAlumniNameShortChinese() {
        return eAlumniNameShortChinese;
    }

    @Override
    public String realmGet$eAlumniNameShortEnglish() {
        return eAlumniNameShortEnglish;
    }

    @Override
    public String realmGet$nameChinese() {
        return nameChinese;
    }

    @Override
    public String realmGet$nameEnglish() {
        return nameEnglish;
    }

    @Override
    public String realmGet$schoolCode() {
        return schoolCode;
    }

    @Override
    public String realmGet$schoolListVersion() { return schoolListVersion; }

    @Override
    public String realmGet$schoolType() {
        return schoolType;
    }

    /**
     * Here the setters only assign the field; on a managed object, the proxy override requires an
     * open write transaction.
     */
    @Override
    public void realmSet$alumniUrl(String alumniUrl) {
        this.alumniUrl = alumniUrl;
    }

    @Override
    public void realmSet$eAlumniLogoUrl(String eAlumniLogoUrl) {
        this.eAlumniLogoUrl = eAlumniLogoUrl;
    }

    @Override
    public void realmSet$eAlumniNameLongChinese(String eAlumniNameLongChinese) {
        this.eAlumniNameLongChinese = eAlumniNameLongChinese;
    }

    @Override
    public void realmSet$eAlumniNameLongEnglish(String eAlumniNameLongEnglish) {
        this.eAlumniNameLongEnglish = eAlumniNameLongEnglish;
    }

    @Override
    public void realmSet$eAlumniNameShortChinese(String eAlumniNameShortChinese) {
        this.eAlumniNameShortChinese = eAlumniNameShortChinese;
    }

    @Override
    public void realmSet$eAlumniNameShortEnglish(String eAlumniNameShortEnglish) {
        this.eAlumniNameShortEnglish = eAlumniNameShortEnglish;
    }

    @Override
    public void realmSet$nameChinese(String nameChinese) {
        this.nameChinese = nameChinese;
    }

    @Override
    public void realmSet$nameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    @Override
    public void realmSet$schoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    @Override
    public void realmSet$schoolListVersion(String schoolListVersion) { this.schoolListVersion = schoolListVersion; }

    @Override
    public void realmSet$schoolType(String schoolType) {
        this.schoolType = schoolType;
    }
}
