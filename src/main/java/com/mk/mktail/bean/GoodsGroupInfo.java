/*
 * Holds a reply whose payload, DataBean, groups a Goods object, seller information and a list of
 * category strings. The outer class and DataBean both declare Serializable, and a caller reaches
 * the product through getData().getGoodsAll().
 */
package com.mk.mktail.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsGroupInfo extends BaseInfo implements Serializable{

    /**
     * data : {"goodsAll":{"goods":{"attributeList":"HM0014-1,HM0014-3","bannerIds":"","autoRead":"0",
     * "createTime":1570159119000,"deleteStatus":"0",
     * "goodsCategoryId":"7608ee31-88c7-4918-916d-9aabd50d6cb7",
     * "goodsCategoryName":"测试18","goodsDetailDesc":"","goodsImages":"goods/20171208/1512699603145849.jpg",
     * "goodsName":"创建商品测试","goodsPrice":100,"goodsSn":"6925","goodsStatus":"0","id":1181015228065771526,
     * "isAudit":"1","isPosition":"0","isSellerPost":"1","marketNum":0,"priceShow":100,"sellerId":"S100000",
     * "title":"测试库存30 (测试1)","updateTime":1573737125000},
     * "itemList":[{"createTime":1570229193000,"goodsId":1181015249828638726,"gunPrice":1200,"skuId":1181015249832832038,"skuPrice":500,
     * "skuQuantity":1,"skuTitle":"B:创建商品测试","updateTime":1570229193000}]}}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not static, unlike the DataBean classes in the other replies. Each instance keeps a hidden
     * reference to the GoodsGroupInfo it was created from and must be made with outer.new
     * DataBean(). When written with Java serialization, it writes that enclosing object as well.
     */
    public class DataBean implements Serializable{
        /**
         * goodsAll : {"goods":{"attributeList":"HM0014-1,HM0014-3","bannerIds":"","autoRead":"0",
         * "createTime":1570159119000,"deleteStatus":"0","goodsCategoryId":"7608ee31-88c7-4918-916d-9aabd50d6cb7",
         * "goodsCategoryName":"测试18","goodsDetailDesc":"","goodsImages":"goods/20171208/1512699603145849.jpg",
         * "goodsName":"创建商品测试","goodsPrice":100,"goodsSn":"6925","goodsStatus":"0","id":1181015228065771526,"isAudit":"1",
         * "isPosition":"0","isSellerPost":"1","marketNum":0,"priceShow":100,"sellerId":"S100000","title":"测试库存30 (测试1)",
         * "updateTime":1573737125000},
         * "itemList":[{"createTime":1570229193000,"goodsId":1181015249828638726,"gunPrice":1200,"skuId":1181015249832832038,"skuPrice":500,
         * "skuQuantity":1,"skuTitle":"B:创建商品测试","updateTime":1570229193000}]}
         */

        private List<String> itemCatList;
        /**
         * goodsAll follows the sample's goods-plus-itemList shape. itemCatList and sellerInfo do
         * not appear in the sample and, like goodsAll, stay null until set.
         */
        private Goods goodsAll;
        private SellerInfo sellerInfo;

        /**
         * Returns the stored list itself, so edits made by a caller show up in this object.
         */
        public List<String> getItemCatList() {
            return itemCatList;
        }

        public void setItemCatList(List<String> itemCatList) {
            this.itemCatList = itemCatList;
        }

        public Goods getGoodsAll() {
            return goodsAll;
        }

        public void setGoodsAll(Goods goodsAll) {
            this.goodsAll = goodsAll;
        }

        public SellerInfo getSellerInfo() {
            return sellerInfo;
        }

        public void setSellerInfo(SellerInfo sellerInfo) {
            this.sellerInfo = sellerInfo;
        }
    }
}
