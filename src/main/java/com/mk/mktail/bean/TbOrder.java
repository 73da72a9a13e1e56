/*
 * Holds one order's id, status, amounts, times, buyer details, seller id and evaluation status as
 * plain fields with getters and setters. Nothing is computed, so no amount is derived from the
 * others and no field is checked.
 */
package com.mk.mktail.bean;

import java.math.BigDecimal;

public class TbOrder {
    private String orderId;
    /**
     * A boxed Integer, so an unset status is null. Comparing two Integer values with == compares
     * references outside the small cached range of -128 to 127, so use equals instead.
     */
    private Integer status;
    /**
     * payment, amountsPayable and shippingPrice are independent BigDecimal values. The class never
     * adds them together or checks one against another.
     */
    private BigDecimal payment;
    private BigDecimal amountsPayable;
    private BigDecimal shippingPrice;
    /**
     * Times are stored as strings exactly as set, and nothing here parses or formats them.
     */
    private String createTime;
    private String paymentTime;
    private String buyerNick;
    private String buyerMobile;
    private String sellerId;
    private String buyerEvaluationStatus;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getPayment() {
        return payment;
    }

    public void setPayment(BigDecimal payment) {
        this.payment = payment;
    }

    public BigDecimal getAmountsPayable() {
        return amountsPayable;
    }

    public void setAmountsPayable(BigDecimal amountsPayable) {
        this.amountsPayable = amountsPayable;
    }

    public BigDecimal getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(BigDecimal shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getBuyerNick() {
        return buyerNick;
    }

    public void setBuyerNick(String buyerNick) {
        this.buyerNick = buyerNick;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getBuyerEvaluationStatus() {
        return buyerEvaluationStatus;
    }

    public void setBuyerEvaluationStatus(String buyerEvaluationStatus) {
        this.buyerEvaluationStatus = buyerEvaluationStatus;
    }
}
