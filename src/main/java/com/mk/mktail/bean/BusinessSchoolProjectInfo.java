/*
 * A response whose data is a list of projects, each with a dataId, a title and a createTime.
 */
package com.mk.mktail.bean;

import java.util.List;

public class BusinessSchoolProjectInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Boxed, so a missing id stays null, unlike createTime, which is a primitive and falls
         * back to 0.
         */
        private Long dataId;
        private String title;
        private long createTime;

        public Long getDataId() {
            return dataId;
        }

        public void setDataId(Long dataId) {
            this.dataId = dataId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
