/*
 * Requests one page of a list near a longitude/latitude pair, optionally filtered by a keyword and
 * ordered by a sort type. PoiListData is built from the reply's data object. The public constants
 * are the defaults a caller can pass for sort type, page index and page size.
 */
package com.sankuai.waimai.opensdk.request;

import android.text.TextUtils;

import com.sankuai.waimai.opensdk.MTWMApi;
import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.response.model.PoiListData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PoiListHunter extends BaseHunter {

    // 排序方式
    public static final int DEFAULT_SORT_TYPE = 0;  // 默认


    // 分页相关
    public static final int DEFAULT_PAGE_INDEX = 0; // 默认第0页
    /**
     * Pages are counted from 0, and none of these values are checked here. A zero or negative page
     * size is sent to the server as given.
     */
    public static final int DEFAULT_PAGE_SIZE = 20; // 默认每页20个数据

    private String url = MTWMApi.getHost() + MTWMApi.URL_POILIST;

    private int mLongtitude;
    private int mLatitude;
    private String mKeyword;
    private int mSortType;
    private int mPageIndex;
    private int mPageSize;

    /**
     * keyword may be null or empty. sortType, pageIndex and pageSize are stored without
     * validation.
     */
    public PoiListHunter(int longtitude, int latitude,
                         String keyword, int sortType,
                         int pageIndex, int pageSize,
                         LoadDataListener<PoiListData> loadDataListener) {
        super(loadDataListener);
        this.mLongtitude = longtitude;
        this.mLatitude = latitude;
        this.mKeyword = keyword;
        this.mSortType = sortType;
        this.mPageIndex = pageIndex;
        this.mPageSize = pageSize;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(mLongtitude));
        params.put("latitude", String.valueOf(mLatitude));
        // A null or empty keyword means no keyword key is sent at all.
        if (!TextUtils.isEmpty(mKeyword)) {
            params.put("keyword", mKeyword);
        }
        // sort_type, page_index and page_size are always sent, even when they equal the defaults.
        params.put("sort_type", String.valueOf(mSortType));
        params.put("page_index", String.valueOf(mPageIndex));
        params.put("page_size", String.valueOf(mPageSize));
        return params;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected PoiListData getDataFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // If data is absent, the factory receives null.
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");

        return PoiListData.createPoiListDataFromJsonObject(dataJsonObject);
    }
}
