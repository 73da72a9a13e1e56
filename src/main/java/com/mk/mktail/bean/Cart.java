/*
 * A seller's group of order items in the cart, made Parcelable so it can travel in an Intent or
 * Bundle.
 */
package com.mk.mktail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class Cart implements Parcelable {
    private String sellerId;
    private String sellerName;
    private List<TbOrderItem> orderItemList;
    /**
     * A public flag with no getter or setter; it is still written to the parcel as one byte.
     */
    public boolean isSelectShop;

    public Cart() {
    }

    /**
     * Fields must be read in the exact order writeToParcel writes them: sellerId, sellerName, the
     * item list, then the flag. Any change to one side must be made on the other too.
     */
    protected Cart(Parcel in) {
        this.sellerId = in.readString();
        this.sellerName = in.readString();
        // Pairs with writeTypedList, which writes a null list in a form this read turns back into
        // null.
        this.orderItemList = in.createTypedArrayList(TbOrderItem.CREATOR);
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.isSelectShop = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sellerId);
        dest.writeString(this.sellerName);
        dest.writeTypedList(this.orderItemList);
        dest.writeByte(this.isSelectShop ? (byte) 1 : (byte) 0);
    }

    public static final Creator<Cart> CREATOR = new Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel source) {
            return new Cart(source);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public List<TbOrderItem> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<TbOrderItem> orderItemList) {
        this.orderItemList = orderItemList;
    }
}
