/*
 * Response whose body is one CustomResponeDao, plus the BaseNewResp code and error fields.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.CustomResponeDao;

public class CustomResp extends BaseNewResp {
    public CustomResponeDao body;
}
