/*
 * Requests arrival times for the entry with the given wm_poi_id at a longitude/latitude pair. It
 * turns each element of the reply's data array into an ArriveTimeData and hands the list to the
 * listener through BaseHunter's response handling.
 */
package com.sankuai.waimai.opensdk.request;

import com.sankuai.waimai.opensdk.MTWMApi;
import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.response.model.ArriveTimeData;
import com.sankuai.waimai.opensdk.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArriveTimeHunter extends BaseHunter {

    /**
     * This is built once, when the instance is created, from the host and path constants, and
     * getUrl returns it for both signing and sending.
     */
    private String url = MTWMApi.getHost() + MTWMApi.URL_POI_ARRIVED_TIME;

    private int mLongtitude;
    private int mLatitude;
    private long mWMPoiId;

    public ArriveTimeHunter(int longtitude, int latitude, long poi_id, LoadDataListener<List<ArriveTimeData>> loadDataListener) {
        super(loadDataListener);
        this.mLongtitude = longtitude;
        this.mLatitude = latitude;
        this.mWMPoiId = poi_id;
    }

    @Override
    protected Map<String, String> getParams() {
        // The coordinates are sent as decimal strings of the int values, with no scaling.
        // BaseHunter.fetch later adds app_id, timestamp and sign to this same map.
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(mLongtitude));
        params.put("latitude", String.valueOf(mLatitude));
        params.put("wm_poi_id", String.valueOf(mWMPoiId));
        return params;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected List<ArriveTimeData> getDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        JSONArray dataJsonArray = jsonObject.optJSONArray("data");
        // If JsonUtil reports the array as missing or empty, the result is null rather than an
        // empty list, so onSuccess receives null.
        if (JsonUtil.isEmptyJsonArray(dataJsonArray)) {
            return null;
        }
        List<ArriveTimeData> timeData = new ArrayList<>();
        // Elements are converted in array order. optJSONObject gives null for an element that is
        // not an object, and that null is passed to the factory unchanged.
        for (int i = 0; i < dataJsonArray.length(); i++) {
            JSONObject dayJsonObject = dataJsonArray.optJSONObject(i);
            ArriveTimeData arriveTimeData = ArriveTimeData.createArriveTimeDataFromJsonObject(dayJsonObject);
            timeData.add(arriveTimeData);
        }
        return timeData;
    }
}
