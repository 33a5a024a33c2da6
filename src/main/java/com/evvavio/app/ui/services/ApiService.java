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
 * Contract for the app's server calls. Data-returning methods wrap their result in
 * AutoParseBaseResp, so getting a response back does not mean the call succeeded. Callers test the
 * wrapper, as NavigationHelper does with isSuccessNew(). Void methods can signal failure only
 * through the exceptions they declare.
 */
public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so the explicit modifiers change
     * nothing. These are Strings, so compare them with equals().
     */
    public static final String CODE_ZERO = "00000";
    public static final String CODE_ONE = "11111";
    public static final String CODE_TWO = "22222";

    /**
     * User-facing texts, one for a connection failure and one for an error reported by the server.
     * As interface constants they are shared by every implementation.
     */
    String ERROR_MESSAGE_NET = "服务连接错误！";
    String ERROR_MESSAGE_SERVER = "服务返回错误！";

    /**
     * All ten arguments are Strings, so swapping neighbouring arguments still compiles. Keep every
     * call in the order of this signature.
     */
    void investYdb(String account, String pwd, String confirm, String inviteCode, String type, String origin, String ver1, String ver2, String ver3, String ver4) throws NetFailedException, BlockException;

    void recharge(String name, String birthday, String nickname, String idNum) throws NetFailedException, BlockException;

    void login(String oldPwd, String newPwd, String confirm) throws NetFailedException, BlockException;

    AutoParseBaseResp<SubmitOrderDao> submitOrder(String momo, String productId, String amount, String confirm) throws NetFailedException, BlockException;

    void sendSmsCode(String type, String orderId) throws NetFailedException, BlockException;

    AutoParseBaseResp<OpenCgtRep> rechargeAgain(String type, String account) throws NetFailedException, BlockException;

    void investAfterRecharge(String id) throws NetFailedException, BlockException;

    void loadActivities(String id) throws NetFailedException, BlockException;

    void loadInviteFriendsConfig() throws BlockException, NetFailedException;

    void loadNotices(String productId, String amount, String origin) throws NetFailedException, BlockException;

    void backOrder(String type) throws NetFailedException, BlockException;

    /**
     * Paging here takes page before pageSize, while getNoticeList and queryPayment take pageSize
     * before currentPage. Both are ints, so a swapped call compiles silently.
     */
    AutoParseBaseResp<MyInvestZhiTouResult> getMyZhiTouInvest(int page, int pageSize, String status) throws NetFailedException, BlockException;

    AutoParseBaseResp<MyInvestYinDingBaoResult> getMyYinDingBaoInvest(int page, int pageSize, String status) throws NetFailedException, BlockException;

    AutoParseBaseResp<MyInvestYinDingBaoResult> getMyYinDingBaoList(int page, int pageSize, String status) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<InvestRecordDao>> listInvestRecords(String productId, int page, int pageSize) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<YinDingBaoDetailDao>> listYinDingBaoDetails(int producttype) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<YinDingBaoDetailDao>> listYinDingBaoDetailsHistory(int producttype) throws NetFailedException, BlockException;

    /**
     * Only a page size is passed here, with no page index.
     */
    AutoParseBaseResp<List<SanBiaoDao>> listSanBiao(int pageSize) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<SanBiaoDao>> listSanBiaoHistory(int pageSize) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<JiaxileDao>> listJiaxile(int pageSize) throws NetFailedException, BlockException;

    AutoParseBaseResp<YinDingBaoDetailDao> getYinDingBaoDetail(String bid) throws NetFailedException, BlockException;

    AutoParseBaseResp<YinDingBaoDetailDao> getYinDingBaoInfo(String bid) throws NetFailedException, BlockException;

    AutoParseBaseResp<SanBiaoDao> getSanBiaoDetail(String bid) throws NetFailedException, BlockException;

    AutoParseBaseResp<SanBiaoDao> getSanBiaoInfo(String bid) throws NetFailedException, BlockException;

    AutoParseBaseResp<JiaxiLeInfoDao> getJiaxiLeInfo(String type) throws NetFailedException, BlockException;


    AutoParseBaseResp<List<JiaXiQuanDao>> listJiaXiQuanPage(int page, int pageSize) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<CouponDao>> listCouponsPage(int page, int pageSize) throws NetFailedException, BlockException;

    AutoParseBaseResp<UpgradeDao> getUpgradeInfo() throws NetFailedException, BlockException;

    AutoParseBaseResp<ForceTipDao> getForceTip() throws NetFailedException, BlockException;

    AutoParseBaseResp<RiskAssetResultDao> getRiskAssetResult() throws NetFailedException, BlockException;

    /**
     * Returns the same RiskAssetResultDao type as getRiskAssetResult, so one result handler can
     * serve both calls.
     */
    AutoParseBaseResp<RiskAssetResultDao> computeRiskAsset(RiskAssetComputeDao riskAsset) throws NetFailedException, BlockException;

    AutoParseBaseResp<XuyueInfo> getXuyueInfo(String step) throws BlockException, NetFailedException;

    AutoParseBaseResp<XuyueConfirm> confirmXuyue(String step) throws NetFailedException, BlockException;

    void loadAccountNumbers() throws NetFailedException, BlockException;

    /**
     * Five String parameters in a row, so check the argument order at each call.
     */
    AutoParseBaseResp<OpenCgtRep> requestRecharge(String type, String idNo, String name, String bank, String nmo) throws BlockException, NetFailedException;


    AutoParseBaseResp<CheckGuide> getCheckGuide() throws BlockException, NetFailedException;

    AutoParseBaseResp<CgtInfo> getCgtInfo() throws NetFailedException, BlockException;

    AutoParseBaseResp<BaseNewResp> logout() throws BlockException, NetFailedException;

    AutoParseBaseResp<OpenCgtRep> promoteBankCard(String account) throws BlockException, NetFailedException;

    AutoParseBaseResp<OpenCgtRep> activateBankCard(String type) throws BlockException, NetFailedException;

    AutoParseBaseResp<DuihuanPointDao> redeemPoint(String productId, String count) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<RepayPlan>> listRepayPlan(String id) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<RepayPlan>> listRepayPlanDetail(String id) throws NetFailedException, BlockException;


    //获取体验金信息
    AutoParseBaseResp<TiyanjinDao> getTiyanjin() throws NetFailedException, BlockException;

    //获取积分到账信息
    AutoParseBaseResp<IntegralArriveInfoDao> getIntegralArriveInfo() throws BlockException, NetFailedException;

    //查询我的福利个数
    AutoParseBaseResp<GetMyWelfareNumDao> getWelfareNum() throws NetFailedException, BlockException;


    AutoParseBaseResp<NoticeListDao> getNoticeList(int pageSize, int currentPage, String s) throws NetFailedException, BlockException;


    void loadUsableRedEnvelopeCount(String event, String content, String uuid) throws NetFailedException, BlockException;

    //查询我的福利信息
    AutoParseBaseResp<MyWelfareListDao<CouponDao>> listCoupons() throws NetFailedException, BlockException;

    AutoParseBaseResp<JiaXiLeLeDao> getJiaXiLeLe() throws NetFailedException, BlockException;

    AutoParseBaseResp<MyWelfareListDao<JiaXiQuanDao>> listJiaXiQuan() throws NetFailedException, BlockException;


    /**
     * The page size is a String here, unlike the int paging parameters elsewhere in this
     * interface.
     */
    AutoParseBaseResp<MutiCouponDao> getMutiCoupon(String pageSize, String isForOrder, String isUsed) throws NetFailedException, BlockException;

    /**
     * All five parameters are Strings, so argument order is not checked by the compiler.
     */
    AutoParseBaseResp<OpenCgtRep> openCgtAccount(String mpo, String tpo, String token, String dealerid, String userid) throws NetFailedException, BlockException;

    AutoParseBaseResp<GetOpenAccountInfoRep> getOpenAccountInfo(boolean is) throws NetFailedException, BlockException;

    AutoParseBaseResp<BaseNewResp> useInterCoupon(String token, String userid) throws NetFailedException, BlockException;

    /**
     * Declares BusinessException instead of NetFailedException and BlockException, so callers need
     * a different catch. It returns nothing, so an exception is the only failure signal.
     */
    void addDeviceInfo(String s, String momo, String token, String userid) throws BusinessException;

    AutoParseBaseResp<OpenCgtRep> withdraw(String pageSize, String noToken, String userid) throws NetFailedException, BlockException;

    //积分详情
    AutoParseBaseResp<IntegralDetailDao> getIntegralDetail(String contract_no) throws NetFailedException, BlockException;

    /**
     * Six String parameters. Check each position at the call site, because the compiler cannot
     * catch a swap.
     */
    AutoParseBaseResp<EditIntegralAddressDao> editIntegralAddress(String pageSize, String pwd, String amount, String type, String token, String provinceCode) throws NetFailedException, BlockException;

    AutoParseBaseResp<List<JiaXiObjectDao>> listJiaXiObjects(String bid) throws NetFailedException, BlockException;

    void register(String user_session, String dealer_id, String mobile_no) throws NetFailedException, BlockException;

    void loadHomeNotices() throws NetFailedException, BlockException;

    AutoParseBaseResp<WithdrawAndCgtInfo> getWithdrawCgtInfo() throws NetFailedException, BlockException;

    /**
     * Returns SharePageDao directly, without the AutoParseBaseResp wrapper, so there is no
     * response code to test. Failures surface only as BusinessException.
     */
    SharePageDao getSharePage(String amount, String type) throws BusinessException;

    void signIn() throws NetFailedException, BlockException;


    void recordStartLog() throws NetFailedException, BlockException;

    void loadBanners() throws NetFailedException, BlockException;

    void loadRecommendedProduct() throws NetFailedException, BlockException;

    void loadUserBasicInfo() throws NetFailedException, BlockException;

    void checkLogin() throws NetFailedException, BlockException;

    void loadAccountInfo() throws NetFailedException, BlockException;

    void loadInitData();


    AutoParseBaseResp<PaymentInquiryDao> queryPayment(int pageSize, int currentPage, String type) throws NetFailedException, BlockException;

    AutoParseBaseResp<BaseNewResp> useExperience(String newMoblie) throws NetFailedException, BlockException;

    //积分明细
    AutoParseBaseResp<List<IntegraMingxiDao>> listIntegralRecords(int pageIndeex, int isFirst) throws NetFailedException, BlockException;

    /**
     * Same shape as listIntegralRecords: a page index, then an int isFirst flag. Both are ints, so
     * keep their order.
     */
    AutoParseBaseResp<List<AssetsRecordDao>> listAssetsRecords(int pageIndeex, int isFirst) throws NetFailedException, BlockException;


    AutoParseBaseResp<InteralDao> getIntegralInfo(int position) throws NetFailedException, BlockException;

    /**
     * Ten String parameters. The order must match this signature exactly.
     */
    void invest(String type, String dates, String perN, String perE, String career, String radioB, String radioC, String radioD, String radioE, String radio_E) throws NetFailedException, BlockException;

    //获取积分列表
    AutoParseBaseResp<List<InteralProductEntity>> listIntegralProducts(int donateType) throws NetFailedException, BlockException;

    ///获得可兑换积分列表
    AutoParseBaseResp<List<DuihuanPointDao>> listRedeemablePoints(int position) throws NetFailedException, BlockException;

    ///获取直投投资详情
    AutoParseBaseResp<MyInvestZhiTouDetailDao> getZhiTouDetail(String orderId, String contractNo) throws NetFailedException, BlockException;
}
