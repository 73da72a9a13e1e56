/*
 * Response model that extends BaseInfo with a list of order line entries, each of which can be
 * flattened into an Android Parcel and rebuilt from one. writeToParcel writes the fields in a
 * fixed sequence, and the Parcel constructor, run through CREATOR when the platform unparcels an
 * entry, reads them back in that same sequence. Strings go through writeString, nullable boxed
 * numbers through writeValue, and primitives through writeInt or writeByte. Two public fields,
 * isSelectGoods and updateNum, have no accessors but are parcelled with the rest.
 */
package com.mk.mktail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class FindOrderInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The no-argument constructor leaves every field at its default, so a bean built that way
     * parcels null strings and null boxed numbers, false and zero.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String orderId;
        private String itemId;
        private String goodsId;
        private String goodsAddressId;
        private String title;
        private String spec;
        private String picPath;
        /**
         * price, payment, totalFee and adjustmentAmount are kept as strings, so no arithmetic or
         * formatting happens here; callers must parse them to compute with them.
         */
        private String price;
        private String payment;
        private String totalFee;
        private String adjustmentAmount;
        /**
         * totalWeight, num and refundChecked are boxed so they can hold null, which is why they
         * are parcelled with writeValue and readValue rather than the primitive calls.
         */
        private Double totalWeight;
        private Integer num;
        /**
         * checked is a primitive int, so it defaults to 0 and is parcelled with writeInt.
         */
        private int checked;
        private String sellerId;
        private String buyerEvaluationStatus;
        private String sellerEvaluationStatus;
        private String refundOrderId;
        private Integer refundChecked;
        /**
         * isSelectGoods and updateNum are public and have no getters or setters, yet they are
         * written to and read from the Parcel, so their values survive a round trip.
         */
        public boolean isSelectGoods;
        public int updateNum;

        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; the Parcel carries no field
         * names, so adding, removing or reordering a field on one side only shifts every later
         * read and yields wrong values or a failed read.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.orderId = in.readString();
            this.itemId = in.readString();
            this.goodsId = in.readString();
            this.goodsAddressId = in.readString();
            this.title = in.readString();
            this.spec = in.readString();
            this.picPath = in.readString();
            this.price = in.readString();
            this.payment = in.readString();
            this.totalFee = in.readString();
            this.adjustmentAmount = in.readString();
            // readValue returns Object, so the result is cast; a null written by writeValue is
            // read back as null.
            this.totalWeight = (Double) in.readValue(Double.class.getClassLoader());
            this.num = (Integer) in.readValue(Integer.class.getClassLoader());
            this.checked = in.readInt();
            this.sellerId = in.readString();
            this.buyerEvaluationStatus = in.readString();
            this.sellerEvaluationStatus = in.readString();
            this.refundOrderId = in.readString();
            this.refundChecked = (Integer) in.readValue(Integer.class.getClassLoader());
            // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false,
            // and any nonzero byte reads back as true.
            this.isSelectGoods = in.readByte() != 0;
            this.updateNum = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.orderId);
            dest.writeString(this.itemId);
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsAddressId);
            dest.writeString(this.title);
            dest.writeString(this.spec);
            dest.writeString(this.picPath);
            dest.writeString(this.price);
            dest.writeString(this.payment);
            dest.writeString(this.totalFee);
            dest.writeString(this.adjustmentAmount);
            // writeValue tags the value with its type, so null and non-null boxed numbers both
            // round trip; passing these to writeInt would unbox and throw on null.
            dest.writeValue(this.totalWeight);
            dest.writeValue(this.num);
            dest.writeInt(this.checked);
            dest.writeString(this.sellerId);
            dest.writeString(this.buyerEvaluationStatus);
            dest.writeString(this.sellerEvaluationStatus);
            dest.writeString(this.refundOrderId);
            dest.writeValue(this.refundChecked);
            dest.writeByte(this.isSelectGoods ? (byte) 1 : (byte) 0);
            dest.writeInt(this.updateNum);
        }

        /**
         * Android finds this public static final field by the name CREATOR to rebuild entries, and
         * arrays of them through newArray; renaming it breaks unparcelling.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsAddressId() {
            return goodsAddressId;
        }

        public void setGoodsAddressId(String goodsAddressId) {
            this.goodsAddressId = goodsAddressId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getAdjustmentAmount() {
            return adjustmentAmount;
        }

        public void setAdjustmentAmount(String adjustmentAmount) {
            this.adjustmentAmount = adjustmentAmount;
        }

        public Double getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(Double totalWeight) {
            this.totalWeight = totalWeight;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getBuyerEvaluationStatus() {
            return buyerEvaluationStatus;
        }

        public void setBuyerEvaluationStatus(String buyerEvaluationStatus) {
            this.buyerEvaluationStatus = buyerEvaluationStatus;
        }

        public String getSellerEvaluationStatus() {
            return sellerEvaluationStatus;
        }

        public void setSellerEvaluationStatus(String sellerEvaluationStatus) {
            this.sellerEvaluationStatus = sellerEvaluationStatus;
        }

        public String getRefundOrderId() {
            return refundOrderId;
        }

        public void setRefundOrderId(String refundOrderId) {
            this.refundOrderId = refundOrderId;
        }

        public Integer getRefundChecked() {
            return refundChecked;
        }

        public void setRefundChecked(Integer refundChecked) {
            this.refundChecked = refundChecked;
        }
    }
}
