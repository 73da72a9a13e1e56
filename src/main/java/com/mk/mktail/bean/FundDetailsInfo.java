/*
 * Response model that extends BaseInfo with one data object holding a total as a string, which
 * callers must parse before doing arithmetic.
 */
package com.mk.mktail.bean;

public class FundDetailsInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
