/*
 * Response model that extends BaseInfo whose data holds a further data list of entries, each a
 * context string with a time string, so callers read getData().getData().
 */
package com.mk.mktail.bean;

import java.util.List;

public class LogisticInfo extends BaseInfo {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * DataBeanX wraps the list in one more level, which gives the doubled data nesting; either
     * level is null until set, so both need checks.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
