package com.evvavio.app.commom.jsbridge;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rates and instalments of a loan. Annual rates come in percent, as the products give them
 * ("12" for 12%); a month is a twelfth of a year and a day 1/365 of it, as on the invest screen.
 */
public class LoanCalculator {

    private static final BigDecimal MONTHS_FACTOR = new BigDecimal("1200");
    private static final BigDecimal DAYS_FACTOR = new BigDecimal("36500");
    private static final int RATE_SCALE = 10;
    private static final int MONEY_SCALE = 2;

    /**
     * Monthly rate as a fraction: 12 (%) gives 0.01.
     */
    public static BigDecimal monthlyRate(BigDecimal annualRatePercent) {
        return annualRatePercent.divide(MONTHS_FACTOR, RATE_SCALE, RoundingMode.HALF_UP);
    }

    /**
     * Daily rate as a fraction: 36.5 (%) gives 0.001.
     */
    public static BigDecimal dailyRate(BigDecimal annualRatePercent) {
        return annualRatePercent.divide(DAYS_FACTOR, RATE_SCALE, RoundingMode.HALF_UP);
    }

    /**
     * Instalment of an equal-instalment loan (principal and interest paid in equal monthly
     * parts): P * r * (1 + r)^n / ((1 + r)^n - 1), or P / n without interest.
     *
     * @param roundingMode a BigDecimal.ROUND_* value for the cent rounding, e.g. 1 (ROUND_DOWN)
     */
    public static BigDecimal monthlyPayment(BigDecimal principal, BigDecimal monthRate, int periods, int roundingMode) {
        return exactMonthlyPayment(principal, monthRate, periods)
                .setScale(MONEY_SCALE, RoundingMode.valueOf(roundingMode));
    }

    /**
     * Total interest of an equal-instalment loan: the sum over all months of the monthly rate on
     * the principal still owed, which comes to n times the exact instalment less the principal.
     * Rounded half up to cents.
     */
    public static BigDecimal totalInterest(BigDecimal principal, BigDecimal monthRate, int periods) {
        return exactMonthlyPayment(principal, monthRate, periods)
                .multiply(new BigDecimal(periods))
                .subtract(principal)
                .setScale(MONEY_SCALE, RoundingMode.HALF_UP);
    }

    private static BigDecimal exactMonthlyPayment(BigDecimal principal, BigDecimal monthRate, int periods) {
        if (monthRate.signum() == 0) {
            return principal.divide(new BigDecimal(periods), RATE_SCALE, RoundingMode.HALF_UP);
        }
        BigDecimal growth = BigDecimal.ONE.add(monthRate).pow(periods);
        return principal.multiply(monthRate).multiply(growth)
                .divide(growth.subtract(BigDecimal.ONE), RATE_SCALE, RoundingMode.HALF_UP);
    }
}
