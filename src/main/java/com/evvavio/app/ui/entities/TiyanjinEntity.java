/*
 * Holds one experience-fund record as plain strings. Values go in through setter/getter pairs with
 * no parsing, validation or shared state, so any number or date format comes from whoever sets
 * them.
 */
package com.evvavio.app.ui.entities;

/**
 * 体验金实体类
 */
public class TiyanjinEntity {
    /**
     * 体验金名称
     */
    private String experienceNm;
    /**
     * 体验产品年化收益率
     */
    private String experienceRate;
    /**
     * 体验期内预计收益
     */
    private String expectAmt;
    /**
     * 体验期内已获收益
     */
    private String experienceAmt;
    /**
     * 起息日
     */
    private String startDate;
    /**
     * 结息日
     */
    private String endDate;
    /**
     * 体验状态
     */
    private String experienceStatus;

    /**
     * 是否标记红点
     */
    private String markRedYn;
    /**
     * 初始化的起息日期
     */
    private String getEffectiveDate;
    /**
     * 编号
     */
    private String ebNo;

    public String getExperienceNm() {
        return experienceNm;
    }

    public void setExperienceNm(String experienceNm) {
        this.experienceNm = experienceNm;
    }

    /**
     * Returns the expected earnings for the period, which is a separate field from experienceAmt
     * (the earnings received so far). The two accessor names differ only in "Expect" versus
     * "Experience", so check which one a screen needs.
     */
    public String getExpectAmt() {
        return expectAmt;
    }

    public void setExpectAmt(String expectAmt) {
        this.expectAmt = expectAmt;
    }

    public String getExperienceRate() {
        return experienceRate;
    }

    public void setExperienceRate(String experienceRate) {
        this.experienceRate = experienceRate;
    }

    public String getExperienceAmt() {
        return experienceAmt;
    }

    public void setExperienceAmt(String experienceAmt) {
        this.experienceAmt = experienceAmt;
    }

    /**
     * Start and end dates are stored as given. Nothing here checks that startDate comes before
     * endDate or that either is set, so both can be null.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getExperienceStatus() {
        return experienceStatus;
    }

    public void setExperienceStatus(String experienceStatus) {
        this.experienceStatus = experienceStatus;
    }

    /**
     * The red-mark flag is a free string, not a boolean, and no values are enforced here.
     */
    public String getMarkRedYn() {
        return markRedYn;
    }

    public void setMarkRedYn(String markRedYn) {
        this.markRedYn = markRedYn;
    }

    /**
     * The field itself is named getEffectiveDate, so its bean accessors become getGetEffectiveDate
     * and setGetEffectiveDate. Renaming either accessor changes the property name that
     * reflection-based code sees.
     */
    public String getGetEffectiveDate() {
        return getEffectiveDate;
    }

    public void setGetEffectiveDate(String getEffectiveDate) {
        this.getEffectiveDate = getEffectiveDate;
    }

    public String getEbNo() {
        return ebNo;
    }

    public void setEbNo(String ebNo) {
        this.ebNo = ebNo;
    }
}
