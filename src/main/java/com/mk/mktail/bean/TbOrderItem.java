/*
 * Order line item holding the ids, price, quantity, fee, evaluation and refund fields for one
 * purchased goods entry, which Android components can pass as a Parcelable. Two public fields
 * shadow other state: setChecked sets isSelectGoods from checked, and setNum copies num into
 * updateNum, so callers who use these setters keep each pair in step. writeToParcel and the Parcel
 * constructor move every field except updateNum in one fixed order, and CREATOR gives the platform
 * the Parcel constructor when it rebuilds the object.
 */
package com.mk.mktail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class TbOrderItem implements Parcelable {
    /**
     * Selection flag for UI use; setChecked overwrites it from checked, but assigning it directly
     * leaves checked unchanged, so the two can disagree until setChecked is called again.
     */
    public boolean isSelectGoods;

    private Long id;

    private Long itemId;

    private Long goodsId;

    private Long goodsAddressId;

    private Long orderId;

    private String title;

    private BigDecimal price;

    private Integer num;

    /**
     * Working copy of the quantity, reset to num on each setNum call so an edit can be staged
     * without touching num; it is neither parceled nor printed, so an instance rebuilt from a
     * Parcel starts with 0 here.
     */
    public int updateNum;


    private BigDecimal totalFee;

    private BigDecimal adjustmentAmount;

    private BigDecimal payment;

    private Double totalWeight;

    private String picPath;

    private String sellerId;
    /**
     * 商品规格
     */
    private String spec;

    /**
     * 0、未选中；1、选中
     */
    private Integer checked;

    private String buyerEvaluationStatus;

    private String sellerEvaluationStatus;
    /**
     * 是否已经申请了售后
     */
    private Long refundOrderId;
    private Integer refundChecked;
    /**
     * 商品的售后保障
     */
    private String service;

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

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getGoodsAddressId() {
        return goodsAddressId;
    }

    public void setGoodsAddressId(Long goodsAddressId) {
        this.goodsAddressId = goodsAddressId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
        // num is unboxed into the int field here, so a null argument throws NullPointerException;
        // callers must pass a value.
        this.updateNum = num;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public BigDecimal getAdjustmentAmount() {
        return adjustmentAmount;
    }

    public void setAdjustmentAmount(BigDecimal adjustmentAmount) {
        this.adjustmentAmount = adjustmentAmount;
    }

    public BigDecimal getPayment() {
        return payment;
    }

    public void setPayment(BigDecimal payment) {
        this.payment = payment;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public Integer getChecked() {
        return checked;
    }

    public void setChecked(Integer checked) {
        this.checked = checked;
        // Only the exact value 1 selects; null, 0 or any other number such as 2 leaves
        // isSelectGoods false, so setChecked(1) gives true and setChecked(null) gives false.
        if (checked != null && checked == 1) {
            isSelectGoods = true;
        } else {
            isSelectGoods = false;
        }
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

    public Long getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(Long refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public Integer getRefundChecked() {
        return refundChecked;
    }

    public void setRefundChecked(Integer refundChecked) {
        this.refundChecked = refundChecked;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that would need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in TbOrderItem(Parcel) field for field;
        // inserting, removing or reordering a line on one side only shifts every later read onto
        // the wrong value. The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelectGoods ? (byte) 1 : (byte) 0);
        // writeValue tags each boxed value with its type, so null ids, counts and weight come back
        // as null rather than 0.
        dest.writeValue(this.id);
        dest.writeValue(this.itemId);
        dest.writeValue(this.goodsId);
        dest.writeValue(this.goodsAddressId);
        dest.writeValue(this.orderId);
        dest.writeString(this.title);
        // BigDecimal amounts go through Java serialization, which keeps their exact scale and
        // precision, unlike writing them as double.
        dest.writeSerializable(this.price);
        dest.writeValue(this.num);
        dest.writeSerializable(this.totalFee);
        dest.writeSerializable(this.adjustmentAmount);
        dest.writeSerializable(this.payment);
        dest.writeValue(this.totalWeight);
        dest.writeString(this.picPath);
        dest.writeString(this.sellerId);
        dest.writeString(this.spec);
        dest.writeValue(this.checked);
        dest.writeString(this.buyerEvaluationStatus);
        dest.writeString(this.sellerEvaluationStatus);
        dest.writeValue(this.refundOrderId);
        dest.writeValue(this.refundChecked);
        dest.writeString(this.service);
    }

    /**
     * Leaves every object field null, isSelectGoods false and updateNum 0; values arrive later
     * through the setters.
     */
    public TbOrderItem() {

    }

    /**
     * Reads fields in the same order writeToParcel wrote them; checked and num are assigned
     * directly, bypassing setChecked and setNum, so isSelectGoods comes from its own stored byte
     * and updateNum stays 0.
     */
    protected TbOrderItem(Parcel in) {
        this.isSelectGoods = in.readByte() != 0;
        // Each readValue returns Object and is cast to the boxed type written earlier; if the
        // write and read orders drift apart, a cast like this throws ClassCastException.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.itemId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsAddressId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.num = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalFee = (BigDecimal) in.readSerializable();
        this.adjustmentAmount = (BigDecimal) in.readSerializable();
        this.payment = (BigDecimal) in.readSerializable();
        this.totalWeight = (Double) in.readValue(Double.class.getClassLoader());
        this.picPath = in.readString();
        this.sellerId = in.readString();
        this.spec = in.readString();
        this.checked = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buyerEvaluationStatus = in.readString();
        this.sellerEvaluationStatus = in.readString();
        this.refundOrderId = (Long) in.readValue(Long.class.getClassLoader());
        this.refundChecked = (Integer) in.readValue(Integer.class.getClassLoader());
        this.service = in.readString();
    }

    /**
     * Android requires a public static CREATOR field on a Parcelable to rebuild instances;
     * createFromParcel delegates to the Parcel constructor, and newArray allocates a typed array
     * whose slots start as null.
     */
    public static final Parcelable.Creator<TbOrderItem> CREATOR = new Parcelable.Creator<TbOrderItem>() {
        @Override
        public TbOrderItem createFromParcel(Parcel source) {
            return new TbOrderItem(source);
        }

        @Override
        public TbOrderItem[] newArray(int size) {
            return new TbOrderItem[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field except updateNum; string fields are wrapped in single quotes, so a
        // null title prints as 'null'.
        return "TbOrderItem{" +
                "isSelectGoods=" + isSelectGoods +
                ", id=" + id +
                ", itemId=" + itemId +
                ", goodsId=" + goodsId +
                ", goodsAddressId=" + goodsAddressId +
                ", orderId=" + orderId +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", num=" + num +
                ", totalFee=" + totalFee +
                ", adjustmentAmount=" + adjustmentAmount +
                ", payment=" + payment +
                ", totalWeight=" + totalWeight +
                ", picPath='" + picPath + '\'' +
                ", sellerId='" + sellerId + '\'' +
                ", spec='" + spec + '\'' +
                ", checked=" + checked +
                ", buyerEvaluationStatus='" + buyerEvaluationStatus + '\'' +
                ", sellerEvaluationStatus='" + sellerEvaluationStatus + '\'' +
                ", refundOrderId=" + refundOrderId +
                ", refundChecked=" + refundChecked +
                ", service='" + service + '\'' +
                '}';
    }
}
