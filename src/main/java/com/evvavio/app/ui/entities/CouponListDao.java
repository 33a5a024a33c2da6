/*
 * Wraps a list of CouponDao. The setter stores the given reference without copying it.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

public class CouponListDao {

	private List<CouponDao> coupons;

	public List<CouponDao> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<CouponDao> coupons) {
		this.coupons = coupons;
	}
}
