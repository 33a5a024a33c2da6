/*
 * Serializable pair of one answer string and an int skip flag, both set by the constructor.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

public class RiskAssetComputeDao implements Serializable {
    public String answer;
    public int isSkip; //	是否跳过（0 不跳过   1跳过）

    public RiskAssetComputeDao(String answer, int isSkip) {
        this.answer = answer;
        this.isSkip = isSkip;
    }
}
