package com.mk.seller.utils;

/**
 * Holds the seller back-end endpoint URLs as implicitly static final constants, each built by
 * appending a path to baseUrl when the interface is first loaded.
 */
public interface RequestSellerUrl {

    /**
     * Changing this host moves every endpoint below, since each one is concatenated from it.
     */
    String baseUrl = "https://back.seller.example";
    String info= baseUrl +"/shop/seller/info";
    String getLiveInfo= baseUrl +"/live/all/getLiveInfo";
    String updateLive= baseUrl +"/live/all/updateLive";
    String saveLiveData = baseUrl +"/shop/live/data/save";
    String findAll= baseUrl +"/shop/productType/findAll";
    String findGoodsComboList=baseUrl +"/shop/productType/findGoodsComboList";
    String findOne= baseUrl +"/shop/live/data/findOne";
    String findBySellerId = baseUrl +"/shop/3d/file/disk/findBySellerId";   //3D素材库
    String findByUsername = baseUrl +"/tim/findByUsername";                 //获取腾讯账号
    String getPendingNum= baseUrl +"/shop/order/getPendingNum";      //获取待办
    String details= baseUrl +"/shop/fund/details";
    String getSellerGoodsData= baseUrl +"/shop/goods/getSellerGoodsData";  //获取商品信息
}
