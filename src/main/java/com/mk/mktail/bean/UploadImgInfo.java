/*
 * Carries one filename string under data, next to what BaseInfo holds. getData().getFilename()
 * throws NullPointerException while data is unset.
 */
package com.mk.mktail.bean;

public class UploadImgInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String filename;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
