/*
 * One funds record: trade type, time and amount, kept as strings exactly as received and exposed
 * through getters only.
 */
package com.evvavio.app.ui.entities;

/**
 * 资金记录
 */
public class AssetsRecordDao {
    /**
     * 交易类型
     */
    private String tradeType;
    /**
     * 交易时间
     */
    private String tradeTime;
    /**
     * 交易金额
     */
    private String tradeAmt;

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeAmt() {
        return tradeAmt;
    }
}
