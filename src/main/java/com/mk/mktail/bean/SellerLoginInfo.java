/*
 * Carries a seller's name and logo picture two levels down, at data.seller, next to what BaseInfo
 * holds. Calling getData().getSeller().getName() throws NullPointerException if data or seller was
 * never set.
 */
package com.mk.mktail.bean;

public class SellerLoginInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, and it is the only content of DataBean.
         */
        private SellerBean seller;

        public SellerBean getSeller() {
            return seller;
        }

        public void setSeller(SellerBean seller) {
            this.seller = seller;
        }

        public static class SellerBean {
            private String name;
            private String logoPic;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogoPic() {
                return logoPic;
            }

            public void setLogoPic(String logoPic) {
                this.logoPic = logoPic;
            }
        }
    }
}
