/*
 * Declares the client-side contract for the app's backend calls: investing, recharge and
 * withdrawal, login and registration, paged lists of investments, coupons, notices and points,
 * account opening and the loads run at startup. Most calls return an AutoParseBaseResp that wraps
 * a typed payload, and they declare the checked NetFailedException and BlockException. The void
 * calls, such as the load, invest and login calls, hand nothing back through this interface.
 * Amounts, ids and flags travel as Strings while page indexes and sizes are ints, so the compiler
 * checks neither the order of same-typed arguments nor any number format.
 */
package com.evvavio.app.ui.services;

import com.evvavio.app.ui.entities.AssetsRecordDao;
import com.evvavio.app.ui.entities.CgtInfo;
import com.evvavio.app.ui.entities.CheckGuide;
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.app.ui.entities.DuihuanPointDao;
import com.evvavio.app.ui.entities.EditIntegralAddressDao;
import com.evvavio.app.ui.entities.ForceTipDao;
import com.evvavio.app.ui.entities.GetMyWelfareNumDao;
import com.evvavio.app.ui.entities.IntegralArriveInfoDao;
import com.evvavio.app.ui.entities.IntegralDetailDao;
import com.evvavio.app.ui.entities.InteralDao;
import com.evvavio.app.ui.entities.InteralProductEntity;
import com.evvavio.app.ui.entities.InvestRecordDao;
import com.evvavio.app.ui.entities.JiaXiLeLeDao;
import com.evvavio.app.ui.entities.JiaXiObjectDao;
import com.evvavio.app.ui.entities.JiaXiQuanDao;
import com.evvavio.app.ui.entities.JiaxiLeInfoDao;
import com.evvavio.app.ui.entities.JiaxileDao;
import com.evvavio.app.ui.entities.MutiCouponDao;
import com.evvavio.app.ui.entities.MyInvestYinDingBaoResult;
import com.evvavio.app.ui.entities.MyInvestZhiTouDetailDao;
import com.evvavio.app.ui.entities.MyInvestZhiTouResult;
import com.evvavio.app.ui.entities.MyWelfareListDao;
import com.evvavio.app.ui.entities.NoticeListDao;
import com.evvavio.app.ui.entities.PaymentInquiryDao;
import com.evvavio.app.ui.entities.RepayPlan;
import com.evvavio.app.ui.entities.RiskAssetComputeDao;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.SharePageDao;
import com.evvavio.app.ui.entities.SubmitOrderDao;
import com.evvavio.app.ui.entities.TiyanjinDao;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.entities.WithdrawAndCgtInfo;
import com.evvavio.app.ui.entities.XuyueConfirm;
import com.evvavio.app.ui.entities.XuyueInfo;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.BaseNewResp;
import com.evvavio.app.ui.entities.json.GetOpenAccountInfoRep;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.entities.message.IntegraMingxiDao;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.BusinessException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

/**
 * As an interface, every constant below is implicitly public, static and final, whether or not the
 * modifiers are written, and every method is abstract and public.
 */
public interface ApiService {
    /**
     * Three five-character code strings; compare them with equals, not ==, since responses are
     * parsed into new String instances.
     */
    public static final String CODE_ZERO = "00000";
    public static final String CODE_ONE = "11111";
    public static final String CODE_TWO = "22222";

    /**
     * Two fixed user-facing messages, one for a connection failure and one for an error returned
     * by the server, so callers can show the same text everywhere.
     */
    String ERROR_MESSAGE_NET = "服务连接错误！";
    String ERROR_MESSAGE_SERVER = "服务返回错误！";

    /**
     * Ten Strings in a row, the same list invest takes except the first id, so a call that swaps
     * two of them still compiles.
     */
    void investYdb(String prodYdbNo, String investAmt, String useAccountAmt, String rechargeAmt, String redAmt, String redIds, String couponType, String imei, String rechargeOrderId, String ignoreCouponsBoxYn) throws NetFailedException, BlockException;

    /**
     * requestRecharge takes these same four values plus a leading bizType and returns an
     * OpenCgtRep, while this call returns nothing.
     */
    void recharge(String rechargeAmt, String bankCode, String triggerSource, String orderId) throws NetFailedException, BlockException;

    /**
     * loginType tells the server how to read smsOrPassword, because one parameter carries either
     * an SMS code or a password.
     */
    void login(String mobileNo, String smsOrPassword, String loginType) throws NetFailedException, BlockException;

    /**
     * buyAmount and pointPrice are passed as Strings, so number formatting is up to the caller.
     */
    AutoParseBaseResp<SubmitOrderDao> submitOrder(String productId, String productSubId, String buyAmount, String pointPrice) throws NetFailedException, BlockException;

    void sendSmsCode(String mobileNo, String busiType) throws NetFailedException, BlockException;

    /**
     * Pairs an earlier recharge order with the buy order it was meant to fund; the two ids are
     * both Strings and easy to swap.
     */
    AutoParseBaseResp<OpenCgtRep> rechargeAgain(String rechargeOrderId, String buyOrderId) throws NetFailedException, BlockException;

    /**
     * Takes only the recharge order id, so whatever invest parameters belong to it are not passed
     * again here.
     */
    void investAfterRecharge(String rechargeOrderId) throws NetFailedException, BlockException;

    void loadActivities(String pageNo) throws NetFailedException, BlockException;

    void loadInviteFriendsConfig() throws BlockException, NetFailedException;

    /**
     * Same arguments as getNoticeList except that paging is passed as Strings and nothing is
     * returned.
     */
    void loadNotices(String pageNo, String pageSize, String lastReadDts) throws NetFailedException, BlockException;

    void backOrder(String orderId) throws NetFailedException, BlockException;

    /**
     * Paging here takes pageNo before pageSize, as getNoticeList and queryPayment do too. Both are
     * ints, so a swapped call compiles silently.
     */
    AutoParseBaseResp<MyInvestZhiTouResult> getMyZhiTouInvest(int pageNo, int pageSize, String status) throws NetFailedException, BlockException;

    /**
     * getMyYinDingBaoList below has the identical signature and result type, so the compiler
     * cannot catch a call to the wrong one.
     */
    AutoParseBaseResp<MyInvestYinDingBaoResult> getMyYinDingBaoInvest(int pageNo, int pageSize, String status) throws NetFailedException, BlockException;

    AutoParseBaseResp<MyInvestYinDingBaoResult> getMyYinDingBaoList(int pageNo, int pageSize, String status) throws NetFailedException, BlockException;

    /**
     * Unlike the other paged calls, the filter id comes first and the two ints follow it.
     */
    AutoParseBaseResp<List<InvestRecordDao>> listInvestRecords(String loanId, int pageNo, int pageSize) throws NetFailedException, BlockException;

    /**
     * The history variant below takes the same single page index and returns the same list type.
     */
    AutoParseBaseResp<List<YinDingBaoDetailDao>> listYinDingBaoDetails(int pageNo) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<YinDingBaoDetailDao>> listYinDingBaoDetailsHistory(int pageNo) throws NetFailedException, BlockException;

    /**
     * Only a page index is passed here, with no page size.
     */
    AutoParseBaseResp<List<SanBiaoDao>> listSanBiao(int pageNo) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<SanBiaoDao>> listSanBiaoHistory(int pageNo) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<JiaxileDao>> listJiaxile(int pageNo) throws NetFailedException, BlockException;

    /**
     * getYinDingBaoInfo has the same parameter and result type; only the endpoint it names tells
     * them apart.
     */
    AutoParseBaseResp<YinDingBaoDetailDao> getYinDingBaoDetail(String prodYdbNo) throws NetFailedException, BlockException;

    AutoParseBaseResp<YinDingBaoDetailDao> getYinDingBaoInfo(String prodYdbNo) throws NetFailedException, BlockException;

    /**
     * getSanBiaoInfo mirrors this call with the same loanId and SanBiaoDao result.
     */
    AutoParseBaseResp<SanBiaoDao> getSanBiaoDetail(String loanId) throws NetFailedException, BlockException;

    AutoParseBaseResp<SanBiaoDao> getSanBiaoInfo(String loanId) throws NetFailedException, BlockException;

    AutoParseBaseResp<JiaxiLeInfoDao> getJiaxiLeInfo(String lcdNo) throws NetFailedException, BlockException;


    /**
     * pageNo comes before pageSize here as in listCouponsPage, and both are ints, so a swap still
     * compiles.
     */
    AutoParseBaseResp<List<JiaXiQuanDao>> listJiaXiQuanPage(int pageNo, int pageSize) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<CouponDao>> listCouponsPage(int pageNo, int pageSize) throws NetFailedException, BlockException;

    AutoParseBaseResp<UpgradeDao> getUpgradeInfo() throws NetFailedException, BlockException;

    AutoParseBaseResp<ForceTipDao> getForceTip() throws NetFailedException, BlockException;

    AutoParseBaseResp<RiskAssetResultDao> getRiskAssetResult() throws NetFailedException, BlockException;

    /**
     * The only call here that takes a whole request object rather than separate values; it returns
     * the same type as getRiskAssetResult.
     */
    AutoParseBaseResp<RiskAssetResultDao> computeRiskAsset(RiskAssetComputeDao examine) throws NetFailedException, BlockException;

    AutoParseBaseResp<XuyueInfo> getXuyueInfo(String lcdNo) throws BlockException, NetFailedException;

    AutoParseBaseResp<XuyueConfirm> confirmXuyue(String lcdNo) throws NetFailedException, BlockException;

    void loadAccountNumbers() throws NetFailedException, BlockException;

    /**
     * bizType is the extra leading String that recharge lacks; the result carries an OpenCgtRep.
     */
    AutoParseBaseResp<OpenCgtRep> requestRecharge(String bizType, String rechargeAmt, String bankCode, String triggerSource, String orderId) throws BlockException, NetFailedException;


    AutoParseBaseResp<CheckGuide> getCheckGuide() throws BlockException, NetFailedException;

    AutoParseBaseResp<CgtInfo> getCgtInfo() throws NetFailedException, BlockException;

    /**
     * Even logout returns a wrapped response, so callers can check whether it succeeded.
     */
    AutoParseBaseResp<BaseNewResp> logout() throws BlockException, NetFailedException;

    AutoParseBaseResp<OpenCgtRep> promoteBankCard(String triggerSource) throws BlockException, NetFailedException;

    AutoParseBaseResp<OpenCgtRep> activateBankCard(String bankCardNo) throws BlockException, NetFailedException;

    /**
     * addressId and orderNo are both Strings, so their order is not checked.
     */
    AutoParseBaseResp<DuihuanPointDao> redeemPoint(String addressId, String orderNo) throws NetFailedException, BlockException;

    /**
     * Looked up by lcdNo, while the detail variant below is looked up by creditId.
     */
    AutoParseBaseResp<List<RepayPlan>> listRepayPlan(String lcdNo) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<RepayPlan>> listRepayPlanDetail(String creditId) throws NetFailedException, BlockException;


    //获取体验金信息
    AutoParseBaseResp<TiyanjinDao> getTiyanjin() throws NetFailedException, BlockException;

    //获取积分到账信息
    AutoParseBaseResp<IntegralArriveInfoDao> getIntegralArriveInfo() throws BlockException, NetFailedException;

    //查询我的福利个数
    AutoParseBaseResp<GetMyWelfareNumDao> getWelfareNum() throws NetFailedException, BlockException;


    AutoParseBaseResp<NoticeListDao> getNoticeList(int pageNo, int pageSize, String lastReadDts) throws NetFailedException, BlockException;


    /**
     * Three Strings whose order differs from getMutiCoupon, which takes productId, productType and
     * then investAmt.
     */
    void loadUsableRedEnvelopeCount(String investAmt, String productId, String productType) throws NetFailedException, BlockException;

    //查询我的福利信息
    AutoParseBaseResp<MyWelfareListDao<CouponDao>> listCoupons() throws NetFailedException, BlockException;

    /**
     * Like listCoupons and listJiaXiQuan, takes no paging arguments.
     */
    AutoParseBaseResp<JiaXiLeLeDao> getJiaXiLeLe() throws NetFailedException, BlockException;

    AutoParseBaseResp<MyWelfareListDao<JiaXiQuanDao>> listJiaXiQuan() throws NetFailedException, BlockException;


    /**
     * All three parameters are Strings, so argument order is not checked by the compiler.
     */
    AutoParseBaseResp<MutiCouponDao> getMutiCoupon(String productId, String productType, String investAmt) throws NetFailedException, BlockException;

    /**
     * Five Strings with personal and card data, all unchecked by the compiler for order.
     */
    AutoParseBaseResp<OpenCgtRep> openCgtAccount(String bankCardNo, String idCardNo, String mobileNo, String realNm, String triggerSource) throws NetFailedException, BlockException;

    /**
     * A single boolean argument whose effect is decided on the server side.
     */
    AutoParseBaseResp<GetOpenAccountInfoRep> getOpenAccountInfo(boolean isUserInfo) throws NetFailedException, BlockException;

    AutoParseBaseResp<BaseNewResp> useInterCoupon(String userInterId, String lcdNo) throws NetFailedException, BlockException;

    /**
     * Declares BusinessException instead of NetFailedException and BlockException, so callers need
     * a different catch.
     */
    void addDeviceInfo(String appVersion, String deviceToken, String deviceType, String userId) throws BusinessException;

    /**
     * Amount and fee are separate Strings; any arithmetic on them is left to the caller.
     */
    AutoParseBaseResp<OpenCgtRep> withdraw(String withdrawAmt, String withdrawFee, String withdrawType) throws NetFailedException, BlockException;

    //积分详情
    AutoParseBaseResp<IntegralDetailDao> getIntegralDetail(String productSubId) throws NetFailedException, BlockException;

    /**
     * Six address Strings; receiver and phone come before the address line and region parts.
     */
    AutoParseBaseResp<EditIntegralAddressDao> editIntegralAddress(String receiver, String phone, String addressLine, String province, String city, String area) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<JiaXiObjectDao>> listJiaXiObjects(String userInterId) throws NetFailedException, BlockException;

    void register(String mobileNo, String password, String smsCode) throws NetFailedException, BlockException;

    void loadHomeNotices() throws NetFailedException, BlockException;

    AutoParseBaseResp<WithdrawAndCgtInfo> getWithdrawCgtInfo() throws NetFailedException, BlockException;

    /**
     * Returns the payload directly rather than an AutoParseBaseResp and throws BusinessException,
     * so there is no success flag to check.
     */
    SharePageDao getSharePage(String pageType, String productId) throws BusinessException;

    void signIn() throws NetFailedException, BlockException;


    void recordStartLog() throws NetFailedException, BlockException;

    void loadBanners() throws NetFailedException, BlockException;

    void loadRecommendedProduct() throws NetFailedException, BlockException;

    void loadUserBasicInfo() throws NetFailedException, BlockException;

    void checkLogin() throws NetFailedException, BlockException;

    void loadAccountInfo() throws NetFailedException, BlockException;

    /**
     * Declares no checked exceptions, so callers need no try block.
     */
    void loadInitData();


    /**
     * Paging ints as in getNoticeList, followed by a date passed as a String.
     */
    AutoParseBaseResp<PaymentInquiryDao> queryPayment(int pageNo, int pageSize, String date) throws NetFailedException, BlockException;

    AutoParseBaseResp<BaseNewResp> useExperience(String ebNo) throws NetFailedException, BlockException;

    //积分明细
    AutoParseBaseResp<List<IntegraMingxiDao>> listIntegralRecords(int type, int pageNo) throws NetFailedException, BlockException;

    /**
     * Two ints like listIntegralRecords, here a page index, then the page size. Both are ints, so
     * keep their order.
     */
    AutoParseBaseResp<List<AssetsRecordDao>> listAssetsRecords(int pageNo, int pageSize) throws NetFailedException, BlockException;


    /**
     * Takes a single int size and no page index.
     */
    AutoParseBaseResp<InteralDao> getIntegralInfo(int size) throws NetFailedException, BlockException;

    /**
     * Same parameter list as investYdb apart from loanId in first place.
     */
    void invest(String loanId, String investAmt, String useAccountAmt, String rechargeAmt, String redAmt, String redIds, String couponType, String imei, String rechargeOrderId, String ignoreCouponsBoxYn) throws NetFailedException, BlockException;

    //获取积分列表
    AutoParseBaseResp<List<InteralProductEntity>> listIntegralProducts(int pageNo) throws NetFailedException, BlockException;

    ///获得可兑换积分列表
    AutoParseBaseResp<List<DuihuanPointDao>> listRedeemablePoints(int pageNo) throws NetFailedException, BlockException;

    ///获取直投投资详情
    AutoParseBaseResp<MyInvestZhiTouDetailDao> getZhiTouDetail(String creditId, String status) throws NetFailedException, BlockException;
}
