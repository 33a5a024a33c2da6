package com.evvavio.app.ui.entities;

/**
 * 分享页面接口
 */
public class SharePageDao{

    /**
     * The SHARE_ constants below are declared out of value order: SHARE_EVVAVIO_SAFE is "3" and
     * SHARE_EVVAVIO_ABOUTUS is "4".
     */
    public String forwardUrl;//分享网页URL
    public String title;//分享网页标题
    public String desc;//分享网页文案
    public String imgUrl;//分享网页图标

    /** 项目详情 */
    public static final String SHARE_PRO_DETAIL = "1";
    /** 投资成功 */
    public static final String SHARE_PRO_SUCCESS = "2";
    /** 关于我们 */
    public static final String SHARE_EVVAVIO_ABOUTUS = "4";
    /** 财富保障 */
    public static final String SHARE_EVVAVIO_SAFE = "3";



    /**
     * Prints only the four instance fields; the static constants are not included.
     */
    @Override
    public String toString() {
        return "SharePageDao{" +
                "forwardUrl='" + forwardUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
