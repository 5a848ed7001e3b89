/*
 * Holds a shop's summary as read from one JSON object: id, status, name, prices, score, delivery
 * data, coordinates and contact fields. parseJsonObject copies each of these from a snake_case
 * key. createPoiBaseInfoFromJson guards against null and fills a new instance. PoiDetail extends
 * this class and calls the same parser before reading its comment list. There are no setters, and
 * each call to parseJsonObject overwrites every field.
 */
package com.sankuai.waimai.opensdk.response.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Not final, and its parser is public, so a subclass can add to the parsing, as PoiDetail does.
 */
public class PoiBaseInfo implements Serializable {

    /**
     * 商家 ID
     */
    private long wmPoiId;
    /**
     * 营业状态
     */
    private int status;
    /**
     * 营业状态描述
     */
    private String statusDesc;

    /**
     * 商家名称
     */
    private String name;

    /**
     * 商家图片地址
     */
    private String picUrl;

    /**
     * 配送费
     */
    private double shippingFee;

    /**
     * 起送价
     */
    private double minPrice;

    /**
     * 当前商家的综合评分
     */
    private double wmPoiScore;


    /**
     * 商家平均配送时间
     */
    private int avgDeliveryTime;

    /**
     * 距离
     */
    private String distance;

    /**
     * 商家经纬度坐标 latitude 纬度
     */
    private int latitude;

    /**
     * 商家经纬度坐标 longitude 经度
     */
    private int longitude;

    /**
     * 月售
     */
    private int monthSaleNum;

    /**
     * 配送类型
     */
    private int deliveryType;

    /**
     * 是否支持开发票
     */
    private int invoiceSupport;

    /**
     * 公告
     */
    private String bulletin;

    /**
     * 营业时间
     */
    private String shippingTime;

    /**
     * 是否支持在线支付
     */
    private int supportPay;

    /**
     * 商家地址
     */
    private String address;

    /**
     * 商家电话
     */
    private String callCenter;

    public String getAddress() {
        return address;
    }

    public String getCallCenter() {
        return callCenter;
    }

    public long getWmPoiId() {
        return wmPoiId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getWmPoiScore() {
        return wmPoiScore;
    }

    public int getAvgDeliveryTime() {
        return avgDeliveryTime;
    }

    public String getDistance() {
        return distance;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public int getMonthSaleNum() {
        return monthSaleNum;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public int getInvoiceSupport() {
        return invoiceSupport;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public String getBulletin() {
        return bulletin;
    }

    public int getSupportPay() {
        return supportPay;
    }

    /**
     * Callers must pass a non-null object because nothing here checks for null; both
     * createPoiBaseInfoFromJson and PoiDetail.parseObject check before calling.
     */
    public void parseJsonObject(JSONObject jsonObject) {
        wmPoiId = jsonObject.optLong("wm_poi_id");
        status = jsonObject.optInt("status");
        statusDesc = jsonObject.optString("status_desc");
        name = jsonObject.optString("name");
        picUrl = jsonObject.optString("pic_url");

        // These three fields are doubles read with optDouble, so a missing key gives NaN rather
        // than 0. The int fields below give 0 when missing.
        shippingFee = jsonObject.optDouble("shipping_fee");
        minPrice = jsonObject.optDouble("min_price");
        wmPoiScore = jsonObject.optDouble("wm_poi_score");
        avgDeliveryTime = jsonObject.optInt("avg_delivery_time");
        // distance is kept as text, so whatever unit or formatting the JSON carries stays in the
        // string.
        distance = jsonObject.optString("distance");
        // Coordinates are read as ints with no scaling applied here; a missing or non-numeric
        // value gives 0.
        latitude = jsonObject.optInt("latitude");
        longitude = jsonObject.optInt("longitude");
        monthSaleNum = jsonObject.optInt("month_sale_num");
        deliveryType = jsonObject.optInt("delivery_type");
        invoiceSupport = jsonObject.optInt("invoice_support");
        bulletin = jsonObject.optString("bulletin");
        shippingTime = jsonObject.optString("shipping_time");
        supportPay = jsonObject.optInt("support_pay");
        address = jsonObject.optString("address");
        callCenter = jsonObject.optString("call_center");
    }

    /**
     * Returns null for null input; otherwise it returns a new instance with all twenty fields
     * assigned.
     */
    public static PoiBaseInfo createPoiBaseInfoFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PoiBaseInfo openPoiBaseInfo = new PoiBaseInfo();
        openPoiBaseInfo.parseJsonObject(jsonObject);
        return openPoiBaseInfo;
    }

    /**
     * Lists only the first fifteen fields. bulletin, shippingTime, supportPay, address and
     * callCenter are absent from this text.
     */
    @Override
    public String toString() {
        return "PoiBaseInfo{" +
                "wmPoiId=" + wmPoiId +
                ", status=" + status +
                ", statusDesc='" + statusDesc + '\'' +
                ", name='" + name + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", shippingFee=" + shippingFee +
                ", minPrice=" + minPrice +
                ", wmPoiScore=" + wmPoiScore +
                ", avgDeliveryTime=" + avgDeliveryTime +
                ", distance='" + distance + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", monthSaleNum=" + monthSaleNum +
                ", deliveryType=" + deliveryType +
                ", invoiceSupport=" + invoiceSupport +
                '}';
    }
}
