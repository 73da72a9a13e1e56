/*
 * A response whose data is a list of entries, each pairing a goods id with a pic string.
 */
package com.mk.mktail.bean;

import java.util.List;

public class BrandTopContentInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Boxed, so it may be null; unboxing a null throws NullPointerException.
         */
        private Long goodsId;
        private String pic;

        public Long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(Long goodsId) {
            this.goodsId = goodsId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
