/*
 * A response whose only payload is one float in data.
 */
package com.mk.mktail.bean;

public class CalculateShippingInfo extends BaseInfo {
    /**
     * Defaults to 0 when absent.
     */
    private float data; // shipping fee

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }
}
