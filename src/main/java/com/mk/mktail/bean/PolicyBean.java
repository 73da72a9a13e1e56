/*
 * Carries one DataBean of six strings under data, next to what BaseInfo holds: accessKeyId,
 * policy, signature, dir, host and callback, each with a plain getter and setter.
 */
package com.mk.mktail.bean;

public class PolicyBean extends BaseInfo {
    /**
     * Null until set, so a call such as getData().getHost() throws NullPointerException until data
     * is filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No field is checked or derived, so each getter returns exactly what was set, or null.
     */
    public static class DataBean {
        private String accessKeyId;
        private String policy;
        private String signature;
        private String dir;
        private String host;
        private String callback;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getDir() {
            return dir;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
