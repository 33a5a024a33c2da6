/*
 * Response whose body is a single BankcardDao, with only code and cVal beside it.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.BankcardDao;

public class BindBankcardResp extends BaseResp {
    public BankcardDao body;
}
