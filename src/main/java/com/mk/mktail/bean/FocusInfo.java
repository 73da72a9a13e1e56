/*
 * Response model that extends BaseInfo with a data object whose pageResult holds a list of seller
 * rows, reached through getData(), getPageResult() and getRows(), each of which returns null until
 * set. Each row carries a seller id, a nickname, a logo picture string, a fan count and a
 * linkmanQq string.
 */
package com.mk.mktail.bean;

import java.util.List;

public class FocusInfo extends BaseInfo {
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
             * Unlike GoodsCommentInfo.DataBean, this page wrapper holds rows only, with no total
             * count.
             */
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            public static class RowsBean {
                private String sellerId;
                private String nickName;
                private String logoPic;
                /**
                 * sellerFans is a primitive int, so it reads 0 rather than null when never set,
                 * and a missing count cannot be told apart from a real zero.
                 */
                private int sellerFans;
                private String linkmanQq;

                public String getSellerId() {
                    return sellerId;
                }

                public void setSellerId(String sellerId) {
                    this.sellerId = sellerId;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getLogoPic() {
                    return logoPic;
                }

                public void setLogoPic(String logoPic) {
                    this.logoPic = logoPic;
                }

                public int getSellerFans() {
                    return sellerFans;
                }

                public void setSellerFans(int sellerFans) {
                    this.sellerFans = sellerFans;
                }

                public String getLinkmanQq() {
                    return linkmanQq;
                }

                public void setLinkmanQq(String linkmanQq) {
                    this.linkmanQq = linkmanQq;
                }
            }
        }
    }
}
