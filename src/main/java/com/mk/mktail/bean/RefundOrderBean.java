/*
 * Models a refund as a pair: one refund record plus the order items it covers, with a list of
 * description images hanging off the refund record. Data moves in and out only through plain
 * getters and setters; nothing is computed or checked. Text fields of the refund record start as
 * empty strings and its numeric fields at zero, so reading a field that was never set gives "" or
 * 0 rather than null. Both lists stay null until assigned. Image entries compare by url alone.
 */
package com.mk.mktail.bean;

import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.List;
import java.util.Objects;

/**
 * Both fields start null, so callers must null-check before iterating orderItemList or reading
 * through tbRefundOrder.
 */
public class RefundOrderBean {

    /**
     * Stored and returned by reference, so changes made to the passed list after setOrderItemList
     * show up through getOrderItemList, and the reverse.
     */
    private List<TbOrderItem> orderItemList;
    private TbRefundOrderBean tbRefundOrder;

    public TbRefundOrderBean getTbRefundOrder() {
        return tbRefundOrder;
    }

    public void setTbRefundOrder(TbRefundOrderBean tbRefundOrder) {
        this.tbRefundOrder = tbRefundOrder;
    }

    public List<TbOrderItem> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<TbOrderItem> orderItemList) {
        this.orderItemList = orderItemList;
    }

    /**
     * Flat record of one refund. Its amounts use different types: goodsPrice and
     * orderShippingPrice are text, while refundPrice is a double, so any sum over them needs
     * explicit parsing first.
     */
    public static class TbRefundOrderBean {

        /**
         * The "" initialiser gives every String field below a non-null default; a setter can still
         * put null back, since none of them checks its argument.
         */
        private String alipayAccount = "";
        private String buyerId = "";
        private String buyerNick = "";
        private String companyBuyerNickname = "";
        private String companyBuyerUrl = "";
        private String createTime = "";
        private String fixedLine = "";
        private String goodsPrice = "";
        /**
         * The int fields here (intervention, refundStatus, refundType, saleStatus) have no
         * initialiser and read as 0 when unset, so an unset value can't be told apart from an
         * explicit 0.
         */
        private int intervention ;
        private String isReceived= "";
        private String orderId = "";
        private String orderShippingPrice = "";
        private String phone = "";
        private String refundDesc = "";
        private String refundMoneyStatus = "";
        private String refundOrderId = "";
        /**
         * A double, so decimal amounts are approximate: 0.1 + 0.2 yields 0.30000000000000004, and
         * exact equality checks on this value can fail.
         */
        private double refundPrice ;
        private String refundReason = "";
        private int refundStatus ;
        private int refundType ;
        private String refuseRefundDesc = "";
        private String refuseRefundImages = "";
        private String refuseRefundReason= "";
        private int saleStatus ;
        private String sellerId= "";
        private String shippingCode= "";
        private String shippingName= "";
        private String updateTime= "";
        /**
         * Unlike the String fields this list has no default and is null until setRefundDescImages
         * runs.
         */
        private List<RefundDescImagesBean> refundDescImages;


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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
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

        public int getIntervention() {
            return intervention;
        }

        public void setIntervention(int intervention) {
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

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public int getRefundType() {
            return refundType;
        }

        public void setRefundType(int refundType) {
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

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(int saleStatus) {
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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the stored list itself, which may be null.
         */
        public List<RefundDescImagesBean> getRefundDescImages() {
            return refundDescImages;
        }

        public void setRefundDescImages(List<RefundDescImagesBean> refundDescImages) {
            this.refundDescImages = refundDescImages;
        }

        /**
         * One picture attached to the refund description, identified only by its url.
         */
        public static class RefundDescImagesBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Marked for API 19 because java.util.Objects first appears at that Android level.
             */
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public boolean equals(Object o) {
                if (this == o) return true;
                // Comparing getClass() rather than using instanceof means a subclass instance is
                // never equal to a plain RefundDescImagesBean, which keeps equals symmetric.
                if (o == null || getClass() != o.getClass()) return false;
                RefundDescImagesBean that = (RefundDescImagesBean) o;
                // Objects.equals treats two null urls as equal and never throws, so two beans with
                // an unset url compare equal.
                return Objects.equals(url, that.url);
            }

            /**
             * Hashes only url, matching equals, so equal beans share a hash. With url null,
             * Objects.hash gives 31 * 1 + 0 = 31. Changing url after putting a bean in a HashSet
             * leaves it under the old hash, where lookups miss it.
             */
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public int hashCode() {
                return Objects.hash(url);
            }
        }
    }
}
