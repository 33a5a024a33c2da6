/*
 * Wraps a list of MobileBind entries behind a getter and setter. The list reference is stored and
 * returned as is, so callers share one instance.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

/**
 * 解绑手机列表
 */
public class BindMobileEntity {

    private List<MobileBind> list_mobile; //可以解绑的手机列表

    public List<MobileBind> getList_mobile() {
        return list_mobile;
    }

    public void setList_mobile(List<MobileBind> list_mobile) {
        this.list_mobile = list_mobile;
    }
}
