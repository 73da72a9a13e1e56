/*
 * Response model that extends BaseInfo with a list of message records, each holding a record id,
 * title, content, image string, creation time and read flag.
 */
package com.mk.mktail.bean;

import java.util.List;

public class MessageLogisInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String recordId;
        private String title;
        private String content;
        private String image;
        /**
         * createTime is a primitive long and defaults to 0 when never set; its unit is not fixed
         * here.
         */
        private long createTime;
        /**
         * isRead is an int rather than a boolean, so any value is accepted and its meaning is left
         * to the code that reads it; unset, it is 0.
         */
        private int isRead;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
