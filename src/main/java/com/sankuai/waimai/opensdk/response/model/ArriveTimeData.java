/*
 * Turns a JSON object holding a date and a "timelist" array into an ArriveTimeData. The result
 * keeps that date and a list of ArriveTimeItem, each read from one array element by its own
 * factory. Callers go through the static factories, which return null for null input. Every field
 * read uses opt accessors, which fall back to a default instead of throwing on missing keys.
 */
package com.sankuai.waimai.opensdk.response.model;

import com.sankuai.waimai.opensdk.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArriveTimeData implements Serializable{

    /**
     * 当前日期
     */
    private String date;

    /**
     * 送达时间列表
     */
    private List<ArriveTimeItem> timeList;

    public List<ArriveTimeItem> getTimeList() {
        return timeList;
    }

    public String getDate() {
        return date;
    }

    /**
     * A missing date gives an empty string. When JsonUtil reports the array empty, timeList stays
     * null rather than becoming an empty list, so readers must check it for null.
     */
    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        date = jsonObject.optString("date");
        JSONArray timelistJsonArray = jsonObject.optJSONArray("timelist");
        if (!JsonUtil.isEmptyJsonArray(timelistJsonArray)) {
            timeList = new ArrayList<>();
            for (int i = 0; i < timelistJsonArray.length(); i++) {
                // optJSONObject returns null for an element that is not a JSON object, and the
                // factory then returns null, so the list can hold null entries at those positions.
                JSONObject timeJsonObject = timelistJsonArray.optJSONObject(i);
                ArriveTimeItem item = ArriveTimeItem.createArriveTimeItemFromJsonObject(timeJsonObject);
                timeList.add(item);
            }
        }
    }

    public static ArriveTimeData createArriveTimeDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ArriveTimeData data = new ArriveTimeData();
        data.parseJsonObject(jsonObject);
        return data;
    }

    public static class ArriveTimeItem implements Serializable{
        private String dateTypeTip;
        private String viewTime;
        private long unixTime;
        private String viewShippingFee;

        public String getDateTypeTip() {
            return dateTypeTip;
        }

        public String getViewTime() {
            return viewTime;
        }

        public long getUnixTime() {
            return unixTime;
        }

        public String getViewShippingFee() {
            return viewShippingFee;
        }

        public void paraseJsonObject(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            dateTypeTip = jsonObject.optString("date_type_tip");
            viewTime = jsonObject.optString("view_time");
            // A missing or non-numeric unixtime leaves 0; the three string fields become empty
            // strings when missing.
            unixTime = jsonObject.optLong("unixtime");
            viewShippingFee = jsonObject.optString("view_shipping_fee");
        }

        public static ArriveTimeItem createArriveTimeItemFromJsonObject(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            ArriveTimeItem item = new ArriveTimeItem();
            item.paraseJsonObject(jsonObject);
            return item;
        }
    }
}
