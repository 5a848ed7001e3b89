/*
 * Thin wrapper over Android logging. It writes only while BuildSetting reports logging as enabled,
 * and it prefixes each tag with the SDK tag; when logging is off, the tag is not formatted.
 */
package com.sankuai.waimai.opensdk.util;

import android.util.Log;

import com.sankuai.waimai.opensdk.BuildSetting;

public class LogUtil {

    private static final String APP_TAG = "MTWMSDK";
    /**
     * Joins the two tags, so the tag "sntp" becomes "MTWMSDK-sntp".
     */
    private static final String TAG_FORMAT = "%s-%s";

    public static void d(String tag, String log) {
        if (BuildSetting.isLogEnabled()) {
            Log.d(String.format(TAG_FORMAT, APP_TAG, tag), log);
        }
    }

    public static void e(String tag, String log) {
        if (BuildSetting.isLogEnabled()) {
            Log.e(String.format(TAG_FORMAT, APP_TAG, tag), log);
        }
    }

    public static void w(String tag, String log) {
        if (BuildSetting.isLogEnabled()) {
            Log.w(String.format(TAG_FORMAT, APP_TAG, tag), log);
        }
    }
}
