/*
 * Parses numeric strings with zero fallbacks, divides and formats results as ratios or
 * percentages, maps placeholder dashes to and from text, and builds an HSV chart palette. The
 * subtract and integer divide methods parse through the parse...Safe helpers, so bad input becomes
 * 0. Their zero checks then return "0" before any division.
 */
package com.evvavio.base.util;

import android.graphics.Color;
import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Arrays;

public class NumberUtil {

    private static final float[] HSV_PRIMARY = {10F, 0.7F, 0.99F};
    private static final float[] HSV_SECONDARY = {235F, 0.31F, 0.85F};
    private static final float[] HSV_TERTIARY = {196F, 0.7F, 1F};
    private static final float[] HSV_QUATERNARY = {47F, 1F, 0.97F};
    private static final float[] HSV_QUINARY = {204F, 0.76F, 0.86F};
    private static final float[] HSV_SENARY = {100F, 0.6F, 0.78F};

    /**
     * 字符串整数减法
     */
    public static String subtractIntStrings(String a, String b) {
        int aInt = parseIntSafe(a);
        int bInt = parseIntSafe(b);
        return String.valueOf(aInt - bInt);
    }

    /**
     * 比值，保留一位小数
     */
    public static String percentOneDecimal(int a, int b) {
        if (a == 0 || b == 0) {
            return "0";
        }
        // Returns the plain ratio, not a percentage; NumberFormat rounds half-even with the
        // default locale's separators, so 1 and 3 give "0.3".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1);
        float ratio = a * 1F / b * 1F;
        return nf.format(ratio);
    }

    /**
     * 比值，保留两位小数
     */
    public static String percentTwoDecimals(int a, int b) {
        if (a == 0 || b == 0) {
            return "0";
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        // 2 and 3 give 0.6667, formatted as "0.67".
        float ratio = a * 1F / b * 1F;
        return nf.format(ratio);
    }

    /**
     * 字符串整数除法
     */
    public static String divideIntStrings(String a, String b) {
        int aInt = parseIntSafe(a);
        int bInt = parseIntSafe(b);
        if (bInt == 0 || aInt == 0) {
            return "0";
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        float result = aInt * 1F / bInt * 1F;
        return nf.format(result);
    }

    /**
     * 字符串三整数除法
     */
    public static String divideThreeIntStrings(String a, String b, String c) {
        int aInt = parseIntSafe(a);
        int bInt = parseIntSafe(b);
        int cInt = parseIntSafe(c);
        if (bInt == 0 || aInt == 0 || cInt == 0) {
            return "0";
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        // Divides a by the product of b and c: "10", "2", "4" give 10 / 8 = 1.25, shown as "1.25";
        // any zero or unparsable argument has already returned "0".
        float result = aInt * 1F / (bInt * 1F * cInt * 1F);
        return nf.format(result);
    }

    /**
     * 解析为浮点数，大于 1 时取 1
     */
    public static String clampToOne(String percent) {
        float val = parseFloatSafe(percent);
        // Only the upper bound is applied, so negatives pass through; "1.5" gives "1.0" and
        // unparsable text gives "0.0".
        if (val > 1F) {
            val = 1F;
        }
        return String.valueOf(val);
    }

    /**
     * 百分比格式化
     */
    public static String formatPercent(float percent) {
        // The percent instance multiplies by 100, so 0.1234 becomes "12.34%".
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(percent);
    }

    // ============ 内部工具方法 ============

    public static int parseIntSafe(String str) {
        try {
            // Integer.parseInt reports null as NumberFormatException, so null also yields 0.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static float parseFloatSafe(String str) {
        try {
            // Float.valueOf throws NullPointerException for null, hence the wider catch.
            return Float.valueOf(str);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0F;
    }

    public static long parseLongSafe(String str) {
        try {
            return Long.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public static double parseDoubleSafe(String str) {
        try {
            return Double.valueOf(str);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0D;
    }

    /**
     * HSV 调色板：前 6 个为基础色，其后 6 个降低亮度，再 6 个降低饱和度，之后循环基础色。
     */
    public static int[] buildPalette(int count) {
        float[][] baseColors = {
                HSV_PRIMARY, HSV_SECONDARY, HSV_TERTIARY,
                HSV_QUATERNARY, HSV_QUINARY, HSV_SENARY
        };
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            // Indices 0 to 5 use the base colors, 6 to 11 lower value by 0.2, 12 to 17 lower
            // saturation by 0.2, and from 18 the base colors repeat by i % 6. For example, index 7
            // is the second color with value 0.85 lowered to about 0.65, and index 20 is the third
            // base color.
            if (i < 6) {
                result[i] = Color.HSVToColor(baseColors[i]);
            } else if (i >= 6 && i < 12) {
                int idx = i - 6;
                // Copying leaves the shared HSV constants unchanged for later calls.
                float[] c = Arrays.copyOf(baseColors[idx], baseColors[idx].length);
                c[2] = c[2] - 0.2F;
                result[i] = Color.HSVToColor(c);
            } else if (i >= 12 && i < 18) {
                int idx = i - 12;
                float[] c = Arrays.copyOf(baseColors[idx], baseColors[idx].length);
                c[1] = c[1] - 0.2F;
                result[i] = Color.HSVToColor(c);
            } else {
                float[] c = baseColors[i % baseColors.length];
                result[i] = Color.HSVToColor(c);
            }
        }
        return result;
    }

    public static String dashToZero(String text) {
        // Null or empty text becomes "---", not "0", because only the exact dash string maps to
        // zero.
        if ("---".equals(text)) {
            return "0";
        }
        return emptyToDash(text);
    }

    /**
     * 字符串浮点数除法，保留一位小数；解析失败返回 "0.0"
     */
    public static String divideFloatStrings(String a, String b) {
        try {
            float aVal = a != null ? Float.parseFloat(a) : 0F;
            float bVal = b != null ? Float.parseFloat(b) : 0F;
            // Rounds to one decimal by scaling by ten: "1" and "3" give 3.33, rounded to 3, then
            // 0.3; a zero or null divisor gives 0.0.
            return String.valueOf(bVal != 0 ? Math.round((aVal / bVal) * 10) / 10f : 0F);
        } catch (NumberFormatException e) {
            return "0.0";
        }
    }

    public static String emptyToDash(String text) {
        if (TextUtils.isEmpty(text)) {
            return "---";
        }
        return text;
    }

    /**
     * 百分比 Int 表示
     */
    public static int percentInt(float a, float b) {
        // Truncates toward zero, so 1 and 3 give 33; with b zero the float is infinite or NaN,
        // which the cast turns into Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
        return (int) (a / b * 100);
    }

}
