/*
 * Holds a points amount, a description, an explanation link and a banner list.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

public class InteralDao {

    private String pointExplainUrl;
    private String userPoint;
    private String pointDesc;
    /**
     * The accessors for this field are getList_banner and setList_banner rather than names built
     * from banners, so bean-style introspection sees a property called list_banner, not banners.
     */
    private List<JFBannerDao> banners;

    public String getPointExplainUrl() {
        return pointExplainUrl;
    }

    public void setPointExplainUrl(String pointExplainUrl) {
        this.pointExplainUrl = pointExplainUrl;
    }

    public String getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(String userPoint) {
        this.userPoint = userPoint;
    }

    public String getPointDesc() {
        return pointDesc;
    }

    public void setPointDesc(String pointDesc) {
        this.pointDesc = pointDesc;
    }

    public List<JFBannerDao> getList_banner() {
        return banners;
    }

    public void setList_banner(List<JFBannerDao> list_banner) {
        this.banners = list_banner;
    }

}
