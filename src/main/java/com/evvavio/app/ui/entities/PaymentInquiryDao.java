/*
 * Model of a monthly repayment summary. It holds the totals of principal, interest and overall
 * amounts, both still awaited and already received, two voucher amounts, the month covered and a
 * list of single repayment entries. Every amount is a string, so callers must parse it before
 * doing arithmetic. Each entry's type is a code string that is checked against the constants in
 * the nested class.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

public class PaymentInquiryDao {

    /**
     * waitRepayPrinAmt : 0.00
     * waitRepayInterestAmt : 0.00
     * waitRepayTotalAmt : 0.00
     * receivedRepayPrinAmt : 0.01
     * receivedRepayInterestAmt : 0.00
     * receivedRepayTotalAmt : 0.01
     * dataList : [{"title":"[天天赚]天天赚001期","type":"3","repayDt":"2016-03-22","repayAmt":"0.01","repayPeriod":"1"}]
     * date : 2016-03
     */

    private String waitRepayPrinAmt;
    private String waitRepayInterestAmt;
    private String waitRepayTotalAmt;
    private String receivedRepayPrinAmt;
    private String receivedRepayInterestAmt;
    private String receivedRepayTotalAmt;
    /**
     * The voucher amounts are kept apart from the repay totals above; nothing here adds them
     * together.
     */
    private String waitRcuAmt;//赠送代金券待收
    private String receivedRcuAmt;//赠送代金券已收
    /**
     * Left null when the response has no dataList array and empty when the array is empty, so
     * check for both before iterating.
     */
    private List<DataListBean> dataList;
    /**
     * A year-month string naming the month that the totals above cover.
     */
    private String date;

    public String getWaitRepayPrinAmt() {
        return waitRepayPrinAmt;
    }

    public void setWaitRepayPrinAmt(String waitRepayPrinAmt) {
        this.waitRepayPrinAmt = waitRepayPrinAmt;
    }

    public String getWaitRepayInterestAmt() {
        return waitRepayInterestAmt;
    }

    public void setWaitRepayInterestAmt(String waitRepayInterestAmt) {
        this.waitRepayInterestAmt = waitRepayInterestAmt;
    }

    public String getWaitRepayTotalAmt() {
        return waitRepayTotalAmt;
    }

    public void setWaitRepayTotalAmt(String waitRepayTotalAmt) {
        this.waitRepayTotalAmt = waitRepayTotalAmt;
    }

    public String getReceivedRepayPrinAmt() {
        return receivedRepayPrinAmt;
    }

    public void setReceivedRepayPrinAmt(String receivedRepayPrinAmt) {
        this.receivedRepayPrinAmt = receivedRepayPrinAmt;
    }

    public String getReceivedRepayInterestAmt() {
        return receivedRepayInterestAmt;
    }

    public void setReceivedRepayInterestAmt(String receivedRepayInterestAmt) {
        this.receivedRepayInterestAmt = receivedRepayInterestAmt;
    }

    public String getReceivedRepayTotalAmt() {
        return receivedRepayTotalAmt;
    }

    public void setReceivedRepayTotalAmt(String receivedRepayTotalAmt) {
        this.receivedRepayTotalAmt = receivedRepayTotalAmt;
    }

    public String getWaitRcuAmt() {
        return waitRcuAmt;
    }

    public void setWaitRcuAmt(String waitRcuAmt) {
        this.waitRcuAmt = waitRcuAmt;
    }

    public String getReceivedRcuAmt() {
        return receivedRcuAmt;
    }

    public void setReceivedRcuAmt(String receivedRcuAmt) {
        this.receivedRcuAmt = receivedRcuAmt;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * One repayment entry. type holds a product code string, repayAmt is the total for that
     * repayment, and repayPeriod is the instalment number as text.
     */
    public static class DataListBean {
        /**
         * title : [天天赚]天天赚001期
         * type : 3
         * repayDt : 2016-03-22
         * repayAmt : 0.01
         * repayPeriod : 1
         */
        public final static String TYPE_YINDINGBAO = "1";//盈定宝
        public final static String TYPE_ZHITOU = "2";//直投
        public final static String TYPE_YUEXITONG = "3";//月息通

        private String title;
        private String repayDt;//实收或者到账时间
        private String repayAmt;//还款总金额
        private String repayPeriod;//多少期

        private String type;// 1:盈定宝、2:直投、3:月息通

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRepayDt() {
            return repayDt;
        }

        public void setRepayDt(String repayDt) {
            this.repayDt = repayDt;
        }

        public String getRepayAmt() {
            return repayAmt;
        }

        public void setRepayAmt(String repayAmt) {
            this.repayAmt = repayAmt;
        }

        public String getRepayPeriod() {
            return repayPeriod;
        }

        public void setRepayPeriod(String repayPeriod) {
            this.repayPeriod = repayPeriod;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
