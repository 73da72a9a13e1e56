/*
 * Holds a reply whose payload is six order counters in the nested DataBean. A caller reads
 * getData(), which is null until setData is called, and then uses one getter per counter.
 */
package com.mk.mktail.bean;

public class GetPendingNumInfo extends BaseInfo{


    /**
     * code : 200
     * data : {"complaint":2,"preComment":3,"prePay":4,"preReceipt":5,"preShip":6,"refunding":7}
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
     * All six counters are primitive ints, so a counter that was never set reads 0, and a caller
     * cannot tell a missing value from a real zero. No setter checks range or sign.
     */
    public static class DataBean {
        /**
         * complaint : 2  投诉  弃用
         * preComment : 3  待评价
         * prePay : 4  待付款
         * preReceipt : 5  待收货
         * preShip : 6 待发货
         * refunding : 7  退款
         */

        private int complaint;
        private int preComment;
        private int prePay;
        private int preReceipt;
        private int preShip;
        private int refunding;

        public int getComplaint() {
            return complaint;
        }

        public void setComplaint(int complaint) {
            this.complaint = complaint;
        }

        public int getPreComment() {
            return preComment;
        }

        public void setPreComment(int preComment) {
            this.preComment = preComment;
        }

        public int getPrePay() {
            return prePay;
        }

        public void setPrePay(int prePay) {
            this.prePay = prePay;
        }

        public int getPreReceipt() {
            return preReceipt;
        }

        public void setPreReceipt(int preReceipt) {
            this.preReceipt = preReceipt;
        }

        public int getPreShip() {
            return preShip;
        }

        public void setPreShip(int preShip) {
            this.preShip = preShip;
        }

        public int getRefunding() {
            return refunding;
        }

        public void setRefunding(int refunding) {
            this.refunding = refunding;
        }
    }

}
