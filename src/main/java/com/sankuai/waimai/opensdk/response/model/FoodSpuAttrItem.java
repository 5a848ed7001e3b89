/*
 * Maps one JSON attribute object onto a read-only FoodSpuAttrItem of ids, a name, a value and a
 * validity flag. FoodItem builds its attribute list from these through the static factory, which
 * returns null for null input.
 */
package com.sankuai.waimai.opensdk.response.model;

import java.io.Serializable;

import org.json.JSONObject;

public class FoodSpuAttrItem implements Serializable{

    /**
     * 属性ID
     */
    private long id;

    /**
     * 商品 SPU ID
     */
    private long foodSpuId;

    /**
     * 编号
     */
    private long no;

    /**
     * 属性名，例如口味
     */
    private String name;

    /**
     * 属性值
     */
    private String value;

    /**
     * 是否有效
     */
    private int valid;

    public long getId() {
        return id;
    }

    public long getFoodSpuId() {
        return foodSpuId;
    }

    public long getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getValid() {
        return valid;
    }

    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        id = jsonObject.optLong("id");
        foodSpuId = jsonObject.optLong("wm_food_spu_id");
        no = jsonObject.optLong("no");
        name = jsonObject.optString("name");
        value = jsonObject.optString("value");
        // valid is an int, not a boolean. A missing key and an explicit 0 both read as 0, and so
        // do a missing id, wm_food_spu_id and no.
        valid = jsonObject.optInt("valid");
    }

    public static FoodSpuAttrItem createPreviewFoodSpuAttrItemFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        FoodSpuAttrItem item = new FoodSpuAttrItem();
        item.parseJsonObject(jsonObject);
        return item;
    }
}
