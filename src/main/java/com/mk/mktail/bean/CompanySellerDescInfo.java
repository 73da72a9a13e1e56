/*
 * A response whose data is one seller's name, describe and introduction, all as plain strings.
 */
package com.mk.mktail.bean;

public class CompanySellerDescInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three fields are Strings with no checks, so any of them can be null when absent.
     */
    public static class DataBean {
        private String name;
        private String describe;
        private String introduction;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
