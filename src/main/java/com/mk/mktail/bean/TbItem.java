/*
 * Describes one item with ids, title, image, model, price, quantity and seller. It can pass
 * between Android components either as a Parcelable or through Java serialization. writeToParcel
 * and the Parcel constructor handle the same ten fields in the same order. The boxed numbers go
 * through writeValue so that a null survives the trip, and the price goes through serialization.
 */
package com.mk.mktail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.math.BigDecimal;

public class TbItem implements Parcelable, Serializable {
    /**
     * A boxed Long, so an unset id stays null rather than 0, and the same holds for goodsId and
     * num.
     */
    private Long id;
    private Long goodsId;
    private String title;
    private String image;
    private String model;
    private String modelPic;
    private BigDecimal price;
    private Integer num;
    private String sellerId;
    private String seller;

    /**
     * Needed next to the Parcel constructor, and leaves every field null.
     */
    public TbItem() {
    }

    /**
     * Each read mirrors the write at the same position: readValue for the Long and Integer fields,
     * readSerializable for the BigDecimal and readString for the rest. Moving one read shifts
     * every later field.
     */
    protected TbItem(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.image = in.readString();
        this.model = in.readString();
        this.modelPic = in.readString();
        // Cast back from the form writeSerializable wrote, so a null price comes back as null.
        this.price = (BigDecimal) in.readSerializable();
        this.num = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellerId = in.readString();
        this.seller = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null Long is written as null and read
        // back as null. writeLong would instead fail when unboxing it.
        dest.writeValue(this.id);
        dest.writeValue(this.goodsId);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.model);
        dest.writeString(this.modelPic);
        // BigDecimal is not Parcelable, so it is written through Java serialization, which keeps
        // its exact digits and scale.
        dest.writeSerializable(this.price);
        dest.writeValue(this.num);
        dest.writeString(this.sellerId);
        dest.writeString(this.seller);
    }

    /**
     * Must stay public, static and named CREATOR for Android to rebuild items from a Parcel.
     */
    public static final Creator<TbItem> CREATOR = new Creator<TbItem>() {
        @Override
        public TbItem createFromParcel(Parcel source) {
            return new TbItem(source);
        }

        @Override
        public TbItem[] newArray(int size) {
            return new TbItem[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModelPic() {
        return modelPic;
    }

    public void setModelPic(String modelPic) {
        this.modelPic = modelPic;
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
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }
}
