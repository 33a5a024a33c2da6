/*
 * Holds shared settings as the implicit public static final fields of an interface: a page size of
 * 15, several default limits of 10, an unbounded Integer.MAX_VALUE limit, Y/N flags, key strings
 * and action strings.
 */
package com.evvavio.app.commom.constant;


public interface AppConstants {

    int PAGE_SIZE = 15;

    int DEFAULT_LIMIT_C = 10;

    int DEFAULT_LIMIT_D = 10;

    int DEFAULT_LIMIT_E = 10;

    int DEFAULT_LIMIT_F = 10;

    int DEFAULT_LIMIT_G = 10;
    int DEFAULT_LIMIT_H = 10;
    int NO_LIMIT = Integer.MAX_VALUE;

    String FLAG_YES = "Y";

    String FLAG_NO = "N";

    String KEY_BIND_MOBILE = "bindmobile";

    String KEY_IS_JUMP_LOGIN = "isjumplogin";

    String KEY_AD_PAGE = "adpage";

    String KEY_UNBIND_BANK_INFO = "unbindbankinfo";

    String ACTION_LOGIN = "com.evvavio.app.action.LOGIN_ACTION";

    String ACTION_UPDATE = "com.evvavio.app.action.UPDATE_ACTION";
}
