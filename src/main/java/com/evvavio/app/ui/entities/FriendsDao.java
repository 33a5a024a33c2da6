/*
 * Holds a response made of code, status, msg, an extra cVal and a ShareInfo body, all as public
 * fields with no logic.
 */
package com.evvavio.app.ui.entities;

/**
 * 带好友
 */
public class FriendsDao {

	public String code;
	public String status;
	public String msg;
	public ShareInfo body;
	public String cVal;

	/**
	 * ShareInfo is an inner, non-static class, so creating one directly needs an enclosing
	 * FriendsDao instance, as in friends.new ShareInfo().
	 */
	public class ShareInfo {
		/**
		 * 描述
		 */
		public String description;
		/**
		 * 链接
		 */
		public String url;
		/**
		 * 邀请码
		 */
		public String inviteCode;
		/**
		 * 分享者手机号码
		 */
		public String shareFrom;
		/**
		 * 分享对象
		 */
		public String shareTo;
		/**
		 * 标题
		 */
		public String title;
		/**
		 * 图片地址
		 */
		public String imgUrl;

		/**
		 * Covers only ShareInfo's own fields, not the outer response.
		 */
		@Override
		public String toString() {
			return "ShareInfo{" +
					"description='" + description + '\'' +
					", url='" + url + '\'' +
					", inviteCode='" + inviteCode + '\'' +
					", shareFrom='" + shareFrom + '\'' +
					", shareTo='" + shareTo + '\'' +
					", title='" + title + '\'' +
					", imgUrl='" + imgUrl + '\'' +
					'}';
		}
	}

}
