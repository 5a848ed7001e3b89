/*
 * Requests search suggestions for a keyword near a longitude/latitude pair and builds SuggestData
 * from the reply's data object.
 */
package com.sankuai.waimai.opensdk.request;

import com.sankuai.waimai.opensdk.MTWMApi;
import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.response.model.search.SuggestData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SearchSuggestionHunter extends BaseHunter {


    private String url = MTWMApi.getHost() + MTWMApi.URL_SUGGEST;

    private int mLongtitude;
    private int mLatitude;
    private String mKeyWord;

    /**
     * The keyword comes first here, before the coordinates.
     */
    public SearchSuggestionHunter(String keyWord, int longtitude, int latitude, LoadDataListener<SuggestData> loadDataListener) {
        super(loadDataListener);
        this.mLongtitude = longtitude;
        this.mLatitude = latitude;
        this.mKeyWord = keyWord;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(mLongtitude));
        params.put("latitude", String.valueOf(mLatitude));
        // The keyword is sent under query. Unlike in PoiListHunter, it is put even when it is
        // empty or null.
        params.put("query", mKeyWord);
        return params;
    }


    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected SuggestData getDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // If data is absent, the factory receives null.
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");

        return SuggestData.createSuggestDataFromJsonObject(dataJsonObject);
    }
}
