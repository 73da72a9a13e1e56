/*
 * Carries a page of search results under data as a total count and a list of rows. Each row has
 * ids, a title, an image, a price, a sales count and a threeId. The price is a BigDecimal, so it
 * keeps the exact decimal it was set with, while the Long and Integer fields stay null when unset.
 */
package com.mk.mktail.bean;

import java.math.BigDecimal;
import java.util.List;

public class SearchInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Set separately from rows, and nothing keeps it equal to the number of rows.
         */
        private int total;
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

        // declared by the search screen for the brand filter, filled by nothing yet
        public static class BrandListBean {
        }

        /**
         * One result row. id and goodsId are separate Long fields, and either may be null.
         */
        public static class RowsBean {
            private Long id;
            private Long goodsId;
            private String sellerId;
            private String title;
            private String image;
            /**
             * BigDecimal keeps decimal digits exactly: for example 0.10 stays 0.10, where a double
             * would hold a nearby binary value. Compare prices with compareTo, because equals also
             * compares scale, so 1.0 and 1.00 are not equal under equals.
             */
            private BigDecimal price;
            /**
             * An Integer, so a missing count is null, and unboxing it to int throws
             * NullPointerException.
             */
            private Integer salesCount;
            private String threeId;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Long goodsId) {
                this.goodsId = goodsId;
            }

            public String getSellerId() {
                return sellerId;
            }

            public void setSellerId(String sellerId) {
                this.sellerId = sellerId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public void setPrice(BigDecimal price) {
                this.price = price;
            }

            public Integer getSalesCount() {
                return salesCount;
            }

            public void setSalesCount(Integer salesCount) {
                this.salesCount = salesCount;
            }

            public String getThreeId() {
                return threeId;
            }

            public void setThreeId(String threeId) {
                this.threeId = threeId;
            }
        }
    }
}
