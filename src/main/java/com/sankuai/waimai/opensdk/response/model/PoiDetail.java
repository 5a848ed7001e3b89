/*
 * Extends PoiBaseInfo with a list of user comments. parseObject first fills the inherited fields,
 * then turns the poiUserCommentVOList array into PoiUserCommentItem objects.
 */
package com.sankuai.waimai.opensdk.response.model;

import com.sankuai.waimai.opensdk.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiDetail extends PoiBaseInfo{


    private List<PoiUserCommentItem> poiUserCommentList;

    public List<PoiUserCommentItem> getPoiUserCommentList() {
        return poiUserCommentList;
    }

    /**
     * Use this method rather than the inherited parseJsonObject, which would leave the comment
     * list unset. The null check here also covers the base parser, which has none.
     */
    public void parseObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        super.parseJsonObject(jsonObject);

        JSONArray commentJsonArrays = jsonObject.optJSONArray("poiUserCommentVOList");
        // When JsonUtil reports the array empty, the list stays null. Otherwise each element goes
        // to PoiUserCommentItem's factory exactly as optJSONObject returns it, and optJSONObject
        // returns null for a non-object element.
        if (!JsonUtil.isEmptyJsonArray(commentJsonArrays)) {
            poiUserCommentList = new ArrayList<>();
            for (int i = 0; i < commentJsonArrays.length(); i++) {
                JSONObject commentJsonObject = commentJsonArrays.optJSONObject(i);
                PoiUserCommentItem commentItem = PoiUserCommentItem.createPoiUserCommentItemFromJsonObject(commentJsonObject);
                poiUserCommentList.add(commentItem);
            }
        }
    }

    public static PoiDetail createPoiDetailFromObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PoiDetail poiDetail = new PoiDetail();
        poiDetail.parseObject(jsonObject);
        return poiDetail;
    }

}
