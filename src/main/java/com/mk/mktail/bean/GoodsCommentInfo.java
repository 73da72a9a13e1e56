/*
 * Response model that extends BaseInfo with a data object carrying a total count and a list of
 * comment rows. Each row holds the commenter's name and head picture, a title, the comment text,
 * an images string and a time value.
 */
package com.mk.mktail.bean;

import java.util.List;

public class GoodsCommentInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total is a separate int from rows, so nothing here makes it equal rows.size(); it is 0
         * when never set.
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

        public static class RowsBean {
            private String userName;
            private String headPic;
            private String title;
            private String evaluateContent;
            /**
             * All images sit in one String rather than a list, so any splitting into separate
             * pictures happens outside this class.
             */
            private String evaluateImages;
            /**
             * evaluateTime is a primitive long, so an unset time reads 0 rather than null; its
             * unit is not fixed here.
             */
            private long evaluateTime;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public void setEvaluateContent(String evaluateContent) {
                this.evaluateContent = evaluateContent;
            }

            public String getEvaluateImages() {
                return evaluateImages;
            }

            public void setEvaluateImages(String evaluateImages) {
                this.evaluateImages = evaluateImages;
            }

            public long getEvaluateTime() {
                return evaluateTime;
            }

            public void setEvaluateTime(long evaluateTime) {
                this.evaluateTime = evaluateTime;
            }
        }
    }
}
