/*
 * Holds the descriptive details of one goods entry, such as specifications, images, video links,
 * 3D model data and trade attributes, as a serializable record with getters and setters. The
 * numeric fields use the wrapper types Long and Integer, so an unset value reads as null rather
 * than 0. List-like values such as images, specification items and the package list are kept as
 * single Strings, with no parsing here.
 */
package com.mk.mktail.bean;

import java.io.Serializable;

public class TbGoodsDesc implements Serializable {

    /**
     * Fixing the id at 1L keeps earlier serialized copies readable after compatible changes such
     * as adding a field; changing the number makes those copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 商品id
     */
    private Long goodsId;

    /**
     * 商品规格
     */
    private String specificationItems;

    /**
     * 自定义属性
     */
    private String customAttributeItems;

    /**
     * 商品图片
     */
    private String itemImages;

    /**
     * 商品视频地址
     */
    private String itemVedio;

    /**
     * Free text like most descriptive fields here; no format is enforced.
     */
    private String saleService;

    /**
     * 包装列表
     */
    private String packageList;

    /**
     * 3d模型id
     */
    private Long threeId;

    /**
     * show3d and cover3d are Strings while threeId is a Long. All three are set independently, and
     * nothing here keeps them consistent with one another.
     */
    private String show3d;

    private String cover3d;

    /**
     * 产品成色
     */
    private Integer goodsStyle;

    /**
     * 是否支持定制
     */
    private Integer customMade;

    /**
     * 系列
     */
    private String series;

    /**
     * 产品货号
     */
    private String articleNumber;

    /**
     * 是否进口
     */
    private Integer isImport;

    /**
     * 供货方式
     */
    private Integer supplyMode;

    /**
     * 价格区间
     */
    private String priceInterval;

    /**
     * 是否混批
     */
    private Integer mixedBatch;

    /**
     * 宝贝详情视频链接
     */
    private String detailsVedio;

    /**
     * 型号
     */
    private String modelItems;

    /**
     * 认证证书
     */
    private String certificate;

    /**
     * 配货方式
     */
    private String quoteType;

    /**
     * 商品描述介绍
     */
    private String introduction;

    /**
     * Returns the boxed Long; assigning it to a primitive long when it is null throws
     * NullPointerException.
     */
    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getSpecificationItems() {
        return specificationItems;
    }

    public void setSpecificationItems(String specificationItems) {
        this.specificationItems = specificationItems;
    }

    public String getCustomAttributeItems() {
        return customAttributeItems;
    }

    public void setCustomAttributeItems(String customAttributeItems) {
        this.customAttributeItems = customAttributeItems;
    }

    /**
     * Returns the whole image field as one String; any splitting into separate images happens
     * outside this class.
     */
    public String getItemImages() {
        return itemImages;
    }

    public void setItemImages(String itemImages) {
        this.itemImages = itemImages;
    }

    public String getItemVedio() {
        return itemVedio;
    }

    public void setItemVedio(String itemVedio) {
        this.itemVedio = itemVedio;
    }

    public String getPackageList() {
        return packageList;
    }

    public void setPackageList(String packageList) {
        this.packageList = packageList;
    }

    public String getSaleService() {
        return saleService;
    }

    public void setSaleService(String saleService) {
        this.saleService = saleService;
    }

    public Long getThreeId() {
        return threeId;
    }

    public void setThreeId(Long threeId) {
        this.threeId = threeId;
    }

    public String getShow3d() {
        return show3d;
    }

    public void setShow3d(String show3d) {
        this.show3d = show3d;
    }

    public String getCover3d() {
        return cover3d;
    }

    public void setCover3d(String cover3d) {
        this.cover3d = cover3d;
    }

    /**
     * Integer codes such as this one can be null. Compare with Integer.valueOf(1).equals(x) or
     * check for null first, because x == 1 unboxes x and throws on null.
     */
    public Integer getGoodsStyle() {
        return goodsStyle;
    }

    public void setGoodsStyle(Integer goodsStyle) {
        this.goodsStyle = goodsStyle;
    }

    public Integer getCustomMade() {
        return customMade;
    }

    public void setCustomMade(Integer customMade) {
        this.customMade = customMade;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public Integer getIsImport() {
        return isImport;
    }

    public void setIsImport(Integer isImport) {
        this.isImport = isImport;
    }

    public Integer getSupplyMode() {
        return supplyMode;
    }

    public void setSupplyMode(Integer supplyMode) {
        this.supplyMode = supplyMode;
    }

    public String getPriceInterval() {
        return priceInterval;
    }

    public void setPriceInterval(String priceInterval) {
        this.priceInterval = priceInterval;
    }

    public Integer getMixedBatch() {
        return mixedBatch;
    }

    public void setMixedBatch(Integer mixedBatch) {
        this.mixedBatch = mixedBatch;
    }

    public String getDetailsVedio() {
        return detailsVedio;
    }

    public void setDetailsVedio(String detailsVedio) {
        this.detailsVedio = detailsVedio;
    }

    public String getModelItems() {
        return modelItems;
    }

    public void setModelItems(String modelItems) {
        this.modelItems = modelItems;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    /**
     * quoteType is a String while supplyMode is an Integer, so code checking the two compares them
     * differently.
     */
    public String getQuoteType() {
        return quoteType;
    }

    public void setQuoteType(String quoteType) {
        this.quoteType = quoteType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Static accessor for the constant; it always returns 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
