/*
 * Carries a goods title, price, picture and a nested GoodsEvaluateInfo between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle fields in the same order:
 * title, price, picture, then the nested object. This order differs from the order the fields are
 * declared in, so reordering either side alone corrupts every read.
 */
package com.mk.mktail.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddGoodsCommentInfo implements Parcelable{
    private String goodsTitle;//商品标题
    /**
     * The price is kept as a String, so nothing here checks that it is numeric.
     */
    private String goodsPrice;//商品价格
    private GoodsEvaluateInfo goodsEvaluateInfo;
    private String goodsPic;//图片

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public GoodsEvaluateInfo getGoodsEvaluateInfo() {
        return goodsEvaluateInfo;
    }

    public void setGoodsEvaluateInfo(GoodsEvaluateInfo goodsEvaluateInfo) {
        this.goodsEvaluateInfo = goodsEvaluateInfo;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 基本类型，数据结构中属性，另一个数据结构的属性
        dest.writeString(goodsTitle);
        dest.writeString(goodsPrice);
        dest.writeString(goodsPic);
        // The nested object goes last; writeParcelable also accepts null, and readParcelable then
        // gives null back.
        dest.writeParcelable(goodsEvaluateInfo, flags);

    }

    public AddGoodsCommentInfo() {
        super();
    }

    protected AddGoodsCommentInfo(Parcel in) {
        goodsTitle = in.readString();
        goodsPrice = in.readString();
        goodsPic = in.readString();
        // The nested class's own class loader is passed so the runtime can find its CREATOR while
        // reading.
        goodsEvaluateInfo = in.readParcelable(GoodsEvaluateInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<AddGoodsCommentInfo> CREATOR = new Creator<AddGoodsCommentInfo>() {
        @Override
        public AddGoodsCommentInfo createFromParcel(Parcel in) {
            return new AddGoodsCommentInfo(in);
        }

        @Override
        public AddGoodsCommentInfo[] newArray(int size) {
            return new AddGoodsCommentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the content holds no file descriptors.
        return 0;
    }
}
