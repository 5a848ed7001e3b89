/*
 * Public entry point of the SDK. initialize checks the options, installs the shared MTWMSDKManager
 * and then records the test and log flags in BuildSetting. Each query method builds one request
 * object of a matching BaseHunter subtype from its arguments and the listener, and calls fetch on
 * it at once, so results reach the caller only through the LoadDataListener. getHost chooses
 * between the two host constants from the test flag, so it gives the release host until initialize
 * has run with test set.
 */
package com.sankuai.waimai.opensdk;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.request.ArriveTimeHunter;
import com.sankuai.waimai.opensdk.request.BaseHunter;
import com.sankuai.waimai.opensdk.request.OrderCancelHunter;
import com.sankuai.waimai.opensdk.request.OrderPreviewHunter;
import com.sankuai.waimai.opensdk.request.OrderQueryHunter;
import com.sankuai.waimai.opensdk.request.OrderSubmitHunter;
import com.sankuai.waimai.opensdk.request.PoiDetailHunter;
import com.sankuai.waimai.opensdk.request.PoiFoodHunter;
import com.sankuai.waimai.opensdk.request.PoiListHunter;
import com.sankuai.waimai.opensdk.request.SearchSuggestionHunter;
import com.sankuai.waimai.opensdk.request.model.PayLoad;

/**
 * 外卖开放API
 */
public class MTWMApi {

    public static final String HOST_RELEASE = "https://openapi.release.example/openapi";

    public static final String HOST_TEST = "http://openapi.test.example/openapi";

    // 商家列表接口
    public static final String URL_POILIST = "/v1/poilist";

    // 菜品价格保质期查询接口
    public static final String URL_POIFOOD = "/v1/poi/food";

    // 预下单接口
    public static final String URL_ORDER_PREVIEW = "/v1/order/preview";

    // 下单接口 v1
    public static final String URL_ORDER_SUBMIT = "/v1/order/submit";

    // 撤单接口 v2
    public static final String URL_ORDER_CANCEL = "/v2/order/cancel";

    // 订单查询接口 v1
    public static final String URL_ORDER_QUERY = "/v1/order/query";

    // 门店详情接口
    public static final String URL_POI_DETAIL = "/v2/poi/detailinfo";

    // 搜索联想
    public static final String URL_SUGGEST = "/v1/suggest";

    // 预计到货时间
    public static final String URL_POI_ARRIVED_TIME = "/v1/poi/arriveTime";

    /**
     * 初始化
     * @param context
     * @param options
     */
    public static final void initialize(Context context, MTWMSDKOptions options) {

        // Null options become an empty default whose appId is null, so the check below throws; a
        // null argument therefore always ends in IllegalArgumentException("appID is empty.").
        if (options == null) {
            options = new MTWMSDKOptions.Builder().create();
        }

        // Both checks run before any manager is built, so invalid options leave no singleton
        // installed and initialize can be called again with corrected options; TextUtils.isEmpty
        // treats null and an empty string alike.
        if (TextUtils.isEmpty(options.getAppId())) {
            throw new IllegalArgumentException("appID is empty.");
        }

        if (TextUtils.isEmpty(options.getSecret())) {
            throw new IllegalArgumentException("app Secret is empty.");
        }

        // 提供请求队列
        MTWMSDKManager.Builder builder = new MTWMSDKManager.Builder(context)
                .appId(options.getAppId())
                .secret(options.getSecret());

        // A second initialize throws here, before the flags below are set, so the first
        // initialize's host and log setting stay.
        MTWMSDKManager.setSingleonInstance(builder.build());

        // getHost reads this flag on every call, so its result follows whatever value was last
        // stored here.
        BuildSetting.setTest(options.isTest());
        BuildSetting.setLogEnabled(options.isLogEnable());
    }

    /** 获取HOST地址 **/
    public static String getHost() {
        // Example: options built with setTest(true) make this return HOST_TEST; with the default
        // false it returns HOST_RELEASE.
        return BuildSetting.isTest() ? HOST_TEST : HOST_RELEASE;
    }

    /** 商家列表接口 **/
    public static void getPoiList(int longtitude, int latitude, String keyword, int sortType, int pageIndex, int pageSize, LoadDataListener loadDataListener) {
        // 创建数据请求类
        BaseHunter poiListRequest = new PoiListHunter(longtitude, latitude, keyword, sortType, pageIndex, pageSize, loadDataListener);
        // The request is started here and no handle is returned, so the caller cannot keep or
        // cancel it through this method; the outcome arrives only through loadDataListener.
        poiListRequest.fetch();
    }

    /** 商家列表接口 **/
    public static void getPoiList(int longtitude, int latitude, LoadDataListener loadDataListener) {
        // 创建数据请求类
        BaseHunter poiListRequest = new PoiListHunter(longtitude, latitude, null, PoiListHunter.DEFAULT_SORT_TYPE,
                PoiListHunter.DEFAULT_PAGE_INDEX, PoiListHunter.DEFAULT_PAGE_SIZE, loadDataListener);
        // Shorthand for the full overload with a null keyword and PoiListHunter's default sort
        // type, page index and page size.
        poiListRequest.fetch();
    }

    /** 根据商家id查询菜品信息 **/
    public static void getPoiFood(int longtitude, int latitude, long wmPoiId, LoadDataListener loadDataListener) {
        // 创建数据请求类
        BaseHunter poiFoodRequest = new PoiFoodHunter(longtitude, latitude, wmPoiId, loadDataListener);
        poiFoodRequest.fetch();
    }

    /** 预下单 **/
    public static void getPreveiewOrder(PayLoad payLoad, LoadDataListener loadDataListener) {
        // No check is made on payLoad here; a null value reaches OrderPreviewHunter as it is.
        BaseHunter hunter = new OrderPreviewHunter(payLoad, loadDataListener);
        hunter.fetch();
    }

    /*** 下单
     * @param loadDataListener
     */
    public static void submitOrder(PayLoad payLoad, LoadDataListener loadDataListener) {
        BaseHunter hunter = new OrderSubmitHunter(payLoad, loadDataListener);
        hunter.fetch();
    }

    /**
     * 撤单
     * @param orderId
     * @param userPhone
     * @param loadDataListener
     */
    public static void cancelOrder(long orderId, String userPhone, LoadDataListener loadDataListener) {
        BaseHunter hunter = new OrderCancelHunter(orderId, userPhone, loadDataListener);
        hunter.fetch();
    }

    /**
     * 查单
     * @param orderId
     * @param userPhone
     * @param userId
     * @param loadDataListener
     */
    public static void queryOrder(long orderId, String userPhone, long userId, LoadDataListener loadDataListener) {
        BaseHunter hunter = new OrderQueryHunter(orderId, userPhone, userId, loadDataListener);
        hunter.fetch();
    }

    /**
     * 获取商家详情
     * @param longtitude
     * @param latitude
     * @param poi_id
     * @param loadDataListener
     */
    public static void getPoiDetail(int longtitude, int latitude, long poi_id, LoadDataListener loadDataListener) {
        // PoiDetailHunter takes the poi id before the coordinates, unlike this method's own
        // parameter order, so keep the mapping when editing either side.
        BaseHunter hunter = new PoiDetailHunter(poi_id, longtitude, latitude, loadDataListener);
        hunter.fetch();
    }

    /**
     * 搜索联想
     * @param longtitude
     * @param latitude
     * @param query         输入的搜索词
     * @param loadDataListener
     */
    public static void getSearchSuggestion(int longtitude, int latitude, String query, LoadDataListener loadDataListener) {
        // SearchSuggestionHunter likewise takes the query before the coordinates.
        BaseHunter hunter = new SearchSuggestionHunter(query, longtitude, latitude, loadDataListener);
        hunter.fetch();
    }


    /**
     * 预计到货时间
     * @param longtitude
     * @param latitude
     * @param poiId
     * @param loadDataListener
     */
    public static void getArrivedTimeData(int longtitude, int latitude, long poiId, LoadDataListener loadDataListener) {
        // Here the hunter takes the coordinates first and the poi id last, the same order as this
        // method.
        BaseHunter hunter = new ArriveTimeHunter(longtitude, latitude, poiId, loadDataListener);
        hunter.fetch();
    }


}
