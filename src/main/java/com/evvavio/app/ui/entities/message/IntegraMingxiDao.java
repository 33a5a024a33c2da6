/*
 * Record of a single points entry: the points value, creation time and description. Each is kept
 * as a string with a plain getter and setter, and values are stored exactly as given, with no
 * parsing or checks.
 */
package com.evvavio.app.ui.entities.message;

public class IntegraMingxiDao {

    /**积分奖励索引**/
    private String pointVal;
    /**创建时间**/
    private String createDts;
    /**积分说明**/
    private String pointMark;

    public String getPointVal() {
        return pointVal;
    }

    public void setPointVal(String pointVal) {
        this.pointVal = pointVal;
    }

    public String getCreateDts() {
        return createDts;
    }

    public void setCreateDts(String createDts) {
        this.createDts = createDts;
    }

    public String getPointMark() {
        return pointMark;
    }

    public void setPointMark(String pointMark) {
        this.pointMark = pointMark;
    }
}
