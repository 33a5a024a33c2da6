/*
 * Serializable share request holding a title, text, page link, image, source kind and source id,
 * plus an object tag and a callback name.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

public class ShareDao implements Serializable {
	// 分享标题（picture类型时可为空）
	public String title;

	// 分享内容（picture类型时可为空）
	public String content;

	// 将要分享的页面链接
	public String contentURL;

	// 图片路径或者url （在分享text类型时，可不传）
	public String imageURL;

	// 1：分享标的；2：分享积分商城的商品
	public String shareFrom;

	//标的id（shareFrom=1时，shareCode为标的id，其余为空）
	public String shareFromCode;

	//分享的对象来源
	public String obj;

	//回调方法名
	public String funcName;

	/**
	 * Sets the six share fields to empty strings so callers can concatenate or compare them
	 * without null checks; obj and funcName stay null.
	 */
	public ShareDao(){
		this.title="";
		this.content="";
		this.contentURL="";
		this.imageURL="";
		this.shareFrom = "";
		this.shareFromCode = "";
	}

	public ShareDao(String title, String content, String contentURL,
			String imageURL, String shareFrom, String shareFromCode,
			String obj, String funcName) {
		super();
		this.title = title;
		this.content = content;
		this.contentURL = contentURL;
		this.imageURL = imageURL;
		this.shareFrom = shareFrom;
		this.shareFromCode = shareFromCode;
		this.obj = obj;
		this.funcName = funcName;
	}

}
