/*
 * Ensures a trailing slash: api/v1 becomes api/v1/, while api/ is unchanged.
 */
package com.ralravik.ealumni.includes;

public class URLUtil {

    public static String addSlash(String urlString) {
        if (!urlString.endsWith("/")) {
            urlString = urlString + "/";
        }
        return urlString;
    }

}
