package com.fenrofen.sdk.utils;

import android.content.Context;

import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.UserInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Request headers and the phone's settings that the cloud is told about.
 */
public class SdkUtils {

    /** The headers of a request to {@code path}: the signed-in user's id and token, the language. */
    public static Map<String, String> getOKHttpHeader(String path) {
        Map<String, String> headers = new HashMap<>();
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        if (userInfo != null) {
            headers.put("userID", String.valueOf(userInfo.getUserID()));
            headers.put("token", userInfo.getToken());
        }
        headers.put("langType", getLangType(null));
        headers.put("path", path);
        return headers;
    }

    /** The phone's language, as the cloud names it ("en", "zh", …). */
    public static String getLangType(Context context) {
        return Locale.getDefault().getLanguage();
    }

    /** A serial number as the IoT broker keys it: without its first four characters. */
    public static String formatSn(String sn) {
        return sn == null || sn.length() <= 4 ? sn : sn.substring(4);
    }

    /** The store the app was published through, as the manifest's "app_channel" names it ("" if none). */
    public static String getAppChannel(Context context) {
        try {
            android.os.Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString("app_channel", "");
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
