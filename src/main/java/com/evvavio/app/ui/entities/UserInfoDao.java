/*
 * Holds a user's profile: name, ID number, phone, bank card, risk result, address and several
 * yes/no flags. Many accessor names differ from the field names they reach. Flag fields are
 * strings meant to be compared with the "Y"/"N" constants, and bank-card verification types are
 * the string codes "0", "3", "4" and "5". Java serialization only succeeds if the referenced
 * BankcardDao, RiskAssetResultDao and IntegralArriveInfoDao objects are serializable too.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

public class UserInfoDao implements Serializable {
    /**
     * 银行卡
     */
    private BankcardDao bankCard;

    /**
     * 姓名
     */
    private String userRealNm;

    /**
     * 身份证号码
     */
    private String idCardNo;

    /**
     * 风险测试结果
     */
    private RiskAssetResultDao risk;

    /**
     * 手机号
     */
    private String mobileNo;

    /**
     * 是否实名认证
     */
    private String cgtYn;

    /**
     * 是否绑定微信
     */
    private String bindWxYn;

    /**
     * 是否已经设置过交易密码
     */
    private String hasPwdYn;

    /**
     * 用户绑定微信的url
     */
    private String wxBindUrl;

    /**
     * YES/NO and BINDWXYN_YES/BINDWXYN_NO hold the same "Y"/"N" strings, so either pair matches
     * the same flag values.
     */
    public static final String YES = "Y";
    public static final String NO = "N";


    /**
     * 地址
     */
    private IntegralArriveInfoDao address;


    public static final String BINDWXYN_YES = "Y";
    public static final String BINDWXYN_NO = "N";

    /**
     * 卡绑定验证类型
     */
    public static final String AUTH_TYPE_ZERO_AUTH = "0";
    public static final String AUTH_TYPE_THREE_AUTH = "3"; //新快捷
    public static final String AUTH_TYPE_FOUR_AUTH = "4"; //老快捷
    public static final String AUTH_TYPE_NULL_AUTH = "5";//不需要银行卡


    public String getHasPwdYn() {
        return hasPwdYn;
    }

    public void setHasPwdYn(String hasPwdYn) {
        this.hasPwdYn = hasPwdYn;
    }

    public BankcardDao getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankcardDao bankCard) {
        this.bankCard = bankCard;
    }

    /**
     * Reads and writes userRealNm under the property name mySelfName. The same split holds for
     * idCardNo (mySelfCardNum), address (integralArriveInfoDao), risk (riskAssetResultDao) and
     * cgtYn (realNameAuthYn).
     */
    public String getMySelfName() {
        return userRealNm;
    }

    public void setMySelfName(String mySelfName) {
        this.userRealNm = mySelfName;
    }

    public String getMySelfCardNum() {
        return idCardNo;
    }

    public void setMySelfCardNum(String mySelfCardNum) {
        this.idCardNo = mySelfCardNum;
    }


    public IntegralArriveInfoDao getIntegralArriveInfoDao() {
        return address;
    }

    public void setIntegralArriveInfoDao(IntegralArriveInfoDao address) {
        this.address = address;
    }

    public RiskAssetResultDao getRiskAssetResultDao() {
        return risk;
    }

    public void setRiskAssetResultDao(RiskAssetResultDao risk) {
        this.risk = risk;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getRealNameAuthYn() {
        return cgtYn;
    }

    public void setRealNameAuthYn(String realNameAuthYn) {
        this.cgtYn = realNameAuthYn;
    }

    /**
     * getBindWeixinYn/setBindWeixinYn and getBindWxYn/setBindWxYn both reach the single bindWxYn
     * field, so a write through either pair is seen by both getters.
     */
    public String getBindWeixinYn() {
        return bindWxYn;
    }

    public void setBindWeixinYn(String bindWeixinYn) {
        this.bindWxYn = bindWeixinYn;
    }

    public String getBindWxYn() {
        return bindWxYn;
    }

    public void setBindWxYn(String bindWxYn) {
        this.bindWxYn = bindWxYn;
    }

    public String getWxBindUrl() {
        return wxBindUrl;
    }

    public void setWxBindUrl(String wxBindUrl) {
        this.wxBindUrl = wxBindUrl;
    }
}
