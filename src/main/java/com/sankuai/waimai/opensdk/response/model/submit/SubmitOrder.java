/*
 * Interprets an order-submission response. The factory first checks the top-level "code". The
 * SMS-verification code returns early with an instance that has only needSMSVerify set; any other
 * code leads to parsing the nested "data" object. The parser fills scalar fields with org.json
 * defaults, builds PayParams when present, and builds the two food lists only when their arrays
 * are non-empty.
 */
package com.sankuai.waimai.opensdk.response.model.submit;

import com.sankuai.waimai.opensdk.MTWMConstants;
import com.sankuai.waimai.opensdk.response.model.MinCountFoodItem;
import com.sankuai.waimai.opensdk.response.model.PayParams;
import com.sankuai.waimai.opensdk.response.model.UnavaliableFoodItem;
import com.sankuai.waimai.opensdk.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 下单结果
 */
public class SubmitOrder implements Serializable {

    private boolean needSMSVerify;//是否需要短信验证

    /**
     * Read from the "code" key inside "data", not from the top-level code the factory checks, and
     * 0 when absent.
     */
    private int code;

    private long orderId;//订单id

    private double minPrice;//最小起送价格

    private String cashierUrl;//h5收银台地址

    /**
     * Null unless the response lists at least one item, so callers must check for null rather than
     * for an empty list; the list below follows the same rule.
     */
    private List<UnavaliableFoodItem> unavaliableFoodList;

    private List<MinCountFoodItem> minCountFoodList;
    
    private PayParams payParams;//支付参数

    public boolean isNeedSMSVerify() {
        return needSMSVerify;
    }

    public int getCode() {
        return code;
    }

    public long getOrderId() {
        return orderId;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getCashierUrl() {
        return cashierUrl;
    }

    public List<UnavaliableFoodItem> getUnavaliableFoodList() {
        return unavaliableFoodList;
    }

    public List<MinCountFoodItem> getMinCountFoodList() {
        return minCountFoodList;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        code = jsonObject.optInt("code");
        orderId = jsonObject.optLong("order_id");
        // The explicit default keeps minPrice at 0 when the key is missing; the one-argument
        // optDouble would give NaN.
        minPrice = jsonObject.optDouble("min_price", 0);
        cashierUrl = jsonObject.optString("cashierUrl");
        JSONObject payParamsJsonObject = jsonObject.optJSONObject("payParams");
        if (payParamsJsonObject != null) {
            payParams = PayParams.createPayParamsFromJsonObject(payParamsJsonObject);
        }
        JSONArray unavaliableListJsonArray =
                jsonObject.optJSONArray("wm_ordering_unavaliable_food_vo_list");
        if (!JsonUtil.isEmptyJsonArray(unavaliableListJsonArray)) {
            unavaliableFoodList = new ArrayList<>();
            for (int i = 0; i < unavaliableListJsonArray.length(); i++) {
                // A non-object entry yields null here, and that null is passed to the item factory
                // unchanged.
                JSONObject foodJsonObject = unavaliableListJsonArray.optJSONObject(i);
                UnavaliableFoodItem foodItem = UnavaliableFoodItem.createUnavaliableFoodItemFromJsonObject(foodJsonObject);
                unavaliableFoodList.add(foodItem);
            }
        }
        JSONArray minCountFoodListJsonArray = jsonObject.optJSONArray("min_count_foodlist");
        if (!JsonUtil.isEmptyJsonArray(minCountFoodListJsonArray)) {
            minCountFoodList = new ArrayList<>();
            for (int i = 0; i < minCountFoodListJsonArray.length(); i++) {
                JSONObject foodJsonObject = minCountFoodListJsonArray.optJSONObject(i);
                MinCountFoodItem foodItem = MinCountFoodItem.createMinCountFoodItemFromJsonObject(foodJsonObject);
                minCountFoodList.add(foodItem);
            }
        }
    }

    public static SubmitOrder createSubmitOrderFromObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SubmitOrder submitOrder = new SubmitOrder();
        int code = jsonObject.optInt("code");
        // 需要短信验证
        if (code == MTWMConstants.Code.CODE_NEED_SMS) {
            submitOrder.needSMSVerify = true;
            return submitOrder;
        }
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
        // A missing "data" gives null, which the parser ignores, so the instance keeps all its
        // defaults.
        submitOrder.parseJsonObject(dataJsonObject);
        return submitOrder;
    }
}
