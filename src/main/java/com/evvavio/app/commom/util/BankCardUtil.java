/*
 * Builds the query string for an account-opening request from an OpenCgtRep, and maps a bank code
 * to a drawable resource id. getBankIcon depends on three resource arrays listed in the same
 * order.
 */
package com.evvavio.app.commom.util;

import android.content.Context;
import android.content.res.TypedArray;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.aes.UrlEncoder;
import com.evvavio.app.ui.entities.json.OpenCgtRep;

public class BankCardUtil {

    /**
     * 拼接请求参数，reqData 与 sign 做 URL 编码
     */
    public static String buildOpenCgtParams(OpenCgtRep rep) {
        // Output has the form
        // serviceName=S&platformNo=P&userdevice=MOBILE&reqData=R&keySerial=K&sign=G. Only R and G
        // are URL-encoded, so the other values must already be query-safe.
        StringBuilder sb = new StringBuilder();

        sb.append("serviceName=");
        sb.append(rep.serviceName);
        sb.append("&platformNo=");
        sb.append(rep.platformNo);
        sb.append("&userdevice=");
        sb.append("MOBILE");
        sb.append("&reqData=");
        sb.append(UrlEncoder.encode(rep.reqData, "utf-8"));
        sb.append("&keySerial=");
        sb.append(rep.keySerial);
        sb.append("&sign=");
        sb.append(UrlEncoder.encode(rep.sign, "utf-8"));

        return sb.toString();
    }

    public static int getBankIcon(Context context, String bankCode,boolean isWhite) {
        int bankIconRecId = 0;
        TypedArray bankIconAry = context.getResources()
                .obtainTypedArray(R.array.bank_drawables);
        // Resource ids are copied into a plain int array so the TypedArray can be recycled before
        // the lookup loop.
        int iconAry[] = new int[bankIconAry.length()];
        for (int i = 0; i < iconAry.length; i++) {
            iconAry[i] = bankIconAry.getResourceId(i, 0);
        }
        // A TypedArray must not be read after recycle, which is why the ids are copied first.
        bankIconAry.recycle();
        //白底
        TypedArray whiteBankIconAry = context.getResources().obtainTypedArray(R.array.bank_white_drawables);
        int whiteIconAry[] = new int[whiteBankIconAry.length()];
        for (int i = 0; i < whiteIconAry.length; i++) {
            whiteIconAry[i] = whiteBankIconAry.getResourceId(i, 0);
        }
        whiteBankIconAry.recycle();

        String[] bankCodeAry = context.getResources().getStringArray(
                R.array.bankcodes);

        // Index i in bankcodes selects index i in both icon arrays. Each icon array must be at
        // least as long as bankcodes, or a late match throws ArrayIndexOutOfBounds.
        for (int i = 0; i < bankCodeAry.length; i++) {
            // A null or unknown code never matches, so the method returns 0, which is not a valid
            // resource id.
            if (bankCodeAry[i].equals(bankCode)) {
                bankIconRecId = isWhite ? whiteIconAry[i] : iconAry[i];
                break;
            }
        }
        LogUtil.logError("bank.RecId=", bankIconRecId + "");
        return bankIconRecId;
    }
}
