/*
 * Message carrying one IntegralArriveInfoDao, which the constructor stores in a public field.
 */
package com.evvavio.app.ui.entities.message;

import com.evvavio.app.ui.entities.IntegralArriveInfoDao;

public class UpdateIntegralAddressInfoMsg {
    public IntegralArriveInfoDao integralArriveInfoDao;

    public UpdateIntegralAddressInfoMsg(IntegralArriveInfoDao integralArriveInfoDao) {
        this.integralArriveInfoDao = integralArriveInfoDao;
    }
}
