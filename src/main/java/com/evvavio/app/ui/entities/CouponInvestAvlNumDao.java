/*
 * Holds a single usable-coupon count as a string, null until assigned.
 */
package com.evvavio.app.ui.entities;

public class CouponInvestAvlNumDao {
	/**
	 * 可使用红包数量*
	 */
	public String useableNum;
}
