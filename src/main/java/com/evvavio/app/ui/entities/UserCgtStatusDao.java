/*
 * Groups a user's verification and account-status flags with the bound bank card. All fields are
 * public and mutable and are accessed directly rather than through accessors. Java serialization
 * of an instance also needs the referenced BankcardDao to be serializable.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * Description 用户验证信息实体
 */
public class UserCgtStatusDao implements Serializable{

    /**
     * 是否真实姓名验证状态 Y:是/N:否
     */
    public String bindCgtYn;
    /**
     * 卡绑定验证类型
     */
    public String bankCheckType;
    /**
     * 用户账户的可用余额金额
     */
    public String userAvlBalanceAmt;
    /**
     * 可用的优惠券/加息劵数量
     */
    public String userAvlCouponsCnt;
    /**
     * 是否有在投标
     */
    public String hasInvestYn;

    /**
     * 转换支付渠道的银行卡弹框提示
     */
    public String changePayChannelMsg;
    /**
     * 是否开通自动投标
     */
    @Deprecated
    public String autoBidYn;

    /**
     * 是否验证易宝支付密码
     */
    @Deprecated
    public String trfAuthYn;

    /**
     * 银行卡信息
     */
    public BankcardDao bankCardInfo;

    /**
     * Lists every field except the deprecated autoBidYn and trfAuthYn. bankCardInfo is appended
     * through its own toString, so a null card prints as null.
     */
    @Override
    public String toString() {
        return "UserCgtStatusDao{" +
                "bindCgtYn='" + bindCgtYn + '\'' +
                ", bankCheckType='" + bankCheckType + '\'' +
                ", userAvlBalanceAmt='" + userAvlBalanceAmt + '\'' +
                ", userAvlCouponsCnt='" + userAvlCouponsCnt + '\'' +
                ", hasInvestYn='" + hasInvestYn + '\'' +
                ", changePayChannelMsg='" + changePayChannelMsg + '\'' +
                ", bankCardInfo=" + bankCardInfo +
                '}';
    }
}
