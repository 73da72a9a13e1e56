package com.mk.mktail.bean;

public class RequestOperationInfo extends BaseInfo {
    private Object data; // Boolean, String or nothing, as the request answers

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
