/*
 * Carries a page of refund orders under data as a total count and a rows list. Only the row type
 * is Parcelable, so single rows can pass between Android components, while DataBean itself is not
 * Parcelable. Each row writes and reads its seven strings in one fixed order.
 */
package com.mk.mktail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class RefundOrderListInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total is a primitive int, so an unset total reads 0. It is set separately from rows, and
         * nothing keeps it equal to rows.size().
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

        /**
         * One refund row made of seven strings, each written with writeString and read with
         * readString at the same position.
         */
        public static class RowsBean implements Parcelable {
            private String refundOrderId;
            private String sellerId;
            private String title;
            private String picPath;
            /**
             * goodsPrice is a string, not a number, so any arithmetic on it needs parsing first.
             */
            private String goodsPrice;
            private String refundStatus;
            private String refundType;

            /**
             * Needed next to the Parcel constructor, and leaves every field null.
             */
            public RowsBean() {
            }

            /**
             * Reads refundOrderId through refundType in the order writeToParcel writes them. All
             * seven are strings, so a reordered read would swap values silently.
             */
            protected RowsBean(Parcel in) {
                this.refundOrderId = in.readString();
                this.sellerId = in.readString();
                this.title = in.readString();
                this.picPath = in.readString();
                this.goodsPrice = in.readString();
                this.refundStatus = in.readString();
                this.refundType = in.readString();
            }

            /**
             * Returning 0 marks that the written data holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order is the contract with the Parcel constructor. A field added here
                // must be read at the same position there.
                dest.writeString(this.refundOrderId);
                dest.writeString(this.sellerId);
                dest.writeString(this.title);
                dest.writeString(this.picPath);
                dest.writeString(this.goodsPrice);
                dest.writeString(this.refundStatus);
                dest.writeString(this.refundType);
            }

            /**
             * Must stay public, static and named CREATOR for Android to rebuild rows from a
             * Parcel.
             */
            public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
                @Override
                public RowsBean createFromParcel(Parcel source) {
                    return new RowsBean(source);
                }

                @Override
                public RowsBean[] newArray(int size) {
                    return new RowsBean[size];
                }
            };

            public String getRefundOrderId() {
                return refundOrderId;
            }

            public void setRefundOrderId(String refundOrderId) {
                this.refundOrderId = refundOrderId;
            }

            public String getSellerId() {
                return sellerId;
            }

            public void setSellerId(String sellerId) {
                this.sellerId = sellerId;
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

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(String refundStatus) {
                this.refundStatus = refundStatus;
            }

            public String getRefundType() {
                return refundType;
            }

            public void setRefundType(String refundType) {
                this.refundType = refundType;
            }
        }
    }
}
