/*
 * Builds the server endpoint URLs and fixes local storage folder paths. Each getter joins one of
 * four bases read from AppConfig with a fixed path. The string is rebuilt on every call, so
 * nothing is cached here. The storage fields are static finals set from the external storage root
 * when the class first loads, so they keep that path for the life of the process; only
 * IMAGE_CACHE_DIR ends in a separator. Every path starts with "/", so a base ending in "/" would
 * give a double slash.
 */
package com.evvavio.app.commom.util;

import android.os.Environment;

import java.io.File;

/**
 * Only static members are declared, so callers use the class directly rather than creating
 * instances.
 */
public class ApiUrls {

    /**
     * 存储卡根目录
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Evvavio";
    /**
     * 升级文件目录
     */
    public static final String UPDATE_DIR = ROOT_DIR + File.separator + "Update";
    /**
     * 图片目录
     */
    public static final String IMAGE_DIR = ROOT_DIR + File.separator + "image";
    /**
     * 日志目录
     */
    public static final String LOG_DIR = ROOT_DIR + File.separator + "Log";

    /**
     * 本地缓存文件目录
     */
    public static final String IMAGE_CACHE_DIR = ROOT_DIR + File.separator + "cache/image/";


    /*   ------------------------------------------------------------    */
    /*   ------------------------------------------------------------    */
    /*   --                    公共调用接口模块                         --    */
    /*   ------------------------------------------------------------    */
    /*   ------------------------------------------------------------    */

    public static final String TYPE_ZERO = "0";
    /**
     * These constants are strings, not ints, so comparisons against them need equals rather than
     * ==.
     */
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";

    /**
     * 获取接口地址根目录
     */
    public static String getApiBaseUrl() {
        // Most getters below prefix this base. It is read from AppConfig on each call, so a
        // changed base shows up in the next URL built.
        return AppConfig.getApiUrl();
    }

    /**
     * 获取分享接口地址根目录
     */
    public static String getShareBaseUrl() {
        // Only getInviteFriendsConfigUrl builds on this base; getShareInfoByPageUrl uses the API
        // base instead.
        return AppConfig.getFriendsUrl();
    }

    /**
     * 获取推广接口地址根目录
     */
    public static String getPromoteBaseUrl() {
        // Only getPromoteWarnUrl builds on this base.
        return AppConfig.getFriendsMgrUrl();
    }

    /**
     * 获取系统wa接口地址根目录
     */
    public static String getNoticeBaseUrl() {
        // Only getCheckServiceNoticeUrl builds on this base. getNoticeListUrl and
        // getIndexNoticeListUrl use the API base despite their names.
        return AppConfig.getBaseUrl();
    }

    /**
     * 分享配置信息获取
     */
    public static String getInviteFriendsConfigUrl() {
        // This is the one path here without a .bl suffix; the version tag V2 ends it instead.
        return getShareBaseUrl() + "/share/inviteFriendsConfigV2";
    }

    /**
     * 用户登录
     */
    public static String getLoginUrl() {
        // For a base B this yields B/user/loginV2.bl. The version tag is part of the literal path,
        // so a different server version means editing this string.
        return getApiBaseUrl() + "/user/loginV2.bl";
    }

    /**
     * 用户注册
     */
    public static String getRegisterUrl() {
        // The path uses an underscore form, regist_userV3, unlike the camel-case names used by
        // most endpoints.
        return getApiBaseUrl() + "/user/regist_userV3.bl";
    }

    /**
     * 手机验证码接口
     */
    public static String getSendSmsVerifyUrl() {
        // This is also an underscore path, send_sms_verifyV2, under the /sms/ module.
        return getApiBaseUrl() + "/sms/send_sms_verifyV2.bl";
    }

    /**
     * 首页图片轮播
     */
    public static String getBannerUrl() {
        // The path sits directly under the base with no module folder, as do bankList.bl,
        // checkVersionV2.bl and advertisementList.bl.
        return getApiBaseUrl() + "/bannerV2.bl";
    }

    /**
     * APP公告列表
     */
    public static String getNoticeListUrl() {
        // Uses the API base, not getNoticeBaseUrl.
        return getApiBaseUrl() + "/message/noticeListV2.bl";
    }

    /**
     * 首页循环公告栏
     */
    public static String getIndexNoticeListUrl() {
        return getApiBaseUrl() + "/message/indexNoticeListV2.bl";
    }

    /**
     * 活动列表
     */
    public static String getActivityListUrl() {
        return getApiBaseUrl() + "/activity/activityList.bl";
    }

    /**
     * 首页产品推荐
     */
    public static String getProductRecommendUrl() {
        return getApiBaseUrl() + "/productRecommend/indexProductRecommend.bl";
    }

    /**
     * 个人帐户信息
     */
    public static String getAccountInfoUrl() {
        // Carries V3, while the related getAccountInfoMoreUrl puts V2 in the middle of its path.
        return getApiBaseUrl() + "/user/accountInfoV3.bl";
    }

    /**
     * 个人帐户信息(更多)
     */
    public static String getAccountInfoMoreUrl() {
        // The version tag sits before the suffix More: accountInfoV2More, not accountInfoMoreV2.
        return getApiBaseUrl() + "/user/accountInfoV2More.bl";
    }

    /**
     * 签到接口
     */
    public static String getDaySignUrl() {
        return getApiBaseUrl() + "/user/daySignV2.bl";
    }

    /**
     * 充值接口
     */
    public static String getRechargeUrl() {
        return getApiBaseUrl() + "/user/userRechargeV2.bl";
    }

    /**
     * 再次充值接口
     */
    public static String getRechargeAgainUrl() {
        // A separate endpoint from getRechargeUrl; the two paths differ only by the word Again.
        return getApiBaseUrl() + "/user/userRechargeAgainV2.bl";
    }

    /**
     * 银行列表
     */
    public static String getBankListUrl() {
        // The path is at base level, with no /user/ or /bank/ folder, unlike getPromoteBankUrl.
        return getApiBaseUrl() + "/bankList.bl";
    }

    /**
     * 提现接口
     */
    public static String getWithdrawUrl() {
        return getApiBaseUrl() + "/user/userWithdrawV2.bl";
    }

    /**
     * 版本更新
     */
    public static String getCheckVersionUrl() {
        return getApiBaseUrl() + "/checkVersionV2.bl";
    }

    /**
     * 推广预警
     */
    public static String getPromoteWarnUrl() {
        // The only path under /promote/, and it goes to the promote base rather than the API base.
        return getPromoteBaseUrl() + "/promote/promoteWarn.bl";
    }


    /**
     * 月月宝列表
     */
    public static String getYdbLoanListUrl() {
        return getApiBaseUrl() + "/loan/ydbLoanList.bl";
    }

    /**
     * 月月宝信息
     */
    public static String getYdbLoanDetailUrl() {
        return getApiBaseUrl() + "/loan/ydbLoanDetailV2.bl";
    }

    /**
     * 一季宝列表
     */
    public static String getYjbListUrl() {
        return getApiBaseUrl() + "/loan/yjbList.bl";
    }

    /**
     * 一季宝信息
     */
    public static String getYjbDetailUrl() {
        return getApiBaseUrl() + "/loan/yjbDetail.bl";
    }

    /**
     * 散标/定期宝列表
     */
    public static String getLoanListUrl() {
        // Both the list and the detail path below carry V2, unlike getYjbListUrl and
        // getYjbDetailUrl.
        return getApiBaseUrl() + "/loan/loanListV2.bl";
    }

    /**
     * 散标/定期宝信息
     */
    public static String getLoanDetailUrl() {
        return getApiBaseUrl() + "/loan/loanDetailV2.bl";
    }

    /**
     * 投资-获取红包
     */
    public static String getUseableRedEnvelopeInfoForPayUrl() {
        // Has a V2 tag; the similar count endpoint getUseableRedEnvelopeNumForPayUrl has none.
        return getApiBaseUrl() + "/user/getUseableRedEnvelopeInfoForPayV2.bl";
    }

    /**
     * 项目投资明细列表
     */
    public static String getLoanInvestListUrl() {
        return getApiBaseUrl() + "/loan/loanInvestList.bl";
    }

    /**
     * 可用红包
     */
    public static String getUseableRedListUrl() {
        // Red-envelope lists live under /red/. Coupon lists are split into two families,
        // /rateCoupon/ and /interCoupon/, each with its own getters.
        return getApiBaseUrl() + "/red/getUseableRedList.bl";
    }

    /**
     * 红包历史
     */
    public static String getRedHistoryListUrl() {
        return getApiBaseUrl() + "/red/getRedHistoryList.bl";
    }

    /**
     * 可用加息券
     */
    public static String getUseableRateCouponListUrl() {
        // The /rateCoupon/ family; the /interCoupon/ getters further down are distinct paths.
        return getApiBaseUrl() + "/rateCoupon/getUseableRateCouponList.bl";
    }

    /**
     * 加息券历史
     */
    public static String getRateCouponHistoryListUrl() {
        return getApiBaseUrl() + "/rateCoupon/getRateCouponHistoryList.bl";
    }

    /**
     * 原始交易明细列表
     */
    public static String getTradeListUrl() {
        // Carries V3, while the yxt and zt plan lists further down have no version tag.
        return getApiBaseUrl() + "/user/tradeListV3.bl";
    }

    /**
     * 月月宝历史投资明细
     */
    public static String getMyDirectInvestDetailUrl() {
        return getApiBaseUrl() + "/user/myDirectInvestDetailV2.bl";
    }

    /**
     * 散标投资明细列表
     */
    public static String getMyDirectInvestListUrl() {
        return getApiBaseUrl() + "/user/myDirectInvestListV2.bl";
    }

    /**
     * 资金标/一季宝投资明细列表
     */
    public static String getMyGSInvestListUrl() {
        return getApiBaseUrl() + "/user/myGSInvestListV2.bl";
    }

    /**
     * 还款计划信息查询
     */
    public static String getCreditRepayplanUrl() {
        return getApiBaseUrl() + "/credit/creditRepayplanV2.bl";
    }

    /**
     * 返回用户账户基础信息
     */
    public static String getUserBasicInfoUrl() {
        return getApiBaseUrl() + "/user/userBasicInfoV2.bl";
    }

    /**
     * 投资红包个数
     */
    public static String getUseableRedEnvelopeNumForPayUrl() {
        // Has no version tag, unlike getUseableRedEnvelopeInfoForPayUrl.
        return getApiBaseUrl() + "/user/getUseableRedEnvelopeNumForPay.bl";
    }

    /**
     * 共享数据接口
     */
    public static String getInitDataListUrl() {
        return getApiBaseUrl() + "/initData/initDataList.bl";
    }

    /**
     * 月月宝投标接口
     */
    public static String getYdbInvestUrl() {
        return getApiBaseUrl() + "/loan/ydbInvestV2.bl";
    }

    /**
     * 充值后投标
     */
    public static String getInvestAfterRechargeUrl() {
        return getApiBaseUrl() + "/loan/investAfterRechargeV2.bl";
    }

    /**
     * 投标
     */
    public static String getInvestUrl() {
        // The plain invest path; getYdbInvestUrl and getInvestAfterRechargeUrl are separate
        // endpoints, all under /loan/ with V2.
        return getApiBaseUrl() + "/loan/investV2.bl";
    }

    /**
     * 风险评估计算
     */
    public static String getCalcuRiskUrl() {
        return getApiBaseUrl() + "/risk/calcuRisk.bl";
    }

    /**
     * 风险评估
     */
    public static String getRiskInfoUrl() {
        return getApiBaseUrl() + "/risk/getRiskInfo.bl";
    }

    /**
     * 开户接口
     */
    public static String getOpenAccountUrl() {
        // Under /user/, while the related bank and guide steps use /bank/ and /guide/.
        return getApiBaseUrl() + "/user/openAccount.bl";
    }

    /**
     * 开户银行接口
     */
    public static String getPromoteBankUrl() {
        return getApiBaseUrl() + "/bank/promoteBank.bl";
    }

    /**
     * 检查卡管家用户接口
     */
    public static String getCheckGuideUrl() {
        return getApiBaseUrl() + "/guide/checkGuide.bl";
    }

    /**
     * 开户初始化敏感信息接口
     */
    public static String getOpenAccountInitMsgUrl() {
        return getApiBaseUrl() + "/user/openAccountInitMsg.bl";
    }

    /**
     * 获取用户实名信息接口
     */
    public static String getOpenAccountUserInfoUrl() {
        return getApiBaseUrl() + "/user/getOpenAccountUserInfo.bl";
    }

    /**
     * 引导用户激活接口
     */
    public static String getToActiveUrl() {
        return getApiBaseUrl() + "/guide/toActive.bl";
    }

    /**
     * 获取卡管家用户接口
     */
    public static String getCgtInfoUrl() {
        return getApiBaseUrl() + "/user/getCgtInfo.bl";
    }

    /**
     * 广告推荐列表
     */
    public static String getAdvertisementListUrl() {
        return getApiBaseUrl() + "/advertisementList.bl";
    }

    /**
     * 退出登录接口
     */
    public static String getLoginOutUrl() {
        // The path spells loginOutV2.
        return getApiBaseUrl() + "/user/loginOutV2.bl";
    }

    /**
     * 记录启动日志接口
     */
    public static String getRecordStartLogUrl() {
        return getApiBaseUrl() + "/user/recordStartLog.bl";
    }

    /**
     * 新增设备信息接口
     */
    public static String getAddDeviceInfoUrl() {
        return getApiBaseUrl() + "/device/addDeviceInfo.bl";
    }

    /**
     * 获取分享信息接口
     */
    public static String getShareInfoByPageUrl() {
        // Uses the API base, although the invite config comes from the share base.
        return getApiBaseUrl() + "/share/getShareInfoByPage.bl";
    }

    /**
     * 体验金列表
     */
    public static String getExperienceListUrl() {
        return getApiBaseUrl() + "/experience/experienceList.bl";
    }

    /**
     * 体验金-领取（按体验金编号 ebNo）
     */
    public static String getEbNoUrl() {
        // The path is /experience/useExperience.bl; the URL itself carries no ebNo.
        return getApiBaseUrl() + "/experience/useExperience.bl";
    }

    /**
     * 加息券-可用加息券列表
     */
    public static String getUseableInterCouponListUrl() {
        return getApiBaseUrl() + "/interCoupon/getUseableInterCouponList.bl";

    }

    /**
     * 加息券-加息券定期列表
     */
    public static String getInterCouponLcdListUrl() {
        return getApiBaseUrl() + "/interCoupon/interCouponLcdList.bl";

    }

    /**
     * 加息券-使用加息券-单个
     */
    public static String getUseInterCouponUrl() {
        // Single-use variant; getUseInterCouponListUrl is the list variant at a separate path.
        return getApiBaseUrl() + "/interCoupon/useInterCoupon.bl";

    }

    /**
     * 获取体验金收益
     */
    public static String getExperienceIncomeUrl() {
        return getApiBaseUrl() + "/experience/getExperienceIncome.bl";

    }

    /**
     * 加息券-使用加息券-多个
     */
    public static String getUseInterCouponListUrl() {
        // Differs from getUseInterCouponUrl only by the List suffix on the path.
        return getApiBaseUrl() + "/interCoupon/useInterCouponList.bl";
    }

    /**
     * 原始交易明细（易信通投资列表）
     */
    public static String getYxtPlanListUrl() {
        return getApiBaseUrl() + "/user/yxtPlanList.bl";
    }

    /**
     * 原始交易明细（直投投资列表）
     */
    public static String getZtPlanListUrl() {
        return getApiBaseUrl() + "/user/ztPlanList.bl";
    }

    /**
     * 加息券-已用加息券列表
     */
    public static String getInterCouponHistoryListUrl() {
        // History lists exist for all three families: /red/, /rateCoupon/ and /interCoupon/.
        return getApiBaseUrl() + "/interCoupon/getInterCouponHistoryList.bl";

    }

    /**
     * 续投-定期宝
     */
    public static String getRenewLcdUrl() {
        // Both renew paths sit under /renew/ with no version tag.
        return getApiBaseUrl() + "/renew/renewLcd.bl";
    }

    /**
     * 确认续投
     */
    public static String getConfirmRenewUrl() {
        return getApiBaseUrl() + "/renew/confirmRenew.bl";
    }

    /**
     * 免登录情况下,确认会话
     */
    public static String getCheckLoginUrl() {
        return getApiBaseUrl() + "/user/checkLogin.bl";
    }

    /**
     * 我要取现点击显示的页面
     */
    public static String getWithdrawPageInfoUrl() {
        return getApiBaseUrl() + "/user/withdrawPageInfo.bl";
    }

    /**
     * 服务公告检查接口
     */
    public static String getCheckServiceNoticeUrl() {
        // The only getter on the notice base.
        return getNoticeBaseUrl() + "/checkServiceNotice.bl";
    }



    /*   ------------------------------------------------------------    */
    /*   ------------------------------------------------------------    */
    /*   --                      积分商城接口模块                       --    */
    /*   ------------------------------------------------------------    */
    /*   ------------------------------------------------------------    */

    /**
     * 商品列表
     */
    public static String getProductListUrl() {
        // From here, every mall and address getter uses the API base.
        return getApiBaseUrl() + "/mall/productList.bl";

    }

    /**
     * 用户积分进出记录
     */
    public static String getUserPointRecordUrl() {
        return getApiBaseUrl() + "/mall/userPointRecord.bl";

    }

    /**
     * 订单查询
     */
    public static String getQueryPointOrderUrl() {
        return getApiBaseUrl() + "/mall/queryPointOrder.bl";

    }

    /**
     * 商品详情
     */
    public static String getProductDetailUrl() {
        return getApiBaseUrl() + "/mall/productDetail.bl";

    }

    /**
     * 用户积分帐户信息
     */
    public static String getUserPointAccountUrl() {
        return getApiBaseUrl() + "/mall/userPointAccount.bl";

    }

    /**
     * 获取用户地址信息
     */
    public static String getUserAddressUrl() {
        // Address paths use /address/, not /mall/.
        return getApiBaseUrl() + "/address/getUserAddress.bl";

    }

    /**
     * 添加和更新地址信息
     */
    public static String getAddOrUpdateAddressUrl() {
        return getApiBaseUrl() + "/address/addOrUpdateAddress.bl";

    }

    /**
     * 提交订单
     */
    public static String getSubmitOrderUrl() {
        return getApiBaseUrl() + "/mall/submitOrder.bl";

    }

    /**
     * 提交订单成功后触发支付
     */
    public static String getPayOrderUrl() {
        return getApiBaseUrl() + "/mall/payOrder.bl";

    }

    /**
     * 可用红包个数接口
     */
    public static String getUseableRedCntUrl() {
        // Listed with the mall getters, but the path is under /red/, next to getUseableRedListUrl.
        return getApiBaseUrl() + "/red/getUseableRedCnt.bl";

    }

    /**
     * 积分商城订单退货接口
     */
    public static String getBackOrderUrl() {
        // The path is under /mall/, like the order query and submit paths.
        return getApiBaseUrl() + "/mall/backOrder.bl";
    }

}
