/*
 * Response type that adds nothing to BaseResp, so it carries only code and cVal.
 */
package com.evvavio.app.ui.entities.json;

public class AccountNumResp extends BaseResp {

}
