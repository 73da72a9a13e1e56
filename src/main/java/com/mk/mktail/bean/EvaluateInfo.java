/*
 * Holds the reply to a product review summary query. It extends BaseInfo and keeps its payload in
 * the nested DataBean, whose fields mirror the keys of the sample response below. Nothing here
 * computes or checks values. A caller reads getData() and then the DataBean getters, and getData()
 * returns null until setData has been called.
 */
package com.mk.mktail.bean;

/**
 * 获取商品评论信息
 * */
public class EvaluateInfo extends BaseInfo{


    /**
     * code : 200
     * data : {"highNum":1,"highOpinion":"包邮","lowNum":1,"lowOpinion":"非常快","middleNum":1,"middleOpinion":"服务热情","nums":3,"pNums":3,"pics":1}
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
     * Static nested, so a DataBean can be built without an EvaluateInfo. No code ties the totals
     * to the three count-and-text pairs: in the sample, highNum 1 + middleNum 1 + lowNum 1 gives
     * nums 3, but nothing here keeps that sum true.
     */
    public static class DataBean {
        /**
         * highNum : 1
         * highOpinion : 包邮
         * lowNum : 1
         * lowOpinion : 非常快
         * middleNum : 1
         * middleOpinion : 服务热情
         * nums : 3
         * pNums : 3
         * pics : 1
         */

        private int highNum;
        /**
         * The three text fields start null while the int counts start at 0, so an unset opinion
         * reads null but an unset count looks like a real zero.
         */
        private String highOpinion;
        private int lowNum;
        private String lowOpinion;
        private int middleNum;
        private String middleOpinion;
        private int nums;
        private int pNums;
        private int pics;

        public int getHighNum() {
            return highNum;
        }

        public void setHighNum(int highNum) {
            this.highNum = highNum;
        }

        public String getHighOpinion() {
            return highOpinion;
        }

        public void setHighOpinion(String highOpinion) {
            this.highOpinion = highOpinion;
        }

        public int getLowNum() {
            return lowNum;
        }

        public void setLowNum(int lowNum) {
            this.lowNum = lowNum;
        }

        public String getLowOpinion() {
            return lowOpinion;
        }

        public void setLowOpinion(String lowOpinion) {
            this.lowOpinion = lowOpinion;
        }

        public int getMiddleNum() {
            return middleNum;
        }

        public void setMiddleNum(int middleNum) {
            this.middleNum = middleNum;
        }

        public String getMiddleOpinion() {
            return middleOpinion;
        }

        public void setMiddleOpinion(String middleOpinion) {
            this.middleOpinion = middleOpinion;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        /**
         * These accessors spell PNums with both letters upper case. JavaBeans introspection
         * therefore names the property PNums, while anything reading the field itself sees pNums.
         */
        public int getPNums() {
            return pNums;
        }

        public void setPNums(int pNums) {
            this.pNums = pNums;
        }

        public int getPics() {
            return pics;
        }

        public void setPics(int pics) {
            this.pics = pics;
        }
    }
}
