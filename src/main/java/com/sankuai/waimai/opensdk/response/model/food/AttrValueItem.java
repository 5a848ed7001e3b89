/*
 * Wraps one attribute value, an id and its text, built from JSON by the static factory, which
 * returns null for null input.
 */
package com.sankuai.waimai.opensdk.response.model.food;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 属性值<br>
 * 如"大份" "清淡"<br>
 *
 */
public class AttrValueItem implements Serializable {
    private long id; // 属性值ID

    private String value; // 属性值

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing id reads as 0 and a missing value as an empty string.
        id = jsonObject.optLong("id");
        value = jsonObject.optString("value");
    }

    public static AttrValueItem createAttrValueItemFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AttrValueItem attrValueItem = new AttrValueItem();
        attrValueItem.parseJsonObject(jsonObject);
        return attrValueItem;
    }
}
