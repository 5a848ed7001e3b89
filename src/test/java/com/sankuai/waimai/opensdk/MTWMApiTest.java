/*
 * Exercises each MTWMApi call end to end against the test host and the data set that holds the
 * credentials below. Every call gets a Result listener, and await pumps the main looper until
 * HandlerDelivery has posted onSuccess or onError. setUp initializes the SDK once per process and
 * forces the test host before every test, because some tests switch to the release host. Tests
 * that need an order submit a fresh one, so no test depends on another's orders.
 */
package com.sankuai.waimai.opensdk;

import android.os.Looper;

import com.sankuai.waimai.opensdk.callback.LoadDataListener;
import com.sankuai.waimai.opensdk.request.model.PayLoad;
import com.sankuai.waimai.opensdk.response.model.ArriveTimeData;
import com.sankuai.waimai.opensdk.response.model.FoodItem;
import com.sankuai.waimai.opensdk.response.model.PoiDetail;
import com.sankuai.waimai.opensdk.response.model.PoiListData;
import com.sankuai.waimai.opensdk.response.model.food.FoodInfo;
import com.sankuai.waimai.opensdk.response.model.food.FoodSkuItem;
import com.sankuai.waimai.opensdk.response.model.food.FoodSpuItem;
import com.sankuai.waimai.opensdk.response.model.preview.PreviewOrder;
import com.sankuai.waimai.opensdk.response.model.query.OrderQueryData;
import com.sankuai.waimai.opensdk.response.model.search.SuggestData;
import com.sankuai.waimai.opensdk.response.model.submit.SubmitOrder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each request job through MTWMApi, against the open API stand-in in stubs/ (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class MTWMApiTest {

    // stubs/openapi_data.json 里的 ISV
    private static final String APP_ID = "100001";
    private static final String SECRET = "9b4a6026605adeff";
    /**
     * One fixed point used by every location-based call; the first shop, 1001, is expected at 0m
     * from it.
     */
    private static final int LONGITUDE = 116404000;
    private static final int LATITUDE = 39915000;
    /**
     * The same phone is used for ordering, query and cancel, so lookups find the orders payLoad
     * placed.
     */
    private static final String PHONE = "13800000000";

    @Before
    public void setUp() {
        // MTWMSDKManager is set once per process
        try {
            // get throws NullPointerException until initialize has run, which is how setUp detects
            // a fresh process; a second initialize would throw.
            MTWMSDKManager.get();
        } catch (NullPointerException e) {
            MTWMApi.initialize(RuntimeEnvironment.getApplication(), options(APP_ID, SECRET));
        }
        // Reset before every test because two tests turn it off and test order is not fixed.
        BuildSetting.setTest(true);
    }

    @Test
    public void initializeChecksCredentialsOnceAndPicksHost() {
        assertEquals(APP_ID, MTWMSDKManager.get().getAppId());
        assertEquals(SECRET, MTWMSDKManager.get().getSecret());
        assertTrue(MTWMSDKManager.get().getRequestQueen() != null);
        assertEquals(MTWMApi.HOST_TEST, MTWMApi.getHost());
        // An empty app id and a null secret are rejected with IllegalArgumentException. The third
        // call, with valid options, is rejected because the SDK is already set up.
        assertInitializeThrows(options("", SECRET));
        assertInitializeThrows(options(APP_ID, null));
        assertInitializeThrows(options(APP_ID, SECRET));
        // getHost follows BuildSetting at call time, not the options given to initialize.
        BuildSetting.setTest(false);
        assertEquals(MTWMApi.HOST_RELEASE, MTWMApi.getHost());
    }

    @Test
    public void poiListFiltersSortsAndPages() {
        Result<PoiListData> all = new Result<>();
        // With no keyword and no paging, all four shops come back, 1001 first at 0m and 1004 last.
        MTWMApi.getPoiList(LONGITUDE, LATITUDE, all);
        PoiListData data = all.await();
        assertEquals(4, data.getPoiTotalNum());
        assertEquals(1001, data.getPoiInfoList().get(0).getWmPoiId());
        assertEquals("0m", data.getPoiInfoList().get(0).getDistance());
        assertEquals(1004, data.getPoiInfoList().get(3).getWmPoiId());

        Result<PoiListData> keyword = new Result<>();
        // The keyword is matched against shop names; only one of the four contains it.
        MTWMApi.getPoiList(LONGITUDE, LATITUDE, "小厨", 0, 0, 20, keyword);
        assertEquals(1, keyword.await().getPoiTotalNum());
        assertEquals("川味小厨", keyword.data.getPoiInfoList().get(0).getName());

        Result<PoiListData> secondPage = new Result<>();
        // Page index counts from 0. With 4 shops and 3 per page, page 0 holds the first three and
        // page 1 only the fourth, 1004, so haveNextPage is 0.
        MTWMApi.getPoiList(LONGITUDE, LATITUDE, null, 0, 1, 3, secondPage);
        assertEquals(1, secondPage.await().getCurrentPageIndex());
        assertEquals(3, secondPage.data.getPageSize());
        assertEquals(0, secondPage.data.getHaveNextPage());
        assertEquals(1, secondPage.data.getPoiInfoList().size());
        assertEquals(1004, secondPage.data.getPoiInfoList().get(0).getWmPoiId());
    }

    @Test
    public void poiFoodGivesTagsSpusAndSkus() throws Exception {
        Result<FoodInfo> result = new Result<>();
        MTWMApi.getPoiFood(LONGITUDE, LATITUDE, 1001, result);
        FoodInfo info = result.await();
        assertEquals("老北京炸酱面馆", info.getPoiInfo().getName());
        // Sku 300102 has stock 2, which previewPricesLinesAndFlagsStock relies on when it orders
        // 3.
        assertEquals(2, info.getFoodSpuTags().size());
        FoodSpuItem spu = info.getFoodSpuTags().get(0).getSpus().get(0);
        assertEquals("炸酱面", spu.getName());
        assertEquals(18.0, spu.getMinPrice(), 0.001);
        FoodSkuItem sku = spu.getSkus().get(1);
        assertEquals(300102, sku.getId());
        assertEquals(2, sku.getStock());
        // ids past the int range stay whole
        assertEquals(4300000301L, info.getFoodSpuTags().get(1).getSpus().get(0).getSkus().get(0).getId());
        // writeObject throws NotSerializableException if any object reachable from info is not
        // Serializable, so this checks the whole model graph.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(info);
    }

    @Test
    public void poiDetailHasComments() {
        Result<PoiDetail> result = new Result<>();
        MTWMApi.getPoiDetail(LONGITUDE, LATITUDE, 1001, result);
        PoiDetail detail = result.await();
        assertEquals("东城区前门大街1号", detail.getAddress());
        assertEquals(2, detail.getPoiUserCommentList().size());
        assertEquals("面很筋道，酱香浓", detail.getPoiUserCommentList().get(0).getComment());
    }

    @Test
    public void searchSuggestionMatchesShopsAndDishes() {
        Result<SuggestData> result = new Result<>();
        // The keyword matches a shop name and a dish name, so terms hold both and suggest has two
        // entries, the second from shop 1004.
        MTWMApi.getSearchSuggestion(LONGITUDE, LATITUDE, "汉堡", result);
        SuggestData data = result.await();
        assertTrue(data.getTerms().contains("汉堡工坊"));
        assertTrue(data.getTerms().contains("牛肉汉堡"));
        assertEquals(2, data.getSuggest().size());
        assertEquals(1004, data.getSuggest().get(1).getPoiAdditionInfo().getWmPoiId());
    }

    @Test
    public void arrivedTimeSlotsStartAfterAverageDeliveryTime() {
        Result<List<ArriveTimeData>> result = new Result<>();
        MTWMApi.getArrivedTimeData(LONGITUDE, LATITUDE, 1001, result);
        List<ArriveTimeData> days = result.await();
        assertFalse(days.isEmpty());
        // Epoch seconds now plus 30 minutes, minus 60 s of slack for time passing between the
        // reply and this line; e.g. now 1000 gives 2740.
        long earliest = System.currentTimeMillis() / 1000 + 30 * 60 - 60;
        for (ArriveTimeData day : days) {
            for (ArriveTimeData.ArriveTimeItem item : day.getTimeList()) {
                assertTrue(item.getUnixTime() >= earliest);
            }
        }
    }

    @Test
    public void previewPricesLinesAndFlagsStock() throws Exception {
        Result<PreviewOrder> result = new Result<>();
        // Asks for 2 of 300101 and 3 of 300102. The second exceeds its stock of 2, so it is priced
        // yet also listed as unavailable.
        MTWMApi.getPreveiewOrder(payLoad(null, 300101, 2, 300102, 3), result);
        PreviewOrder order = result.await();
        assertEquals(2, order.getPreviewFoodItemList().size());
        // 18*2 + 22*3 + 餐盒 5 + 配送费 5
        assertEquals(112.0, order.getOrderSummary().getTotal(), 0.001);
        assertEquals(5.0, order.getOrderSummary().getBoxTotalPrice(), 0.001);
        assertEquals("张三", order.getOrderSummary().getRecipientName());
        assertEquals(1, order.getUnavaliableFoodItemList().size());
        assertEquals(300102, order.getUnavaliableFoodItemList().get(0).getFoodSkuId());
        // Null, not an empty list, when no item falls short of a minimum count.
        assertNull(order.getMinCountFoodItemList());
        // half a box per item keeps its fraction
        assertEquals(0.5, FoodItem.createFoodItemFromJsonObject(new JSONObject("{\"box_num\": 0.5}")).getBoxNum(), 0);
    }

    @Test
    public void submitNeedsSmsThenChecksMinimumThenGivesOrder() {
        Result<SubmitOrder> noCode = new Result<>();
        // Without a verify code the answer asks for SMS verification instead of placing the order.
        MTWMApi.submitOrder(payLoad(null, 300101, 2), noCode);
        assertTrue(noCode.await().isNeedSMSVerify());

        Result<SubmitOrder> underMinimum = new Result<>();
        // One item of sku 300201 does not reach its shop's minimum of 20. So the code is
        // CODE_SUBMIT_FAULURE and the minimum comes back in minPrice.
        MTWMApi.submitOrder(payLoad("1234", 300201, 1), underMinimum);
        assertEquals(MTWMConstants.Code.CODE_SUBMIT_FAULURE, underMinimum.await().getCode());
        assertEquals(20.0, underMinimum.data.getMinPrice(), 0.001);

        SubmitOrder order = submitOrder();
        assertFalse(order.isNeedSMSVerify());
        assertEquals(0, order.getCode());
        // The pay params and cashier URL are both keyed by the new order id.
        assertEquals(String.valueOf(order.getOrderId()), order.getPayParams().getTradeNo());
        assertTrue(order.getCashierUrl().contains(String.valueOf(order.getOrderId())));
    }

    @Test
    public void queryGivesSubmittedOrder() {
        // Submits its own order so the query does not depend on another test.
        long orderId = submitOrder().getOrderId();
        Result<OrderQueryData> result = new Result<>();
        MTWMApi.queryOrder(orderId, PHONE, 0, result);
        OrderQueryData order = result.await();
        assertEquals(orderId, order.getOrderId());
        assertEquals(1001, order.getPoiId());
        // 18*2 + 餐盒 2 + 配送费 5
        assertEquals(43.0, order.getTotal(), 0.001);
        assertEquals(300101, order.getFoodList().get(0).getFoodId());
        assertEquals(2, order.getFoodList().get(0).getCount());
    }

    @Test
    public void cancelSucceedsOnceThenFails() {
        long orderId = submitOrder().getOrderId();
        Result<Object> first = new Result<>();
        MTWMApi.cancelOrder(orderId, PHONE, first);
        first.await();
        // A null error after await means onSuccess came.
        assertNull(first.error);

        Result<Object> again = new Result<>();
        MTWMApi.cancelOrder(orderId, PHONE, again);
        again.await();
        // Cancelling an already cancelled order reaches onError with the server's message.
        assertEquals("订单已取消", again.error);
    }

    @Test
    public void failuresReachOnError() {
        // 非 0 的 code：服务端的 msg
        Result<PoiDetail> unknownShop = new Result<>();
        MTWMApi.getPoiDetail(LONGITUDE, LATITUDE, 9999, unknownShop);
        unknownShop.await();
        assertEquals("商家不存在", unknownShop.error);

        // 正式环境的主机在这里连不上
        BuildSetting.setTest(false);
        Result<PoiListData> noConnection = new Result<>();
        MTWMApi.getPoiList(LONGITUDE, LATITUDE, noConnection);
        noConnection.await();
        // await returns data, which stays null on the error path. The message is only checked for
        // being non-empty, since its wording depends on how the connection fails.
        assertNull(noConnection.data);
        assertTrue(noConnection.error.length() > 0);
    }

    private static SubmitOrder submitOrder() {
        Result<SubmitOrder> result = new Result<>();
        // Code 1234 passes verification on the test host; the order is 2 of 300101 at shop 1001.
        MTWMApi.submitOrder(payLoad("1234", 300101, 2), result);
        return result.await();
    }

    /** skuAndCounts: sku id, count, sku id, count, ... */
    private static PayLoad payLoad(String verifyCode, int... skuAndCounts) {
        List<PayLoad.FoodItem> foods = new ArrayList<>();
        // Reads the varargs two at a time, and an odd count throws ArrayIndexOutOfBoundsException.
        // E.g. (300101, 2, 300102, 3) gives two food items.
        for (int i = 0; i < skuAndCounts.length; i += 2) {
            PayLoad.FoodItem food = new PayLoad.FoodItem();
            food.setWmFoodSkuId(skuAndCounts[i]);
            food.setCount(skuAndCounts[i + 1]);
            foods.add(food);
        }
        PayLoad.WmOrderingList list = new PayLoad.WmOrderingList();
        // Every order goes to shop 1001, and the same phone is set on both the payload and the
        // user.
        list.setWmPoiId(1001);
        list.setFoodList(foods);
        PayLoad.WmOrderingUser user = new PayLoad.WmOrderingUser();
        user.setUserName("张三");
        user.setUserPhone(PHONE);
        user.setUserAddress("东城区前门大街2号");
        PayLoad payLoad = new PayLoad();
        payLoad.setUserPhone(PHONE);
        payLoad.setVerifyCode(verifyCode);
        payLoad.setWmOrderingList(list);
        payLoad.setWmUserInfo(user);
        return payLoad;
    }

    private static MTWMSDKOptions options(String appId, String secret) {
        return new MTWMSDKOptions.Builder().setAppId(appId).setSecret(secret).setTest(true).create();
    }

    private static void assertInitializeThrows(MTWMSDKOptions options) {
        try {
            MTWMApi.initialize(RuntimeEnvironment.getApplication(), options);
            // fail throws AssertionError, which the IllegalArgumentException catch does not
            // swallow, so a call that returns normally fails the test.
            fail("initialize should throw");
        } catch (IllegalArgumentException expected) {
            // expected
        }
    }

    /** Records the listener's callback; await runs the main looper until it came. */
    private static class Result<T> implements LoadDataListener<T> {
        T data;
        String error;
        /**
         * Set by callbacks on the main thread, which await itself drives through the shadow
         * looper, so no locking is needed.
         */
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String error) {
            this.error = error;
            done = true;
        }

        T await() {
            // 20 s deadline. Each pass runs posted main-thread tasks with idle, then sleeps 10 ms
            // so pool threads can finish the network call and post.
            long deadline = System.currentTimeMillis() + 20000;
            while (!done && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // Fails with "no callback" on timeout; after onError it returns null data.
            assertTrue("no callback", done);
            return data;
        }
    }
}
