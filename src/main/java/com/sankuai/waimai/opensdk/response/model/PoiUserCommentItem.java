/*
 * Holds one user review of a store, read from a JSON object by the static factory. The factory
 * returns null for null input and otherwise copies each field once through parseJsonObject.
 */
package com.sankuai.waimai.opensdk.response.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 店铺用户评价<br>
 */
public class PoiUserCommentItem implements Serializable {

    private String userName; // 用户名

    private String comment; // 评论内容

    private double commentScore; // 评论评分

    private int commentTime; // 评论时间

    private int shipTime; // 配送时间

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }

    public double getCommentScore() {
        return commentScore;
    }

    public int getCommentTime() {
        return commentTime;
    }

    public int getShipTime() {
        return shipTime;
    }

    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        userName = jsonObject.optString("user_name");
        // A missing or non-numeric score becomes NaN, not 0, so comparisons such as < or ==
        // against it yield false. The int fields below default to 0, and missing strings become an
        // empty string.
        commentScore = jsonObject.optDouble("comment_score");
        comment = jsonObject.optString("comment");
        shipTime = jsonObject.optInt("ship_time");
        commentTime = jsonObject.optInt("comment_time");
    }

    public static PoiUserCommentItem createPoiUserCommentItemFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PoiUserCommentItem item = new PoiUserCommentItem();
        item.parseJsonObject(jsonObject);
        return item;
    }

}
