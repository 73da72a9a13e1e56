/*
 * Response model that extends BaseInfo with one root navigation entry, not a list; each entry has
 * name, icon, appBrand and appMain strings and a list of child entries of the same type. Entries
 * are Parcelable, and writeToParcel and the Parcel constructor handle the children recursively
 * through CREATOR, so a whole tree crosses a Parcel in one call.
 */
package com.mk.mktail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class NavigationInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String name;
        private String icon;
        private String appBrand;
        private String appMain;
        /**
         * children makes the entries a tree; it is null until set.
         */
        private List<DataBean> children;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.name = in.readString();
            this.icon = in.readString();
            this.appBrand = in.readString();
            this.appMain = in.readString();
            // createTypedArrayList calls CREATOR for each child, which runs this constructor
            // again, so reading recurses down the tree, and a list written as null comes back as
            // null. This read must stay last to match writeTypedList's position in writeToParcel.
            this.children = in.createTypedArrayList(DataBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeString(this.appBrand);
            dest.writeString(this.appMain);
            dest.writeTypedList(this.children);
        }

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAppBrand() {
            return appBrand;
        }

        public void setAppBrand(String appBrand) {
            this.appBrand = appBrand;
        }

        public String getAppMain() {
            return appMain;
        }

        public void setAppMain(String appMain) {
            this.appMain = appMain;
        }

        public List<DataBean> getChildren() {
            return children;
        }

        public void setChildren(List<DataBean> children) {
            this.children = children;
        }
    }
}
