/*
 * Carries one DataBean under data holding a version, a url and an update log, all strings, with
 * plain getters and setters.
 */
package com.mk.mktail.bean;

public class UpdateApkInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * version is a string, so comparing two versions needs parsing. String.compareTo orders by
         * characters, which puts 1.10 before 1.9.
         */
        private String version;
        private String url;
        private String updateLog;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }
    }
}
