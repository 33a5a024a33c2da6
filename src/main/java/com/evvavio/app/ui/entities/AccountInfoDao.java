package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * Account summary whose amounts, flags and codes all stay strings exactly as received. It is
 * Serializable, so any field added later must also be serializable.
 */
public class AccountInfoDao implements Serializable{

	/**
	 * 余额
	 */
	public String balance;
	/**
	 * 银行卡验证方式
0、普通用户
3、三要素验证
4、四要素验证
5、无需验证
	 */
	public String bankCheckType;

	/**
	 * bankCheckType values: "0" ordinary user, "3" three-factor check, "4" four-factor check, "5"
	 * no check needed. Compare them with equals(), not ==.
	 */
	public static final String AUTH_TYPE_ZERO_AUTH = "0";
	public static final String AUTH_TYPE_THREE_AUTH = "3";
	public static final String AUTH_TYPE_FOUR_AUTH = "4";
	public static final String AUTH_TYPE_NULL_AUTH = "5";

	/**
	 * 用户ID
	 */
	public String cardId;
	/**
	 * 可用余额=余额-冻结金额
	 */
	public String avlBalance;
	/**
	 * 冻结金额
	 */
	public String freezeBalance;
	/**
	 * 净资产=投资总金额+可用余额
	 */
	public String netAssets;
	/**
	 * 剩余投资额
	 */
	public String restAmt;
	/**
	 * 累计收益
	 */
	public String earnAmt;
	/**
	 * 用户等级
	 */
	public String userGrade;
	/**
	 * 是否签到
N 否
Y 是
	 */
	public String signYn;
	/**
	 * 积分
	 */
	public String userPoint;
	/**
	 * 是否实名认证
N 否
Y 是
	 */
	public String realNameAuthYn;
	/**
	 * 是否绑定银行卡
N 否
Y 是
	 */
	public String bindBankCardYn;

	/**
	 * 银行编码
	 */
	public String bankCode;
	/**
	 * 银行名称
	 */
	public String bankName;
	/**
	 * 银行卡号
	 */
	public String bankCardNo;
	/**
	 * 是否支持快捷支付
N 否
Y 是
	 */
	public String expressYn;
	/**
	 * 单笔限制金额
	 */
	public String limitAmtSingle;

	/**
	 * expectedIncome = ALL-ESTABLE-C; 在途期
	 */
	public String ydbRestAmt;

	/**
	 * expectedIncome = ALL-ESTABLE-C; 在途期
	 */
	public String yxtRestAmt;

	/**
	 * expectedIncome = ALL-ESTABLE-C; 在途期
	 */
	public String directRestAmt;
	/**
	 * 是否有交易密码
	 * N 否	 Y是
	 */
	public String hasPwdYn;
	/**
	 * 在途资金
	 */
	public String wayAmt;

	/**
	 * Prints every field in declaration order. A new field is not printed until it is added here
	 * by hand.
	 */
	@Override
	public String toString() {
		return "AccountInfoDao{" +
				", balance='" + balance + '\'' +
				", bankCheckType='" + bankCheckType + '\'' +
				", cardId='" + cardId + '\'' +
				", avlBalance='" + avlBalance + '\'' +
				", freezeBalance='" + freezeBalance + '\'' +
				", netAssets='" + netAssets + '\'' +
				", restAmt='" + restAmt + '\'' +
				", earnAmt='" + earnAmt + '\'' +
				", userGrade='" + userGrade + '\'' +
				", signYn='" + signYn + '\'' +
				", userPoint='" + userPoint + '\'' +
				", realNameAuthYn='" + realNameAuthYn + '\'' +
				", bindBankCardYn='" + bindBankCardYn + '\'' +
				", bankCode='" + bankCode + '\'' +
				", bankName='" + bankName + '\'' +
				", bankCardNo='" + bankCardNo + '\'' +
				", expressYn='" + expressYn + '\'' +
				", limitAmtSingle='" + limitAmtSingle + '\'' +
				", ydbRestAmt='" + ydbRestAmt + '\'' +
				", yxtRestAmt='" + yxtRestAmt + '\'' +
				", directRestAmt='" + directRestAmt + '\'' +
				", hasPwdYn='" + hasPwdYn + '\'' +
				", wayAmt='" + wayAmt + '\'' +
				'}';
	}
}
