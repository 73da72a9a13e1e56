/*
 * A response whose data is a list of entries, each holding only a pic string.
 */
package com.mk.mktail.bean;

import java.util.List;

public class FactoryBannerInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
