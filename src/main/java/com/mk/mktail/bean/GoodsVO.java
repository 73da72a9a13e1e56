/*
 * Serializable goods value with a name and a price held twice, priceShow as a string and price as
 * a BigDecimal, with nothing here keeping the two consistent.
 */
package com.mk.mktail.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsVO implements Serializable {
    private String goodsName;
    private String priceShow;
    private BigDecimal price;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
