/*
 * Wraps a single share reward description string behind a getter and setter.
 */
package com.evvavio.app.ui.entities;

public class InvestShareRewardDao {

    private String shareRewardDesc;

    public String getShareRewardDesc() {
        return shareRewardDesc;
    }

    public void setShareRewardDesc(String shareRewardDesc) {
        this.shareRewardDesc = shareRewardDesc;
    }
}
