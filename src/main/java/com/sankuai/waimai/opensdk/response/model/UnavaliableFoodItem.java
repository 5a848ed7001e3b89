/*
 * Captures one unavailable food entry from a JSON object: its sku and spu ids, name and stock
 * count. The factory returns null for null input; otherwise parseJsonObject reads the keys, each
 * carrying a wm_food_ prefix except stock.
 */
package com.sankuai.waimai.opensdk.response.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 不可用的商品项
 */
public class UnavaliableFoodItem implements Serializable{
    private long foodSkuId;
    private String foodName;
    private int stock;
    private long foodSpuId;

    public long getFoodSkuId() {
        return foodSkuId;
    }

    public String getFoodName() {
        return foodName;
    }

    public int getStock() {
        return stock;
    }

    public long getFoodSpuId() {
        return foodSpuId;
    }

    private void parseJsonObject(JSONObject jsonObject){
        if (jsonObject == null) {
            return;
        }
        // Missing ids read as 0 and a missing name as an empty string, so an id of 0 does not show
        // whether the key was sent.
        foodSkuId = jsonObject.optLong("wm_food_sku_id");
        foodName = jsonObject.optString("wm_food_name");
        stock = jsonObject.optInt("stock");
        foodSpuId = jsonObject.optLong("wm_food_spu_id");

    }

    public static UnavaliableFoodItem createUnavaliableFoodItemFromJsonObject(JSONObject jsonObject){
        if (jsonObject == null) {
            return null;
        }
        UnavaliableFoodItem unavaliableFoodItem = new UnavaliableFoodItem();
        unavaliableFoodItem.parseJsonObject(jsonObject);
        return unavaliableFoodItem;
    }

}
