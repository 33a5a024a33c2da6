/*
 * Holds seven counters for the account page as public mutable string fields, with no validation or
 * conversion, so each stays null until assigned; toString prints them in declaration order.
 */
package com.evvavio.app.ui.entities;

/**账户页面上传的数据
 */
public class AccountNumDao {

    public String myEarningInvestNumber;
    public String myWelfareNumber;
    public String myInviteNumber;
    public String myExperienceNumber;
    public String myYxtNumber;
    public String myYdbNumber;
    public String myLoanNumber;

    /**
     * Null fields print as the text null, because string concatenation converts them that way.
     */
    @Override
    public String toString() {
        return "AccountNum{" +
                "myEarningInvestNumber='" + myEarningInvestNumber + '\'' +
                ", myWelfareNumber='" + myWelfareNumber + '\'' +
                ", myInviteNumber='" + myInviteNumber + '\'' +
                ", myExperienceNumber='" + myExperienceNumber + '\'' +
                ", myYxtNumber='" + myYxtNumber + '\'' +
                ", myYdbNumber='" + myYdbNumber + '\'' +
                ", myLoanNumber='" + myLoanNumber + '\'' +
                '}';
    }
}
