/*
 * Response model that extends BaseInfo with a paged order list: data carries a total and order
 * rows, and each row carries its own list of order items. A caller reaches an item through
 * getData(), getRows() and then each row's getOrderItemList(), and every list and object here is
 * null until set. Money and ids use different types at the two levels.
 */
package com.mk.mktail.bean;

import java.util.List;

public class OrderInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total is held apart from rows, so nothing here ties it to rows.size(); unset, it reads
         * 0.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String orderId;
            /**
             * status is a primitive int that defaults to 0; the meaning of each value is decided
             * by the code that reads it.
             */
            private int status;
            /**
             * The order payment is a Float while each item's payment is a Double, and nothing here
             * sums item payments into this value, so the two may disagree; Float also keeps fewer
             * digits, so 0.1f is not exactly 0.1.
             */
            private Float payment;
            private String sellerName;
            private String buyerEvaluationStatus;
            /**
             * Each order row owns its items here; an item also carries its own orderId string,
             * which is not checked against this row's orderId.
             */
            private List<OrderItemListBean> orderItemList;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Float getPayment() {
                return payment;
            }

            public void setPayment(Float payment) {
                this.payment = payment;
            }

            public String getSellerName() {
                return sellerName;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }

            public String getBuyerEvaluationStatus() {
                return buyerEvaluationStatus;
            }

            public void setBuyerEvaluationStatus(String buyerEvaluationStatus) {
                this.buyerEvaluationStatus = buyerEvaluationStatus;
            }

            public List<OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            public void setOrderItemList(List<OrderItemListBean> orderItemList) {
                this.orderItemList = orderItemList;
            }

            public static class OrderItemListBean {
                /**
                 * id and itemId are Long here while orderId stays a String, and the boxed types
                 * let any of them be null.
                 */
                private Long id;
                private Long itemId;
                private String orderId;
                private String title;
                private String picPath;
                private Double payment;
                /**
                 * num is a boxed Integer, so it can be null, and unboxing it, as in num * payment,
                 * throws a NullPointerException when it is.
                 */
                private Integer num;

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public Long getItemId() {
                    return itemId;
                }

                public void setItemId(Long itemId) {
                    this.itemId = itemId;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPicPath() {
                    return picPath;
                }

                public void setPicPath(String picPath) {
                    this.picPath = picPath;
                }

                public Double getPayment() {
                    return payment;
                }

                public void setPayment(Double payment) {
                    this.payment = payment;
                }

                public Integer getNum() {
                    return num;
                }

                public void setNum(Integer num) {
                    this.num = num;
                }
            }
        }
    }
}
