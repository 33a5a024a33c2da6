/*
 * Serializable result of an invest or pay step. It carries the expected income figures, whether a
 * recharge is needed and how much, order ids, and post parameters for the invest page. It also
 * holds the share popup texts, and the last boolean fields are client-side state for one
 * investment flow. Amounts and Y/N flags are all kept as strings.
 */
package com.evvavio.app.ui.entities;

import com.evvavio.app.ui.entities.json.OpenCgtRep;

import java.io.Serializable;

public class PayInfoDao implements Serializable {

	/**
	 * Fixed so that Java serialization of stored instances stays compatible; change it only when
	 * the field layout changes in an incompatible way.
	 */
	private static final long serialVersionUID = -2751277823635822758L;
	public String expectGsJxIncome;
	public String investAmt;
	public String expectIncomeAmt;
	public String expectTotalIncome;
	public String investSuccessDateStr;
	public String expectIncomeDateStr;
	public String tips;
	public String needRechargeYn; //是否需要充值 Y-需要充值,N-不需要
	public String rechargeAmt;//充值
	public String orderId;//充值
	public String leftCanCreditAmt;//剩余可买
	public String interest;//预期银行收益
	public OpenCgtRep investPagePostParams;

	public String buyOrderId;//投资单号
	@Deprecated
	public String autoBidYn;//标的是否自动投标，Y-是，N-否
	@Deprecated
	public String pnrInvestUrl;

	//分享相关
	public String popupDesc;//分享描述
	public String popupButtonDesc;//分享按钮文案
	public String shareLimitDesc;
	public String shareActivityType;//来源标记(1-H5,2-APP)
	public String shareTitle;//分享标题
	public String shareDesc;//分享内容
	public String shareImageUrl;//分享图片
	public String shareForwardUrl;// 分享链接
	public String shareFriendsTimes;

	//微信分享
	public String haveShareYn;//是否可以微信分享
	/**
	 * A new instance starts false, so the share page counts as not yet shown until this is set.
	 */
	public boolean isShareShowed;//这一次投资是否已经弹出分享页面
	public boolean shouldLoadShareReward;//是否需要加载分享奖励
	/**
	 * The fields hold the server's raw codes, so compare them with these constants using equals,
	 * for example HAVESHAREYN_Y.equals(haveShareYn), which also gives false on null.
	 */
	public static final String SHARELIMITDESC_Y = "Y";
	public static final String SHAREACTIVITYTYPE_H5 = "1";
	public static final String SHAREACTIVITYTYPE_APP = "2";
	public static final String HAVESHAREYN_Y = "Y";
	public static final String SHAREREWARDTIMES_2 = "2";
	public boolean isShareTargetTo_WEIXIN_CIRCLE;//微信分享是否到朋友圈

	@Override
	public String toString() {
		// Prints the nested post params through their own toString, and leaves out
		// shareFriendsTimes, haveShareYn and the three boolean flags.
		return "PayInfoDao{" +
				"expectGsJxIncome='" + expectGsJxIncome + '\'' +
				", investAmt='" + investAmt + '\'' +
				", expectIncomeAmt='" + expectIncomeAmt + '\'' +
				", expectTotalIncome='" + expectTotalIncome + '\'' +
				", investSuccessDateStr='" + investSuccessDateStr + '\'' +
				", expectIncomeDateStr='" + expectIncomeDateStr + '\'' +
				", tips='" + tips + '\'' +
				", needRechargeYn='" + needRechargeYn + '\'' +
				", rechargeAmt='" + rechargeAmt + '\'' +
				", orderId='" + orderId + '\'' +
				", leftCanCreditAmt='" + leftCanCreditAmt + '\'' +
				", interest='" + interest + '\'' +
				", investPagePostParams=" + investPagePostParams +
				", autoBidYn='" + autoBidYn + '\'' +
				", pnrInvestUrl='" + pnrInvestUrl + '\'' +
				", popupDesc='" + popupDesc + '\'' +
				", popupButtonDesc='" + popupButtonDesc + '\'' +
				", shareLimitDesc='" + shareLimitDesc + '\'' +
				", shareActivityType='" + shareActivityType + '\'' +
				", shareTitle='" + shareTitle + '\'' +
				", shareDesc='" + shareDesc + '\'' +
				", shareImageUrl='" + shareImageUrl + '\'' +
				", shareForwardUrl='" + shareForwardUrl + '\'' +
				'}';
	}
}
