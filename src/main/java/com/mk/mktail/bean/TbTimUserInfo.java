/*
 * Response wrapper that adds one TbTimUserRelation payload to the fields it inherits from
 * BaseInfo.
 */
package com.mk.mktail.bean;

public class TbTimUserInfo extends BaseInfo {

    private TbTimUserRelation data;

    public void setData(TbTimUserRelation data) {
        this.data = data;
    }

    public TbTimUserRelation getData() {
        return data;
    }
}
