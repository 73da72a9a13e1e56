/*
 * Carries a list of provinces under data, each a provinceid and a province name as strings, with
 * plain getters and setters. The list and every field stay null until set.
 */
package com.mk.mktail.bean;

import java.util.List;

public class ProvinceInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String provinceid;
        private String province;

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
