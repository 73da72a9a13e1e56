/*
 * Response that holds one page of goods in data: a total and a list of rows, each row with an id,
 * a name and a small picture address.
 */
package com.mk.seller.bean;

import java.util.List;

public class GoodsComboListInfo extends com.mk.mktail.bean.BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as given; nothing here computes it from rows or checks that the two agree.
         */
        private int total;
        /**
         * Null until set, so an unset list and an empty page are not the same.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String id;
            private String goodsName;
            private String smallPic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
}
