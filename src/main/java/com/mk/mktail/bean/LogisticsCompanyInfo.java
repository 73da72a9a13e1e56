/*
 * Response model that extends BaseInfo with a list of entries, each pairing a name with a
 * shippingEncode string.
 */
package com.mk.mktail.bean;

import java.util.List;

public class LogisticsCompanyInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * Stored as given with no validation; both fields start null until set.
         */
        private String shippingEncode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShippingEncode() {
            return shippingEncode;
        }

        public void setShippingEncode(String shippingEncode) {
            this.shippingEncode = shippingEncode;
        }
    }
}
