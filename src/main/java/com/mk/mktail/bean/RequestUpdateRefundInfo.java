/*
 * Holds nine refund values that are filled in one constructor call and exposed through getters,
 * setters and a readable toString. The fields mirror part of TbRefundOrderBean in RefundOrderBean.
 * However, refundType here is text, whereas that record keeps it as an int, so code moving data
 * between the two must convert, for example with String.valueOf.
 */
package com.mk.mktail.bean;

public class RequestUpdateRefundInfo {

    private String createTime;
    private String goodsPrice;
    private String isReceived;
    private String orderShippingPrice;
    private String refundDesc;
    private String refundMoneyStatus;
    /**
     * A double like TbRefundOrderBean.refundPrice, while goodsPrice and orderShippingPrice stay
     * text.
     */
    private double refundPrice;
    private String refundReason;
    private String refundType;

    /**
     * Assigns each argument to the field of the same name with no checks, and nulls are stored as
     * given. There is no no-argument constructor, so every instance starts from this call.
     */
    public RequestUpdateRefundInfo(String createTime, String goodsPrice, String isReceived, String orderShippingPrice, String refundDesc, String refundMoneyStatus, double refundPrice, String refundReason, String refundType) {
        this.createTime = createTime;
        this.goodsPrice = goodsPrice;
        this.isReceived = isReceived;
        this.orderShippingPrice = orderShippingPrice;
        this.refundDesc = refundDesc;
        this.refundMoneyStatus = refundMoneyStatus;
        this.refundPrice = refundPrice;
        this.refundReason = refundReason;
        this.refundType = refundType;
    }

    /**
     * Builds a debug string with each value after its name. Most Strings are wrapped in single
     * quotes, but goodsPrice and refundPrice are not. For example, goodsPrice "9.90" and
     * refundPrice 9.9 print as goodsPrice=9.90 and refundPrice=9.9. A null String prints as 'null'
     * or null, depending on quoting.
     */
    @Override
    public String toString() {
        return "RequestUpdateRefundInfo{" +
                "createTime='" + createTime + '\'' +
                ", goodsPrice=" + goodsPrice +
                ", isReceived='" + isReceived + '\'' +
                ", orderShippingPrice='" + orderShippingPrice + '\'' +
                ", refundDesc='" + refundDesc + '\'' +
                ", refundMoneyStatus='" + refundMoneyStatus + '\'' +
                ", refundPrice=" + refundPrice +
                ", refundReason='" + refundReason + '\'' +
                ", refundType='" + refundType + '\'' +
                '}';
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(String isReceived) {
        this.isReceived = isReceived;
    }

    public String getOrderShippingPrice() {
        return orderShippingPrice;
    }

    public void setOrderShippingPrice(String orderShippingPrice) {
        this.orderShippingPrice = orderShippingPrice;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public String getRefundMoneyStatus() {
        return refundMoneyStatus;
    }

    public void setRefundMoneyStatus(String refundMoneyStatus) {
        this.refundMoneyStatus = refundMoneyStatus;
    }

    public double getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(double refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundType() {
        return refundType;
    }

    /**
     * No parsing is done, so any string, numeric or not, is accepted as is.
     */
    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }
}
