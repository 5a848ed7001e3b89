/*
 * Builds an order-preview result from a JSON object: a status code, one PreviewOrderSummary and
 * three lists of dish items, each list entry made by its own item class's factory. Callers go
 * through createPreviewOrderFromJsonObject, which makes an empty instance and then runs the
 * private parser on it. The class has no setters, so the getters return exactly what that single
 * parse left behind. Any part missing from the JSON stays null rather than becoming an empty
 * value.
 */
package com.sankuai.waimai.opensdk.response.model.preview;

import com.sankuai.waimai.opensdk.response.model.FoodItem;
import com.sankuai.waimai.opensdk.response.model.MinCountFoodItem;
import com.sankuai.waimai.opensdk.response.model.UnavaliableFoodItem;
import com.sankuai.waimai.opensdk.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreviewOrder implements Serializable{

    /**
     * Read with optInt, so it is 0 when the "code" key is absent or not numeric.
     */
    private int code;
    private PreviewOrderSummary orderSummary;
    private List<FoodItem> previewFoodItemList;
    private List<UnavaliableFoodItem> unavaliableFoodItemList;
    private List<MinCountFoodItem> minCountFoodItemList;

    public int getCode(){
        return this.code;
    }

    /**
     * 返回订单结构
     */
    public PreviewOrderSummary getOrderSummary() {
        return orderSummary;
    }

    /**
     * 订单中包含的菜
     * @see FoodItem
     */
    public List<FoodItem> getPreviewFoodItemList() {
        return previewFoodItemList;
    }

    /**
     * 不可用的菜
     * @see UnavaliableFoodItem
     */
    public List<UnavaliableFoodItem> getUnavaliableFoodItemList() {
        return unavaliableFoodItemList;
    }

    /**
     * 不能一份起点的菜
     * @see MinCountFoodItem
     */
    public List<MinCountFoodItem> getMinCountFoodItemList() {
        return minCountFoodItemList;
    }

    /**
     * Fills the fields in place. Each list is allocated only when JsonUtil.isEmptyJsonArray
     * reports its JSON array non-empty, so callers of the list getters must expect null rather
     * than an empty list.
     */
    private void parseJsonObject(JSONObject jsonObject){
        if (jsonObject == null){
            return;
        }
        code = jsonObject.optInt("code");
        // optJSONObject yields null for a missing key or a non-object value, and in that case
        // orderSummary keeps its null default.
        JSONObject orderSummaryJsonObject = jsonObject.optJSONObject("wm_ordering_preview_order_vo");
        if (orderSummaryJsonObject != null){
            orderSummary = PreviewOrderSummary.createPreviewOrderSummaryFromJsonObject(orderSummaryJsonObject);
        }
        JSONArray foodListJsonArray = jsonObject.optJSONArray("wm_ordering_preview_detail_vo_list");
        if (!JsonUtil.isEmptyJsonArray(foodListJsonArray)){
            previewFoodItemList = new ArrayList<FoodItem>();
            // Entries keep the JSON array order, so index i of the array becomes index i of the
            // list.
            for (int i = 0; i < foodListJsonArray.length(); ++ i){
                JSONObject foodJsonObject = foodListJsonArray.optJSONObject(i);
                FoodItem foodItem = FoodItem.createFoodItemFromJsonObject(foodJsonObject);
                previewFoodItemList.add(foodItem);
            }
        }
        JSONArray unavaliableListJsonArray = jsonObject.optJSONArray("wm_ordering_unavaliable_food_vo_list");
        if (!JsonUtil.isEmptyJsonArray(unavaliableListJsonArray)){
            unavaliableFoodItemList = new ArrayList<UnavaliableFoodItem>();
            for(int i = 0; i < unavaliableListJsonArray.length(); i++){
                JSONObject foodJsonObject = unavaliableListJsonArray.optJSONObject(i);
                UnavaliableFoodItem foodItem = UnavaliableFoodItem.createUnavaliableFoodItemFromJsonObject(foodJsonObject);
                unavaliableFoodItemList.add(foodItem);
            }
        }
        JSONArray minCountFoodListJsonArray = jsonObject.optJSONArray("min_count_foodlist");
        if(!JsonUtil.isEmptyJsonArray(minCountFoodListJsonArray)) {
            minCountFoodItemList = new ArrayList<MinCountFoodItem>();
            for(int i = 0; i < minCountFoodListJsonArray.length(); i++) {
                JSONObject foodJsonObject = minCountFoodListJsonArray.optJSONObject(i);
                MinCountFoodItem foodItem = MinCountFoodItem.createMinCountFoodItemFromJsonObject(foodJsonObject);
                minCountFoodItemList.add(foodItem);
            }
        }
    }

    /**
     * Returns null for null input. Otherwise it returns a new instance even when none of the
     * expected keys are present, in which case code is 0 and every other field is null.
     */
    public static PreviewOrder createPreviewOrderFromJsonObject(JSONObject jsonObject){
        if (jsonObject == null){
            return null;
        }
        PreviewOrder previewOrder = new PreviewOrder();
        previewOrder.parseJsonObject(jsonObject);
        return previewOrder;
    }
}
