/*
 * Builds one suggestion entry from JSON. The static factory rejects null, then the private parser
 * copies the query text, the source type and, when present, the nested "poi_addition_info" object
 * parsed through PoiBaseInfo.
 */
package com.sankuai.waimai.opensdk.response.model.search;

import com.sankuai.waimai.opensdk.response.model.PoiBaseInfo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 搜索联想数据
 */
public class SuggestPoiItem implements Serializable {

    private String suggestQuery;//联想查询字段

    private int type;//联想搜索词来源

    private PoiBaseInfo poiAdditionInfo;//联想门店返回项

    public String getSuggestQuery() {
        return suggestQuery;
    }

    public int getType() {
        return type;
    }

    public PoiBaseInfo getPoiAdditionInfo() {
        return poiAdditionInfo;
    }

    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Missing keys fall back to org.json defaults: an empty string here and 0 for the type
        // below.
        suggestQuery = jsonObject.optString("suggest_query");
        type = jsonObject.optInt("type");
        // Stays null when the nested value is absent or is not an object.
        JSONObject additionalJsonObject = jsonObject.optJSONObject("poi_addition_info");
        if (additionalJsonObject != null) {
            poiAdditionInfo = PoiBaseInfo.createPoiBaseInfoFromJson(additionalJsonObject);
        }
    }

    public static SuggestPoiItem createSuggestionItemFromObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SuggestPoiItem info = new SuggestPoiItem();
        info.parseJsonObject(jsonObject);
        return info;
    }
}
