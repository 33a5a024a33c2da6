/*
 * Response that holds card number, ID card number and name as top-level fields, not inside a body.
 * Its toString prints them before the inherited BaseNewResp text.
 */
package com.evvavio.app.ui.entities.json;

public class GetOpenAccountInfoRep extends BaseNewResp {

    public String cardNo;
    public String idCardNo;
    public String name;


    @Override
    public String toString() {
        return "GetOpenAccountInfoRep{" + "cardNo='" + cardNo + '\'' + ", idCardNo='" + idCardNo + '\'' + ", name='" +
                name + '\'' + "} " + super.toString();
    }
}
