/*
 * Response model that extends BaseInfo with a single data object whose pageResult holds a list of
 * goods rows. Reaching a row takes getData(), getPageResult() and getRows() in turn, and each
 * level is null until set, so each step needs a check. Each row carries goods and SKU ids, a name,
 * a small picture string and a price.
 */
package com.mk.mktail.bean;

import java.math.BigDecimal;
import java.util.List;

public class FocusGoodsInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private PageResultBean pageResult;

        public PageResultBean getPageResult() {
            return pageResult;
        }

        public void setPageResult(PageResultBean pageResult) {
            this.pageResult = pageResult;
        }

        public static class PageResultBean {
            /**
             * Only rows is held here; this page wrapper carries no total or page number.
             */
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            public static class RowsBean {
                private String goodsId;
                private String skuId;
                private String goodsName;
                private String smallPic;
                /**
                 * price is a BigDecimal, which keeps decimal amounts exact rather than rounding
                 * them as a double would, so 0.1 stays exactly 0.1.
                 */
                private BigDecimal price;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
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

                public String getSmallPic() {
                    return smallPic;
                }

                public void setSmallPic(String smallPic) {
                    this.smallPic = smallPic;
                }

                public BigDecimal getPrice() {
                    return price;
                }

                public void setPrice(BigDecimal price) {
                    this.price = price;
                }
            }
        }
    }
}
