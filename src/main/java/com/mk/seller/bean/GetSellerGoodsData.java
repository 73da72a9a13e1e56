/*
 * Models a server reply whose data part carries three goods counts for the seller: drafts, goods
 * on sale and goods off sale. SellerFragment parses a response body into it with fastjson and
 * shows these counts in its shop panel.
 */
package com.mk.seller.bean;

import com.mk.mktail.bean.BaseInfo;

public class GetSellerGoodsData extends BaseInfo {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The counts are boxed Integers, so a count missing from the reply stays null instead of
         * becoming zero.
         */
        private Integer draft;
        private Integer inSale;
        private Integer notSale;

        public Integer getDraft() {
            return draft;
        }

        public void setDraft(Integer draft) {
            this.draft = draft;
        }

        public Integer getInSale() {
            return inSale;
        }

        public void setInSale(Integer inSale) {
            this.inSale = inSale;
        }

        public Integer getNotSale() {
            return notSale;
        }

        public void setNotSale(Integer notSale) {
            this.notSale = notSale;
        }
    }
}
