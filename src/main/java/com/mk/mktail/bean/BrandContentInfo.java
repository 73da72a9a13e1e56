/*
 * A response whose data is a list of brand items, each with an id, a goods id, a title, a price,
 * and a pic string, on top of BaseInfo's status fields.
 */
package com.mk.mktail.bean;

import java.util.List;

public class BrandContentInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * A boxed Long, so an absent goods id stays null; unboxing it to a long then throws
         * NullPointerException.
         */
        private Long goodsId;
        private String title;
        /**
         * The price is kept as a String, so any arithmetic needs an explicit parse.
         */
        private String price;
        private String pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(Long goodsId) {
            this.goodsId = goodsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
