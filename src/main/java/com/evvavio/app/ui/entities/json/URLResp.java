/*
 * Response whose body is one ReturnUrl, with the BaseNewResp error fields.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.ReturnUrl;

public class URLResp extends BaseNewResp {
    public ReturnUrl body;
}
