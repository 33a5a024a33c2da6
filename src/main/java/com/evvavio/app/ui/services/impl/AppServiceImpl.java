/*
 * Implements ApiService by turning each call into one request to the backend and sending it
 * through the net client held by EvvavioApplication. Every method builds its form fields as a
 * KeyValuePair list, attaches the list under the "AjaxParams" parameter and sets a URL taken from
 * ApiUrls; getForceTip is the one method that attaches no list. The load, login, pay and sign-in
 * style methods check the reply themselves, throwing NetFailedException when the code is not
 * "00000" or the payload is missing, and on success write the result to the shared ServiceRegistry
 * under a fixed string key, some also persisting it through AppPreferences. The remaining methods
 * return the parsed response unchecked, so their callers must test the code themselves. A screen
 * reading a registry key therefore depends on the matching load having succeeded first, because a
 * failed call writes nothing, with one exception in invest.
 */
package com.evvavio.app.ui.services.impl;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.net.AutoParseRequest;
import com.evvavio.app.commom.net.KeyValuePair;
import com.evvavio.app.commom.net.Request;
import com.evvavio.app.commom.util.ApiUrls;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.ScreenUtil;
import com.evvavio.app.commom.util.aes.AesHelper;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.AccountInfoDao;
import com.evvavio.app.ui.entities.AccountNumDao;
import com.evvavio.app.ui.entities.ActivitiesDao;
import com.evvavio.app.ui.entities.AssetsRecordDao;
import com.evvavio.app.ui.entities.CgtInfo;
import com.evvavio.app.ui.entities.CheckGuide;
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.app.ui.entities.CouponInvestAvlNumDao;
import com.evvavio.app.ui.entities.DuihuanPointDao;
import com.evvavio.app.ui.entities.EditIntegralAddressDao;
import com.evvavio.app.ui.entities.ForceTipDao;
import com.evvavio.app.ui.entities.FriendsDao;
import com.evvavio.app.ui.entities.GetMyWelfareNumDao;
import com.evvavio.app.ui.entities.HomeProductDao;
import com.evvavio.app.ui.entities.InitDataDao;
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
import com.evvavio.app.ui.entities.PayInfoDao;
import com.evvavio.app.ui.entities.PaymentInquiryDao;
import com.evvavio.app.ui.entities.RepayPlan;
import com.evvavio.app.ui.entities.RiskAssetComputeDao;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.SharePageDao;
import com.evvavio.app.ui.entities.SubmitOrderDao;
import com.evvavio.app.ui.entities.TiyanjinDao;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.entities.UserCgtStatusDao;
import com.evvavio.app.ui.entities.WithdrawAndCgtInfo;
import com.evvavio.app.ui.entities.XuyueConfirm;
import com.evvavio.app.ui.entities.XuyueInfo;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.BannerResp;
import com.evvavio.app.ui.entities.json.BaseNewResp;
import com.evvavio.app.ui.entities.json.CustomResp;
import com.evvavio.app.ui.entities.json.GetOpenAccountInfoRep;
import com.evvavio.app.ui.entities.json.HomeNoticeResp;
import com.evvavio.app.ui.entities.json.LoginResp;
import com.evvavio.app.ui.entities.json.NoticeResp;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.entities.json.SigninResp;
import com.evvavio.app.ui.entities.json.TokenResp;
import com.evvavio.app.ui.entities.json.URLResp;
import com.evvavio.app.ui.entities.message.IntegraMingxiDao;
import com.evvavio.app.ui.services.ApiService;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.ServiceRegistry;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.BusinessException;
import com.evvavio.base.util.exception.ErrorMessage;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.ArrayList;
import java.util.List;

public class AppServiceImpl implements ApiService {

	private String TAG = AppServiceImpl.class.getSimpleName();

	/**
	 * Registry shared with the rest of the app. Each writing method uses a literal dotted key such
	 * as "home.bannerList" or "pay.invest.return", so a reader elsewhere must use exactly the same
	 * string; three payment methods write the same key, and loadAccountInfo uses the session token
	 * as its key instead of a literal.
	 */
	private ServiceRegistry dataCache;

	/**
	 * Keeps the registry it is given without checking it, so a null registry shows up only when a
	 * method reaches its first put.
	 */
	public AppServiceImpl(ServiceRegistry registry) {
		this.dataCache = registry;
	}

	/**
	 * Fetches the app's init data and installs it both on the application object and through
	 * AppPreferences. It returns nothing and declares no checked exceptions, so callers cannot
	 * tell from the call itself whether the fetch worked.
	 */
	@Override
	public void loadInitData() {
		// 记录
		AppPreferences.saveInitDataTime();

		// 获取初始数据
		AutoParseRequest<InitDataDao> request = new AutoParseRequest<InitDataDao>() {};
		// The empty list is still attached, so the request carries an AjaxParams entry even with
		// no fields; each method below that builds an empty list does the same.
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getInitDataListUrl());

		try {
			// The empty braces on the request above create an anonymous subclass, so its full type
			// argument is recorded in that class's generic superclass, where reflection can read
			// it; Request objects below get their target type from setResponseClass instead.
			AutoParseBaseResp<InitDataDao> resp = EvvavioApplication.getNetClient().sendAutoParse(request, 2);
			// Treats a null reply, any code other than "00000", or missing data as failure; the
			// server's errormsg is used when it is non-empty, otherwise the fixed fallback text.
			if (resp == null || !"00000".equals(resp.errorcode) || resp.getData() == null)
				throw new NetFailedException(new ErrorMessage(resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！" : resp.errormsg));

			// Only reached on full success, so the in-memory copy and the saved copy are replaced
			// together; the fetch time recorded at the start of the method is written even when
			// this point is never reached.
			InitDataDao initData = resp.getData();
			EvvavioApplication.getInstance().setInitData(initData);
			AppPreferences.saveInitData(initData);
		} catch (BusinessException e) {
			// A BusinessException from the send or the check stops here as a printed trace and is
			// not rethrown, so the previously stored init data stays in place.
			e.printStackTrace();
		}
	}

	/**
	 * Requests the banner list sized for this device and stores it in the registry and in
	 * AppPreferences; it throws on a bad code or an empty body.
	 */
	@Override
	public void loadBanners() throws NetFailedException, BlockException {
		// The raw screen width is reduced to one of three size buckets before it is sent, so the
		// server is only ever asked for 480, 720 or 1080.
		int size = ScreenUtil.getScreenWidth(EvvavioApplication.getInstance());

		// Width 600 gives 480, width 720 gives 720 because it lies in 641..800, and width 1440
		// falls to the else and gives 1080; a width of exactly 640 still maps to 480 and exactly
		// 800 to 720.
		if (size <= 640)
			size = 480;
		else if (640 < size && size <= 800)
			size = 720;
		else
			size = 1080;

		Request<BannerResp> request = new Request<BannerResp>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// The bucket is sent as a string, e.g. "720".
		kvps.add(new KeyValuePair("size", "" + size));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getBannerUrl());
		request.setResponseClass(BannerResp.class);
		BannerResp jsonResp = EvvavioApplication.getNetClient().sendForResult(
				request, 2);

		// Unlike most methods here, both failure messages are fixed texts and the server's
		// errormsg is not passed on.
		if (jsonResp == null || !jsonResp.errorcode.equals("00000"))
			throw new NetFailedException(new ErrorMessage("服务连接错误！"));

		if (jsonResp.body == null)
			throw new NetFailedException(new ErrorMessage("服务返回错误！"));

		// The body alone goes to the registry, while the whole response, code included, is handed
		// to AppPreferences.
		dataCache.put("home.bannerList", jsonResp.body);
		AppPreferences.saveBannerResp(jsonResp);
	}

	/**
	 * Returns the notice page unchecked. loadNotices calls the same URL but checks and stores the
	 * result.
	 */
	@Override
	public AutoParseBaseResp<NoticeListDao> getNoticeList(int pageNo, int pageSize, String lastReadDts)
			throws NetFailedException, BlockException {
		// 获取消息列表
		AutoParseRequest<NoticeListDao> request = new AutoParseRequest<NoticeListDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// Integers are turned into strings by concatenation, so pageNo 3 is sent as "3".
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		kvps.add(new KeyValuePair("pageSize", "" + pageSize));
		// lastReadDts is passed as given, even when null or empty.
		kvps.add(new KeyValuePair("lastReadDts", lastReadDts));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getNoticeListUrl());
		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	/**
	 * Same URL and fields as getNoticeList but takes the page values as strings and sends them
	 * untouched, then checks the reply and keeps it.
	 */
	@Override
	public void loadNotices(String pageNo, String pageSize,String lastReadDts) throws NetFailedException, BlockException {
		// 获取消息列表
		Request<NoticeResp> request = new Request<NoticeResp>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("pageNo", pageNo));
		kvps.add(new KeyValuePair("pageSize", pageSize));
		kvps.add(new KeyValuePair("lastReadDts", lastReadDts));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getNoticeListUrl());
		request.setResponseClass(NoticeResp.class);
		NoticeResp jsonResp = EvvavioApplication.getNetClient()
				.sendForResult(request, 2);

		// A null reply, a code other than "00000" or a missing body all throw; the server's
		// errormsg wins over the fallback text whenever it is non-empty.
		if (jsonResp == null || !jsonResp.errorcode.equals("00000"))
			throw new NetFailedException(new ErrorMessage(
					jsonResp == null || TextUtils.isEmpty(jsonResp.errormsg) ? "服务返回错误！"
							: jsonResp.errormsg));
		else if (jsonResp.body == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(jsonResp.errormsg) ? "服务返回错误！"
							: jsonResp.errormsg));

		// Only the noticeList part of the body is placed in the registry, while AppPreferences
		// receives the whole response; readers of "notice.noticeList" see a list, not the body
		// wrapper.
		dataCache.put("notice.noticeList", jsonResp.body.noticeList);
		AppPreferences.saveNotices(jsonResp);
	}

	/**
	 * Loads the home-page notices with no request fields and stores the body under
	 * "home.noticeList", separate from the paged notices kept under "notice.noticeList".
	 */
	@Override
	public void loadHomeNotices() throws NetFailedException, BlockException {
		// 获取首页公告
		Request<HomeNoticeResp> request = new Request<HomeNoticeResp>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getIndexNoticeListUrl());
		request.setResponseClass(HomeNoticeResp.class);
		HomeNoticeResp jsonResp = EvvavioApplication.getNetClient()
				.sendForResult(request, 2);

		// The code is checked first; the body check below runs only after this passes, so resp is
		// known to be non-null there.
		if (jsonResp == null || !jsonResp.errorcode.equals("00000"))
			throw new NetFailedException(new ErrorMessage(
					jsonResp == null || TextUtils.isEmpty(jsonResp.errormsg) ? "服务返回错误！"
							: jsonResp.errormsg));

		if (jsonResp.body == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(jsonResp.errormsg) ? "服务返回错误！"
							: jsonResp.errormsg));

		dataCache.put("home.noticeList", jsonResp.body);
		AppPreferences.saveHomeNotices(jsonResp);
	}

	@Override
	public void loadRecommendedProduct() throws NetFailedException, BlockException {
		// Loads the single recommended product shown on the home page and keeps it in the registry
		// and in AppPreferences.
		AutoParseRequest<HomeProductDao> request = new AutoParseRequest<HomeProductDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getProductRecommendUrl());
		AutoParseBaseResp<HomeProductDao> resp = EvvavioApplication
				.getNetClient().sendAutoParse(request, 2);

		// A null reply or a code other than "00000" fails with the server message or the
		// connection fallback; a missing body fails separately with the service-returned fallback.
		if (resp == null || !"00000".equals(resp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		if (resp.body == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(resp.errormsg) ? "服务返回错误！"
							: resp.errormsg));

		// getData() supplies the stored value, while the check above tested the body field.
		HomeProductDao result = resp.getData();
		dataCache.put("home.product", result);
		AppPreferences.saveHomeProduct(result);
	}

	/**
	 * Loads one page of activities and stores that page alone under "home.activities.list";
	 * calling it for page 2 replaces what page 1 stored rather than appending.
	 */
	@Override
	public void loadActivities(String pageNo) throws NetFailedException, BlockException {
		// 获取活动列表
		AutoParseRequest<List<ActivitiesDao>> request = new AutoParseRequest<List<ActivitiesDao>>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// The client type is fixed to "2" and pageNo is sent as the caller's string.
		kvps.add(new KeyValuePair("clientType", "2"));
		kvps.add(new KeyValuePair("pageNo", pageNo));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getActivityListUrl());
		AutoParseBaseResp<?> resp = EvvavioApplication.getNetClient()
				.sendAutoParse(request, 2);

		if (resp == null || !"00000".equals(resp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		if (resp.body == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(resp.errormsg) ? "服务返回错误！"
							: resp.errormsg));

		// The cast is unchecked because resp is a wildcard response; if the parsed data were some
		// other list type, the mismatch would only surface when a reader uses its elements.
		List<ActivitiesDao> result = (List<ActivitiesDao>) resp.getData();
		dataCache.put("home.activities.list", result);
	}

    /**
     * Signs in by password or SMS code, then records the user id for analytics and saves the login
     * data, the derived account and the mobile number.
     */
    @Override
    public void login(String mobileNo, String smsOrPassword, String loginType)
            throws NetFailedException, BlockException {
        // 登录
        Request<LoginResp> request = new Request<LoginResp>();
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        kvps.add(new KeyValuePair("mobileNo", mobileNo));
        // loginType must not be null. "1" means the secret is a password, which is encrypted with
        // AesHelper and the app secret and sent as userPw; any other value sends it unchanged as
        // smsCode.
        if (loginType.equals("1"))
            kvps.add(new KeyValuePair("userPw", AesHelper.encryptToString(smsOrPassword, AppConfig.getAppSecret())));
        else
            kvps.add(new KeyValuePair("smsCode", smsOrPassword));
        request.addParameter("AjaxParams", kvps);
        request.setUrl(ApiUrls.getLoginUrl());
        request.setResponseClass(LoginResp.class);

        // Uses send rather than sendForResult, so no extra argument goes with this request.
        LoginResp jsonResp = EvvavioApplication.getNetClient().send(request);
        // On success the body is assumed present: a null body would fail inside the AccountDao
        // constructor or at result.userId before anything is stored.
        if (jsonResp != null && "00000".equals(jsonResp.errorcode)) {
            LoginResp.LoginDao result = jsonResp.body;
            AccountDao account = new AccountDao(result);

            // 统计功能
            MobclickAgent.onProfileSignIn(result.userId);

            // The raw login data and the AccountDao built from it go under two keys, and the
            // account is also persisted, followed by the mobile number used to sign in.
            dataCache.put("login.loginData", result);
            dataCache.put("login.accountData", account);
            AppPreferences.saveAccount(account);
            AppPreferences.saveLoginAccount(mobileNo);
        } else if (jsonResp != null && !TextUtils.isEmpty(jsonResp.errormsg)
                ) {
            // When the server gives a message, its error code travels with it so callers can react
            // to particular codes; without a message only the fixed fallback text is raised and
            // the code is lost.
            throw new NetFailedException(new ErrorMessage(jsonResp.errorcode, jsonResp.errormsg));
        } else
            throw new NetFailedException(new ErrorMessage("服务返回错误！"));
    }

    /**
     * Creates an account with an encrypted password and an SMS code, then signs the user in
     * locally exactly as login does on success.
     */
    @Override
	public void register(String mobileNo, String password, String smsCode)
			throws NetFailedException, BlockException {

		Request<LoginResp> request = new Request<LoginResp>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("mobileNo", mobileNo));
		// The user name is derived from the mobile number, e.g. mobileNo "12345" gives userNm
		// "yh12345".
		String userNm = "yh" + mobileNo;
		kvps.add(new KeyValuePair("userNm", userNm));
		// The password is encrypted the same way as in login, with AesHelper and the app secret,
		// so the server receives the same form for both.
		kvps.add(new KeyValuePair("userPw", AesHelper.encryptToString(password,
				AppConfig.getAppSecret())));
		kvps.add(new KeyValuePair("smsCode", smsCode));
		// The platform and the install channel are sent along so the server can attribute the new
		// account.
		kvps.add(new KeyValuePair("clientSide", AppConfig.getPlatform()));
		kvps.add(new KeyValuePair("sourceMedium", EvvavioApplication
				.getInstance().getChannel()));

		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getRegisterUrl());
		request.setResponseClass(LoginResp.class);

		LoginResp jsonResp = EvvavioApplication.getNetClient().send(request);

		// Unlike login, the error code is not attached to the thrown message here, only the
		// server's errormsg or the fallback text.
		if (jsonResp == null || !"00000".equals(jsonResp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					(jsonResp == null || TextUtils.isEmpty(jsonResp.errormsg)) ? "服务返回错误！"
							: jsonResp.errormsg));

		// From here the steps mirror login's success path, writing the same two registry keys and
		// the same two preferences.
		LoginResp.LoginDao result = jsonResp.body;
		AccountDao account = new AccountDao(result);

		// 统计功能
		MobclickAgent.onProfileSignIn(result.userId);

		dataCache.put("login.loginData", result);
		dataCache.put("login.accountData", account);
		AppPreferences.saveAccount(account);
		AppPreferences.saveLoginAccount(mobileNo);
		
	}

	/**
	 * Asks the server to send a verification code to mobileNo for the given business type; success
	 * returns nothing and is signalled only by the absence of an exception.
	 */
	@Override
	public void sendSmsCode(String mobileNo, String busiType)
			throws NetFailedException, BlockException {

		// 获取验证码
		Request<CustomResp> request = new Request<CustomResp>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("mobileNo", mobileNo));
		kvps.add(new KeyValuePair("busiType", busiType));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getSendSmsVerifyUrl());
		request.setResponseClass(CustomResp.class);
		CustomResp jsonResp = EvvavioApplication.getNetClient().sendForResult(
				request, 2);

		// Nothing is stored; the reply's body is never read.
		if (jsonResp == null || !"00000".equals(jsonResp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					jsonResp == null || TextUtils.isEmpty(jsonResp.errormsg) ? "服务连接错误！"
							: jsonResp.errormsg));

	}

	@Override
	public void loadInviteFriendsConfig() throws NetFailedException, BlockException {
		// 获取邀请好友分享信息
		String userId = EvvavioApplication.getInstance().getLoginUserId();

		// Loads the invite-friends share settings for the logged-in user and stores the body under
		// "friends.share.info".
		Request<FriendsDao> request = new Request<FriendsDao>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// The key is lowercase "userid", and its value is whatever the application reports as the
		// logged-in user id.
		kvps.add(new KeyValuePair("userid", userId));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getInviteFriendsConfigUrl());
		request.setResponseClass(FriendsDao.class);
		// This endpoint uses a different reply envelope, read through sendForStatus with status
		// and msg fields instead of errorcode and errormsg.
		FriendsDao jsonResp = EvvavioApplication.getNetClient().sendForStatus(request);

		// Success here means status equals "1"; any other value, or a null reply, throws with the
		// server's msg or the fallback text.
		if (jsonResp == null || !"1".equals(jsonResp.status))
			throw new NetFailedException(new ErrorMessage(
					jsonResp == null || TextUtils.isEmpty(jsonResp.msg) ? "服务连接错误！"
							: jsonResp.msg));

		// A missing body always raises the fixed fallback text, even if msg holds something.
		if (jsonResp.body == null)
			throw new NetFailedException(new ErrorMessage("服务连接错误！"));

		dataCache.put("friends.share.info", jsonResp.body);

	}

	/**
	 * Loads the account summary and stores it keyed by the current session token rather than by a
	 * fixed string.
	 */
	@Override
	public void loadAccountInfo() throws NetFailedException, BlockException {
		// 获取账户信息
		AutoParseRequest<AccountInfoDao> request = new AutoParseRequest<AccountInfoDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getAccountInfoUrl());
		AutoParseBaseResp<?> resp = EvvavioApplication.getNetClient()
				.sendAutoParse(request, 2);

		if (resp == null || !"00000".equals(resp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		if (resp.body == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		AccountInfoDao result = (AccountInfoDao) resp.getData();
		// Because the key is the token, readers must look it up with the same token; after the
		// token changes, the entry stored under the old token is no longer found under the new
		// one.
		dataCache.put(EvvavioApplication.getInstance().getToken(), result);
	}

	/**
	 * Loads the account's count figures and stores them under "mine.accountInfo.num".
	 */
	@Override
	public void loadAccountNumbers() throws NetFailedException, BlockException {
		// 获取数目信息
		AutoParseRequest<AccountNumDao> request = new AutoParseRequest<AccountNumDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getAccountInfoMoreUrl());
		AutoParseBaseResp<?> resp = EvvavioApplication.getNetClient()
				.sendAutoParse(request, 2);

		if (resp == null || !"00000".equals(resp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		if (resp.body == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		// The cast is unchecked because resp is a wildcard; the request's type argument is what
		// decides the parsed class.
		AccountNumDao result = (AccountNumDao) resp.getData();
		dataCache.put("mine.accountInfo.num", result);

	}

	/**
	 * Performs the daily sign-in and stores the sign-in result under "mine.signin".
	 */
	@Override
	public void signIn() throws NetFailedException, BlockException {
		// 每日签到
		Request<SigninResp> request = new Request<SigninResp>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getDaySignUrl());
		request.setResponseClass(SigninResp.class);
		SigninResp resp = EvvavioApplication.getNetClient().sendForResult(
				request, 2);

		// A null reply already throws here, so the later test is reached only with a non-null
		// reply and fails only on a missing body.
		if (resp == null || !"00000".equals(resp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		if (resp == null || resp.body == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		SigninResp.SigninReturn result = resp.body;
		dataCache.put("mine.signin", result);
	}

	/**
	 * Starts a recharge and stores the URL returned by the server under "mine.recharge.url" for a
	 * later page to open.
	 */
	@Override
	public void recharge(String rechargeAmt, String bankCode,
			String triggerSource, String orderId) throws NetFailedException,
			BlockException {

		// 充值
		Request<URLResp> request = new Request<URLResp>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("rechargeAmt", rechargeAmt));
		// The gateway business id is fixed to "QP" for every recharge sent by this method.
		kvps.add(new KeyValuePair("gateBusiId", "QP"));
		kvps.add(new KeyValuePair("bankCode", bankCode));
		kvps.add(new KeyValuePair("triggerSource", triggerSource));
		// A null or empty orderId is sent as "", so the field is always present.
		kvps.add(new KeyValuePair("orderId", TextUtils.isEmpty(orderId) ? ""
				: orderId));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getRechargeUrl());
		request.setResponseClass(URLResp.class);
		URLResp jsonResp = EvvavioApplication.getNetClient().sendForResult(
				request, 2);

		if (jsonResp == null || !"00000".equals(jsonResp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					jsonResp == null || TextUtils.isEmpty(jsonResp.errormsg) ? "服务连接错误！"
							: jsonResp.errormsg));

		if (jsonResp.body == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(jsonResp.errormsg) ? "服务连接错误！"
							: jsonResp.errormsg));

		// A null or empty URL is stored as "", so readers of "mine.recharge.url" get a string
		// rather than null once the body has passed the check above.
		String url = jsonResp.body.url;
		dataCache.put("mine.recharge.url", TextUtils.isEmpty(url) ? "" : url);

	}

	/**
	 * Submits a withdrawal of the given amount and fee and returns the parsed reply unchecked;
	 * nothing is stored.
	 */
	@Override
	public AutoParseBaseResp<OpenCgtRep> withdraw(String withdrawAmt, String withdrawFee,
			String withdrawType) throws NetFailedException, BlockException {

		// 提现
		AutoParseRequest<OpenCgtRep> request = new AutoParseRequest<OpenCgtRep>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("withdrawAmt", withdrawAmt));
		kvps.add(new KeyValuePair("withdrawFee", withdrawFee));
		kvps.add(new KeyValuePair("withdrawType", withdrawType));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getWithdrawUrl());
		// The only request that is both an anonymous AutoParseRequest and given setResponseClass.
		request.setResponseClass(OpenCgtRep.class);

		return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public void investYdb(String prodYdbNo, String investAmt,
			String useAccountAmt, String rechargeAmt, String redAmt ,
			String redIds, String couponType, String imei,
			String rechargeOrderId,String ignoreCouponsBoxYn)
			throws NetFailedException, BlockException {

		// Buys into the product identified by prodYdbNo with the amount split between account
		// balance, a recharge and coupons, storing the pay result on success.
		AutoParseRequest<PayInfoDao> request = new AutoParseRequest<PayInfoDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("prodYdbNo", prodYdbNo));
		kvps.add(new KeyValuePair("investAmt", investAmt));
		kvps.add(new KeyValuePair("useAccountAmt", useAccountAmt));
		kvps.add(new KeyValuePair("rechargeAmt", rechargeAmt));
		kvps.add(new KeyValuePair("redAmt", redAmt));
		kvps.add(new KeyValuePair("couponType", couponType));
		kvps.add(new KeyValuePair("redIds", redIds));
		kvps.add(new KeyValuePair("imei", imei));
		// As in recharge, an empty or null rechargeOrderId becomes "" so the field is always sent.
		kvps.add(new KeyValuePair("rechargeOrderId",
				TextUtils.isEmpty(rechargeOrderId) ? "" : rechargeOrderId));
		kvps.add(new KeyValuePair("ignoreCouponsBoxYn", ignoreCouponsBoxYn));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getYdbInvestUrl());
		AutoParseBaseResp<?> resp = EvvavioApplication.getNetClient().sendAutoParse(
				request, 2);

		// The server's error code is attached to the thrown message, or null when no reply came,
		// so the caller can branch on specific codes.
		if (resp == null || !"00000".equals(resp.errorcode))
			throw new NetFailedException(new ErrorMessage(resp == null ? null : resp.getErrorcode(),
					resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		// A missing body fails with the service-returned fallback text and without the error code.
		if (resp.body == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(resp.errormsg) ? "服务返回错误！"
							: resp.errormsg));

		PayInfoDao result = (PayInfoDao) resp.getData();
		// Uses the same key as invest and investAfterRecharge, so the most
		// recent successful call of these three decides what is read back.
		dataCache.put("pay.invest.return", result);
	}

	/**
	 * Same form fields as investYdb but keyed by loanId and sent to the loan invest URL, with an
	 * extra error branch that still stores a result.
	 */
	@Override
	public void invest(String loanId, String investAmt,
			String useAccountAmt, String rechargeAmt, String redAmt, String redIds,
			String couponType, String imei, String rechargeOrderId,String ignoreCouponsBoxYn)
			throws NetFailedException, BlockException {
		// 申购
		AutoParseRequest<PayInfoDao> request = new AutoParseRequest<PayInfoDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("loanId", loanId));
		kvps.add(new KeyValuePair("investAmt", investAmt));
		kvps.add(new KeyValuePair("useAccountAmt", useAccountAmt));
		kvps.add(new KeyValuePair("rechargeAmt", rechargeAmt));
		kvps.add(new KeyValuePair("redAmt", redAmt));
		kvps.add(new KeyValuePair("couponType", couponType));
		kvps.add(new KeyValuePair("redIds", redIds));
		kvps.add(new KeyValuePair("imei", imei));
		kvps.add(new KeyValuePair("rechargeOrderId",
				TextUtils.isEmpty(rechargeOrderId) ? "" : rechargeOrderId));
		kvps.add(new KeyValuePair("ignoreCouponsBoxYn", ignoreCouponsBoxYn));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getInvestUrl());
		AutoParseBaseResp<?> resp = EvvavioApplication.getNetClient().sendAutoParse(
				request, 2);

		// Failure splits in two: code "40003" stores the data and then throws, while any other
		// failure only throws, in both cases with the error code attached.
		if (resp == null || !"00000".equals(resp.errorcode)) {

			if (resp != null && "40003".equals(resp.errorcode)) {
				// The data for this code is stored even when it is null, and this happens before
				// the throw, so a caller catching the exception can read "pay.invest.return" for
				// that code.
				PayInfoDao result = (PayInfoDao) resp.getData();
				dataCache.put("pay.invest.return", result);

				throw new NetFailedException(
						new ErrorMessage(
								resp.getErrorcode(),
								TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
										: resp.errormsg));

			} else {
				throw new NetFailedException(new ErrorMessage(
						resp == null ? null : resp.getErrorcode(),
						resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
								: resp.errormsg));
			}
		} else {
			// On "00000" a missing body throws without storing, so "pay.invest.return" keeps
			// whatever an earlier call left there.
			if (resp.body == null)
				throw new NetFailedException(
						new ErrorMessage(
								TextUtils.isEmpty(resp.errormsg) ? "服务返回错误！"
										: resp.errormsg));

			PayInfoDao result = (PayInfoDao) resp.getData();
			dataCache.put("pay.invest.return", result);
		}

	}

	/**
	 * Resumes an investment once the recharge identified by rechargeOrderId has been made, storing
	 * the pay result under the same key as the two invest methods.
	 */
	@Override
	public void investAfterRecharge(String rechargeOrderId)
			throws NetFailedException, BlockException {

		AutoParseRequest<PayInfoDao> request = new AutoParseRequest<PayInfoDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// A null or empty id is still sent, as "".
		kvps.add(new KeyValuePair("rechargeOrderId",
				TextUtils.isEmpty(rechargeOrderId) ? "" : rechargeOrderId));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getInvestAfterRechargeUrl());
		AutoParseBaseResp<?> resp = EvvavioApplication.getNetClient()
				.sendAutoParse(request, 2);

		if (resp == null || !"00000".equals(resp.errorcode))
			throw new NetFailedException(new ErrorMessage(resp == null ? null : resp.getErrorcode(),
					resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		if (resp.body == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(resp.errormsg) ? "服务返回错误！"
							: resp.errormsg));

		PayInfoDao result = (PayInfoDao) resp.getData();
		dataCache.put("pay.invest.return", result);
	}

	/**
	 * Loads the user's basic status and stores it under "invest.user.status".
	 */
	@Override
	public void loadUserBasicInfo() throws NetFailedException, BlockException {

		AutoParseRequest<UserCgtStatusDao> request = new AutoParseRequest<UserCgtStatusDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getUserBasicInfoUrl());
		AutoParseBaseResp<?> resp = EvvavioApplication.getNetClient()
				.sendAutoParse(request, 2);

		if (resp == null || !"00000".equals(resp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		// This check uses getData() where most load methods test the body field.
		if (resp.getData() == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(resp.errormsg) ? "服务返回错误！"
							: resp.errormsg));

		UserCgtStatusDao result = (UserCgtStatusDao) resp.getData();
		dataCache.put("invest.user.status", result);

	}

	/**
	 * Asks how many red envelopes can be used for this amount on this product and stores just that
	 * count.
	 */
	@Override
	public void loadUsableRedEnvelopeCount(String investAmt, String productId,
			String productType) throws NetFailedException, BlockException {

		AutoParseRequest<CouponInvestAvlNumDao> request = new AutoParseRequest<CouponInvestAvlNumDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("investAmt", investAmt));
		kvps.add(new KeyValuePair("productId", productId));
		kvps.add(new KeyValuePair("productType", productType));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getUseableRedEnvelopeNumForPayUrl());

		AutoParseBaseResp<?> resp = EvvavioApplication.getNetClient()
				.sendAutoParse(request, 2);

		if (resp == null || !"00000".equals(resp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					resp == null || TextUtils.isEmpty(resp.errormsg) ? "服务连接错误！"
							: resp.errormsg));

		if (resp.getData() == null)
			throw new NetFailedException(new ErrorMessage(
					TextUtils.isEmpty(resp.errormsg) ? "服务返回错误！"
							: resp.errormsg));

		CouponInvestAvlNumDao result = (CouponInvestAvlNumDao) resp.getData();
		// Only the useableNum field goes to the registry under "invest.user.RedNum", not the whole
		// reply object.
		dataCache.put("invest.user.RedNum", result.useableNum);
	}

	@Override
	public AutoParseBaseResp<List<YinDingBaoDetailDao>> listYinDingBaoDetails(int pageNo)
			throws NetFailedException, BlockException {
		// Returns one page of product details unchecked; pageNo is the only field.
		AutoParseRequest<List<YinDingBaoDetailDao>> request = new AutoParseRequest<List<YinDingBaoDetailDao>>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getYdbLoanListUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<List<YinDingBaoDetailDao>> listYinDingBaoDetailsHistory(int pageNo)
			throws NetFailedException, BlockException {
		AutoParseRequest<List<YinDingBaoDetailDao>> request = new AutoParseRequest<List<YinDingBaoDetailDao>>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		// Same URL as listYinDingBaoDetails, with prodCategory "2" added; that field is the only
		// difference between the two requests.
		kvps.add(new KeyValuePair("prodCategory", "2"));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getYdbLoanListUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<List<SanBiaoDao>> listSanBiao(int pageNo) throws NetFailedException,
			BlockException {
		AutoParseRequest<List<SanBiaoDao>> request = new AutoParseRequest<List<SanBiaoDao>>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		request.addParameter("AjaxParams", kvps);
		// The two SanBiao list methods differ only in URL: this one uses the list URL and the
		// history method uses the loan list URL.
		request.setUrl(ApiUrls.getYjbListUrl());
		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<List<SanBiaoDao>> listSanBiaoHistory(int pageNo) throws NetFailedException,
			BlockException {
		AutoParseRequest<List<SanBiaoDao>> request = new AutoParseRequest<List<SanBiaoDao>>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		request.addParameter("AjaxParams", kvps);
		// Unlike listYinDingBaoDetailsHistory, no prodCategory is added; the history view comes
		// from the different URL.
		request.setUrl(ApiUrls.getLoanListUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<YinDingBaoDetailDao> getYinDingBaoDetail(String prodYdbNo)
			throws NetFailedException, BlockException {
		AutoParseRequest<YinDingBaoDetailDao> request = new AutoParseRequest<YinDingBaoDetailDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("prodYdbNo", prodYdbNo));

		request.addParameter("AjaxParams", kvps);
		// Only prodYdbNo is sent; getYinDingBaoInfo posts to the same URL with prodCategory "2"
		// added.
		request.setUrl(ApiUrls.getYdbLoanDetailUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<YinDingBaoDetailDao> getYinDingBaoInfo(String prodYdbNo)
			throws NetFailedException, BlockException {
		AutoParseRequest<YinDingBaoDetailDao> request = new AutoParseRequest<YinDingBaoDetailDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("prodYdbNo", prodYdbNo));
		kvps.add(new KeyValuePair("prodCategory", "2"));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getYdbLoanDetailUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<SanBiaoDao> getSanBiaoDetail(String loanId) throws NetFailedException,
			BlockException {
		AutoParseRequest<SanBiaoDao> request = new AutoParseRequest<SanBiaoDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// getSanBiaoInfo builds exactly the same request, same URL and same single loanId field.
		kvps.add(new KeyValuePair("loanId", loanId));

		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getLoanDetailUrl());
		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<SanBiaoDao> getSanBiaoInfo(String loanId) throws NetFailedException,
			BlockException {
		AutoParseRequest<SanBiaoDao> request = new AutoParseRequest<SanBiaoDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// Same request as getSanBiaoDetail; the two methods send identical data.
		kvps.add(new KeyValuePair("loanId", loanId));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getLoanDetailUrl());

		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<MutiCouponDao> getMutiCoupon(String productId,
			String productType,String investAmt) throws NetFailedException,
			BlockException {
		AutoParseRequest<MutiCouponDao> request = new AutoParseRequest<MutiCouponDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// Sends the same three fields as loadUsableRedEnvelopeCount but to the info URL, and
		// returns the full unchecked reply instead of storing a count.
		kvps.add(new KeyValuePair("productId", productId));
		kvps.add(new KeyValuePair("productType", productType));
		kvps.add(new KeyValuePair("investAmt", investAmt));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getUseableRedEnvelopeInfoForPayUrl());

		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<MyWelfareListDao<CouponDao>> listCoupons() throws NetFailedException,
			BlockException {
		// Returns the currently usable coupons in one unpaged call; listCouponsPage reads the
		// history list page by page from another URL.
		AutoParseRequest<MyWelfareListDao<CouponDao>> request = new AutoParseRequest<MyWelfareListDao<CouponDao>>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getUseableRedListUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<List<CouponDao>> listCouponsPage(int pageNo, int pageSize) throws NetFailedException,
			BlockException {
		AutoParseRequest<List<CouponDao>> request = new AutoParseRequest<List<CouponDao>>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();

		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		kvps.add(new KeyValuePair("pageSize", "" + pageSize));
		request.addParameter("AjaxParams", kvps);
		// pageSize is sent along with pageNo, e.g. 2 and 20 become "2" and "20".
		request.setUrl(ApiUrls.getRedHistoryListUrl());
		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<MyWelfareListDao<JiaXiQuanDao>> listJiaXiQuan() throws NetFailedException,
			BlockException {
		// Usable rate coupons in one unpaged call; the paged history comes from listJiaXiQuanPage.
		AutoParseRequest<MyWelfareListDao<JiaXiQuanDao>> request = new AutoParseRequest<MyWelfareListDao<JiaXiQuanDao>>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getUseableRateCouponListUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<List<JiaXiQuanDao>> listJiaXiQuanPage(int pageNo, int pageSize) throws NetFailedException,
			BlockException {
		AutoParseRequest<List<JiaXiQuanDao>> request = new AutoParseRequest<List<JiaXiQuanDao>>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();

		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		kvps.add(new KeyValuePair("pageSize", "" + pageSize));
		request.addParameter("AjaxParams", kvps);
		// Paged like listCouponsPage but from the rate-coupon history URL.
		request.setUrl(ApiUrls.getRateCouponHistoryListUrl());
		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<List<AssetsRecordDao>> listAssetsRecords(int pageNo, int pageSize)
			throws NetFailedException, BlockException {
		AutoParseRequest<List<AssetsRecordDao>> request = new AutoParseRequest<List<AssetsRecordDao>>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();

		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		kvps.add(new KeyValuePair("pageSize", "" + pageSize));

		request.addParameter("AjaxParams", kvps);
		// Returns one page of the account's trade records, sized by pageSize.
		request.setUrl(ApiUrls.getTradeListUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<List<InvestRecordDao>> listInvestRecords(String loanId, int pageNo, int pageSize)
			throws NetFailedException, BlockException {
		AutoParseRequest<List<InvestRecordDao>> request = new AutoParseRequest<List<InvestRecordDao>>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// Investment records are scoped to one loan by loanId, then paged.
		kvps.add(new KeyValuePair("loanId", loanId));
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		kvps.add(new KeyValuePair("pageSize", "" + pageSize));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getLoanInvestListUrl());
		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<MyInvestYinDingBaoResult> getMyYinDingBaoInvest(int pageNo, int pageSize, String status)
			throws NetFailedException, BlockException {
		AutoParseRequest<MyInvestYinDingBaoResult> request = new AutoParseRequest<MyInvestYinDingBaoResult>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		kvps.add(new KeyValuePair("pageSize", "" + pageSize));
		kvps.add(new KeyValuePair("status", status));
		request.addParameter("AjaxParams", kvps);
		// getMyYinDingBaoList uses this same URL and fields, adding prodCategory "2".
		request.setUrl(ApiUrls.getMyGSInvestListUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<MyInvestYinDingBaoResult> getMyYinDingBaoList(int pageNo, int pageSize, String status)
			throws NetFailedException, BlockException {
		AutoParseRequest<MyInvestYinDingBaoResult> request = new AutoParseRequest<MyInvestYinDingBaoResult>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();

		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		kvps.add(new KeyValuePair("pageSize", "" + pageSize));
		kvps.add(new KeyValuePair("status", status));
		// The added prodCategory "2" is the only difference from getMyYinDingBaoInvest.
		kvps.add(new KeyValuePair("prodCategory", "2"));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getMyGSInvestListUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<MyInvestZhiTouResult> getMyZhiTouInvest(int pageNo, int pageSize, String status)
			throws NetFailedException, BlockException {
		AutoParseRequest<MyInvestZhiTouResult> request = new AutoParseRequest<MyInvestZhiTouResult>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();

		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		kvps.add(new KeyValuePair("pageSize", "" + pageSize));
		kvps.add(new KeyValuePair("status", status));
		request.addParameter("AjaxParams", kvps);
		// Same paging and status fields as the two methods above, sent to the direct-invest list
		// URL.
		request.setUrl(ApiUrls.getMyDirectInvestListUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<MyInvestZhiTouDetailDao> getZhiTouDetail(String creditId, String status)
			throws NetFailedException, BlockException {
		AutoParseRequest<MyInvestZhiTouDetailDao> request = new AutoParseRequest<MyInvestZhiTouDetailDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();

		// The detail is selected by creditId and filtered by status, both sent as given.
		kvps.add(new KeyValuePair("creditId", creditId));
		kvps.add(new KeyValuePair("status", status));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getMyDirectInvestDetailUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<PaymentInquiryDao> queryPayment(int pageNo, int pageSize,
			String date) throws NetFailedException, BlockException {
		AutoParseRequest<PaymentInquiryDao> request = new AutoParseRequest<PaymentInquiryDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		kvps.add(new KeyValuePair("pageSize", "" + pageSize));
		// The date filter is omitted entirely when null or empty, so the server sees no date field
		// rather than an empty one.
		if (!TextUtils.isEmpty(date)) {
			kvps.add(new KeyValuePair("date", date));
		}
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getCreditRepayplanUrl());
		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<UpgradeDao> getUpgradeInfo() throws NetFailedException,
			BlockException {
		AutoParseRequest<UpgradeDao> request = new AutoParseRequest<UpgradeDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("clientType", "2"));
		// The installed version code is sent as a string with clientType fixed to "2", so the
		// server can compare it with the latest version.
		kvps.add(new KeyValuePair("versionNo", ""
				+ EvvavioApplication.getInstance().versionCode));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getCheckVersionUrl());
		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<ForceTipDao> getForceTip() throws NetFailedException,
			BlockException {
		AutoParseRequest<ForceTipDao> request = new AutoParseRequest<ForceTipDao>() {};
		// No AjaxParams list is attached here, unlike every other request in this class.
		request.setUrl(ApiUrls.getPromoteWarnUrl());

		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<RiskAssetResultDao> computeRiskAsset(RiskAssetComputeDao examine)
			throws NetFailedException, BlockException {
		AutoParseRequest<RiskAssetResultDao> request = new AutoParseRequest<RiskAssetResultDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();

		// examine must not be null; answer is sent as given and isSkip is turned into text by
		// concatenation.
		kvps.add(new KeyValuePair("answer", examine.answer));
		kvps.add(new KeyValuePair("isSkip", "" + examine.isSkip));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getCalcuRiskUrl());
		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<RiskAssetResultDao> getRiskAssetResult()
			throws NetFailedException, BlockException {
		AutoParseRequest<RiskAssetResultDao> request = new AutoParseRequest<RiskAssetResultDao>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();

		request.addParameter("AjaxParams", kvps);
		// Reads back the stored risk result with no fields; computeRiskAsset is the call that
		// submits answers.
		request.setUrl(ApiUrls.getRiskInfoUrl());
		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<OpenCgtRep> openCgtAccount(String bankCardNo,
			String idCardNo, String mobileNo, String realNm,
			String triggerSource) throws NetFailedException, BlockException {
		
		// 开通银行卡
		AutoParseRequest<OpenCgtRep> request = new AutoParseRequest<OpenCgtRep>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("bankCardNo", bankCardNo));
		kvps.add(new KeyValuePair("idCardNo", idCardNo));
		kvps.add(new KeyValuePair("mobileNo", mobileNo));
		kvps.add(new KeyValuePair("realNm", realNm));
		// triggerSource is sent only when non-empty; the four identity and card fields are always
		// sent, even when null.
		if(!TextUtils.isEmpty(triggerSource))
			kvps.add(new KeyValuePair("triggerSource", triggerSource));

		// 添加请求
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getOpenAccountUrl());

		return EvvavioApplication.getNetClient().sendAutoParse(
				request, 2);
	}

	@Override
	public AutoParseBaseResp<OpenCgtRep> promoteBankCard(String triggerSource) throws NetFailedException,
			BlockException {
		
		AutoParseRequest<OpenCgtRep> request = new AutoParseRequest<OpenCgtRep>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// The request may carry no fields at all when triggerSource is null or empty.
		if(!TextUtils.isEmpty(triggerSource))
			kvps.add(new KeyValuePair("triggerSource", triggerSource));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getPromoteBankUrl());

		return EvvavioApplication.getNetClient().sendAutoParse(request,
				2);
	}

	@Override
	public AutoParseBaseResp<CheckGuide> getCheckGuide() throws NetFailedException, BlockException {
		
		AutoParseRequest<CheckGuide> request = new AutoParseRequest<CheckGuide>(){};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        request.addParameter("AjaxParams", kvps);
        // No fields are sent; the reply is returned unchecked.
        request.setUrl(ApiUrls.getCheckGuideUrl());
        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	/**
	 * Posts to the same recharge URL as recharge with the same fields plus bizType. Unlike
	 * that method, it returns the raw response and stores nothing.
	 */
	@Override
	public AutoParseBaseResp<OpenCgtRep> requestRecharge(String bizType, String rechargeAmt,
			String bankCode, String triggerSource, String orderId) throws NetFailedException, BlockException {
		AutoParseRequest<OpenCgtRep> request = new AutoParseRequest<OpenCgtRep>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// bizType is the one field recharge does not send; all other fields match it.
		kvps.add(new KeyValuePair("bizType", bizType));
		kvps.add(new KeyValuePair("rechargeAmt", rechargeAmt));
		kvps.add(new KeyValuePair("gateBusiId", "QP"));
		kvps.add(new KeyValuePair("bankCode", bankCode));
		// Sent even when null or empty here, unlike openCgtAccount and promoteBankCard.
		kvps.add(new KeyValuePair("triggerSource", triggerSource));
		kvps.add(new KeyValuePair("orderId", TextUtils.isEmpty(orderId) ? ""
				: orderId));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getRechargeUrl());

		return EvvavioApplication.getNetClient()
				.sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<OpenCgtRep> rechargeAgain(String rechargeOrderId, String buyOrderId) throws NetFailedException, BlockException {
		AutoParseRequest<OpenCgtRep> request = new AutoParseRequest<OpenCgtRep>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// Both ids are sent as given, with no empty-string substitution as in investAfterRecharge.
		kvps.add(new KeyValuePair("rechargeOrderId", rechargeOrderId));
		kvps.add(new KeyValuePair("buyOrderId", buyOrderId));
		
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getRechargeAgainUrl());

		return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<GetOpenAccountInfoRep> getOpenAccountInfo(boolean isUserInfo) throws NetFailedException, BlockException {
		
		AutoParseRequest<GetOpenAccountInfoRep> request = new AutoParseRequest<GetOpenAccountInfoRep>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		
		// The flag picks one of two URLs with the same empty request: true asks for the user-info
		// URL, false for the init-message URL.
		if(isUserInfo)
			request.setUrl(ApiUrls.getOpenAccountUserInfoUrl());
		else
			request.setUrl(ApiUrls.getOpenAccountInitMsgUrl());

		return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<OpenCgtRep> activateBankCard(String bankCardNo) throws NetFailedException, BlockException {
		AutoParseRequest<OpenCgtRep> request = new AutoParseRequest<OpenCgtRep>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("bankCardNo", bankCardNo));
		// triggerSource is fixed to "7" here rather than taken from the caller.
		kvps.add(new KeyValuePair("triggerSource", "7"));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getToActiveUrl());
		
		return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<CgtInfo> getCgtInfo() throws NetFailedException,
			BlockException {
		AutoParseRequest<CgtInfo> request = new AutoParseRequest<CgtInfo>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
        // No fields are sent; the reply is returned unchecked.
        request.setUrl(ApiUrls.getCgtInfoUrl());
        
		return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}
	
	@Override
	public AutoParseBaseResp<BaseNewResp> logout() throws NetFailedException, BlockException {

		AutoParseRequest<BaseNewResp> request = new AutoParseRequest<BaseNewResp>() {};
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getLoginOutUrl());

		// The only call here that sends through sendAutoParseWithTimeout, passing 3000 as the
		// timeout.
		return EvvavioApplication.getNetClient().sendAutoParseWithTimeout(
				request, 2, 3000);
	}

	@Override
	public void recordStartLog() throws NetFailedException,
			BlockException {
		// The account object must not be null, since its getMobileNo() is called without a null
		// check.
		AccountDao account = EvvavioApplication.getInstance().getAccount();

		Request<URLResp> request = new Request<URLResp>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// An empty or null mobile number is sent as "", so the start log is posted even when no
		// one has signed in.
		kvps.add(new KeyValuePair("mobileNo", TextUtils.isEmpty(account
				.getMobileNo()) ? "" : account.getMobileNo()));

		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getRecordStartLogUrl());
		request.setResponseClass(URLResp.class);

		URLResp jsonResp = EvvavioApplication.getNetClient().sendForResult(
				request, 2);

		// Nothing is stored; the method returns normally only when the code is "00000".
		if (jsonResp == null || !"00000".equals(jsonResp.errorcode))
			throw new NetFailedException(new ErrorMessage(
					jsonResp == null || TextUtils.isEmpty(jsonResp.errormsg) ? "服务连接错误！"
							: jsonResp.errormsg));
		else
			return;
	}
	
	@Override
	public void addDeviceInfo(String appVersion, String deviceToken, String deviceType, String userId)
			throws NetFailedException, BlockException {

		Request<BaseNewResp> request = new Request<BaseNewResp>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("appVersion", appVersion));
		kvps.add(new KeyValuePair("deviceToken", deviceToken));
		kvps.add(new KeyValuePair("deviceType", deviceType));
		kvps.add(new KeyValuePair("userId", userId));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getAddDeviceInfoUrl());
		request.setResponseClass(BaseNewResp.class);

		BaseNewResp jsonResp = EvvavioApplication.getNetClient().sendForResult(request, 2);
		// Only the fixed fallback text is raised on failure; the server's errormsg is not passed
		// on.
		if (jsonResp == null || !"00000".equals(jsonResp.errorcode))
			throw new NetFailedException(new ErrorMessage("服务连接错误！"));
		else
			return;
	}

	/**
	 * Unlike most methods here, it returns the parsed share data itself rather than the response
	 * wrapper.
	 */
	@Override
	public SharePageDao getSharePage(String pageType, String productId) throws NetFailedException, BlockException {
		AutoParseRequest<SharePageDao> request = new AutoParseRequest<SharePageDao>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        kvps.add(new KeyValuePair("pageType", pageType));
        kvps.add(new KeyValuePair("productId", productId));
        request.addParameter("AjaxParams", kvps);
        request.setUrl(ApiUrls.getShareInfoByPageUrl());
        
        AutoParseBaseResp<?> resp = EvvavioApplication.getNetClient().sendAutoParse(request, 2);
        
        // Success is judged by isSuccessNew() rather than by comparing errorcode with "00000".
        if (resp == null || !resp.isSuccessNew()) {
            throw new NetFailedException(new ErrorMessage("服务连接错误！"));
        }

        SharePageDao result = (SharePageDao) resp.getData();
        // A successful reply with no data still fails, with a message specific to share content.
        if (result == null)
            throw new NetFailedException(new ErrorMessage("分享内容获取失败，请稍后再试！"));
        return result;
	}

	@Override
	public AutoParseBaseResp<JiaXiLeLeDao> getJiaXiLeLe() throws NetFailedException, BlockException {
        AutoParseRequest<JiaXiLeLeDao> request = new AutoParseRequest<JiaXiLeLeDao>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        request.addParameter("AjaxParams", kvps);
        // No fields are sent; the reply is returned unchecked.
        request.setUrl(ApiUrls.getExperienceIncomeUrl());
        
        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<List<JiaXiObjectDao>> listJiaXiObjects(String userInterId) throws NetFailedException, BlockException {
		// 获取加息项目列表
		AutoParseRequest<List<JiaXiObjectDao>> request = new AutoParseRequest<List<JiaXiObjectDao>>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        // Lists the items a given user rate coupon can apply to; useInterCoupon then sends that
        // same userInterId together with the chosen lcdNo.
        kvps.add(new KeyValuePair("userInterId", userInterId));
        request.addParameter("AjaxParams", kvps);
        request.setUrl(ApiUrls.getInterCouponLcdListUrl());
        
        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<TiyanjinDao> getTiyanjin() throws NetFailedException, BlockException {
		// 获取体验金
        AutoParseRequest<TiyanjinDao> request = new AutoParseRequest<TiyanjinDao>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        request.addParameter("AjaxParams", kvps);
        request.setUrl(ApiUrls.getExperienceListUrl());
        
        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<BaseNewResp> useInterCoupon(String userInterId, String lcdNo)
			throws NetFailedException, BlockException {

		// 加息乐提交投资
        AutoParseRequest<BaseNewResp> request = new AutoParseRequest<BaseNewResp>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        kvps.add(new KeyValuePair("userInterId", userInterId));
        kvps.add(new KeyValuePair("lcdNo", lcdNo));
        request.addParameter("AjaxParams", kvps);
        // Both ids are sent as given; the reply is returned for the caller to check.
        request.setUrl(ApiUrls.getUseInterCouponUrl());
        
        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<BaseNewResp> useExperience(String ebNo) throws NetFailedException, BlockException {
        AutoParseRequest<BaseNewResp> request = new AutoParseRequest<BaseNewResp>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        kvps.add(new KeyValuePair("ebNo", ebNo));
        request.addParameter("AjaxParams", kvps);
        // Only ebNo is sent, and the reply is returned unchecked.
        request.setUrl(ApiUrls.getEbNoUrl());

        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<JiaxiLeInfoDao> getJiaxiLeInfo(String lcdNo) throws NetFailedException, BlockException {
		// 获取加息乐总信息
        AutoParseRequest<JiaxiLeInfoDao> request = new AutoParseRequest<JiaxiLeInfoDao>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        kvps.add(new KeyValuePair("lcdNo", lcdNo));
        request.addParameter("AjaxParams", kvps);
        // Selected by lcdNo, the same id used by listRepayPlan, getXuyueInfo and confirmXuyue.
        request.setUrl(ApiUrls.getUseInterCouponListUrl());
        
        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<List<RepayPlan>> listRepayPlan(String lcdNo) throws NetFailedException, BlockException {
        AutoParseRequest<List<RepayPlan>> request = new AutoParseRequest<List<RepayPlan>>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        kvps.add(new KeyValuePair("lcdNo", lcdNo));
        request.addParameter("AjaxParams", kvps);
        // Keyed by lcdNo; listRepayPlanDetail returns the same RepayPlan list type keyed by
        // creditId from another URL.
        request.setUrl(ApiUrls.getYxtPlanListUrl());
        
        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}
	
	@Override
	public AutoParseBaseResp<List<RepayPlan>> listRepayPlanDetail(String creditId) throws NetFailedException, BlockException {
		// 直投
        AutoParseRequest<List<RepayPlan>> request = new AutoParseRequest<List<RepayPlan>>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        kvps.add(new KeyValuePair("creditId", creditId));
        request.addParameter("AjaxParams", kvps);
        // creditId here matches the id used by getZhiTouDetail.
        request.setUrl(ApiUrls.getZtPlanListUrl());

        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}
	
	@Override
	public AutoParseBaseResp<List<JiaxileDao>> listJiaxile(int pageNo) throws NetFailedException, BlockException {
		// 加息乐
        AutoParseRequest<List<JiaxileDao>> request = new AutoParseRequest<List<JiaxileDao>>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        kvps.add(new KeyValuePair("pageNo", "" + pageNo));
        request.addParameter("AjaxParams", kvps);
        // One page per call; pageNo is the only field.
        request.setUrl(ApiUrls.getInterCouponHistoryListUrl());

        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<XuyueInfo> getXuyueInfo(String lcdNo) throws NetFailedException, BlockException {
		// 获取续约信息
        AutoParseRequest<XuyueInfo> request = new AutoParseRequest<XuyueInfo>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        kvps.add(new KeyValuePair("lcdNo", lcdNo));
        request.addParameter("AjaxParams", kvps);
        // Both renewal calls take only lcdNo, so the id used to fetch the renewal info is the one
        // to send to confirmXuyue.
        request.setUrl(ApiUrls.getRenewLcdUrl());

        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	@Override
	public AutoParseBaseResp<XuyueConfirm> confirmXuyue(String lcdNo) throws NetFailedException, BlockException {
		// 确认续约
        AutoParseRequest<XuyueConfirm> request = new AutoParseRequest<XuyueConfirm>() {};
        List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
        kvps.add(new KeyValuePair("lcdNo", lcdNo));
        request.addParameter("AjaxParams", kvps);
        // Returns the unchecked confirm reply; nothing is stored locally.
        request.setUrl(ApiUrls.getConfirmRenewUrl());

        return EvvavioApplication.getNetClient().sendAutoParse(request, 2);
	}

	/**
	 * Checks the session with the server and, on success, records the friends URL from the reply
	 * on the application.
	 */
	@Override
	public void checkLogin() throws NetFailedException, BlockException {

		Request<TokenResp> request = new Request<TokenResp>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getCheckLoginUrl());
		request.setResponseClass(TokenResp.class);

		TokenResp resp = EvvavioApplication.getNetClient().sendForResult(request, 2);
		// Only the fixed fallback text is raised on failure, without the server's errormsg.
		if (resp == null || !"00000".equals(resp.errorcode))
			throw new NetFailedException(new ErrorMessage("服务连接错误！"));
		
		// The body is read without a null check, so a successful reply is expected to carry one.
		EvvavioApplication.setFriendsUrl(resp.body.friendsUrl);
	}

	@Override
	public AutoParseBaseResp<WithdrawAndCgtInfo> getWithdrawCgtInfo()
			throws NetFailedException, BlockException {
		AutoParseRequest<WithdrawAndCgtInfo> request = new AutoParseRequest<WithdrawAndCgtInfo>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		// No fields are sent; the reply is returned unchecked.
		request.setUrl(ApiUrls.getWithdrawPageInfoUrl());
		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<List<InteralProductEntity>> listIntegralProducts(int pageNo)
			throws NetFailedException, BlockException {
		AutoParseRequest<List<InteralProductEntity>> request = new AutoParseRequest<List<InteralProductEntity>>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// Returns one page of products, with pageNo the only field.
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getProductListUrl());

		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<List<IntegraMingxiDao>> listIntegralRecords(int type, int pageNo)
			throws NetFailedException, BlockException {
		AutoParseRequest<List<IntegraMingxiDao>> request = new AutoParseRequest<List<IntegraMingxiDao>>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// The record type and page number are both sent as text, e.g. 1 and 2 become "1" and "2".
		kvps.add(new KeyValuePair("type", "" + type));
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getUserPointRecordUrl());

		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<List<DuihuanPointDao>> listRedeemablePoints(int pageNo) throws NetFailedException,
			BlockException {
		AutoParseRequest<List<DuihuanPointDao>> request = new AutoParseRequest<List<DuihuanPointDao>>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("pageNo", "" + pageNo));
		request.addParameter("AjaxParams", kvps);
		// One page of redeemable items per call.
		request.setUrl(ApiUrls.getQueryPointOrderUrl());

		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<IntegralDetailDao> getIntegralDetail(String productSubId)
			throws NetFailedException, BlockException {

		AutoParseRequest<IntegralDetailDao> request = new AutoParseRequest<IntegralDetailDao>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// The detail is selected by productSubId, the same id submitOrder sends.
		kvps.add(new KeyValuePair("productSubId", productSubId));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getProductDetailUrl());

		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<InteralDao> getIntegralInfo(int size) throws NetFailedException,
			BlockException {

		AutoParseRequest<InteralDao> request = new AutoParseRequest<InteralDao>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// size is sent as text, e.g. 720 becomes "720"; unlike loadBanners, the value is not
		// bucketed here.
		kvps.add(new KeyValuePair("size", "" + size));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getUserPointAccountUrl());

		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<IntegralArriveInfoDao> getIntegralArriveInfo()
			throws NetFailedException, BlockException {

		AutoParseRequest<IntegralArriveInfoDao> request = new AutoParseRequest<IntegralArriveInfoDao>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		// No fields are sent; the reply is returned unchecked.
		request.setUrl(ApiUrls.getUserAddressUrl());

		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<EditIntegralAddressDao> editIntegralAddress(String receiver,
			String phone, String addressLine, String province, String city,
			String area) throws NetFailedException, BlockException {

		AutoParseRequest<EditIntegralAddressDao> request = new AutoParseRequest<EditIntegralAddressDao>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// All six address fields are always sent, even when null or empty; the server decides
		// between add and update.
		kvps.add(new KeyValuePair("receiver", receiver));
		kvps.add(new KeyValuePair("phone", phone));
		kvps.add(new KeyValuePair("addressLine", addressLine));
		kvps.add(new KeyValuePair("province", province));
		kvps.add(new KeyValuePair("city", city));
		kvps.add(new KeyValuePair("area", area));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getAddOrUpdateAddressUrl());

		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<SubmitOrderDao> submitOrder(String productId,
			String productSubId, String buyAmount, String pointPrice)
			throws NetFailedException, BlockException {

		AutoParseRequest<SubmitOrderDao> request = new AutoParseRequest<SubmitOrderDao>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("productId", productId));
		kvps.add(new KeyValuePair("productSubId", productSubId));
		// productId and productSubId identify the item, and buyAmount and pointPrice are sent as
		// the caller formatted them.
		kvps.add(new KeyValuePair("buyAmount", buyAmount));
		kvps.add(new KeyValuePair("pointPrice", pointPrice));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getSubmitOrderUrl());

		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<DuihuanPointDao> redeemPoint(String addressId, String orderNo)
			throws NetFailedException, BlockException {

		AutoParseRequest<DuihuanPointDao> request = new AutoParseRequest<DuihuanPointDao>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		// addressId is sent only when non-empty, while orderNo is always sent.
		if(!TextUtils.isEmpty(addressId))
			kvps.add(new KeyValuePair("addressId", addressId));
		kvps.add(new KeyValuePair("orderNo", orderNo));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getPayOrderUrl());

		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public AutoParseBaseResp<GetMyWelfareNumDao> getWelfareNum() throws NetFailedException,
			BlockException {
		AutoParseRequest<GetMyWelfareNumDao> request = new AutoParseRequest<GetMyWelfareNumDao>() {};

		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		request.addParameter("AjaxParams", kvps);
		// No fields are sent; the reply is returned unchecked.
		request.setUrl(ApiUrls.getUseableRedCntUrl());

		return EvvavioApplication
				.getNetClient().sendAutoParse(request,
						2);
	}

	@Override
	public void backOrder(String orderId) throws NetFailedException,
			BlockException {

		// Built as a plain Request with Object as its type argument and no response class set.
		Request<Object> request = new Request<Object>();
		List<KeyValuePair> kvps = new ArrayList<KeyValuePair>();
		kvps.add(new KeyValuePair("orderId", orderId));
		request.addParameter("AjaxParams", kvps);
		request.setUrl(ApiUrls.getBackOrderUrl());
		// The raw cast lets the Request<Object> match sendForResult's parameter; the reply is
		// discarded and no code is checked, so only exceptions from the send itself reach the
		// caller.
		EvvavioApplication.getNetClient().sendForResult(
				(Request) request, 2);
	}
}
