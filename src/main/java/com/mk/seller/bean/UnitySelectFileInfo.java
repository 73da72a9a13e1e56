/*
 * Response whose data is a list of entries that carry only a name; the list is null until set.
 */
package com.mk.seller.bean;

import java.util.List;

public class UnitySelectFileInfo extends com.mk.mktail.bean.BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
