package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * 绑定的银行卡信息
 */
public class BankcardDao implements Serializable {

	/**
	 * 银行名称
	 */
	public String bankName;
	/**
	 * 银行编码
	 */
	public String bankCode;
	/**
	 * 用户卡号
	 */
	public String bankCardNo;
	/**
	 * 是否支持快捷支付*
N 否
Y 是
	 */
	public String expressYn;
	/**
	 * 单笔限额
	 */
	public String limitAmtSingle;
	/**
	 * 验证方式*
0、普通用户
3、三要素验证
4、四要素验证
5、无需验证
	 */
	public String bankCheckType;
	/**
	 * 用户id*
	 */
	public String cardId;

	/**
	 * 银行预留手机号码
	 */
	public String cardMobileNo;

	/**
	 * 单日限额
	 */
	public String limitAmtDay;

	/**
	 * 单月限额
	 */
	public String limitAmtMonth;
	/**
	 * 绑定状态*
N 失败
Y 成功*
	 */
	public String bindBankCardYn;

	/**
	 * 	0代表可解绑，1代表已提交解绑
	 */
	public String unbindStatus;

	/**
	 * 更新信息路径
	 */
	public String uploadRuleUrl;
}
