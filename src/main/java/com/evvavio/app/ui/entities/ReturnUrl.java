/*
 * Two-field response: a URL to load next, or an error message text.
 */
package com.evvavio.app.ui.entities;

/**
 * 投资充值返回数据
 */
public class ReturnUrl {
   public String url;
   public String errorMsg;
}
