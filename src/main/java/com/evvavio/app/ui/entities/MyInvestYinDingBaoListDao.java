/*
 * Carries one investment record for a list screen as plain strings, together with the string codes
 * that its status and flag fields are compared against. Two records are equal exactly when their
 * lcdNo values are equal, so list lookups and hash-based collections key on that number alone. The
 * record crosses Android component boundaries as a Parcelable: writeToParcel writes all 42 fields
 * in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Apart from equals and hashCode, the getters and setters only store and return
 * values, without parsing or checking.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String that starts out null, including amounts, rates, dates and yes/no flags;
 * callers parse numbers and dates themselves and must handle null, since nothing here fills in
 * defaults.
 */
public class MyInvestYinDingBaoListDao implements Parcelable {

    /**
     * Several constants below share the value "Y" but are named for different fields; pick the one
     * named for the field being tested, because their equal values will not catch a mix-up.
     */
    public static final String GSJXYN_Y = "Y";

    public static final String XUYUE_YES = "Y";

    /**
     * These four list codes are the same 0 to 3 codes that the listRenewStatus field comment
     * lists, in the same order.
     */
    public static final String XUYUE_LIST_STATUS_NIL = "0";//未展示

    public static final String XUYUE_LIST_STATUS_NOW = "1";//展示续约按钮

    public static final String XUYUE_LIST_STATUS_CHECKING = "2";//待审核

    public static final String XUYUE_LIST_STATUS_SUCCESS = "3";//审核通过

    /**
     * This second renewal set does not line up with the list set: here "3" means the conditions
     * are not met and approval is "4", whereas the list set uses "3" for approval, so comparing a
     * value against the wrong set silently yields the wrong state.
     */
    public static final String XUYUE_STATUS_NIL = "0";//未展示

    public static final String XUYUE_STATUS_NOW = "1";//展示续约按钮

    public static final String XUYUE_STATUS_CHECKING = "2";//待审核

    public static final String XUYUE_STATUS_SUCCESS = "4";//审核通过

    public static final String XUYUE_STATUS_UNABLE = "3";//不满足条件

    public static final String SHOW_XUYUEDATE_YES = "Y";

    /**
     * Unlike the other flags, this pair also defines an explicit "N"; a null or any other value
     * matches neither constant.
     */
    public static final String JIAXI_YES = "Y";

    public static final String JIAXI_NO = "N";

    public static final String SHOWGSJXYN_Y = "Y";
    //理财定名称
    private String title;

    //理财定编号
    private String lcdNo;

    //理财定ID
    private String lcdId;

    //预期收益
    private String expectedIncome;

    //本金
    private String originAmt;

    //实得收益
    private String realIncomeAmt;

    //最终退出金额
    private String realIncomeOriginAmt;

    //起息日
    private String lcdStartTime;

    //退出日
    private String lcdEndTime;

    //到账日
    private String exitTime;

    //利率
    private String prodRate;

    //到期回款
    private String expectedReturnAmt;

    //锁定期
    private String prodLockPeriod;

    //变现期
    private String lcPeriod;

    //合同url
    private String userContractUrl;


    //理财定状态：
    //投资中
    public static final String LCDSTATUS_LICAIZHONG = "2";
    //审核中
    public static final String LCDSTATUS_SHEHEZHONG = "1";
    //退出审核中
    public static final String LCDSTATUS_TUICHUSHENHEZHONG = "3";
    //退出处理中
    public static final String LCDSTATUS_TUICHUCHULIZHONG = "4";
    //退出打款中
    public static final String LCDSTATUS_TUICHUDAKUANZHONG = "5";
    //已退出
    public static final String LCDSTATUS_YITUICHU = "6";

    /**
     * Holds one of the LCDSTATUS_ codes above as a string; the numbers do not follow the listed
     * order, since "1" is the review state and "2" the investing state, and a null status matches
     * none of them.
     */
    private String lcdStatus;

    //退出标识 正常退出：1 提前退款：2
    public static final String EXITTYPE_ZHENGCHANG = "1";

    public static final String EXITTYPE_TIQIAN = "2";

    /**
     * Holds EXITTYPE_ZHENGCHANG ("1") or EXITTYPE_TIQIAN ("2"); any other value, null included,
     * matches neither.
     */
    private String exitType;

    //投资总金额
    private String investAmt;

    //累计实收收益
    private String realReceiveAmt;

    //已退出总额
    private String exitAmt;

    private String rateYn;

    private String rcuDay;

    private String rcuIncome;

    private String rcuRate;

    //银定宝累计收益 ydbTotalIncome
    private String ydbTotalIncome;
    //退出方式:return_one-一次性退出；daily_one-工作日每日委托退出一次；daily_all-工作日每日委托退出
    private String repayMode;

    private String jxlYn;

    private String lcdRenewYn;

    //复投日展示标识
    private String showRcuDateYn;

    //复投日
    private String rcuStartDate;

    //复投截止日
    private String rcuEndDate;

    //续约说明
    private String renewExplainUrl;

    //优惠券续约状态
    private String renewStatus;

    //我的投资-定存-列表续约标识  0:未投资 或者未展示[续约/已续约]按钮 1：展示[续约]按钮 2：展示[续约审核中]按钮 3：展示[已续约]按钮
    private String listRenewStatus;

    private String nextRenewDate;

    //全员好评
    private String gsJxYn;

    //私享客专属好评加息
    private String gsJxRate;

    //好评加息总金额
    private String gsJxAmt;

    //预期总收益（好评加息之前收益+加息金额）
    private String totalJxAmt;

    private String showGsJxYn;

    //银定宝合同路径
    private String userContractWord;

    //我的债权申请  详情url
    private String myCreditUrl;

    public String getUserContractWord() {
        return userContractWord;
    }

    public void setUserContractWord(String userContractWord) {
        this.userContractWord = userContractWord;
    }

    public String getGsJxYn() {
        return gsJxYn;
    }

    public void setGsJxYn(String gsJxYn) {
        this.gsJxYn = gsJxYn;
    }

    public String getGsJxRate() {
        return gsJxRate;
    }

    public void setGsJxRate(String gsJxRate) {
        this.gsJxRate = gsJxRate;
    }

    public String getGsJxAmt() {
        return gsJxAmt;
    }

    public void setGsJxAmt(String gsJxAmt) {
        this.gsJxAmt = gsJxAmt;
    }

    public String getTotalJxAmt() {
        return totalJxAmt;
    }

    public void setTotalJxAmt(String totalJxAmt) {
        this.totalJxAmt = totalJxAmt;
    }

    public String getShowGsJxYn() {
        return showGsJxYn;
    }

    public void setShowGsJxYn(String showGsJxYn) {
        this.showGsJxYn = showGsJxYn;
    }

    public String getNextRenewDate() {
        return nextRenewDate;
    }

    public void setNextRenewDate(String nextRenewDate) {
        this.nextRenewDate = nextRenewDate;
    }

    public String getRenewStatus() {
        return renewStatus;
    }

    public void setRenewStatus(String renewStatus) {
        this.renewStatus = renewStatus;
    }

    public String getRenewExplainUrl() {
        return renewExplainUrl;
    }

    public void setRenewExplainUrl(String renewExplainUrl) {
        this.renewExplainUrl = renewExplainUrl;
    }

    public String getShowRcuDateYn() {
        return showRcuDateYn;
    }

    public void setShowRcuDateYn(String showRcuDateYn) {
        this.showRcuDateYn = showRcuDateYn;
    }

    public String getRcuStartDate() {
        return rcuStartDate;
    }

    public void setRcuStartDate(String rcuStartDate) {
        this.rcuStartDate = rcuStartDate;
    }

    public String getRcuEndDate() {
        return rcuEndDate;
    }

    public void setRcuEndDate(String rcuEndDate) {
        this.rcuEndDate = rcuEndDate;
    }

    /**
     * Leaves all 42 fields null, so values then arrive through the setters; the Parcel constructor
     * further down is the only other way the shown code builds an instance.
     */
    public MyInvestYinDingBaoListDao() {
    }

    public String getMyCreditUrl() {
        return myCreditUrl;
    }

    public void setMyCreditUrl(String myCreditUrl) {
        this.myCreditUrl = myCreditUrl;
    }

    public String getYdbTotalIncome() {
        return ydbTotalIncome;
    }

    public void setYdbTotalIncome(String ydbTotalIncome) {
        this.ydbTotalIncome = ydbTotalIncome;
    }

    public String getRateYn() {
        return rateYn;
    }

    public void setRateYn(String rateYn) {
        this.rateYn = rateYn;
    }

    public String getRcuDay() {
        return rcuDay;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLcdNo() {
        return lcdNo;
    }

    public void setLcdNo(String lcdNo) {
        this.lcdNo = lcdNo;
    }

    public String getLcdId() {
        return lcdId;
    }

    public void setLcdId(String lcdId) {
        this.lcdId = lcdId;
    }

    public String getExpectedIncome() {
        return expectedIncome;
    }

    public void setExpectedIncome(String expectedIncome) {
        this.expectedIncome = expectedIncome;
    }

    public String getOriginAmt() {
        return originAmt;
    }

    public void setOriginAmt(String originAmt) {
        this.originAmt = originAmt;
    }

    public String getRealIncomeAmt() {
        return realIncomeAmt;
    }

    public void setRealIncomeAmt(String realIncomeAmt) {
        this.realIncomeAmt = realIncomeAmt;
    }

    public String getRealIncomeOriginAmt() {
        return realIncomeOriginAmt;
    }

    public void setRealIncomeOriginAmt(String realIncomeOriginAmt) {
        this.realIncomeOriginAmt = realIncomeOriginAmt;
    }

    /**
     * Returns the code as stored; the field comment lists the same 0 to 3 codes as the
     * XUYUE_LIST_STATUS_ constants, so read it against those and not the XUYUE_STATUS_ set, whose
     * "3" means something else.
     */
    public String getListRenewStatus() {
        return listRenewStatus;
    }

    public void setListRenewStatus(String listRenewStatus) {
        this.listRenewStatus = listRenewStatus;
    }

    public String getLcdStartTime() {
        return lcdStartTime;
    }

    public void setLcdStartTime(String lcdStartTime) {
        this.lcdStartTime = lcdStartTime;
    }

    public String getLcdEndTime() {
        return lcdEndTime;
    }

    public void setLcdEndTime(String lcdEndTime) {
        this.lcdEndTime = lcdEndTime;
    }

    public String getExitTime() {
        return exitTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public String getProdRate() {
        return prodRate;
    }

    public void setProdRate(String prodRate) {
        this.prodRate = prodRate;
    }

    public String getExpectedReturnAmt() {
        return expectedReturnAmt;
    }

    public void setExpectedReturnAmt(String expectedReturnAmt) {
        this.expectedReturnAmt = expectedReturnAmt;
    }

    /**
     * Returns one of the mode strings named in the field comment, unchanged; no constants for them
     * are declared here, so comparisons have to use those literals.
     */
    public String getRepayMode() {
        return repayMode;
    }

    public void setRepayMode(String repayMode) {
        this.repayMode = repayMode;
    }

    public String getProdLockPeriod() {
        return prodLockPeriod;
    }

    public void setProdLockPeriod(String prodLockPeriod) {
        this.prodLockPeriod = prodLockPeriod;
    }

    public String getLcPeriod() {
        return lcPeriod;
    }

    public void setLcPeriod(String lcPeriod) {
        this.lcPeriod = lcPeriod;
    }

    public String getUserContractUrl() {
        return userContractUrl;
    }

    public void setUserContractUrl(String userContractUrl) {
        this.userContractUrl = userContractUrl;
    }

    /**
     * Returns the raw code with no mapping; compare by calling equals on the constant, for example
     * LCDSTATUS_YITUICHU.equals(getLcdStatus()), which gives false rather than throwing when the
     * status is null.
     */
    public String getLcdStatus() {
        return lcdStatus;
    }

    public void setLcdStatus(String lcdStatus) {
        this.lcdStatus = lcdStatus;
    }

    public String getExitType() {
        return exitType;
    }

    public void setExitType(String exitType) {
        this.exitType = exitType;
    }

    public String getInvestAmt() {
        return investAmt;
    }

    public void setInvestAmt(String investAmt) {
        this.investAmt = investAmt;
    }

    public String getRealReceiveAmt() {
        return realReceiveAmt;
    }

    public void setRealReceiveAmt(String realReceiveAmt) {
        this.realReceiveAmt = realReceiveAmt;
    }

    public String getExitAmt() {
        return exitAmt;
    }

    public void setExitAmt(String exitAmt) {
        this.exitAmt = exitAmt;
    }

    public String getJxlYn() {
        return jxlYn;
    }

    public void setJxlYn(String jxlYn) {
        this.jxlYn = jxlYn;
    }

    public String getLcdRenewYn() {
        return lcdRenewYn;
    }

    public void setLcdRenewYn(String lcdRenewYn) {
        this.lcdRenewYn = lcdRenewYn;
    }

    /**
     * Identity rests on lcdNo alone: two records with lcdNo "A1" are equal even if every other
     * field, status included, differs, and two records whose lcdNo are both null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass test, rather than instanceof, means a subclass instance is never equal to a
        // plain instance, even with the same lcdNo.
        if (o == null || getClass() != o.getClass())
            return false;

        MyInvestYinDingBaoListDao transferListObj = (MyInvestYinDingBaoListDao) o;

        return lcdNo != null ? lcdNo.equals(transferListObj.lcdNo) : transferListObj.lcdNo == null;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal records always share a hash, and a null
        // lcdNo hashes to 0; changing lcdNo while the record is a HashSet element or HashMap key
        // leaves it filed under the old hash.
        return lcdNo != null ? lcdNo.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    /**
     * The write order here is the parcel format: the Parcel constructor reads the same 42 strings
     * in exactly this sequence, so a field added, removed or moved here must change there at the
     * same position. If the two drift apart, every value after the mismatch lands in the wrong
     * field; for example, dropping the exitType write would put investAmt into exitType.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields come
        // through the round trip as null.
        dest.writeString(this.title);
        dest.writeString(this.lcdNo);
        dest.writeString(this.lcdId);
        dest.writeString(this.expectedIncome);
        dest.writeString(this.originAmt);
        dest.writeString(this.realIncomeAmt);
        dest.writeString(this.realIncomeOriginAmt);
        dest.writeString(this.lcdStartTime);
        dest.writeString(this.lcdEndTime);
        dest.writeString(this.exitTime);
        dest.writeString(this.prodRate);
        dest.writeString(this.expectedReturnAmt);
        dest.writeString(this.prodLockPeriod);
        dest.writeString(this.lcPeriod);
        dest.writeString(this.userContractUrl);
        dest.writeString(this.lcdStatus);
        dest.writeString(this.exitType);
        dest.writeString(this.investAmt);
        dest.writeString(this.realReceiveAmt);
        dest.writeString(this.exitAmt);
        dest.writeString(this.rateYn);
        dest.writeString(this.rcuDay);
        dest.writeString(this.rcuIncome);
        dest.writeString(this.rcuRate);
        dest.writeString(this.ydbTotalIncome);
        dest.writeString(this.repayMode);
        dest.writeString(this.jxlYn);
        dest.writeString(this.lcdRenewYn);
        dest.writeString(this.showRcuDateYn);
        dest.writeString(this.rcuStartDate);
        dest.writeString(this.rcuEndDate);
        dest.writeString(this.renewExplainUrl);
        dest.writeString(this.renewStatus);
        dest.writeString(this.listRenewStatus);
        dest.writeString(this.nextRenewDate);
        dest.writeString(this.gsJxYn);
        dest.writeString(this.gsJxRate);
        dest.writeString(this.gsJxAmt);
        dest.writeString(this.totalJxAmt);
        dest.writeString(this.showGsJxYn);
        dest.writeString(this.userContractWord);
        dest.writeString(this.myCreditUrl);
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR; it assumes the parcel came
     * from writeToParcel and reads all 42 strings in that order, with no version or count marker.
     */
    protected MyInvestYinDingBaoListDao(Parcel in) {
        this.title = in.readString();
        this.lcdNo = in.readString();
        this.lcdId = in.readString();
        this.expectedIncome = in.readString();
        this.originAmt = in.readString();
        this.realIncomeAmt = in.readString();
        this.realIncomeOriginAmt = in.readString();
        this.lcdStartTime = in.readString();
        this.lcdEndTime = in.readString();
        this.exitTime = in.readString();
        this.prodRate = in.readString();
        this.expectedReturnAmt = in.readString();
        this.prodLockPeriod = in.readString();
        this.lcPeriod = in.readString();
        this.userContractUrl = in.readString();
        this.lcdStatus = in.readString();
        this.exitType = in.readString();
        this.investAmt = in.readString();
        this.realReceiveAmt = in.readString();
        this.exitAmt = in.readString();
        this.rateYn = in.readString();
        this.rcuDay = in.readString();
        this.rcuIncome = in.readString();
        this.rcuRate = in.readString();
        this.ydbTotalIncome = in.readString();
        this.repayMode = in.readString();
        this.jxlYn = in.readString();
        this.lcdRenewYn = in.readString();
        this.showRcuDateYn = in.readString();
        this.rcuStartDate = in.readString();
        this.rcuEndDate = in.readString();
        this.renewExplainUrl = in.readString();
        this.renewStatus = in.readString();
        this.listRenewStatus = in.readString();
        this.nextRenewDate = in.readString();
        this.gsJxYn = in.readString();
        this.gsJxRate = in.readString();
        this.gsJxAmt = in.readString();
        this.totalJxAmt = in.readString();
        this.showGsJxYn = in.readString();
        this.userContractWord  = in.readString();
        this.myCreditUrl = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named exactly this way.
     */
    public static final Parcelable.Creator<MyInvestYinDingBaoListDao> CREATOR = new Parcelable.Creator<MyInvestYinDingBaoListDao>() {
        @Override
        public MyInvestYinDingBaoListDao createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the next 42 strings from source.
            return new MyInvestYinDingBaoListDao(source);
        }

        @Override
        public MyInvestYinDingBaoListDao[] newArray(int size) {
            // Returns an array of size slots, all null, for the framework to fill when it reads
            // arrays of records.
            return new MyInvestYinDingBaoListDao[size];
        }
    };
}
