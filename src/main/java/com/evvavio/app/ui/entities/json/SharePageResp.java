/*
 * Response whose body is one SharePageDao, with only code and cVal beside it.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.SharePageDao;

public class SharePageResp extends BaseResp {
    public SharePageDao body;
}
