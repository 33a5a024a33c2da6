/*
 * Pairs a flag string about history with a list of coupon entries.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

public class JiaXiLeLeDao {

    /**
     * A string flag rather than a boolean, so callers must compare its text; it is null if never
     * set.
     */
    private String existHistoryYn;
    private List<JiaxileDao> coupons;

    public String getExistHistoryYn() {
        return existHistoryYn;
    }

    public void setExistHistoryYn(String existHistoryYn) {
        this.existHistoryYn = existHistoryYn;
    }

    public List<JiaxileDao> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<JiaxileDao> coupons) {
        this.coupons = coupons;
    }

}
