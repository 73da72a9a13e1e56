/*
 * Response model that extends BaseInfo with a list of goods entries, each holding an id, a goods
 * id, a goods name and a small picture string.
 */
package com.mk.mktail.bean;

import java.util.List;

public class FindThreeDGoodsInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id and goodsId are separate fields, so nothing here makes an entry's own id equal the
         * goods it refers to; all four fields are strings and start null.
         */
        private String id;
        private String goodsId;
        private String goodsName;
        private String smallPic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }
    }
}
