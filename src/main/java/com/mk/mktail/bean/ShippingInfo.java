/*
 * Groups a shipping price with the carrier's code, name and an encoded form, set either all at
 * once or field by field.
 */
package com.mk.mktail.bean;

import java.math.BigDecimal;

public class ShippingInfo{
    /**运费*/
    private BigDecimal shippingPrice;
    /**物流编码*/
    private String shippingCode;
    /**物流名称*/
    private String shippingName;
    private String shippingEncoded;

    /**
     * Leaves every field null, including shippingPrice, so callers must check before doing
     * arithmetic.
     */
    public ShippingInfo() {
    }

    /**
     * Stores the four values as given, without checks.
     */
    public ShippingInfo(BigDecimal shippingPrice, String shippingCode, String shippingName, String shippingEncoded) {
        this.shippingPrice = shippingPrice;
        this.shippingCode = shippingCode;
        this.shippingName = shippingName;
        this.shippingEncoded = shippingEncoded;
    }

    /**
     * BigDecimal keeps amounts exact, so 0.1 plus 0.2 gives 0.3. Compare amounts with compareTo,
     * because equals also checks scale and treats 1.0 and 1.00 as unequal.
     */
    public BigDecimal getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(BigDecimal shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public String getShippingName() {
        return shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public String getShippingEncoded() {
        return shippingEncoded;
    }

    public void setShippingEncoded(String shippingEncoded) {
        this.shippingEncoded = shippingEncoded;
    }
}
