/*
 * Response model that extends BaseInfo with a list of entries, each pairing a title with a picture
 * path; callers read getData() and then each entry's two getters.
 */
package com.mk.mktail.bean;

import java.util.List;

public class FindByRefundOrderIdInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Both fields start null and stay so until their setters run.
     */
    public static class DataBean {
        private String title;
        private String picPath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
    }
}
