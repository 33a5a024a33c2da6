/*
 * Carries the detail of one investment for a detail screen. Most of it is plain strings, plus an
 * optional transfer-info object and a list of repayment records, both defined as nested classes
 * here. The outer class and both nested classes implement Parcelable, so an instance can be
 * flattened into an Android Parcel and rebuilt elsewhere, for example when it is put in an Intent
 * or Bundle. Writing goes through writeToParcel, and rebuilding goes through each class's CREATOR,
 * which calls the protected Parcel constructor; the outer pair recurses into the nested classes
 * for the info object and the list. The public constants hold string codes for the status and flag
 * fields, and nothing in this file compares against them.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我的投资 智投 投资详情
 */

public class MyInvestZhiTouDetailDao implements Parcelable {

    private String isTransferYn;//是否转让退出
    private String rateYn;//是否加息，是、否、null
    private String rcuRate;//日复利利率（年化）
    private String rcuIncome;//获得日复利参考收益（日复利期间）
    private String rcuDay;//日复利期间

    private String creditId;//债权id

    private String canTransDt;//可转让时间
    private String canTransferYn;//可转让
    private String realReceiveAmt;//实际到账收益
    private String projectName;//项目名称
    private String expectedYearReturnRate;//年化利率
    private String investPeriod;//投资期限
    private String investAmt;//投资金额
    private String objectTypeName;//借款类型
    private String investTime;//投资日期
    private String earnedIncomeAmt;//已获收益
    private String expectedIncomeAmt;//预期收益
    private String waitReturnIncome;//待收收益
    private String waitReceivedOriginAmt;//待收本息原始金额
    private String repayModeName;//还款方式

    private String repayMode;//还款方式
    private String contractUrl;//查看合同
    private String status;//状态

    private String receivedOriginAmt;//已获收益原始金额
    /**
     * Null until set. It is written with writeTypedList and rebuilt with
     * RepayRecordListBean.CREATOR, so an empty list comes back empty and a null list comes back
     * null. The rebuilt list is a new ArrayList, not the instance that was written.
     */
    private List<RepayRecordListBean> repayRecordList;
    private String creditTransferStatus;//债权状态
    /**
     * Travels through a Parcel as a nested Parcelable, and a null value is kept as null on the way
     * through.
     */
    private CreditTransferInfoBean creditTransferInfo;

    /**
     * String codes for creditTransferStatus. The values are not in declaration order: TRANSFERING
     * is "4" while SUCCESS is "3". Compare with equals on the exact string, never by numeric order
     * or position. Calling equals on the constant, as in CREDITTRANSFERSTATUS_NO.equals(status),
     * returns false for a null status instead of throwing a NullPointerException.
     */
    public static final String CREDITTRANSFERSTATUS_NO = "0";
    public static final String CREDITTRANSFERSTATUS_APPLYING = "1";
    public static final String CREDITTRANSFERSTATUS_CANCELING = "2";
    public static final String CREDITTRANSFERSTATUS_TRANSFERING = "4";
    public static final String CREDITTRANSFERSTATUS_SUCCESS = "3";

    /**
     * Codes for rateYn, matched as exact strings, so null or a lower-case "y" matches neither.
     */
    public static final String JIAXI_YES = "Y";
    public static final String JIAXI_NO = "N";

    /**
     * Code for isTransferYn; only a yes value is defined here, so null or any other string matches
     * nothing in this class.
     */
    public static final String ISTRANSFERYN_YES = "Y";

    public String getRateYn() {
        return rateYn;
    }

    public void setRateYn(String rateYn) {
        this.rateYn = rateYn;
    }

    public String getRcuDay() {
        return rcuDay;
    }

    public String getCreditId() {
        return creditId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public String getCanTransDt() {
        return canTransDt;
    }

    public void setCanTransDt(String canTransDt) {
        this.canTransDt = canTransDt;
    }

    public void setRcuDay(String rcuDay) {
        this.rcuDay = rcuDay;
    }

    public String getRcuIncome() {
        return rcuIncome;
    }

    public void setRcuIncome(String rcuIncome) {
        this.rcuIncome = rcuIncome;
    }

    public String getRcuRate() {
        return rcuRate;
    }

    public void setRcuRate(String rcuRate) {
        this.rcuRate = rcuRate;
    }

    public String getIsTransferYn() {
        return isTransferYn;
    }

    public void setIsTransferYn(String isTransferYn) {
        this.isTransferYn = isTransferYn;
    }

    public String getRealReceiveAmt() {
        return realReceiveAmt;
    }

    public void setRealReceiveAmt(String realReceiveAmt) {
        this.realReceiveAmt = realReceiveAmt;
    }

    public String getCanTransferYn() {
        return canTransferYn;
    }

    public void setCanTransferYn(String canTransferYn) {
        this.canTransferYn = canTransferYn;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getExpectedYearReturnRate() {
        return expectedYearReturnRate;
    }

    public void setExpectedYearReturnRate(String expectedYearReturnRate) {
        this.expectedYearReturnRate = expectedYearReturnRate;
    }

    public String getExpectedIncomeAmt() {
        return expectedIncomeAmt;
    }

    public void setExpectedIncomeAmt(String expectedIncomeAmt) {
        this.expectedIncomeAmt = expectedIncomeAmt;
    }

    public String getInvestPeriod() {
        return investPeriod;
    }

    public void setInvestPeriod(String investPeriod) {
        this.investPeriod = investPeriod;
    }

    public String getInvestAmt() {
        return investAmt;
    }

    public void setInvestAmt(String investAmt) {
        this.investAmt = investAmt;
    }

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    public String getInvestTime() {
        return investTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
    }

    public String getRepayModeName() {
        return repayModeName;
    }

    public void setRepayModeName(String repayModeName) {
        this.repayModeName = repayModeName;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWaitReturnIncome() {
        return waitReturnIncome;
    }

    public String getRepayMode() {
        return repayMode;
    }

    public void setRepayMode(String repayMode) {
        this.repayMode = repayMode;
    }

    public void setWaitReturnIncome(String waitReturnIncome) {
        this.waitReturnIncome = waitReturnIncome;
    }

    public String getWaitReceivedOriginAmt() {
        return waitReceivedOriginAmt;
    }

    public void setWaitReceivedOriginAmt(String waitReceivedOriginAmt) {
        this.waitReceivedOriginAmt = waitReceivedOriginAmt;
    }

    public String getCreditTransferStatus() {
        return creditTransferStatus;
    }

    public void setCreditTransferStatus(String creditTransferStatus) {
        this.creditTransferStatus = creditTransferStatus;
    }

    public CreditTransferInfoBean getCreditTransferInfo() {
        return creditTransferInfo;
    }

    public void setCreditTransferInfo(CreditTransferInfoBean creditTransferInfo) {
        this.creditTransferInfo = creditTransferInfo;
    }

    public String getEarnedIncomeAmt() {
        return earnedIncomeAmt;
    }

    public void setEarnedIncomeAmt(String earnedIncomeAmt) {
        this.earnedIncomeAmt = earnedIncomeAmt;
    }

    public String getReceivedOriginAmt() {
        return receivedOriginAmt;
    }

    public void setReceivedOriginAmt(String receivedOriginAmt) {
        this.receivedOriginAmt = receivedOriginAmt;
    }

    public List<RepayRecordListBean> getRepayRecordList() {
        return repayRecordList;
    }

    public void setRepayRecordList(List<RepayRecordListBean> repayRecordList) {
        this.repayRecordList = repayRecordList;
    }

    /**
     * Leaves every field null until the setters run; rebuilding from a Parcel uses the protected
     * constructor instead.
     */
    public MyInvestZhiTouDetailDao() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the flattened content holds no file descriptors, and none of the
        // fields are descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 27 fields in a fixed order that differs from declaration order, and the
        // Parcel constructor must read them in exactly this order. If one write is moved without
        // its matching read, every later value lands in the wrong field. For example, dropping the
        // creditId write would put expectedYearReturnRate's value into creditId, and the shift
        // would continue down the list.
        dest.writeString(this.projectName);
        dest.writeString(this.creditId);
        dest.writeString(this.expectedYearReturnRate);
        dest.writeString(this.earnedIncomeAmt);
        dest.writeString(this.expectedIncomeAmt);
        dest.writeString(this.waitReturnIncome);
        dest.writeString(this.investPeriod);
        dest.writeString(this.receivedOriginAmt);
        dest.writeString(this.waitReceivedOriginAmt);
        dest.writeString(this.objectTypeName);
        dest.writeString(this.investTime);
        dest.writeString(this.repayModeName);
        dest.writeString(this.repayMode);
        dest.writeString(this.contractUrl);
        dest.writeString(this.investAmt);
        dest.writeString(this.status);
        dest.writeString(this.creditTransferStatus);
        // writeParcelable stores the class name ahead of the info object's fields so the reader
        // can locate its CREATOR. A null object is written as a null marker.
        dest.writeParcelable(this.creditTransferInfo,flags);
        // writeTypedList writes the size and then each element's fields without class names, so
        // the reader has to be handed the element CREATOR explicitly.
        dest.writeTypedList(this.repayRecordList);
        // The fields from here on follow the nested info object and list, so any field added later
        // must sit at the same relative position in both writeToParcel and the Parcel constructor.
        dest.writeString(this.canTransferYn);
        dest.writeString(this.isTransferYn);
        dest.writeString(this.realReceiveAmt);
        dest.writeString(this.rateYn);
        dest.writeString(this.rcuDay);
        dest.writeString(this.rcuIncome);
        dest.writeString(this.rcuRate);
        dest.writeString(this.canTransDt);
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel by reading the 27 values in the
     * same order. Data written with a different field order would either land in the wrong fields
     * without any error or fail at the nested reads, where the stored types differ from what is
     * expected.
     */
    protected MyInvestZhiTouDetailDao(Parcel in) {
        this.projectName = in.readString();
        this.creditId = in.readString();
        this.expectedYearReturnRate = in.readString();
        this.earnedIncomeAmt = in.readString();
        this.expectedIncomeAmt = in.readString();
        this.waitReturnIncome = in.readString();
        this.investPeriod = in.readString();
        this.receivedOriginAmt = in.readString();
        this.waitReceivedOriginAmt = in.readString();
        this.objectTypeName = in.readString();
        this.investTime = in.readString();
        this.repayModeName = in.readString();
        this.repayMode = in.readString();
        this.contractUrl = in.readString();
        this.investAmt = in.readString();
        this.status = in.readString();
        this.creditTransferStatus = in.readString();
        // Passes CreditTransferInfoBean's class loader so the Parcel can load the class named in
        // the stream. The result is null if null was written.
        this.creditTransferInfo = in.readParcelable(CreditTransferInfoBean.class.getClassLoader());
        // Builds a new ArrayList through RepayRecordListBean.CREATOR, or returns null if a null
        // list was written.
        this.repayRecordList = in.createTypedArrayList(RepayRecordListBean.CREATOR);
        this.canTransferYn = in.readString();
        this.isTransferYn = in.readString();
        this.realReceiveAmt = in.readString();
        this.rateYn = in.readString();
        this.rcuDay = in.readString();
        this.rcuIncome = in.readString();
        this.rcuRate = in.readString();
        this.canTransDt = in.readString();
    }

    /**
     * Android rebuilds instances through this field. It must be public, static and named CREATOR
     * for Parcel and Bundle reads to find it.
     */
    public static final Creator<MyInvestZhiTouDetailDao> CREATOR = new Creator<MyInvestZhiTouDetailDao>() {
        @Override
        public MyInvestZhiTouDetailDao createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which does all the reading.
            return new MyInvestZhiTouDetailDao(source);
        }

        @Override
        public MyInvestZhiTouDetailDao[] newArray(int size) {
            // Called when a Parcel reads an array of this type; every returned slot starts as
            // null.
            return new MyInvestZhiTouDetailDao[size];
        }
    };

    /**
     * One entry of repayRecordList, holding three strings written and read in the order title,
     * date, desc.
     */
    public static class RepayRecordListBean implements Parcelable {
        private String title;
        private String date;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.date);
            dest.writeString(this.desc);
        }

        public RepayRecordListBean() {
        }

        /**
         * Reads the three strings in the order writeToParcel wrote them; swapping two reads would
         * swap their values.
         */
        protected RepayRecordListBean(Parcel in) {
            this.title = in.readString();
            this.date = in.readString();
            this.desc = in.readString();
        }

        /**
         * Handed to writeTypedList's counterpart createTypedArrayList by the outer class, because
         * the list stream carries no class names.
         */
        public static final Parcelable.Creator<RepayRecordListBean> CREATOR = new Parcelable.Creator<RepayRecordListBean>() {
            @Override
            public RepayRecordListBean createFromParcel(Parcel source) {
                return new RepayRecordListBean(source);
            }

            @Override
            public RepayRecordListBean[] newArray(int size) {
                return new RepayRecordListBean[size];
            }
        };
    }

    /**
     * Transfer details attached to the outer detail object. It carries its own creditId, separate
     * from the outer class's creditId, and no code here keeps the two in step.
     */
    public static class CreditTransferInfoBean implements Parcelable {
        private String transferContractUrl;
        private String transferTime;
        private String transferAmt;
        private String creditOriginAmt;
        private String discount;
        private String transferProfitAndLoss;
        private String transferManageFee;
        private String applyTime;
        private String cancelTime;
        private String restPeriods;
        private String transReqId;
        private String creditId;

        public String getTransferContractUrl() {
            return transferContractUrl;
        }

        public String getTransReqId() {
            return transReqId;
        }

        public void setTransReqId(String transReqId) {
            this.transReqId = transReqId;
        }

        public String getCreditId() {
            return creditId;
        }

        public void setCreditId(String creditId) {
            this.creditId = creditId;
        }

        public void setTransferContractUrl(String transferContractUrl) {
            this.transferContractUrl = transferContractUrl;
        }

        public String getTransferTime() {
            return transferTime;
        }

        public void setTransferTime(String transferTime) {
            this.transferTime = transferTime;
        }

        public String getTransferAmt() {
            return transferAmt;
        }

        public String getRestPeriods() {
            return restPeriods;
        }

        public void setRestPeriods(String restPeriods) {
            this.restPeriods = restPeriods;
        }

        public void setTransferAmt(String transferAmt) {
            this.transferAmt = transferAmt;
        }

        public String getCreditOriginAmt() {
            return creditOriginAmt;
        }

        public void setCreditOriginAmt(String creditOriginAmt) {
            this.creditOriginAmt = creditOriginAmt;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getTransferProfitAndLoss() {
            return transferProfitAndLoss;
        }

        public void setTransferProfitAndLoss(String transferProfitAndLoss) {
            this.transferProfitAndLoss = transferProfitAndLoss;
        }

        public String getTransferManageFee() {
            return transferManageFee;
        }

        public void setTransferManageFee(String transferManageFee) {
            this.transferManageFee = transferManageFee;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        /**
         * Leaves all twelve fields null until the setters run.
         */
        public CreditTransferInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes twelve strings in a fixed order that the Parcel constructor below mirrors.
            // Because transReqId and creditId come last, a new field should be appended at the
            // same position in both places.
            dest.writeString(this.transferContractUrl);
            dest.writeString(this.transferTime);
            dest.writeString(this.transferAmt);
            dest.writeString(this.creditOriginAmt);
            dest.writeString(this.discount);
            dest.writeString(this.transferProfitAndLoss);
            dest.writeString(this.transferManageFee);
            dest.writeString(this.applyTime);
            dest.writeString(this.cancelTime);
            dest.writeString(this.restPeriods);
            dest.writeString(this.transReqId);
            dest.writeString(this.creditId);
        }

        /**
         * Reads the twelve values in the same order writeToParcel used; a null written comes back
         * as null.
         */
        protected CreditTransferInfoBean(Parcel in) {
            this.transferContractUrl = in.readString();
            this.transferTime = in.readString();
            this.transferAmt = in.readString();
            this.creditOriginAmt = in.readString();
            this.discount = in.readString();
            this.transferProfitAndLoss = in.readString();
            this.transferManageFee = in.readString();
            this.applyTime = in.readString();
            this.cancelTime = in.readString();
            this.restPeriods = in.readString();
            this.transReqId = in.readString();
            this.creditId = in.readString();
        }

        /**
         * Reached from the outer readParcelable call, which finds this CREATOR through the class
         * name written ahead of the fields.
         */
        public static final Parcelable.Creator<CreditTransferInfoBean> CREATOR = new Parcelable.Creator<CreditTransferInfoBean>() {
            @Override
            public CreditTransferInfoBean createFromParcel(Parcel source) {
                return new CreditTransferInfoBean(source);
            }

            @Override
            public CreditTransferInfoBean[] newArray(int size) {
                return new CreditTransferInfoBean[size];
            }
        };
    }
}
