/*
 * Treats a null JSONArray and a JSONArray with no entries the same way, as empty.
 */
package com.sankuai.waimai.opensdk.util;

import org.json.JSONArray;

public class JsonUtil {

    /**
     * 判断{@link JSONArray}是否为空
     */
    public static boolean isEmptyJsonArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return true;
        }
        return false;
    }
}
