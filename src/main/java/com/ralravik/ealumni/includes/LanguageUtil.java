/*
 * Returns zh when the default locale's language is zh, otherwise en; for example, fr gives en.
 */
package com.ralravik.ealumni.includes;

import java.util.Locale;

public class LanguageUtil {

    public static String getLanguage() {
        String lang = Locale.getDefault().getLanguage();
        if (!lang.equals("zh")) lang = "en";
        return lang;
    }

}
