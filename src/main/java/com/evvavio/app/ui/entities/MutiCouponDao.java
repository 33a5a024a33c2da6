/*
 * Bundles three coupon lists, initially null, with scroll positions that start at zero.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

public class MutiCouponDao {
    public List<CouponDao> fullCoupons,percentCoupons;
    public List<RateCouponDao> rateCoupons;
    public int full_scrollToPos =0,percent_scrollToPos = 0,rate_scrollToPos =0;
}
