/*
 * Serializable pair of strings: one income figure and the month it belongs to.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

public class HalfYearIncomeDao implements Serializable {

	/**
     * 收益
     */
    public String income;
    /**
     * 收益月份
     */
    public String incomeMonth;

}
