/*
 * Turns one JSON page of store listings into an object holding paging counters and a list of
 * PoiBaseInfo entries. The static factory returns null for null input. Otherwise it fills a new
 * instance through the private parseJsonObject, so the fields are set only at that point and then
 * read through the getters.
 */
package com.sankuai.waimai.opensdk.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺列表 对应 data 字段<br>
 * 只是对对象做了封装 并未做详尽的校验<br>
 *
 */
public class PoiListData implements Serializable {
    private int poiTotalNum;
    private int haveNextPage;
    private int currentPageIndex;
    private int pageSize;
    /**
     * Stays null unless the openPoiBaseInfoList array exists and has at least one element, so
     * callers of getPoiInfoList must handle null rather than an empty list.
     */
    private List<PoiBaseInfo> openPoiBaseInfoList;

    public int getPoiTotalNum() {
        return poiTotalNum;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public int getHaveNextPage() {
        return haveNextPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<PoiBaseInfo> getPoiInfoList() {
        return openPoiBaseInfoList;
    }

    /**
     * Each counter falls back to 0 when its key is missing or not numeric. Any exception thrown in
     * the block is caught and dropped, leaving whatever fields were already set.
     */
    private void parseJsonObject(JSONObject jsonObject) {
        try {
            poiTotalNum = jsonObject.optInt("poi_total_num");
            haveNextPage = jsonObject.optInt("have_next_page");
            currentPageIndex = jsonObject.optInt("current_page_index");
            pageSize = jsonObject.optInt("page_size");
            // This key is camel case, unlike the snake case counter keys, and must match the
            // payload exactly.
            JSONArray jsonArray = jsonObject.optJSONArray("openPoiBaseInfoList");
            if (jsonArray != null && jsonArray.length() > 0) {
                openPoiBaseInfoList = new ArrayList<PoiBaseInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject poiJsonObject = jsonArray.optJSONObject(i);
                    PoiBaseInfo poiBaseInfo;
                    // Elements that are not JSON objects are skipped, so the list can be shorter
                    // than the array: for three elements where the second is a string, two entries
                    // are added.
                    if (poiJsonObject != null) {
                        poiBaseInfo = PoiBaseInfo.createPoiBaseInfoFromJson(poiJsonObject);
                        openPoiBaseInfoList.add(poiBaseInfo);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public static PoiListData createPoiListDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PoiListData poiListData = new PoiListData();
        poiListData.parseJsonObject(jsonObject);
        return poiListData;
    }

    @Override
    public String toString() {
        return "PoiListData{" +
                "poiTotalNum=" + poiTotalNum +
                ", haveNextPage=" + haveNextPage +
                ", currentPageIndex=" + currentPageIndex +
                ", pageSize=" + pageSize +
                ", openPoiBaseInfoList=" + openPoiBaseInfoList +
                '}';
    }
}
