/*
 * Holds a user's account status in public string fields: flags named with a Yn suffix, plus the
 * balance and coupon count kept as text, and a nested bank card object.
 */
package com.evvavio.app.ui.entities;

public class UserHuiFuStatusDao {
    public String autoBidYn;
    public String bindPnrYn;
    public String trfAuthYn;
    public String userAvlBalanceAmt;
    public String userAvlCouponsCnt;
    public String hasInvestYn;
    public BankcardDao bankCardInfo;

    @Override
    public String toString() {
        // String concatenation prints a null field, including bankCardInfo, as the text null;
        // otherwise the card is embedded through its own toString.
        return "UserHuiFuStatusDao{" +
                "autoBidYn='" + autoBidYn + '\'' +
                ", bindPnrYn='" + bindPnrYn + '\'' +
                ", trfAuthYn='" + trfAuthYn + '\'' +
                ", userAvlBalanceAmt='" + userAvlBalanceAmt + '\'' +
                ", userAvlCouponsCnt='" + userAvlCouponsCnt + '\'' +
                ", hasInvestYn='" + hasInvestYn + '\'' +
                ", bankCardInfo=" + bankCardInfo +
                '}';
    }
}
