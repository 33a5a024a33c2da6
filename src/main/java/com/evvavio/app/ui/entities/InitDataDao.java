package com.evvavio.app.ui.entities;

import java.io.Serializable;
import java.util.List;

public class InitDataDao implements Serializable {
	/**
	 * Fixed version id. Changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 8624068628376977384L;
    /**
     * Flag values matching the listMenu fields below, where "Y" shows an entry and "N" hides it.
     */
    public static final String YES = "Y";
    public static final String NO = "N";

    /**
     * 注册协议url
     */
    public String agreementUrl;
    /**
     * 皮肤code
     */
    public String skinCode;
    /**
     * 刷新Msg
     */
    public List<String> refreshMsg;

    /**
     * 盐贷申请金额(起), 单位(元)
     */
    public String loanStartInvestAmt;

    /**
     * QQ号
     */
    public String qq;

    /**
     * 分享好友标题
     */
    public String friendTitle;

    /**
     * 好友图标140
     */
    public String friendIcon140;

    /**
     * 好友图标105
     */
    public String friendIcon105;

    /**
     * 好友图标70
     */
    public String friendIcon70;

    /**
     * 好友图标53
     */
    public String friendIcon53;

    /**
     * 是否有活动配置
     */
    public String LNREPMOD01;
    public String LNREPMOD02;
    public String LNREPMOD03;
    public String LNREPMOD04;
    public String LNREPMOD05;

    // 首页是否显示薪提宝：Y 显示、N 不显示
    public String listMenuYxt;
    // 首页是否显示盐定宝：Y 显示、N 不显示
    public String listMenuYdb;
    // 首页是否显示债券转让：Y 显示、N 不显示
    public String listMenuZqzr;
    // 首页是否显示三贷款：Y 显示、N 不显示
    public String listMenuLoan;
    // 首页是否显示盐计宝：Y 显示、N 不显示
    public String listMenuYjb;
}
