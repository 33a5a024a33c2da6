/*
 * Holds account status flags behind getters and setters, with no logic. Every value stays the
 * string it was set to: cgtStatus uses 0 to 2, and the Yn fields use N or Y as text.
 */
package com.evvavio.app.ui.entities;

public class CgtInfo {
	/**
	 * 开户状态*
0、未开户
1、已开户，未激活
2、已激活
	 */
	private String cgtStatus;
	/**
	 * 是否有推广人权限*
N 否
Y 是
	 */
	private String isCanPromote;
	/**
	 * 是否能够开户
N 否
Y 是
 */
	private String isCanOpenAccount;

	/**
	 * String codes 1 and 0. No field in this class is set from them or compared with them here, so
	 * their use lies with callers.
	 */
	public static final String ISOPEN_YES = "1";
	public static final String ISOPEN_NO = "0";
	/**
	 * 银行卡验证方式
	 */
	private String bankCheckType;
	/**
	 * 支付通道切换提示
	 */
	private String changePayChannelMsg;


	public String getChangePayChannelMsg() {
		return changePayChannelMsg;
	}

	public void setChangePayChannelMsg(String changePayChannelMsg) {
		this.changePayChannelMsg = changePayChannelMsg;
	}

	public String getCgtStatus() {
		return cgtStatus;
	}

	public void setCgtStatus(String cgtStatus) {
		this.cgtStatus = cgtStatus;
	}

	public String getBankCheckType() {
		return bankCheckType;
	}

	public void setBankCheckType(String bankCheckType) {
		this.bankCheckType = bankCheckType;
	}

	public String getIsCanPromote() {
		return isCanPromote;
	}

	public void setIsCanPromote(String isCanPromote) {
		this.isCanPromote = isCanPromote;
	}

	public String getIsCanOpenAccount() {
		return isCanOpenAccount;
	}

	public void setIsCanOpenAccount(String isCanOpenAccount) {
		this.isCanOpenAccount = isCanOpenAccount;
	}
}
