/*
 * Carries a DataBean under data whose contentList holds entries, each with an id, a goods id, a
 * seller id, an app tag, a picture and a url. It only stores these values and checks none of them.
 */
package com.mk.mktail.bean;

import java.util.List;

public class PosterInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, because nothing creates an empty list by default.
         */
        private List<ContentListBean> contentList;

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        /**
         * One content entry. id and sellerId are strings while goodsId is a Long, so the two ids
         * cannot be compared directly.
         */
        public static class ContentListBean {
            private String id;
            /**
             * goodsId and appTag are boxed types, so an entry without them keeps null rather than
             * 0. Unboxing either one into a long or int then throws NullPointerException.
             */
            private Long goodsId;
            private String sellerId;
            private Integer appTag;
            private String pic;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Long goodsId) {
                this.goodsId = goodsId;
            }

            public String getSellerId() {
                return sellerId;
            }

            public void setSellerId(String sellerId) {
                this.sellerId = sellerId;
            }

            public Integer getAppTag() {
                return appTag;
            }

            public void setAppTag(Integer appTag) {
                this.appTag = appTag;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
