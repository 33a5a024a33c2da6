/*
 * Holds one record's user name, time, amount and buyCredit value, all as strings.
 */
package com.evvavio.app.ui.entities;

public class InvestRecordDao {

    private String userName;
    /**
     * Time and amount stay plain strings with no parsing here, so any formatting or arithmetic
     * happens in the code that reads them.
     */
    private String bidTime;
    private String bidAmt;
    private String buyCredit;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getBidAmt() {
        return bidAmt;
    }

    public void setBidAmt(String bidAmt) {
        this.bidAmt = bidAmt;
    }

    public String getBuyCredit() {
        return buyCredit;
    }

    public void setBuyCredit(String buyCredit) {
        this.buyCredit = buyCredit;
    }
}
