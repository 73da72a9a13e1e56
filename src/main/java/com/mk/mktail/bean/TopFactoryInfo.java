/*
 * Carries a list of sellers under data, each a seller id, a name and a picture string. Each entry
 * is Parcelable so it can pass between Android components, and it writes and reads its three
 * strings in one fixed order.
 */
package com.mk.mktail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class TopFactoryInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String sellerId;
        private String sellerName;
        private String pic;

        /**
         * Needed next to the Parcel constructor, and leaves all three strings null.
         */
        public DataBean() {
        }

        /**
         * Reads sellerId, sellerName and pic in the order writeToParcel writes them. All three are
         * strings, so a reordered read would swap values without any error.
         */
        protected DataBean(Parcel in) {
            this.sellerId = in.readString();
            this.sellerName = in.readString();
            this.pic = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A field added here must be read at the same position in the Parcel constructor.
            dest.writeString(this.sellerId);
            dest.writeString(this.sellerName);
            dest.writeString(this.pic);
        }

        /**
         * Must stay public, static and named CREATOR for Android to rebuild entries from a Parcel.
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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
