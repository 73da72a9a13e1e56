/*
 * Adds one SellerInfo payload, under data, to whatever BaseInfo supplies.
 */
package com.mk.mktail.bean;

public class SellerBean extends BaseInfo {

    private SellerInfo data;

    public SellerInfo getData() {
        return data;
    }

    public void setData(SellerInfo data) {
        this.data = data;
    }

}
