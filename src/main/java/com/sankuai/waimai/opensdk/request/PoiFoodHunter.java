/*
 * Fetches FoodInfo for the entry with the given wm_poi_id. It sends the same three parameters as
 * PoiDetailHunter to a different path and parses the reply's data object.
 */
package com.sankuai.waimai.opensdk.request;

import com.sankuai.waimai.opensdk.MTWMApi;
import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.response.model.food.FoodInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PoiFoodHunter extends BaseHunter {

    /**
     * The host is read when the instance is constructed, so that host is used even if fetch runs
     * later.
     */
    private String mUrl = MTWMApi.getHost() + MTWMApi.URL_POIFOOD;
    private int mLongitude;
    private int mLatitude;
    private long mWmPoiId;

    public PoiFoodHunter(int longitude, int latitude, long wmPoiId, LoadDataListener<FoodInfo> loadDataListener) {
        super(loadDataListener);
        this.mLongitude = longitude;
        this.mLatitude = latitude;
        this.mWmPoiId = wmPoiId;
    }

    @Override
    protected String getUrl() {
        return mUrl;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The coordinates are sent as the decimal strings of the int values, with no scaling or
        // rounding.
        params.put("longitude", String.valueOf(mLongitude));
        params.put("latitude", String.valueOf(mLatitude));
        params.put("wm_poi_id", String.valueOf(mWmPoiId));
        return params;
    }

    @Override
    protected FoodInfo getDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // When data is missing, optJSONObject yields null and the factory receives that null.
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
        return FoodInfo.createFoodInfoFromJsonObject(dataJsonObject);
    }

}
