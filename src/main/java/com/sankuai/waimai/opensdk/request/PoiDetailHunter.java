/*
 * Fetches detail for the entry with the given wm_poi_id at a longitude/latitude pair and builds a
 * PoiDetail from the reply's data object.
 */
package com.sankuai.waimai.opensdk.request;

import com.sankuai.waimai.opensdk.MTWMApi;
import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.response.model.PoiDetail;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PoiDetailHunter extends BaseHunter {

    private String url = MTWMApi.getHost() + MTWMApi.URL_POI_DETAIL;

    private int mLongtitude;
    private int mLatitude;
    private long mPoiId;

    /**
     * The id comes first here, then longtitude, then latitude. ArriveTimeHunter and PoiFoodHunter
     * take the coordinates first, so callers must mind the order.
     */
    public PoiDetailHunter(long poi_id, int longtitude, int latitude, LoadDataListener<PoiDetail> loadDataListener) {
        super(loadDataListener);
        this.mLongtitude = longtitude;
        this.mLatitude = latitude;
        this.mPoiId = poi_id;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The values go out as decimal strings of the ints, with no conversion.
        params.put("longitude", String.valueOf(mLongtitude));
        params.put("latitude", String.valueOf(mLatitude));
        params.put("wm_poi_id", String.valueOf(mPoiId));
        return params;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected PoiDetail getDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // If data is absent, the factory receives null.
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");

        return PoiDetail.createPoiDetailFromObject(dataJsonObject);
    }
}
