/*
 * Gathers the parts of one product into a single Serializable object: the main record, its SKU
 * item list, description, logistics, evaluation, service-centre entries and two relation records.
 * It only stores references through getter and setter pairs, and no method reads any field other
 * than its own. Java serialization of a Goods writes every non-null field, so each of these field
 * types must be Serializable too, or writing fails with NotSerializableException.
 */
package com.mk.mktail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class Goods implements Serializable {

    private GoodsVO goods;
    private List<TbItem> itemList;// 是sku列表
    private TbItemThreeRelation tbItemThreeRelation;
    private TbTimUserRelation tbTimUserRelation;
    private TbGoodsDesc goodsDesc; //商品描述信息
    private TbSellerLogistics tbSellerLogistics;//物流信息
    private GoodsShowEvaluation goodsShowEvaluation;//商品评价信息
    private List<ServiceCentreComboBO> serviceCentreList;
    public void setTbTimUserRelation(TbTimUserRelation tbTimUserRelation) {
        this.tbTimUserRelation = tbTimUserRelation;
    }


    public TbTimUserRelation getTbTimUserRelation() {
        return tbTimUserRelation;
    }

    /**
     * Returns the GoodsVO main record; GoodsGroupInfo reaches it through getGoodsAll().getGoods().
     */
    public GoodsVO getGoods() {
        return goods;
    }

    public void setGoods(GoodsVO goods) {
        this.goods = goods;
    }

    public TbGoodsDesc getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(TbGoodsDesc goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by a caller change this Goods. It is
     * null until setItemList is called.
     */
    public List<TbItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<TbItem> itemList) {
        this.itemList = itemList;
    }


    public void setTbItemThreeRelation(TbItemThreeRelation tbItemThreeRelation) {
        this.tbItemThreeRelation = tbItemThreeRelation;
    }

    public TbItemThreeRelation getTbItemThreeRelation() {
        return tbItemThreeRelation;
    }

    public TbSellerLogistics getTbSellerLogistics() {
        return tbSellerLogistics;
    }

    public void setTbSellerLogistics(TbSellerLogistics tbSellerLogistics) {
        this.tbSellerLogistics = tbSellerLogistics;
    }

    public GoodsShowEvaluation getGoodsShowEvaluation() {
        return goodsShowEvaluation;
    }

    public void setGoodsShowEvaluation(GoodsShowEvaluation goodsShowEvaluation) {
        this.goodsShowEvaluation = goodsShowEvaluation;
    }

    public List<ServiceCentreComboBO> getServiceCentreList() {
        return serviceCentreList;
    }

    public void setServiceCentreList(List<ServiceCentreComboBO> serviceCentreList) {
        this.serviceCentreList = serviceCentreList;
    }
}
