/*
 * Response wrapper that adds a DataBean payload to the fields it inherits from BaseInfo; DataBean
 * carries two flags, an openid string and three loosely typed values, each read and written
 * through plain accessors.
 */
package com.mk.mktail.bean;

public class WXInfo extends BaseInfo {


    /**
     * data : {"check":true,"isAgree":true,"openid":"...","token":null,"tokenStartHead":null,"userName":null}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing WXInfo; the boolean flags default
     * to false and the other fields to null until set.
     */
    public static class DataBean {
        /**
         * check : true
         * isAgree : true
         * openid : ...
         * token : null
         * tokenStartHead : null
         * userName : null
         */

        private boolean check;
        private boolean isAgree;
        private String openid;
        /**
         * Declared as Object, so these three fields accept any assigned value, and readers must
         * check the runtime type before casting.
         */
        private Object token;
        private Object tokenStartHead;
        private Object userName;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Named isIsAgree because the field already starts with is and the bean convention
         * prefixes boolean getters with is.
         */
        public boolean isIsAgree() {
            return isAgree;
        }

        public void setIsAgree(boolean isAgree) {
            this.isAgree = isAgree;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getTokenStartHead() {
            return tokenStartHead;
        }

        public void setTokenStartHead(Object tokenStartHead) {
            this.tokenStartHead = tokenStartHead;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }
    }
}
