/*
 * A response whose data is a list of Cart objects.
 */
package com.mk.mktail.bean;

import java.util.List;

public class CartListInfo extends BaseInfo {
    private List<Cart> data;

    public List<Cart> getData() {
        return data;
    }

    public void setData(List<Cart> data) {
        this.data = data;
    }
}
