/*
 * Represents one food item that groups several skus: descriptive text, status, minimum price,
 * monthly sales, a sku label and the list of FoodSkuItem entries. The factory returns null for
 * null input. Otherwise parseJsonObject copies the scalar fields and then hands each element of
 * the skus array to FoodSkuItem's factory. FoodSpuTag builds these objects in turn, so this class
 * sits in the middle of the tag, item, sku chain.
 */
package com.sankuai.waimai.opensdk.response.model.food;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品SPU
 */
public class FoodSpuItem implements Serializable {
    private long id;
    private String name;
    private String description;
    private int status;
    private double minPrice;
    private String picture;
    private String tag;
    private String unit;
    /**
     * Null unless the skus array is present and non-empty; once built, it may hold null entries.
     */
    private List<FoodSkuItem> skus;
    private int monthSaled;
    private String skuLabel;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getPicture() {
        return picture;
    }

    public String getTag() {
        return tag;
    }

    public String getUnit() {
        return unit;
    }

    public List<FoodSkuItem> getSkus() {
        return skus;
    }

    public int getMonthSaled() {
        return monthSaled;
    }

    public String getSkuLabel() {
        return skuLabel;
    }

    private void parseJsonObject(JSONObject jsonObject){
        if (jsonObject == null) {
            return;
        }

        id = jsonObject.optLong("id");
        tag = jsonObject.optString("tag");
        description = jsonObject.optString("description");
        name = jsonObject.optString("name");
        status = jsonObject.optInt("status");
        // A missing min_price reads as NaN, while missing ints read as 0 and missing strings as
        // empty.
        minPrice = jsonObject.optDouble("min_price");
        picture = jsonObject.optString("picture");
        unit = jsonObject.optString("unit");
        monthSaled = jsonObject.optInt("month_saled");
        skuLabel = jsonObject.optString("sku_label");

        JSONArray skusJsonArray = jsonObject.optJSONArray("skus");
        if(skusJsonArray != null && skusJsonArray.length() > 0){
            skus = new ArrayList<FoodSkuItem>();
            int totalCount = skusJsonArray.length();
            for (int i = 0; i < totalCount; i++) {
                // optJSONObject returns null for an element that is not an object. FoodSkuItem's
                // factory then returns null and that null is added. For an array of two objects
                // followed by a number, the list has three entries and the third is null.
                JSONObject skuJsonObject = skusJsonArray.optJSONObject(i);
                FoodSkuItem skuItem = FoodSkuItem.createFoodSkuItemFromJson(skuJsonObject);
                skus.add(skuItem);
            }
        }

    }

    public static FoodSpuItem createFoodSpuItemFromJsonObject(JSONObject jsonObject){
        if (jsonObject == null) {
            return null;
        }
        FoodSpuItem foodSpuItem = new FoodSpuItem();
        foodSpuItem.parseJsonObject(jsonObject);
        return foodSpuItem;
    }

    @Override
    public String toString() {
        return "FoodSpuItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", status=" + status +
                ", minPrice=" + minPrice +
                ", picture='" + picture + '\'' +
                ", tag='" + tag + '\'' +
                ", unit='" + unit + '\'' +
                ", skus=" + skus +
                ", monthSaled=" + monthSaled +
                ", skuLabel='" + skuLabel + '\'' +
                '}';
    }
}
