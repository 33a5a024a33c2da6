/*
 * Plain holder for a bank's code and name and its single, daily and monthly limits, all as
 * strings.
 */
package com.evvavio.app.ui.entities;

/**
 * 银行卡限额
 */

public class CgtBankCardDao {
	public String bankCode;
	public String bankName;
	public String limitAmtSingle;
	public String limitAmtDay;
	public String limitAmtMonth;
}
