/*
 * Holds the reply describing one refund request. The nested DataBean keeps order and refund ids,
 * buyer and seller ids, contact fields, prices, reasons and images from both sides, shipping
 * details, several status codes and two timestamps. All but two values are Strings, including ones
 * the sample sends as numbers; createTime and updateTime are long. Both classes are Serializable
 * and both override toString, with the outer one printing only data through DataBean's own text.
 * Nothing here validates or links fields, and each getter returns what its setter stored.
 */
package com.mk.mktail.bean;

import java.io.Serializable;

public class RefundDetailInfo extends BaseInfo implements Serializable {

    /**
     * code : 200
     * data : {"alipayAccount":null,"buyerId":"T100001","fixedLine":null,"goodsPrice":600,"intervention":0,
     * "isReceived":0,"orderId":"T201909181110055552","orderShippingPrice":0,"refundDescImages":"",
     * "refundMoneyStatus":0,"refundOrderId":"T100001201909181331453840","refundPrice":578,"refundReason":"订单重复","refundStatus":0,
     * "refundType":8,"refuseRefundDesc":null,"refuseRefundImages":"","refuseRefundReason":null,"saleStatus":0,"sellerId":"T100002",
     * "shippingCode":"","shippingName":""}
     * msg : 查询成功
     * success : true
     */
    private DataBean data;

    /**
     * Returns null until setData is called; the toString at the end of this class copes with that
     * case.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so it can be created and written with Java serialization without an
     * enclosing RefundDetailInfo. It does not block serializing the outer object through its data
     * field.
     */
    public static class DataBean implements Serializable{
        /**
         * alipayAccount : null
         * buyerId : T100001
         * buyerNick :
         * companyBuyerNickname : 企业
         * companyBuyerUrl : 网址
         * createTime: 1571206472000,
         * fixedLine : null
         * goodsPrice : 600
         * intervention : 0
         * isReceived : 0
         * orderId : T201909181110055552
         * orderShippingPrice : 0
         * phone :
         * refundDescImages :
         * refundMoneyStatus : 0
         * refundOrderId : T100001201909181331453840
         * refundPrice : 578
         * refundReason : 订单重复
         * refundStatus : 0
         * refundType : 8
         * refuseRefundDesc : null
         * refuseRefundImages :
         * refuseRefundReason : null
         * saleStatus : 0
         * sellerId : T100002
         * shippingCode :
         * shippingName :
         * updateTime: 1571206472000,
         */

        private String alipayAccount;
        /**
         * Ids are kept as text; the sample's orderId and refundOrderId mix letters and digits, so
         * they cannot be parsed as numbers.
         */
        private String buyerId;
        /**
         * buyerNick, companyBuyerNickname, companyBuyerUrl, phone, createTime and updateTime
         * appear only in the nested sample, not in the top one. They start as null or 0 until set.
         */
        private String buyerNick;
        private String companyBuyerNickname;
        private String companyBuyerUrl;
        /**
         * createTime and updateTime are primitive longs, so when never set they read 0 instead of
         * null, and toString prints them without quotes. The sample value 1571206472000 is beyond
         * int's 2147483647, so an int could not hold it.
         */
        private long createTime;
        private String fixedLine;
        /**
         * goodsPrice, orderShippingPrice and refundPrice are Strings though the sample sends 600,
         * 0 and 578. Arithmetic needs parsing first, e.g. new BigDecimal(refundPrice), and a null
         * value throws NullPointerException there.
         */
        private String goodsPrice;
        /**
         * intervention, isReceived, refundMoneyStatus, refundStatus, refundType and saleStatus
         * hold numeric codes as text; the sample sends 0 or 8. Compare them with "0".equals(value)
         * rather than ==, which tests whether two String objects are the same object. Nothing here
         * lists or checks the allowed codes.
         */
        private String intervention;
        private String isReceived;
        private String orderId;
        private String orderShippingPrice;
        private String phone;
        /**
         * refundDesc and refundDescImages pair with refuseRefundDesc and refuseRefundImages below.
         * refundDesc is in neither sample, and like every String field here it is null until its
         * setter runs.
         */
        private String refundDesc;//退款申请理由
        private String refundDescImages;//退款申请理由图片
        private String refundMoneyStatus;
        private String refundOrderId;
        /**
         * No code ties refundPrice to goodsPrice. In the sample 578 is 22 less than 600, and a
         * caller that needs refundPrice not to exceed goodsPrice has to parse both and check that
         * itself.
         */
        private String refundPrice;
        private String refundReason;
        private String refundStatus;
        private String refundType;
        private String refuseRefundDesc;//拒绝理由
        private String refuseRefundImages;//拒绝理由图片
        private String refuseRefundReason;
        private String saleStatus;
        private String sellerId;
        private String shippingCode;
        private String shippingName;
        private long updateTime;

        /**
         * alipayAccount, fixedLine, refuseRefundDesc and refuseRefundReason are null in the
         * sample. Callers must check for null before calling String methods on them.
         */
        public String getAlipayAccount() {
            return alipayAccount;
        }

        public void setAlipayAccount(String alipayAccount) {
            this.alipayAccount = alipayAccount;
        }

        public String getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public String getBuyerNick() {
            return buyerNick;
        }

        public void setBuyerNick(String buyerNick) {
            this.buyerNick = buyerNick;
        }

        public String getCompanyBuyerNickname() {
            return companyBuyerNickname;
        }

        public void setCompanyBuyerNickname(String companyBuyerNickname) {
            this.companyBuyerNickname = companyBuyerNickname;
        }

        public String getCompanyBuyerUrl() {
            return companyBuyerUrl;
        }

        public void setCompanyBuyerUrl(String companyBuyerUrl) {
            this.companyBuyerUrl = companyBuyerUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getFixedLine() {
            return fixedLine;
        }

        public void setFixedLine(String fixedLine) {
            this.fixedLine = fixedLine;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getIntervention() {
            return intervention;
        }

        public void setIntervention(String intervention) {
            this.intervention = intervention;
        }

        public String getIsReceived() {
            return isReceived;
        }

        public void setIsReceived(String isReceived) {
            this.isReceived = isReceived;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderShippingPrice() {
            return orderShippingPrice;
        }

        public void setOrderShippingPrice(String orderShippingPrice) {
            this.orderShippingPrice = orderShippingPrice;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRefundDesc() {
            return refundDesc;
        }

        public void setRefundDesc(String refundDesc) {
            this.refundDesc = refundDesc;
        }

        public String getRefundDescImages() {
            return refundDescImages;
        }

        public void setRefundDescImages(String refundDescImages) {
            this.refundDescImages = refundDescImages;
        }

        public String getRefundMoneyStatus() {
            return refundMoneyStatus;
        }

        public void setRefundMoneyStatus(String refundMoneyStatus) {
            this.refundMoneyStatus = refundMoneyStatus;
        }

        public String getRefundOrderId() {
            return refundOrderId;
        }

        public void setRefundOrderId(String refundOrderId) {
            this.refundOrderId = refundOrderId;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getRefundType() {
            return refundType;
        }

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public String getRefuseRefundDesc() {
            return refuseRefundDesc;
        }

        public void setRefuseRefundDesc(String refuseRefundDesc) {
            this.refuseRefundDesc = refuseRefundDesc;
        }

        public String getRefuseRefundImages() {
            return refuseRefundImages;
        }

        public void setRefuseRefundImages(String refuseRefundImages) {
            this.refuseRefundImages = refuseRefundImages;
        }

        public String getRefuseRefundReason() {
            return refuseRefundReason;
        }

        public void setRefuseRefundReason(String refuseRefundReason) {
            this.refuseRefundReason = refuseRefundReason;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public void setShippingCode(String shippingCode) {
            this.shippingCode = shippingCode;
        }

        public String getShippingName() {
            return shippingName;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Builds one line listing all 29 fields in declaration order. String values are wrapped in
         * single quotes and the two longs are not, so a fresh DataBean prints
         * DataBean{alipayAccount='null', buyerId='null', … createTime=0, … updateTime=0}. A field
         * added to the class must be added here too, or it is left out of the text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "alipayAccount='" + alipayAccount + '\'' +
                    ", buyerId='" + buyerId + '\'' +
                    ", buyerNick='" + buyerNick + '\'' +
                    ", companyBuyerNickname='" + companyBuyerNickname + '\'' +
                    ", companyBuyerUrl='" + companyBuyerUrl + '\'' +
                    ", createTime=" + createTime +
                    ", fixedLine='" + fixedLine + '\'' +
                    ", goodsPrice='" + goodsPrice + '\'' +
                    ", intervention='" + intervention + '\'' +
                    ", isReceived='" + isReceived + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", orderShippingPrice='" + orderShippingPrice + '\'' +
                    ", phone='" + phone + '\'' +
                    ", refundDesc='" + refundDesc + '\'' +
                    ", refundDescImages='" + refundDescImages + '\'' +
                    ", refundMoneyStatus='" + refundMoneyStatus + '\'' +
                    ", refundOrderId='" + refundOrderId + '\'' +
                    ", refundPrice='" + refundPrice + '\'' +
                    ", refundReason='" + refundReason + '\'' +
                    ", refundStatus='" + refundStatus + '\'' +
                    ", refundType='" + refundType + '\'' +
                    ", refuseRefundDesc='" + refuseRefundDesc + '\'' +
                    ", refuseRefundImages='" + refuseRefundImages + '\'' +
                    ", refuseRefundReason='" + refuseRefundReason + '\'' +
                    ", saleStatus='" + saleStatus + '\'' +
                    ", sellerId='" + sellerId + '\'' +
                    ", shippingCode='" + shippingCode + '\'' +
                    ", shippingName='" + shippingName + '\'' +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }

    /**
     * Prints only data, calling DataBean.toString through string concatenation, so nothing
     * inherited from BaseInfo appears. A null data prints as RefundDetailInfo{data=null} rather
     * than throwing.
     */
    @Override
    public String toString() {
        return "RefundDetailInfo{" +
                "data=" + data +
                '}';
    }
}
