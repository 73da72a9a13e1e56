/*
 * Carries the live-stream settings to be saved: a closing image, four goods slots and the seller
 * id, matching the settings record read back in LiveFindOneInfo.
 */
package com.mk.seller.bean;

public class SaveLiveDataBean {

    private String closeImage;
    /**
     * goodsId1 is a String here, while goodsId2 to goodsId4 are longs, and in LiveFindOneInfo all
     * four are longs, so copying between the two types needs a conversion for the first slot.
     */
    private String goodsId1;
    /**
     * Primitive long, so an unset slot holds 0 and is written as 0, not omitted.
     */
    private long goodsId2;
    private long goodsId3;
    private long goodsId4;
    private String sellerId;

    public String getCloseImage() {
        return closeImage;
    }

    public void setCloseImage(String closeImage) {
        this.closeImage = closeImage;
    }

    public String getGoodsId1() {
        return goodsId1;
    }

    public void setGoodsId1(String goodsId1) {
        this.goodsId1 = goodsId1;
    }

    public long getGoodsId2() {
        return goodsId2;
    }

    public void setGoodsId2(long goodsId2) {
        this.goodsId2 = goodsId2;
    }

    public long getGoodsId3() {
        return goodsId3;
    }

    public void setGoodsId3(long goodsId3) {
        this.goodsId3 = goodsId3;
    }

    public long getGoodsId4() {
        return goodsId4;
    }

    public void setGoodsId4(long goodsId4) {
        this.goodsId4 = goodsId4;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
