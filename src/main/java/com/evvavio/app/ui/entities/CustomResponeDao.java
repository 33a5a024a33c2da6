package com.evvavio.app.ui.entities;

/**
 * 自定义错误信息格式
 */
public class CustomResponeDao {
	/**
	 * 错误码
	 */
	public String statusCode;
	/**
	 * 错误提示
	 */
	public String statusMessage;
}
