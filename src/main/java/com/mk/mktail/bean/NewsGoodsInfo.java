/*
 * Response model that extends BaseInfo with a list of goods entries, each holding an id, a SKU id,
 * a goods name, a display price string, a small picture string and a threeId string.
 */
package com.mk.mktail.bean;

import java.util.List;

public class NewsGoodsInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String skuId;
        private String goodsName;
        /**
         * priceShow is a string kept for display; there is no numeric price here, so any
         * calculation must parse it first.
         */
        private String priceShow;
        private String smallPic;
        /**
         * threeId is stored as given; all six fields start null until set.
         */
        private String threeId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPriceShow() {
            return priceShow;
        }

        public void setPriceShow(String priceShow) {
            this.priceShow = priceShow;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public String getThreeId() {
            return threeId;
        }

        public void setThreeId(String threeId) {
            this.threeId = threeId;
        }
    }
}
