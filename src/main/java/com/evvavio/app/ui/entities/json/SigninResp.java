package com.evvavio.app.ui.entities.json;

/**
 * Sign-in response whose body reports status, current points, points added and grade, all as
 * strings.
 */
public class SigninResp extends BaseNewResp {

    /**
     * These status codes are strings, so compare them with equals, not ==.
     */
    public static final String SIGN_HAS = "0";    // 已签到
    public static final String SIGN_SUCC = "1";   // 签到成功

    public SigninReturn body;

    public class SigninReturn {
        public String signStatus;
        public String userPoint;
        public String addPoint;
        public String userGrade;
    }
}
