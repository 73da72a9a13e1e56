/*
 * Holds a reply whose payload pairs one seller record, TbSellerLiveDataBean, with a list of goods
 * entries, GoodsComboListBean. A caller walks getData(), then getTbSellerLiveData() or
 * getGoodsComboList(), and each step returns null if that part was never set. The classes only
 * store values; none of them calls another or checks what it holds.
 */
package com.mk.mktail.bean;

import java.util.List;

public class FindLiveBySellerIdInfo extends BaseInfo{

    /**
     * code : 200
     * data : {"tbSellerLiveData":{"closeImage":"poster/7478863822324977.jpg","goodsId1":1180933345138753540,"goodsId2":0,"goodsId3":0,"goodsId4":0,"sellerId":"T100003"},"goodsComboList":[{"createTime":1565318712000,"goodsName":"DIY定做儿童老虎鞋人造棉","id":1184007062941108224,"priceShow":99,"salesCount":null,"show3d":null,"skuId":"491500","smallPic":"goods/20190716/catc955154d-9873-4e42-8934-1b0ed18f699b.jpg","threeId":1180933345138753540}]}
     * msg : 查询成功
     * success : true
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, like its two nested classes, so each part can be created on its own. Both
     * fields start null, so a reply without goods gives a null list rather than an empty one.
     */
    public static class DataBean {
        /**
         * tbSellerLiveData : {"closeImage":"poster/7478863822324977.jpg","goodsId1":1180933345138753540,"goodsId2":0,"goodsId3":0,"goodsId4":0,"sellerId":"T100003"}
         * goodsComboList : [{"createTime":1565318712000,"goodsName":"DIY定做儿童老虎鞋人造棉","id":1184007062941108224,"priceShow":99,"salesCount":null,"show3d":null,"skuId":"491500","smallPic":"goods/20190716/catc955154d-9873-4e42-8934-1b0ed18f699b.jpg","threeId":1180933345138753540}]
         */

        private TbSellerLiveDataBean tbSellerLiveData;
        private List<GoodsComboListBean> goodsComboList;

        public TbSellerLiveDataBean getTbSellerLiveData() {
            return tbSellerLiveData;
        }

        public void setTbSellerLiveData(TbSellerLiveDataBean tbSellerLiveData) {
            this.tbSellerLiveData = tbSellerLiveData;
        }

        /**
         * Returns the stored List itself, so a caller that adds or removes entries changes this
         * object's list.
         */
        public List<GoodsComboListBean> getGoodsComboList() {
            return goodsComboList;
        }

        public void setGoodsComboList(List<GoodsComboListBean> goodsComboList) {
            this.goodsComboList = goodsComboList;
        }

        /**
         * Keeps four fixed goods id slots rather than a list. In the sample only goodsId1 is
         * non-zero, and nothing here marks which slots are in use, so a reader has to test each
         * slot.
         */
        public static class TbSellerLiveDataBean {
            /**
             * closeImage : poster/7478863822324977.jpg
             * goodsId1 : 1180933345138753540
             * goodsId2 : 0
             * goodsId3 : 0
             * goodsId4 : 0
             * sellerId : T100003
             */

            private String closeImage;
            /**
             * The slots are long because the sample id 1180933345138753540 is far past int's
             * maximum of 2147483647; it still fits under long's maximum of 9223372036854775807.
             */
            private long goodsId1;
            private long goodsId2;
            private long goodsId3;
            private long goodsId4;
            private String sellerId;

            /**
             * closeImage, like smallPic below, holds a path with no scheme or host in the sample,
             * so any full address has to be built by the caller.
             */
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
         * Mirrors one entry of goodsComboList. Its ids are Strings while TbSellerLiveDataBean
         * keeps its goodsId slots as long, though the sample gives threeId and goodsId1 the same
         * number. Comparing them needs one side converted, e.g. Long.parseLong(threeId) ==
         * goodsId1.
         */
        public static class GoodsComboListBean {
            /**
             * createTime : 1565318712000
             * goodsName : DIY定做儿童老虎鞋人造棉
             * id : 1184007062941108224
             * priceShow : 99
             * salesCount : null
             * show3d : null
             * skuId : 491500
             * smallPic : goods/20190716/catc955154d-9873-4e42-8934-1b0ed18f699b.jpg
             * threeId : 1180933345138753540
             */

            private long createTime;
            private String goodsName;
            /**
             * id, skuId and threeId are text even where the sample sends numbers, so compare them
             * with equals, not ==, which tests String identity.
             */
            private String id;
            /**
             * priceShow is a String as well, so the sample's 99 needs parsing, e.g. with
             * Integer.parseInt or new BigDecimal, before any arithmetic; a null value fails at
             * that step.
             */
            private String priceShow;
            /**
             * salesCount and show3d are typed Object since the sample shows only null for them. A
             * caller gets an untyped value and must null-check and cast it before use.
             */
            private Object salesCount;
            private Object show3d;
            private String skuId;
            private String smallPic;
            private String threeId;

            /**
             * createTime is a long because the sample's 1565318712000 is beyond int's 2147483647;
             * when never set it reads 0.
             */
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

            public String getThreeId() {
                return threeId;
            }

            public void setThreeId(String threeId) {
                this.threeId = threeId;
            }
        }
    }
}
