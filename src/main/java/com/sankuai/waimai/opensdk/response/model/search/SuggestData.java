/*
 * Turns a search-suggestion JSON object into a SuggestData that holds suggested terms and
 * SuggestPoiItem entries. The static factory creates the instance and runs the private parser
 * once. Each list is built only when its JSON array exists and has entries; otherwise it stays
 * null.
 */
package com.sankuai.waimai.opensdk.response.model.search;

import com.sankuai.waimai.opensdk.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestData implements Serializable {

    /**
     * Null when "terms" is absent or empty, never an empty list.
     */
    private List<String> terms;

    /**
     * Null when "suggest" is absent or empty. An entry that is not a JSON object becomes a null
     * element, because the item factory returns null for it.
     */
    private List<SuggestPoiItem> suggest;

    public List<String> getTerms() {
        return terms;
    }

    public List<SuggestPoiItem> getSuggest() {
        return suggest;
    }

    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONArray termsJsonArray = jsonObject.optJSONArray("terms");
        if (!JsonUtil.isEmptyJsonArray(termsJsonArray)) {
            terms = new ArrayList<>();
            for (int i = 0; i < termsJsonArray.length(); i++) {
                terms.add(termsJsonArray.optString(i));
            }
        }
        JSONArray suggestJsonArray = jsonObject.optJSONArray("suggest");
        if (!JsonUtil.isEmptyJsonArray(suggestJsonArray)) {
            suggest = new ArrayList<>();
            for (int i = 0; i < suggestJsonArray.length(); i++) {
                JSONObject suggestJsonObject = suggestJsonArray.optJSONObject(i);
                SuggestPoiItem suggestionItem = SuggestPoiItem.createSuggestionItemFromObject(suggestJsonObject);
                suggest.add(suggestionItem);
            }
        }
    }

    /**
     * Returns null only for a null input; otherwise it returns a new instance whose lists may
     * still be null.
     */
    public static SuggestData createSuggestDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SuggestData suggestData =
                new SuggestData();
        suggestData.parseJsonObject(jsonObject);
        return suggestData;
    }
}
