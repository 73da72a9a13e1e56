/*
 * A response whose data is a single project detail with a title, content, createTime and
 * openTimes.
 */
package com.mk.mktail.bean;

public class BusinessProjectDetailInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * A primitive long, so a missing value reads as 0 rather than null; the unit is not set by
         * this class.
         */
        private long createTime;
        /**
         * A primitive int, so it defaults to 0 when absent.
         */
        private int openTimes;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getOpenTimes() {
            return openTimes;
        }

        public void setOpenTimes(int openTimes) {
            this.openTimes = openTimes;
        }
    }
}
