/*
 * Login response whose body is a LoginDao, which adds user id, token, profile and flag fields to
 * CustomResponeDao.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.CustomResponeDao;

public class LoginResp extends BaseNewResp {

    public LoginDao body;

    /**
     * Non-static inner class, so creating one with new needs a LoginResp instance. The Yn flags
     * are strings and must be compared with equals against 0 or 1.
     */
    public class LoginDao extends CustomResponeDao {
        public String userId;   //":"用户id",
        public String token; //":"登录凭证",
        public String mobileNo; //":"手机号码",
        public String headPic; //":"用户头像",
        public String userNm; //":"用户的会员名称",
        public String hasPwdYn; //":"是否设置过登录密码,0为未设置，1为已设置",
        public String realNameAuthYn; //":"是否已开通存管通 0为未开通，1为开通 ",
        public String bindBankCardYn; //是否绑定银行卡，1表示绑定，0表示未绑定
    }

}
