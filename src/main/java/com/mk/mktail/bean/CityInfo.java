/*
 * A response whose data is a list of cities, each with an id and a name as strings, on top of
 * BaseInfo's status fields.
 */
package com.mk.mktail.bean;

import java.util.List;

public class CityInfo extends BaseInfo {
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
        private String cityid;
        private String city;

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
