/*
 * Reads a store's menu payload: a list of FoodSpuTag groups plus the store's PoiBaseInfo. The
 * factory returns null for null input and otherwise fills a new instance through parseJsonObject.
 * That method hands each nested object to its type's own factory, so parsing descends from tag to
 * item to sku.
 */
package com.sankuai.waimai.opensdk.response.model.food;

import com.sankuai.waimai.opensdk.response.model.PoiBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品标签分类信息<br>
 */
public class FoodInfo implements Serializable {


    /**
     * Null when food_spu_tags is missing, not an array, or empty.
     */
    private List<FoodSpuTag> foodSpuTags; // 商品按标签分类

    private PoiBaseInfo poiInfo; // 餐厅基本信息


    public List<FoodSpuTag> getFoodSpuTags() {
        return foodSpuTags;
    }

    public PoiBaseInfo getPoiInfo() {
        return poiInfo;
    }


    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        JSONArray foodSpuTagsJsonArray = jsonObject.optJSONArray("food_spu_tags");
        if (foodSpuTagsJsonArray != null && foodSpuTagsJsonArray.length() > 0) {
            foodSpuTags = new ArrayList<FoodSpuTag>();
            for (int i = 0; i < foodSpuTagsJsonArray.length(); i++) {
                // A non-object element gives a null object, which the FoodSpuTag factory turns
                // into a null entry, so the list keeps one slot per array element.
                JSONObject foodSpuTagJsonObject = foodSpuTagsJsonArray.optJSONObject(i);
                FoodSpuTag foodSpuTag = FoodSpuTag.createFoodSpuTagFromJson(foodSpuTagJsonObject);
                foodSpuTags.add(foodSpuTag);
            }
        }

        JSONObject poiJsonObject = jsonObject.optJSONObject("poi_info");
        // poiInfo stays null when poi_info is absent or not an object.
        if (poiJsonObject != null) {
            poiInfo = PoiBaseInfo.createPoiBaseInfoFromJson(poiJsonObject);
        }
    }

    public static FoodInfo createFoodInfoFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        FoodInfo foodInfo = new FoodInfo();
        foodInfo.parseJsonObject(jsonObject);
        return foodInfo;
    }

    @Override
    public String toString() {
        return "FoodInfo{" +
                "foodSpuTags=" + foodSpuTags +
                ", poiInfo=" + poiInfo +
                '}';
    }
}
