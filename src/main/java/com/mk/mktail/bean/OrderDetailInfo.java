/*
 * Response model that extends BaseInfo with one data object gathering a whole order's details: the
 * order as a TbOrder, its items as an ArrayList of TbOrderItem, an OrderReceiverInfo and a
 * ShippingInfo.
 */
package com.mk.mktail.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private TbOrder orderInfo;
        /**
         * Declared as ArrayList rather than List, so a caller of the setter must pass an
         * ArrayList; the four parts are independent fields, and any may be null until set.
         */
        private ArrayList<TbOrderItem> orderItemList;
        private OrderReceiverInfo orderReceiverInfo;
        private ShippingInfo shippingInfo;

        public TbOrder getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(TbOrder orderInfo) {
            this.orderInfo = orderInfo;
        }

        public ArrayList<TbOrderItem> getOrderItemList() {
            return orderItemList;
        }

        public void setOrderItemList(ArrayList<TbOrderItem> orderItemList) {
            this.orderItemList = orderItemList;
        }

        public OrderReceiverInfo getOrderReceiverInfo() {
            return orderReceiverInfo;
        }

        public void setOrderReceiverInfo(OrderReceiverInfo orderReceiverInfo) {
            this.orderReceiverInfo = orderReceiverInfo;
        }

        public ShippingInfo getShippingInfo() {
            return shippingInfo;
        }

        public void setShippingInfo(ShippingInfo shippingInfo) {
            this.shippingInfo = shippingInfo;
        }
    }
}
