/*
 * Response whose body is a list of BankcardDao records, on top of code and cVal.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.BankcardDao;

import java.util.List;

public class BankListResp extends BaseResp {
    public List<BankcardDao> body;
}
