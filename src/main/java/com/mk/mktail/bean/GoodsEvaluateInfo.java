/*
 * Holds one review entry (text, an image string, a star rating and two ids) and implements
 * Parcelable, so Android can flatten it into a Parcel and rebuild it through CREATOR.
 * writeToParcel and the Parcel constructor form a pair that must agree on field order.
 */
package com.mk.mktail.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsEvaluateInfo implements Parcelable {

    /**
     * evaluateContent : 是
     * evaluateImages : www.weibo.com,www.baidu.con
     * evaluateStar : 5
     * id : 1234567
     * orderId : 12345678
     */

    private String evaluateContent;
    private String evaluateImages;
    /**
     * Starts at 5, so a review made with the no-arg constructor has five stars until
     * setEvaluateStar is called; no setter checks the range.
     */
    private int evaluateStar = 5;
    private String id;
    private String orderId;

    public GoodsEvaluateInfo() {
    }

    /**
     * Reads values back in the same order writeToParcel writes them: content, images, star, id,
     * orderId. Adding or moving a field in only one of the two methods makes every later read take
     * the wrong value, for example an id landing in orderId.
     */
    protected GoodsEvaluateInfo(Parcel in) {
        evaluateContent = in.readString();
        evaluateImages = in.readString();
        evaluateStar = in.readInt();
        id = in.readString();
        orderId = in.readString();
    }

    public static final Creator<GoodsEvaluateInfo> CREATOR = new Creator<GoodsEvaluateInfo>() {
        @Override
        public GoodsEvaluateInfo createFromParcel(Parcel in) {
            return new GoodsEvaluateInfo(in);
        }

        @Override
        public GoodsEvaluateInfo[] newArray(int size) {
            return new GoodsEvaluateInfo[size];
        }
    };

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getEvaluateImages() {
        return evaluateImages;
    }

    public void setEvaluateImages(String evaluateImages) {
        this.evaluateImages = evaluateImages;
    }

    public int getEvaluateStar() {
        return evaluateStar;
    }

    public void setEvaluateStar(int evaluateStar) {
        this.evaluateStar = evaluateStar;
    }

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

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(evaluateContent);
        dest.writeString(evaluateImages);
        dest.writeInt(evaluateStar);
        dest.writeString(id);
        dest.writeString(orderId);
    }
}
