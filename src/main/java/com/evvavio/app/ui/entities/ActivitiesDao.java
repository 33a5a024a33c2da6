/*
 * Carries one activity record as public string fields and is Serializable, which works because
 * every field is a String. hrefType and activityStatus hold the codes named by the string
 * constants below, while the time fields come both raw and as separate display strings.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

public class ActivitiesDao implements Serializable {

	/**
	 * 活动开始时间
	 */
	public String beginTime;

	/**
	 * 活动简介
	 */
	public String brief;
	/**
	 * 活动结束时间
	 */
	public String endTime;
	/**
	 * 最新活动公告链接
	 */
	public String href;
	/**
	 * 更多活动公告链接类型	
          0,外部
          1,内部
	 */
	public String hrefType;
	/**
	 * 活动id	
	 */
	public String id;
	/**
	 * 进入充值页关键字	
	 */
	public String keyword;
	/**
	 * 活动图片	
	 */
	public String picUrl;
	/**
	 * 活动标题	 
	 */
	public String title;
	/**
	 * 惟一标识	 
	 */
	public String uniqueCode;

	/**
	 * 开始时间字符串
	 */
	public String beginTimeStr;

	/**
	 * 结束时间字符串
	 */
	public String endTimeStr;

	/**
	 * 是否活动已启动
	 */
	public String activityStatus; // 1 未开始 2 启动 3 已结束

	/**
	 * Codes for hrefType. They are strings, so a comparison against them needs equals rather than
	 * ==.
	 */
	public static final String hrefType_out = "0";
	public static final String hrefType_iner = "1";

	/**
	 * Codes for activityStatus, the same three values noted beside that field.
	 */
	public static final String STATUS_nonstart = "1";
	public static final String STATUS_start = "2";
	public static final String STATUS_over = "3";

	/**
	 * Prints only the first ten fields. beginTimeStr, endTimeStr and activityStatus are left out
	 * of the text.
	 */
	@Override
	public String toString() {
		return "ActivitiesDao{" +
				"beginTime='" + beginTime + '\'' +
				", brief='" + brief + '\'' +
				", endTime='" + endTime + '\'' +
				", href='" + href + '\'' +
				", hrefType='" + hrefType + '\'' +
				", id='" + id + '\'' +
				", keyword='" + keyword + '\'' +
				", picUrl='" + picUrl + '\'' +
				", title='" + title + '\'' +
				", uniqueCode='" + uniqueCode + '\'' +
				'}';
	}
}
