/*
 * Parcelable holder for one url string; writeToParcel writes the url, and the Parcel constructor,
 * called through CREATOR, reads it back.
 */
package com.mk.mktail.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItem implements Parcelable {
    private String url;

    public ImageItem(String url) {
        this.url = url;
    }

    /**
     * Leaves url null; a null url still parcels and unparcels, since writeString and readString
     * both accept null.
     */
    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
