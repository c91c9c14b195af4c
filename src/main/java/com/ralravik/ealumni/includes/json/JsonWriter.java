/*
 * Builds the JSON bodies for two requests: one naming a device ID, and one sending the school list
 * version the app holds, along with fixed method, app name and platform values.
 */
package com.ralravik.ealumni.includes.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWriter {

    /**
     * A null deviceId leaves the object empty, because org.json's put removes the key when the
     * value is null.
     */
    public static JSONObject buildDeleteDeviceIDRequest(String deviceId) throws JSONException {
        JSONObject deleteDeviceIDRequest = new JSONObject();
        deleteDeviceIDRequest.put("device_id", deviceId);

        return deleteDeviceIDRequest;
    }

    public static JSONObject buildUpdateSchoolListRequest(int appSchoolListVersion) throws JSONException {
        JSONObject getUpdatedSchoolListRequest = new JSONObject();
        getUpdatedSchoolListRequest.put("RequestMethod", "getSchoolListVersionWithNewSchoolData");
        getUpdatedSchoolListRequest.put("AppSchoolListVersion", appSchoolListVersion);
        getUpdatedSchoolListRequest.put("AppName", "eAlumni");
        getUpdatedSchoolListRequest.put("AppOS", "Android");

        return getUpdatedSchoolListRequest;
    }

}
