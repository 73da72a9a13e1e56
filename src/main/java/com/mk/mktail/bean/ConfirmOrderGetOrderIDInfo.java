/*
 * A response whose data carries one String named orderIdList.
 */
package com.mk.mktail.bean;

public class ConfirmOrderGetOrderIDInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A single String rather than a List, so any splitting is left to the caller.
         */
        private String orderIdList;

        public String getOrderIdList() {
            return orderIdList;
        }

        public void setOrderIdList(String orderIdList) {
            this.orderIdList = orderIdList;
        }
    }
}
