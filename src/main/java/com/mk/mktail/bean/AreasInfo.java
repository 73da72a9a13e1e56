/*
 * A response whose data is a list of areas, each with an id and a name as strings, on top of
 * BaseInfo's code, message and success fields.
 */
package com.mk.mktail.bean;

import java.util.List;

public class AreasInfo extends BaseInfo {
    /**
     * Stays null when the response carries no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String areaid;
        private String area;

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
