/*
 * Describes one menu category: its tag, icon, name, description and the FoodSpuItem entries in it,
 * read from JSON. The factory returns null for null input. parseJsonObject fills the text fields,
 * then builds each item through FoodSpuItem's factory, which in turn builds that item's skus.
 */
package com.sankuai.waimai.opensdk.response.model.food;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品标签<br>
 */
public class FoodSpuTag implements Serializable {

    private String tag; // 商品分类标识

    private String icon; // 商品分类图标

    private String name; // 商品分类名称

    private String description; // 商品分类描述

    private List<FoodSpuItem> spus; // spu数组，包含此分类的商品

    public String getTag() {
        return tag;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<FoodSpuItem> getSpus() {
        return spus;
    }

    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // Missing text keys become empty strings.
        tag = jsonObject.optString("tag");
        icon = jsonObject.optString("icon");
        name = jsonObject.optString("name");
        description = jsonObject.optString("description");

        JSONArray spusJsonArray = jsonObject.optJSONArray("spus");
        // spus stays null when the array is missing or empty, so a category with no items shows
        // null rather than an empty list. A non-object element still adds a null entry.
        if (spusJsonArray != null && spusJsonArray.length() > 0) {
            spus = new ArrayList<FoodSpuItem>();
            int totalCount = spusJsonArray.length();
            for (int i = 0; i < totalCount; i++) {
                JSONObject spuJsonObject = spusJsonArray.optJSONObject(i);
                FoodSpuItem spuItem = FoodSpuItem.createFoodSpuItemFromJsonObject(spuJsonObject);
                spus.add(spuItem);
            }
        }
    }

    public static FoodSpuTag createFoodSpuTagFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        FoodSpuTag foodSpuTag = new FoodSpuTag();
        foodSpuTag.parseJsonObject(jsonObject);
        return foodSpuTag;
    }

    @Override
    public String toString() {
        return "FoodSpuTag{" +
                "tag='" + tag + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", spus=" + spus +
                '}';
    }
}
