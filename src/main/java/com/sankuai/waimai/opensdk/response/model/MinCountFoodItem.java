/*
 * Reads one JSON object into a MinCountFoodItem holding a SKU id, a name, an SPU id, a current
 * count and a minimum count. The private parser is reached only through the static factory, which
 * returns null for null input.
 */
package com.sankuai.waimai.opensdk.response.model;

import java.io.Serializable;

import org.json.JSONObject;

public class MinCountFoodItem implements Serializable{

    /**
     * 商品 ID
     */
    private long foodSkuId;

    /**
     * 商品名称
     */
    private String foodName;

    /**
     * 商品 SPU ID
     */
    private long foodSpuId;

    /**
     * 当前购买数量
     */
    private int currentCount;

    /**
     * 最小起售数量
     */
    private int minCount;

    public long getFoodSkuId() {
        return foodSkuId;
    }

    public String getFoodName() {
        return foodName;
    }

    public long getFoodSpuId() {
        return foodSpuId;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getMinCount() {
        return minCount;
    }

    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        foodSkuId = jsonObject.optLong("wm_food_sku_id");
        // These keys differ from FoodItem's: the name comes from wm_food_name and the current
        // count from cur_count. Missing numbers read as 0, and missing strings as empty strings.
        foodName = jsonObject.optString("wm_food_name");
        foodSpuId = jsonObject.optLong("wm_food_spu_id");
        currentCount = jsonObject.optInt("cur_count");
        minCount = jsonObject.optInt("min_count");
    }

    public static MinCountFoodItem createMinCountFoodItemFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MinCountFoodItem foodItem = new MinCountFoodItem();
        foodItem.parseJsonObject(jsonObject);
        return foodItem;
    }

}
