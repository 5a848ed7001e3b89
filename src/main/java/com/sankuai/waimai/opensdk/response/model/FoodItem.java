/*
 * Reads one food line from a JSON object into a read-only FoodItem. Scalar fields come straight
 * from snake_case keys, and the optional attribute array is turned into FoodSpuAttrItem objects
 * through that class's factory. Instances can be built only by createFoodItemFromJsonObject, since
 * the parser is private and there are no setters.
 */
package com.sankuai.waimai.opensdk.response.model;

import com.sankuai.waimai.opensdk.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodItem implements Serializable{

    /**
     * 规格
     */
    private String spec;

    /**
     * 外卖 SPU ID
     */
    private String wmFoodSpuId;

    private String picture;

    /**
     * 外卖 food-sku id
     */
    private long foodSkuId;
    /**
     * 商品价格
     */
    private double foodPrice;

    /**
     * 单位
     */
    private String unit;

    /**
     * 购买的数量
     */
    private int count;

    /**
     * 要收的盒子数量
     */
    private double boxNum;

    /**
     * 盒子费用
     */
    private double boxPrice;

    /**
     * 商品名称
     */
    private String foodName;

    /**
     * 商品原价
     */
    private double originalFoodPrice;


    /**
     * 食物属性，例如口味
     */
    private List<FoodSpuAttrItem> foodSpuAttrItemList;

    public String getSpec() {
        return spec;
    }

    public String getWmFoodSpuId() {
        return wmFoodSpuId;
    }

    public String getPicture() {
        return picture;
    }

    public long getFoodSkuId() {
        return foodSkuId;
    }

    public double getFoodPrice() {
        return foodPrice;
    }

    public String getUnit() {
        return unit;
    }

    public int getCount() {
        return count;
    }

    public double getBoxNum() {
        return boxNum;
    }

    public double getBoxPrice() {
        return boxPrice;
    }

    public String getFoodName() {
        return foodName;
    }

    public double getOriginalFoodPrice() {
        return originalFoodPrice;
    }

    public List<FoodSpuAttrItem> getFoodSpuAttrItemList() {
        return foodSpuAttrItemList;
    }

    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        foodSkuId = jsonObject.optLong("wm_food_sku_id");
        // optDouble yields NaN, not 0, when food_price is missing or not numeric, so price
        // arithmetic has to allow for NaN. box_price and origin_food_price behave the same way.
        foodPrice = jsonObject.optDouble("food_price");
        unit = jsonObject.optString("unit");
        count = jsonObject.optInt("count");
        // box_num is the only double read with an explicit fallback, so a missing box count
        // becomes 0 instead of NaN.
        boxNum = jsonObject.optDouble("box_num", 0);
        boxPrice = jsonObject.optDouble("box_price");
        foodName = jsonObject.optString("food_name");
        picture = jsonObject.optString("picture");
        spec = jsonObject.optString("spec");
        // The SPU id is kept as a string here, while FoodSpuAttrItem reads the same wm_food_spu_id
        // key as a long.
        wmFoodSpuId = jsonObject.optString("wm_food_spu_id");

        // The JSON key is origin_food_price, which differs from the field name.
        originalFoodPrice = jsonObject.optDouble("origin_food_price");

        JSONArray foodSpuAttrJsonArray = jsonObject.optJSONArray("wm_ordering_preview_food_spu_attr_list");
        // When JsonUtil reports no attributes, the list stays null. An element that is not an
        // object makes the factory return null, and that null is added to the list.
        if (!JsonUtil.isEmptyJsonArray(foodSpuAttrJsonArray)) {
            foodSpuAttrItemList = new ArrayList<>();
            for (int i = 0; i < foodSpuAttrJsonArray.length(); i++) {
                JSONObject attrJsonObject = foodSpuAttrJsonArray.optJSONObject(i);
                FoodSpuAttrItem foodSpuAttrItem = FoodSpuAttrItem.createPreviewFoodSpuAttrItemFromJsonObject(attrJsonObject);
                foodSpuAttrItemList.add(foodSpuAttrItem);
            }
        }
    }

    /**
     * Returns null only for null input; otherwise every field is assigned, with opt defaults for
     * missing keys.
     */
    public static FoodItem createFoodItemFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        FoodItem previewFoodItem = new FoodItem();
        previewFoodItem.parseJsonObject(jsonObject);
        return previewFoodItem;
    }


}
