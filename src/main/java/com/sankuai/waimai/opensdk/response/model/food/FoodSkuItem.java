/*
 * Holds one sku of a food item: id, prices, stock, picture, spec, box count and price, and a
 * minimum order count, all copied from a JSON object. The fields are filled only by
 * createFoodSkuItemFromJson, since parseJsonObject is private, and that factory returns null for
 * null input before parsing.
 */
package com.sankuai.waimai.opensdk.response.model.food;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 商品SKU
 */
public class FoodSkuItem implements Serializable{
    private long id;
    private String description;
    private int status;
    /**
     * price, originPrice and boxPrice are doubles; a missing key yields NaN, so adding a missing
     * box price into a total gives NaN as well.
     */
    private double price;
    private int stock;
    private String picture;
    private double originPrice;
    private String spec;
    private int boxNum;
    private double boxPrice;
    private int minOrderCount;

    public long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public double getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public String getPicture() {
        return picture;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public String getSpec() {
        return spec;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public double getBoxPrice() {
        return boxPrice;
    }

    public int getMinOrderCount() {
        return minOrderCount;
    }

    /**
     * Has no null check of its own; it relies on the factory having rejected null, and would throw
     * NullPointerException if given null.
     */
    private void parseJsonObject(JSONObject jsonObject){
        id = jsonObject.optLong("id");
        description = jsonObject.optString("description");
        status = jsonObject.optInt("status");
        price = jsonObject.optDouble("price");
        stock = jsonObject.optInt("stock");
        picture = jsonObject.optString("picture");
        originPrice = jsonObject.optDouble("origin_price");
        spec = jsonObject.optString("spec");
        // Integers such as boxNum and minOrderCount default to 0 when absent, so a minimum of 0
        // does not show whether the key was sent.
        boxNum = jsonObject.optInt("box_num");
        boxPrice = jsonObject.optDouble("box_price");
        minOrderCount = jsonObject.optInt("min_order_count");
    }

    public static FoodSkuItem createFoodSkuItemFromJson(JSONObject jsonObject){
        if (jsonObject == null) {
            return null;
        }
        FoodSkuItem skuItem = new FoodSkuItem();
        skuItem.parseJsonObject(jsonObject);
        return skuItem;
    }

    @Override
    public String toString() {
        return "FoodSkuItem{" +
                "id=" + id +
                ", description='" + description + '\'' +
                ", status=" + status +
                ", price=" + price +
                ", stock=" + stock +
                ", picture='" + picture + '\'' +
                ", originPrice=" + originPrice +
                ", spec='" + spec + '\'' +
                ", boxNum=" + boxNum +
                ", boxPrice=" + boxPrice +
                ", minOrderCount=" + minOrderCount +
                '}';
    }
}
