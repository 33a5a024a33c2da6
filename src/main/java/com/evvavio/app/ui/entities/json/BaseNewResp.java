/*
 * Extends BaseResp with errorcode and errormsg. Its toString prints these two first, then the
 * inherited code and cVal text.
 */
package com.evvavio.app.ui.entities.json;

public class BaseNewResp extends BaseResp {

    public String errorcode;
    public String errormsg;

    @Override
    public String toString() {
        return "BaseNewResp{" +
                "errorcode='" + errorcode + '\'' +
                ", errormsg='" + errormsg + '\'' +
                "} " + super.toString();
    }
}
