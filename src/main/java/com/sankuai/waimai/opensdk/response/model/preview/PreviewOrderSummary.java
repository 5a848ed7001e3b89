/*
 * Maps the order-summary object of a preview response onto flat fields, one JSON key per field,
 * and exposes them through getters. createPreviewOrderSummaryFromJsonObject is the only way to
 * populate an instance: it creates one and hands it to the private parser. The parser reads every
 * key with org.json's opt accessors, so a missing key never throws but leaves a default value
 * behind.
 */
package com.sankuai.waimai.opensdk.response.model.preview;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 订单摘要信息Model
 */
public class PreviewOrderSummary implements Serializable{

    private String recipientAddress;
    private String recipientName;
    private String recipientPhone;
    /**
     * Money fields are doubles read with optDouble, which gives NaN, not 0, when the key is
     * missing; == and ordered comparisons with NaN are false in Java, so check Double.isNaN before
     * doing arithmetic or comparisons.
     */
    private double shippingFee;
    /**
     * Filled from the "estimate_arrival_time" key with optLong, and 0 when that key is absent.
     */
    private long estimatedArrivedTime;
    private String caution;
    private String invoiceTitle;
    private String invoiceTaxPayerId;
    private int orderPayType;
    private long poiId;
    private String poiName;
    private double poiMinFee;
    private double total;
    private double originalPrice;
    private double boxTotalPrice;
    private String userPhone;
// 是否是预定单
    private int isPreOrder;
    /**
     * Read from "delivery_type"; an absent key gives 0, which cannot be told apart from an
     * explicit 0.
     */
    private int deliveryType;//配送方式

    public int getDeliveryType() {
        return deliveryType;
    }

    /** recipient_address 收货地址*/
    public String getRecipientAddress() {
        return recipientAddress;
    }

    /**recipient_name 收货人姓名*/
    public String getRecipientName() {
        return recipientName;
    }

    /** recipient_phone 收货人电话*/
    public String getRecipientPhone() {
        return recipientPhone;
    }

    /** shipping_fee 配送费*/
    public double getShippingFee() {
        return shippingFee;
    }

    /** estimate_arrival_time 预计送达时间*/
    public long getEstimatedArrivedTime() {
        return estimatedArrivedTime;
    }

    /** caution 注意事项*/
    public String getCaution() {
        return caution;
    }

    /** invoice_title 发票抬头*/
    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    /** invoice_taxpayer_id 纳税人识别号*/
    public String getInvoiceTaxPayerId() {
        return invoiceTaxPayerId;
    }

    /** wm_order_pay_type 订单支付类型*/
    public int getOrderPayType() {
        return orderPayType;
    }

    /** wm_poi_id 系统id*/
    public long getPoiId() {
        return poiId;
    }

    /** poi_name 系统名称*/
    public String getPoiName() {
        return poiName;
    }

    /** wm_poi_min_fee 订单起送价格*/
    public double getPoiMinFee() {
        return poiMinFee;
    }

    /** total 订单价格*/
    public double getTotal() {
        return total;
    }

    /** original_price 订单原价*/
    public double getOriginalPrice() {
        return originalPrice;
    }

    /** box_total_price 订单的餐盒费*/
    public double getBoxTotalPrice() {
        return boxTotalPrice;
    }

    /** user_phone 下单用户登陆手机号*/
    public String getUserPhone() {
        return userPhone;
    }

    /** is_pre_order 是否是预订单*/
    public int getIsPreOrder() {
        return isPreOrder;
    }

    /**
     * Assigns all eighteen fields, each from its own key, so no assignment depends on another.
     * Missing string keys come back from optString as an empty string, missing integer keys as 0,
     * and missing double keys as NaN.
     */
    private void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        recipientAddress = jsonObject.optString("recipient_address");
        recipientName = jsonObject.optString("recipient_name");
        recipientPhone = jsonObject.optString("recipient_phone");
        shippingFee = jsonObject.optDouble("shipping_fee");
        estimatedArrivedTime = jsonObject.optLong("estimate_arrival_time");
        caution = jsonObject.optString("caution");
        invoiceTitle = jsonObject.optString("invoice_title");
        invoiceTaxPayerId = jsonObject.optString("invoice_taxpayer_id");
        orderPayType = jsonObject.optInt("wm_order_pay_type");
        // The shop id is read from "wm_poi_id" here, whereas OrderQueryData reads its shop id from
        // "poi_id".
        poiId = jsonObject.optLong("wm_poi_id");
        poiName = jsonObject.optString("poi_name");
        poiMinFee = jsonObject.optDouble("wm_poi_min_fee");
        total = jsonObject.optDouble("total");
        originalPrice = jsonObject.optDouble("original_price");
        boxTotalPrice = jsonObject.optDouble("box_total_price");
        userPhone = jsonObject.optString("user_phone");
        isPreOrder = jsonObject.optInt("is_pre_order");
        deliveryType = jsonObject.optInt("delivery_type");
    }

    /**
     * Returns null for a null argument; for any other object it returns a new summary, even when
     * none of the keys exist.
     */
    public static PreviewOrderSummary createPreviewOrderSummaryFromJsonObject(JSONObject jsonObject){
        if (jsonObject == null){
            return null;
        }
        PreviewOrderSummary orderSummary = new PreviewOrderSummary();
        orderSummary.parseJsonObject(jsonObject);
        return orderSummary;
    }
}
