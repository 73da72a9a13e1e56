/*
 * Models the reply that describes one seller's live-stream setup, parsed the same way as the other
 * BaseInfo replies. Its data part joins two things: a settings record holding a closing image,
 * four goods ids and the seller id, and a list of goods entries with name, price text, SKU,
 * thumbnail and creation time. The settings record's four numbered goods ids sit beside the list's
 * entries, whose own ids are strings. No behaviour lives here beyond getters and setters, so the
 * shape of these nested classes is the whole contract with the JSON: renaming a field or accessor
 * changes which key it is filled from.
 */
package com.mk.seller.bean;

import com.mk.mktail.bean.BaseInfo;

import java.util.List;

public class LiveFindOneInfo extends BaseInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The single settings record for the live stream; null when the reply has no such object.
         */
        private TbSellerLiveDataBean tbSellerLiveData;
        /**
         * Goods entries returned with the settings; null rather than empty when the key is absent.
         */
        private List<GoodsComboListBean> goodsComboList;

        public TbSellerLiveDataBean getTbSellerLiveData() {
            return tbSellerLiveData;
        }

        public void setTbSellerLiveData(TbSellerLiveDataBean tbSellerLiveData) {
            this.tbSellerLiveData = tbSellerLiveData;
        }

        public List<GoodsComboListBean> getGoodsComboList() {
            return goodsComboList;
        }

        public void setGoodsComboList(List<GoodsComboListBean> goodsComboList) {
            this.goodsComboList = goodsComboList;
        }

        /**
         * Live-stream settings with exactly four goods slots, held as separate fields rather than
         * a list, so code reading them has to visit goodsId1 to goodsId4 one by one.
         */
        public static class TbSellerLiveDataBean {

            private String closeImage;
            /**
             * The goods ids are primitive longs, so an absent or null id reads back as 0 rather
             * than null, and 0 cannot be told apart from a slot that was never sent.
             */
            private long goodsId1;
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

            public long getGoodsId1() {
                return goodsId1;
            }

            public void setGoodsId1(long goodsId1) {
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

        /**
         * One goods entry in the list; its id and skuId are strings, unlike the long ids in the
         * settings record.
         */
        public static class GoodsComboListBean {

            /**
             * A primitive long, so a missing creation time reads as 0.
             */
            private long createTime;
            private String goodsName;
            private String id;
            private String priceShow;
            /**
             * Typed as Object, so whatever JSON value arrives (number, string, object or null) is
             * kept as parsed, and readers must check its runtime type before using it.
             */
            private Object salesCount;
            private Object show3d;
            private String skuId;
            private String smallPic;
            /**
             * Also Object, so it shares the same rule as salesCount and show3d: inspect the actual
             * type before casting.
             */
            private Object threeId;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPriceShow() {
                return priceShow;
            }

            public void setPriceShow(String priceShow) {
                this.priceShow = priceShow;
            }

            public Object getSalesCount() {
                return salesCount;
            }

            public void setSalesCount(Object salesCount) {
                this.salesCount = salesCount;
            }

            public Object getShow3d() {
                return show3d;
            }

            public void setShow3d(Object show3d) {
                this.show3d = show3d;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public void setSmallPic(String smallPic) {
                this.smallPic = smallPic;
            }

            public Object getThreeId() {
                return threeId;
            }

            public void setThreeId(Object threeId) {
                this.threeId = threeId;
            }
        }
    }
}
