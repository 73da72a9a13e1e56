/*
 * A response whose data is a list of videos, each with a title, openTimes, a pic string and a url
 * string.
 */
package com.mk.mktail.bean;

import java.util.List;

public class BusinessSchoolVideoInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * A primitive int, so a video without this value shows 0.
         */
        private int openTimes;
        private String pic;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOpenTimes() {
            return openTimes;
        }

        public void setOpenTimes(int openTimes) {
            this.openTimes = openTimes;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
