/*
 * Static string helpers for input validation, decimal arithmetic on numeric text, masking, number
 * formatting and styled display text. The arithmetic methods parse operands with BigDecimal and
 * return BigDecimal.toString(), so non-numeric text throws NumberFormatException. Formatters build
 * a DecimalFormat grouping pattern on each call, with formatOrPlaceholder behind the
 * placeholder-aware ones, and trimZeros drops trailing fractional zeros for several display
 * helpers. The span helpers pass such text to applyUnitSpan, makeSmallSpan or appendSmallSpan,
 * which shrink a unit, sign or decimal tail to 0.55 of the normal size.
 */
package com.evvavio.base.util;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class StringUtil {
    public static boolean isZipCode(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // matches needs the whole string to match, so this accepts exactly six ASCII digits:
            // "100000" passes, "1000000" fails.
            return str.matches("\\d{6}$");
        }
    }

    public static boolean isPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            // Exactly 11 digits with a leading 1, e.g. "13812345678"; spaces or a country prefix
            // fail.
            return number.matches("^1\\d{10}$");
        }
    }

    public static boolean isValidPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        } else {
            // Accepts 6 to 20 characters, each from the class of ASCII letters, digits, space and
            // punctuation; any other character, such as a Chinese one, fails.
            return pwd.matches("[a-zA-Z0-9~`!@#$%^&*()-=_+{}\\[\\]:;'\"<>,.?/|\\\\ ]{6,20}");
        }
    }

    /**
     * Three checks in order: no character from the hasNoSpecialChars set, every character a word
     * character or Han ideograph, and no underscore, which \w would otherwise let through. An
     * empty string passes all three; null throws NullPointerException.
     */
    public static boolean isValidUsername(String str) {
        boolean isValid = false;
        isValid = hasNoSpecialChars(str);
        if (isValid) {
            for (int i = 0; i < str.length(); i++) {
                if (!isWordOrChinese(str.charAt(i))) {
                    isValid = false;
                    break;
                }
            }
            if (isValid) {
                isValid = !str.contains("_");
            }
        }
        return isValid;
    }

    public static boolean isWordOrChinese(char c) {
        return isChineseChar(c) || isWordChar(c);
    }

    public static boolean isWordChar(char c) {
        // Java's \w without flags matches only ASCII letters, digits and underscore; the pattern
        // is compiled anew on each call.
        String regEx = "[\\w]";
        return Pattern.compile(regEx).matcher(String.valueOf(c)).matches();
    }

    /**
     * On API 24 and later any Han-script character counts; earlier levels test the CJK ideograph
     * blocks, adding extensions C and D from API 19. A char is one UTF-16 unit, so the surrogate
     * halves of a supplementary ideograph are not counted.
     */
    public static boolean isChineseChar(char c) {
        boolean isChineseChar = false;
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                isChineseChar = Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
            } else {
                Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
                if ((ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                        || (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                        || (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
                        || (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                        || (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT)) {
                    isChineseChar = true;
                } else if (Build.VERSION.SDK_INT >= 19) {
                    isChineseChar = (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C)
                            || (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isChineseChar;
    }

    /**
     * Returns false as soon as any character of str appears in the literal set, true otherwise, so
     * an empty string gives true and null throws NullPointerException.
     */
    public static boolean hasNoSpecialChars(String str) {
        boolean flag = false;
        for (int i = 0; i < str.length(); i++) {
            for (int j = 0; j < "`~!#%^&*=+\\|{};:'\",<>/?\u25cb\u25cf\u2605\u2606\u2609\u2640\u2642\u203b\u00a4\u256c\u306e\u3006\uff0c\uff1f\uff01@\uffe5$.\u3002()\uff08\uff09".length(); j++) {
                if (str.charAt(i) == "`~!#%^&*=+\\|{};:'\",<>/?\u25cb\u25cf\u2605\u2606\u2609\u2640\u2642\u203b\u00a4\u256c\u306e\u3006\uff0c\uff1f\uff01@\uffe5$.\u3002()\uff08\uff09".charAt(j)) {
                    return flag;
                }
            }
        }
        return true;
    }

    public static boolean isLengthInRange(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // Counts UTF-16 units with inclusive bounds: 6 and 20 characters pass, 5 and 21 fail.
            return str.length() >= 6 && str.length() <= 20;
        }
    }

    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // Unsigned decimal only: "12" and "1.5" pass, while "-1", ".5", "1." and "1e3" fail.
            return str.matches("^[0-9]+(\\.[0-9]+)?$");
        }
    }

    public static String subtract2(String src1, String src2) {
        // Null or empty operands count as zero. The result keeps the larger scale, so "1.50" minus
        // "0.5" is "1.00".
        BigDecimal decimal1 = TextUtils.isEmpty(src1) ? BigDecimal.ZERO : new BigDecimal(src1);
        BigDecimal decimal2 = TextUtils.isEmpty(src2) ? BigDecimal.ZERO : new BigDecimal(src2);
        return decimal1.subtract(decimal2).toString();
    }

    public static String add2(String src1, String src2) {
        BigDecimal decimal1 = TextUtils.isEmpty(src1) ? BigDecimal.ZERO : new BigDecimal(src1);
        BigDecimal decimal2 = TextUtils.isEmpty(src2) ? BigDecimal.ZERO : new BigDecimal(src2);
        return decimal1.add(decimal2).toString();
    }

    // 相除（四舍五入）
    public static String divideScale4(String src1, String src2, int scale) {
        // A negative scale is raised to 0. Mode 4 is BigDecimal.ROUND_HALF_UP: "2" over "3" at
        // scale 2 gives "0.67". A zero divisor throws ArithmeticException, and unlike add2 an
        // empty operand throws NumberFormatException.
        if (scale < 0)
            scale = 0;
        BigDecimal decimal1 = new BigDecimal(src1);
        BigDecimal decimal2 = new BigDecimal(src2);
        decimal1 = decimal1.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal1;
        decimal2 = decimal2.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal2;
        return decimal1.divide(decimal2, scale, 4).toString();
    }

    /**
     * roundingMode takes BigDecimal's int ROUND_ constants; a value outside them makes divide
     * throw IllegalArgumentException, and a zero divisor throws ArithmeticException.
     */
    public static String divideWithScale(String src1, String src2, int scale, int roundingMode) {
        if (scale < 0)
            scale = 0;
        BigDecimal decimal1 = new BigDecimal(src1);
        BigDecimal decimal2 = new BigDecimal(src2);
        decimal1 = decimal1.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal1;
        decimal2 = decimal2.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal2;
        return decimal1.divide(decimal2, scale, roundingMode).toString();
    }

    // 相除（五舍六入，ROUND_HALF_DOWN）
    public static String divideScale5(String src1, String src2, int scale) {
        // Mode 5 is ROUND_HALF_DOWN, so an exact half goes toward zero: "1" over "8" at scale 2 is
        // 0.125 and gives "0.12", where divideScale4 gives "0.13".
        if (scale < 0)
            scale = 0;
        BigDecimal decimal1 = new BigDecimal(src1);
        BigDecimal decimal2 = new BigDecimal(src2);
        decimal1 = decimal1.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal1;
        decimal2 = decimal2.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal2;
        return decimal1.divide(decimal2, scale, 5).toString();
    }

    public static String multiply2(String src1, String src2) {
        BigDecimal decimal1 = new BigDecimal(src1);
        BigDecimal decimal2 = new BigDecimal(src2);
        // Zeros such as "0.00" become BigDecimal.ZERO first, so "0.00" times "3" gives "0" rather
        // than "0.00"; other products keep the summed scale, "1.5" times "2.0" giving "3.00".
        decimal1 = decimal1.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal1;
        decimal2 = decimal2.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal2;
        return decimal1.multiply(decimal2).toString();
    }

    // 比较两数大小
    public static int compareNumbers(String src1, String src2) {
        // compareTo ignores scale, so "1.0" and "1" compare equal; empty text throws
        // NumberFormatException.
        BigDecimal decimal1 = new BigDecimal(src1);
        BigDecimal decimal2 = new BigDecimal(src2);
        decimal1 = decimal1.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal1;
        decimal2 = decimal2.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal2;
        return decimal1.compareTo(decimal2);
    }

    public static boolean isGreater(String src1, String src2) {
        return compareNumbers(src1, src2) > 0;
    }

    public static boolean isLess(String src1, String src2) {
        return compareNumbers(src1, src2) < 0;
    }

    public static boolean isZeroValue(String src1) {
        // Empty or null counts as zero without parsing; "0.00" also gives true.
        return TextUtils.isEmpty(src1) || compareNumbers(src1, "0") == 0;
    }

    public static String remainder(String src1, String src2) {
        BigDecimal decimal1 = new BigDecimal(src1);
        BigDecimal decimal2 = new BigDecimal(src2);
        decimal1 = decimal1.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal1;
        decimal2 = decimal2.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal2;
        // The remainder takes the dividend's sign: "-7" and "2" give "-1"; a zero divisor throws
        // ArithmeticException.
        BigDecimal[] results = decimal1.divideAndRemainder(decimal2);
        return results[1].toString();
    }

    public static String quotient(String src1, String src2) {
        BigDecimal decimal1 = new BigDecimal(src1);
        BigDecimal decimal2 = new BigDecimal(src2);
        decimal1 = decimal1.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal1;
        decimal2 = decimal2.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : decimal2;
        // The integer quotient is truncated toward zero: "-7" and "2" give "-3".
        BigDecimal[] results = decimal1.divideAndRemainder(decimal2);
        return results[0].toString();
    }

    public static String signedPercent(String src1) {
        String result = "";
        // Echoes the input text between the sign and %: "5" gives "+5%", "-2.5" gives "-2.5%", and
        // empty or zero in any form gives "".
        if (!TextUtils.isEmpty(src1) && compareNumbers(src1, "0") != 0) {
            result = (compareNumbers(src1, "0") > 0 ? "+" : "") + src1 + "%";
        }
        return result;
    }

    public static String maskPhoneMiddle(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.length() <= 7) {
            return str;
        }
        // Keeps the first three characters and everything from index 7: "13812345678" becomes
        // "138****5678"; seven characters or fewer come back unchanged.
        return str.substring(0, 3) + "****" + str.substring(7);
    }

    public static String maskMobileOrTail(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        // If the last 11 characters form a phone number and something precedes them, only those
        // digits are masked: "Tel13812345678" gives "Tel138****5678". Otherwise anything over four
        // characters loses its first four, so a bare 11-digit number gives "****2345678".
        if (idCard.length() > 11 && isPhoneNumber(idCard.substring(idCard.length() - 11, idCard.length()))) {
            String temp = idCard.substring(idCard.length() - 11, idCard.length());
            String result = idCard.substring(0, idCard.length() - 11) + temp.substring(0, 3) + "****"
                    + temp.substring(7);
            return result;
        } else if (idCard.length() > 4) {
            String result = "****" + idCard.substring(4, idCard.length());
            return result;
        }
        return idCard;
    }

    public static String removeCommas(String str) {
        // Empty or null gives "0" rather than an empty string; otherwise every comma is removed,
        // e.g. "1,234.5" gives "1234.5".
        String result = "0";
        if (TextUtils.isEmpty(str))
            return result;

        StringBuffer buffer = new StringBuffer();
        if (str.length() >= 1) {
            buffer.append(str.replaceAll(",", ""));
        }
        return buffer.toString();
    }
    
    /**
     * 去掉整数部分的千分位，以及去掉小数部分
     */
    public static String stripDecimals(String str) {
        // Truncates rather than rounds and keeps a sign: "-1,234.99" gives "-1234", while ".5"
        // gives an empty string.
        String result = "";
        if (TextUtils.isEmpty(str))
            return result;

        if (str.length() >= 1) {
        	result = str.replaceAll(",", "");
        	if(result.contains(".")){
        		result = result.substring(0, result.indexOf("."));
        	}
        }
        return result;
    }

    /**
     * digit 0 gives a grouped integer, otherwise exactly digit fraction places. No rounding mode
     * is set, so DecimalFormat's HALF_EVEN applies: "2.345" at 2 gives "2.34", "2.5" at 0 gives
     * "2". Separators follow the default locale.
     */
    public static String formatWithCommas(String str, int digit) {
        String result = "";
        if (str == null || str.length() < 1) {
            return result;
        }

        BigDecimal de = new BigDecimal(str);
        NumberFormat nf = null;
        if (digit == 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("###,###");
            nf = new DecimalFormat(buffer.toString());
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("###,##0.");
            for (int i = 0; i < digit; i++) {
                buffer.append("0");
            }
            nf = new DecimalFormat(buffer.toString());
        }
        result = nf.format(de);
        return result;
    }

    
    public static String formatNumber(String str, int digit, RoundingMode roundingMode) {
    	
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String result;
        String pre = null;
        
        // A leading + or - is cut off, the magnitude formatted and the sign put back, so "+1234.5"
        // at 2 keeps its plus as "+1,234.50".
        if(str.startsWith("+")||str.startsWith("-")){
        	pre = str.substring(0,1);
        	str = str.substring(1);
        }
        BigDecimal de = new BigDecimal(str);
        NumberFormat nf = null;
        if (digit == 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("###,###");
            nf = new DecimalFormat(buffer.toString());
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("###,##0.");
            for (int i = 0; i < digit; i++) {
                buffer.append("0");
            }
            nf = new DecimalFormat(buffer.toString());
            // roundingMode is applied only here, so integer output (digit 0) stays HALF_EVEN.
            nf.setRoundingMode(roundingMode);
        }

        result = nf.format(de);

        if(!TextUtils.isEmpty(pre)){
        	result = pre + result;
        }
        return result;
    }

    
    private static String formatDefault(String str, int digit) {
    	return formatOrPlaceholder(str, digit, "---");
    }

    
    /**
     * Text that is not an unsigned decimal after its sign, such as "N/A", comes back unchanged.
     * Fraction places are truncated with RoundingMode.DOWN, "1234.567" at 2 giving "1,234.56";
     * integer output keeps HALF_EVEN, so "2.5" at 0 gives "2".
     */
    private static String formatOrPlaceholder(String str, int digit, String placeholder) {
        if (TextUtils.isEmpty(str)) {
            return placeholder;
        }
        String result;
        String pre = "";
        
        if(str.startsWith("+")||str.startsWith("-")){
        	pre = str.substring(0,1);
        	str = str.substring(1);
        }
        if(!StringUtil.isNumeric(str)){	// 不是数字，直接返回pre + str
        	return pre + str;
        }
        BigDecimal de = new BigDecimal(str);
        NumberFormat nf = null;
        if (digit == 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("###,###");
            nf = new DecimalFormat(buffer.toString());
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("###,##0.");
            for (int i = 0; i < digit; i++) {
                buffer.append("0");
            }
            nf = new DecimalFormat(buffer.toString());
            nf.setRoundingMode(RoundingMode.DOWN);
        }

        result = nf.format(de);

        if(!TextUtils.isEmpty(pre)){
        	result = pre + result;
        }
        return result;
    }

    /**
     * Checked in array order and the first suffix found wins, even if another appears earlier in
     * the text; "." is last, so a decimal tail is shrunk only when no unit is present.
     */
    private static String[] unitSuffixes = {"%", "元", "天", "个月", "年", "."};

    /**
     * Example: in "12.50%" the "%" is found first and only it shrinks; in "12.50" the dot is found
     * and ".50" shrinks. Text with none of the suffixes is returned as a plain String.
     */
    public static CharSequence applyUnitSpan(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        int idx = -1;
        for (String suffix : unitSuffixes) {
            int i = source.indexOf(suffix);
            if (i >= 0) {
                idx = i;
                break;
            }
        }
        if (idx >= 0) {
            return makeSmallSpan(source, idx);
        }
        return source;
    }

    public static SpannableStringBuilder makeSmallSpan(String src, int from) {
        SpannableStringBuilder builder = new SpannableStringBuilder(src);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.55f);
        // The span runs from from to the end; the inclusive end flag means text appended later
        // also picks up the smaller size.
        builder.setSpan(sizeSpan, from, src.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }
    
    
    public static SpannableStringBuilder appendSmallSpan(String src, String appendStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(src+appendStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.55f);
        // Only the appended part shrinks; exclusive flags keep text inserted at either edge at
        // normal size.
        builder.setSpan(sizeSpan, src.length(), src.length()+appendStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static String trimZeros(String val) {
        // Only a dot after the first character triggers trimming: "1.500" gives "1.5", "2.000"
        // gives "2", while "100" and ".50" stay as they are. Null throws NullPointerException.
        return (val.indexOf(".") > 0)
                ? val.replaceAll("0+?$", "").replaceAll("[.]$", "")
                : val;
    }

    private static String ensureDecimal(String val) {
        // "2.000" gives "2.0", "3" gives "3.0", "1.50" gives "1.5".
        String cal = trimZeros(val);
        return cal.contains(".") ? cal : cal + ".0";
    }

    public static String toPercent(String val) {
        return trimZeros(val) + "%";
    }

    public static String percentPair(String a, String b) {
        // "5.00" and "1.50" give "5%+1.5%".
        return trimZeros(a) + "%+" + trimZeros(b) + "%";
    }



    public static String sumAll(String... values) {
        // Unlike add2, a null or empty element is not treated as zero and throws; a null or empty
        // array returns "0".
        if (values==null || values.length==0) {
            return "0";
        }
        BigDecimal result = new BigDecimal(values[0]);
        for (int i=1; i<values.length; i++) {
            result = result.add(new BigDecimal(values[i]));
        }
        return result.toString();
    }

    public static CharSequence twoDecimalSpan(String val) {
        // "1234.5" becomes "1,234.50" with ".50" shrunk; empty input gives "---" with no span.
        return applyUnitSpan(formatTwoDecimals(val));
    }

    public static CharSequence trimmedTwoDecimalSpan(String num, String suffix) {
        // ("1234.5", "元") gives "1,234.5元" with only "元" shrunk, because that suffix is checked
        // before the dot. Empty num gives "---" followed by the suffix.
        return applyUnitSpan(trimZeros(formatTwoDecimals(num)) + suffix);
    }

    public static CharSequence yuanSpan(String val) {
        // Only the leading ¥ sign shrinks; val is not formatted.
        SpannableString ss = new SpannableString("¥" + val);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.55f);
        ss.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static CharSequence signedPercentSuffixSpan(String val) {
        // The "+" is added before trimming, so ".50" still has a dot past the first character and
        // becomes "+.5"; only the sign is shrunk. A negative value keeps its own sign.
        String sign = trimZeros(val.startsWith("-") ? val : "+" + val);
        // A value already ending in % is not given a second one; with % last, its fractional zeros
        // stay, so "1.50%" becomes "+1.50%".
        String text = sign.endsWith("%") ? sign : sign + "%";
        SpannableString ss = new SpannableString(text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.55f);
        ss.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static CharSequence noDecimalSpan(String val, String unit) {
        // formatNoDecimals rounds half to even: ("1234.9", "元") gives "1,235元" with "元" shrunk.
        return applyUnitSpan(formatNoDecimals(val) + unit);
    }

    public static CharSequence trimmedSpan(String val, String unit) {
        // No grouping or rounding, only trimmed zeros: ("3.50", "%") gives "3.5%" with "%" shrunk.
        return applyUnitSpan(trimZeros(val) + unit);
    }

    public static CharSequence percentWithSigned(String baseVal, String diffVal) {
        // ("5.0", "1.20") builds "5%+1.2%"; the first % is found, so everything from it to the end
        // shrinks. A zero diffVal adds nothing, leaving "5%".
        return applyUnitSpan(toPercent(baseVal) + signedPercentSpan(diffVal));
    }

    public static CharSequence percentCharSequence(String val) {
        // Returns the plain toPercent string, with no span.
        return toPercent(val);
    }
    
    /**
     * Empty input gives "---", non-numeric text comes back as is, and halves round to even.
     */
    public static String formatNoDecimals(String val) {
        // return comma-separated integer, no decimal digits (no trailing dot)
        return formatDefault(val, 0);
    }

    public static String formatWithPlaceholder(String val, String placeholder) {
        // integer-grouped string, substitute placeholder when val is empty
        return formatOrPlaceholder(val, 0, placeholder);
    }

    public static String formatWithSuffix(String val, String suffix, String placeholder) {
        // returns grouped number with suffix; if val empty return placeholder
        String formatted = formatOrPlaceholder(val, 0, placeholder);
        // A formatted value equal to placeholder also gets no suffix: ("1500", "元", "--") gives
        // "1,500元", ("", "元", "--") gives "--".
        return !formatted.equals(placeholder) ? formatted + suffix : formatted;
    }

    public static String ensureDecimalAlias(String val) {
        return ensureDecimal(val);
    }

    public static CharSequence signedDecimalSpan(String val) {
        // A plain String despite the CharSequence type: "3" becomes "3.0" then "+3.0%", and "0"
        // gives "".
        return signedPercent(ensureDecimalAlias(val));
    }

    public static String formatTwoDecimals(String val) {
        // Empty input gives "---"; "1234.567" gives "1,234.56" because fraction places are
        // truncated.
        return formatDefault(val, 2);
    }

    public static CharSequence percentPairSpan(String fixedVal, String contingentVal) {
        return applyUnitSpan(percentPair(fixedVal, contingentVal));
    }

    public static CharSequence percentPairStyled(String prefixVal, String extraVal) {
        // Each % is shrunk separately while the numbers and the + keep full size: "5.00" and
        // "1.50" give "5%+1.5%".
        SpannableStringBuilder ssb = appendSmallSpan(trimZeros(prefixVal), "%");
        return ssb.append(appendSmallSpan("+" + trimZeros(extraVal), "%"));
    }

    public static CharSequence signedPercentSpan(String val) {
        // "2.50" gives "+2.5%", a zero value gives ""; the result is a plain String.
        return signedPercent(trimZerosAlias(val));
    }

    public static String trimZerosAlias(String val) {
        return trimZeros(val);
    }

    public static CharSequence percentSpan(String val) {
        // "12.50" gives "12.5%" with only the % shrunk.
        return applyUnitSpan(toPercent(val));
    }

    public static String lastFourChars(String val) {
        if (TextUtils.isEmpty(val)) {
            return "";
        }
        // "6222021234" gives "1234"; four characters or fewer come back whole.
        if (val.length() <= 4) {
            return val;
        }
        return val.substring(val.length() - 4, val.length());
    }

    public static String nullToEmpty(String s) {
        // Maps null as well as "" to "".
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

    public static String currentDateTime() {
        // Uses the default time zone and locale; a new formatter per call means no
        // SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String randomNumber() {
        // Math.random is below 1, so the product plus one truncates to a value from 1 to
        // Integer.MAX_VALUE.
        return "" + (int) (Math.random() * Integer.MAX_VALUE + 1);
    }

    /**
     * 去掉.0，仅对无小数位置的数字有效，可通过<code>trimZeros</code>剥离小数位置的0
     */
    public static String dropZeroDecimal(String val) {
        // "5.0" and "5.00" give "5"; "5.10", "5." and "1.2.3" stay unchanged. The fraction is read
        // with Integer.parseInt, so a non-digit fraction, or one too large for an int, throws
        // NumberFormatException.
        if (TextUtils.isEmpty(val)) {
            return val;
        }
        if (val.contains(".") && val.split("\\.").length == 2 && (Integer.parseInt(val.split("\\.")[1]) == 0)) {
            return val.split("\\.")[0];
        } else {
            return val;
        }
    }

    /**
     * Pairs a piece of text with the alignment buildAlignedText gives it.
     */
    public static class AlignedText {
        CharSequence text;
        Align align;

        public AlignedText(@NonNull CharSequence text, @NonNull Align align) {
            this.text = text;
            this.align = align;
        }
    }

    public enum Align {
        LEFT, CENTER, RIGHT
    }

    /**
     * 拼接带了对齐的title，将TextView设置为多行，并设置XML中将gravity属性设置为top|left
     *
     * @param items 要拼接的CharSequence
     * @return 返回拼接好的title，若<code>items</code>中没有元素，则返回空字符串，即空字符串只能作为<code>items</code>中为空时返回值
     */
    public static SpannableStringBuilder buildAlignedText(AlignedText... items) {
        // Items are joined with nothing between them. AlignmentSpan is a paragraph style, so an
        // alignment applies to whole lines and an item needs its own line breaks to be aligned
        // apart from its neighbours. RIGHT maps to ALIGN_OPPOSITE, the end side of the layout
        // direction; a null element throws NullPointerException.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (items == null || items.length <= 0) {
            return stringBuilder;
        }
        AlignmentSpan alignSpan;
        for (int i = 0, len = items.length; i < len; i++) {
            if (items[i].align == Align.CENTER) {
                alignSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
            } else if (items[i].align == Align.RIGHT) {
                alignSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
            } else {
                alignSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
            }
            SpannableString spannableString = new SpannableString(items[i].text);
            spannableString.setSpan(alignSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
        }
        return stringBuilder;
    }

    /**
     * 截取到小数点后2位，多余位数直接舍去
     */
    public static String toMoneyString(String moneyString) {
        // Truncates toward zero to two places and pads shorter values: "12.349" gives "12.34",
        // "-1.239" gives "-1.23", "5" gives "5.00".
        if (TextUtils.isEmpty(moneyString)) {
            return "0.00";
        }
        BigDecimal bigDecimal = new BigDecimal(moneyString);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        moneyString = bigDecimal.toString();
        return moneyString;
    }
}
