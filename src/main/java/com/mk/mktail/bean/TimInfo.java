/*
 * Carries one timAdmin string under data, next to what BaseInfo holds. getData().getTimAdmin()
 * throws NullPointerException while data is unset.
 */
package com.mk.mktail.bean;

public class TimInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String timAdmin;

        public String getTimAdmin() {
            return timAdmin;
        }

        public void setTimAdmin(String timAdmin) {
            this.timAdmin = timAdmin;
        }
    }
}
