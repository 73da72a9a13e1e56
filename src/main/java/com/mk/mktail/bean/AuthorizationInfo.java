/*
 * A response whose data holds token and tokenStartHead as two separate strings, on top of
 * BaseInfo's status fields.
 */
package com.mk.mktail.bean;

public class AuthorizationInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        /**
         * Kept apart from token; any joining of the two is left to whoever reads this bean.
         */
        private String tokenStartHead;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTokenStartHead() {
            return tokenStartHead;
        }

        public void setTokenStartHead(String tokenStartHead) {
            this.tokenStartHead = tokenStartHead;
        }
    }
}
