/*
 * Trial-fund response model that extends BaseResp and adds total, remaining and earned amounts as
 * strings, plus a list of per-grant entries.
 */
package com.evvavio.app.ui.entities;

import com.evvavio.app.ui.entities.json.BaseResp;

import java.util.List;

/**
 * 体验金
 */
public class TiyanjinDao extends BaseResp {

    /**
     * experienceTotalAmt : 30000000.00
     * experienceRestAmt : 0.00
     * experienceEarnAmt : 41488.62
     * experienceList : [{"realReceiveDay":14,"amt":"300000.00","date":"2016-01-19","startDate":"2015-12-20","dueDate":"2016-01-19"}]
     */


    private String experienceTotalAmt;
    /**
     * The sample shows two decimal places, so parse with a decimal type rather than float to keep
     * cents exact.
     */
    private String experienceRestAmt;
    private String experienceEarnAmt;
    /**
     * Left null when the response has no such array; the shape of each entry is defined by
     * TiyanjinEntity.
     */
    private List<TiyanjinEntity> experienceList;

    public String getExperienceTotalAmt() {
        return experienceTotalAmt;
    }

    public void setExperienceTotalAmt(String experienceTotalAmt) {
        this.experienceTotalAmt = experienceTotalAmt;
    }

    public String getExperienceRestAmt() {
        return experienceRestAmt;
    }

    public void setExperienceRestAmt(String experienceRestAmt) {
        this.experienceRestAmt = experienceRestAmt;
    }

    public String getExperienceEarnAmt() {
        return experienceEarnAmt;
    }

    public void setExperienceEarnAmt(String experienceEarnAmt) {
        this.experienceEarnAmt = experienceEarnAmt;
    }

    /**
     * Returns the stored list itself, so edits made by callers change this object.
     */
    public List<TiyanjinEntity> getExperienceList() {
        return experienceList;
    }

    public void setExperienceList(List<TiyanjinEntity> experienceList) {
        this.experienceList = experienceList;
    }
}
