/*
 * Adds an account-info payload, in the public body field, to BaseNewResp.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.AccountInfoDao;

public class AccountResp  extends BaseNewResp{

    public AccountInfoDao body ;
}
