/*
 * A response whose data is a list of factory entries, each with a sellerId, a sellerName and a
 * pic, on top of BaseInfo's status fields.
 */
package com.mk.mktail.bean;

import java.util.List;

public class FactoryContentInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a String, like the "sellerId" extra read by DeepFactoryActivity.
         */
        private String sellerId;
        private String sellerName;
        private String pic;

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
