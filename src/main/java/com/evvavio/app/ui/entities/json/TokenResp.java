/*
 * Response whose body gives the user id, user name, mobile number and a friends URL.
 */
package com.evvavio.app.ui.entities.json;

public class TokenResp extends BaseNewResp {

    public Token body;

    public class Token {
        public String userId;
        public String userNm;
        public String mobileNo;
        public String friendsUrl;
    }

}
