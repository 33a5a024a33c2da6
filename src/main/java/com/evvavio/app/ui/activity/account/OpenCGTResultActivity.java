/*
 * Shows the result of opening a cgt account and lets the user continue from it. The result is a
 * JsCustomSuccessDao read from the intent, or from the saved-state bundle on recreation. initData
 * maps its code to icon, texts and buttons, and on codes 0, 2 and 4 also updates app-wide state.
 * The main button then upgrades the card through OpenCgtTask, finishes to allow a retry, or dials
 * customer service. Both the finish button and Back go through exitPage, which picks the next
 * screen from the result code, fromTrigger and the user's first-login and gesture-password state.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.activity.gesture.GesturePasswordActivity;
import com.evvavio.app.ui.activity.login.RegisterSuccessActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.BankcardDao;
import com.evvavio.app.ui.entities.JsCustomSuccessDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.entities.message.OpenCgtMsg;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.NavigationHelper;
import com.evvavio.app.ui.services.cgt.OpenCgtTask;
import com.evvavio.app.ui.services.cgt.OpenCgtTask.OpenCgtListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class OpenCGTResultActivity extends BaseActivity {

	/**
	 * Key used both for the intent extra and for the saved-state bundle, so initData can read the
	 * result back from either source.
	 */
	public static final String EXTRA_CGT_DAO = "open_cunkuantong";

	/**
	 * Result codes from JsCustomSuccessDao.code. A code matching none of them leaves the layout's
	 * default views and texts untouched.
	 */
	private static final String CODE_SUCCESS = "0";
	private static final String CODE_SUCCESS_UPGRADE = "2";
	private static final String CODE_FAIL_RETRY = "1";
	private static final String CODE_FAIL_CONTACT = "3";
	private static final String CODE_BIND_FAIL = "4";

	@BindView(R.id.tv_main_top_title)
	TextView tvMainTopTitle;
	@BindView(R.id.main_top_left)
	ImageView mainTopLeft;

	@BindView(R.id.iv_open_status_icon)
	ImageView iv_open_status_icon;
	@BindView(R.id.tv_open_status)
	TextView tv_open_status;
	@BindView(R.id.tv_open_status_hint)
	TextView tv_open_status_hint;
	@BindView(R.id.bt_gotoinvest)
	Button bt_gotoinvest;
	@BindView(R.id.bt_openfinish)
	Button bt_openfinish;
	@BindView(R.id.tv_open_status_error)
	TextView tvOpenStatusError;
	@BindView(R.id.view_blank)
	View viewBlank;


	private JsCustomSuccessDao resultDao;

	/**
	 * Set when triggerSource equals "7". It hides the "later" button on a retry failure and sends
	 * exitPage to the app task instead of to the gesture-password or plain back path.
	 */
	private boolean fromTrigger = false;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (resultDao != null) {
			// Persisting the result lets initData rebuild the page after process death, when it
			// reads from savedInstanceState instead of the intent.
			outState.putSerializable(EXTRA_CGT_DAO, resultDao);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// 标题
		tvMainTopTitle.setText(R.string.open_cgt_account);
		// With the top-left icon hidden, only the system Back key and bt_openfinish leave the
		// page, and both go through exitPage.
		mainTopLeft.setVisibility(View.GONE);

		if (savedInstanceState == null) {
			resultDao = (JsCustomSuccessDao) getIntent().getExtras().getSerializable(EXTRA_CGT_DAO);
		} else {
			resultDao = (JsCustomSuccessDao) savedInstanceState.getSerializable(EXTRA_CGT_DAO);
		}

		// Comparing from the literal side means a null triggerSource just leaves fromTrigger
		// false.
		if ("7".equals(resultDao.triggerSource)) {
			fromTrigger = true;
		}

		// Finishes these screens if they are on the stack, so leaving this page does not return to
		// the registration or web flow that led here.
		ActivityStackManager.getInstance().finishActivityOfClass(RegisterSuccessActivity.class);
		ActivityStackManager.getInstance().finishActivityOfClass(EvvavioWebActivity.class);
		ActivityStackManager.getInstance().finishActivityOfClass(EvvavioH5Activity.class);

		// Codes 0, 2 and 4 all mark the app initialized, reset the guide status and flag
		// MineFragment to reload. Only 0 and 2 post the bank-card event, and 4 shows the success
		// icon despite the failed card binding.
		if (CODE_SUCCESS.equals(resultDao.code)) {

			EvvavioApplication.getInstance().setInitialized();
			setPageName("pv_3_0_0_open_bank_success");

			AppPreferences.resetGuideStatus();

			MineFragment.needReload = true;
			// isExpress true gives expressYn "Y". The upgrade branch below posts "N".
			postBankcardEvent(resultDao, true);

			iv_open_status_icon.setImageResource(R.drawable.icon_ok);
			// TextUtils.isEmpty covers both null and "", so a missing server title or message
			// falls back to the built-in default text.
			tv_open_status.setText(TextUtils.isEmpty(resultDao.title) ? "开通成功" : resultDao.title);
			tv_open_status_hint.setText(!TextUtils.isEmpty(resultDao.msg) ? resultDao.msg
					: "恭喜您，已开通厦门银行存管账户~");
			bt_gotoinvest.setVisibility(View.GONE);
			bt_openfinish.setText(getString(R.string.complete));

			viewBlank.setVisibility(View.VISIBLE);
			tvOpenStatusError.setVisibility(View.GONE);

		} else if (CODE_SUCCESS_UPGRADE.equals(resultDao.code)) {
			// 需要升级

			AppPreferences.resetGuideStatus();

			EvvavioApplication.getInstance().setInitialized();
			setPageName("pv_3_0_0_open_bank_success");
			MineFragment.needReload = true;

			postBankcardEvent(resultDao, false);

			bt_gotoinvest.setVisibility(View.VISIBLE);

			iv_open_status_icon.setImageResource(R.drawable.icon_ok);
			tv_open_status.setText(TextUtils.isEmpty(resultDao.title) ? "开通成功" : resultDao.title);
			tv_open_status_hint.setText(!TextUtils.isEmpty(resultDao.msg) ? resultDao.msg
					: "为了不影响您正常充值，请升级银行卡！");

			tvOpenStatusError.setVisibility(View.GONE);
			viewBlank.setVisibility(View.VISIBLE);

			bt_gotoinvest.setText(getString(R.string.upgrade_bankcard));
			bt_openfinish.setText(getString(R.string.say_after));
		} else if (CODE_FAIL_RETRY.equals(resultDao.code)) {
			// 需要重新开通
			setPageName("pv_3_0_0_open_bank_fail");

			bt_gotoinvest.setVisibility(View.VISIBLE);
			iv_open_status_icon.setImageResource(R.drawable.icon_error);
			tv_open_status.setText(TextUtils.isEmpty(resultDao.title) ? "开通失败" : resultDao.title);
			tv_open_status_hint.setText(!TextUtils.isEmpty(resultDao.msg) ? resultDao.msg
					: "很可惜，开通失败，请重新开通~");

			bt_gotoinvest.setText(getString(R.string.open_again));
			// A triggered flow hides the "later" button. exitPage also does nothing for this code
			// when fromTrigger is set, so the retry button is the only way out.
			if (!fromTrigger) {
				bt_openfinish.setVisibility(View.VISIBLE);
				bt_openfinish.setText(getString(R.string.say_after));
			} else {
				bt_openfinish.setVisibility(View.GONE);
			}

			// The two failure codes may carry a detail message in cgtMsg. The success branches
			// instead hide the error line directly.
			showCgtError();
		} else if (CODE_FAIL_CONTACT.equals(resultDao.code)) {
			// 账号异常，请联系客服
			setPageName("pv_3_0_0_open_bank_fail");

			bt_gotoinvest.setVisibility(View.VISIBLE);
			iv_open_status_icon.setImageResource(R.drawable.icon_error);
			tv_open_status.setText(TextUtils.isEmpty(resultDao.title) ? "开通失败" : resultDao.title);
			tv_open_status_hint.setText(!TextUtils.isEmpty(resultDao.msg) ? resultDao.msg
					: "账号异常，开通失败，请联系客服~");

			bt_gotoinvest.setText(getString(R.string.call_kf));
			bt_openfinish.setText(getString(R.string.say_after));

			showCgtError();

		} else if (CODE_BIND_FAIL.equals(resultDao.code)) {
			// 绑卡失败
			EvvavioApplication.getInstance().setInitialized();
			AppPreferences.resetGuideStatus();

			setPageName("pv_3_0_0_open_bank_success");
			MineFragment.needReload = true;

			bt_gotoinvest.setVisibility(View.VISIBLE);

			iv_open_status_icon.setImageResource(R.drawable.icon_ok);
			tv_open_status.setText(TextUtils.isEmpty(resultDao.title) ? "开通成功" : resultDao.title);
			tv_open_status_hint.setText(!TextUtils.isEmpty(resultDao.msg) ? resultDao.msg
					: "绑卡失败，为了不影响您的正常使用，请联系客服");

			bt_gotoinvest.setText(getString(R.string.call_kf));
			bt_openfinish.setText(getString(R.string.say_after));

			tvOpenStatusError.setVisibility(View.GONE);

		}
	}

	/**
	 * tvOpenStatusError and viewBlank are always shown alternately, so the spacing stays balanced.
	 * For example, cgtMsg "x" displays as "（x）" and hides the blank view.
	 */
	private void showCgtError() {
		if (!TextUtils.isEmpty(resultDao.cgtMsg)) {
			tvOpenStatusError.setVisibility(View.VISIBLE);
			tvOpenStatusError.setText("（" + resultDao.cgtMsg + "）");

			viewBlank.setVisibility(View.GONE);
		} else {
			tvOpenStatusError.setVisibility(View.GONE);
			viewBlank.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		exitPage();
	}

	@OnClick({ R.id.bt_gotoinvest, R.id.bt_openfinish })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_gotoinvest:
			// The same button means something different for each code. For CODE_SUCCESS it is
			// hidden, so no branch handles it here.
			if (CODE_SUCCESS_UPGRADE.equals(resultDao.code)) {
				StatEvents.onEvent(activity, "c_3_0_0_open_bank_success_up_card");
				// Drops the account-opening screen before launching the upgrade web page, so
				// finishing the web page does not land back on it.
				ActivityStackManager.getInstance().finishActivityOfClass(OpenCGTAccountActivity.class);
				upgradeBankCard();
			} else if (CODE_FAIL_RETRY.equals(resultDao.code)) {
				// 重新开通
				StatEvents.onEvent(activity, "c_3_0_0_open_bank_fail_again");
				// Finishing returns to the screen that launched this result, where the user can
				// open the account again.
				finish();
			} else if (CODE_FAIL_CONTACT.equals(resultDao.code)) {
				// 联系客服
				StatEvents.onEvent(activity, "c_3_0_0_open_bank_fail_contact");
				PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
			} else if(CODE_BIND_FAIL.equals(resultDao.code)){
				// A bind failure reuses the contact-service action and its analytics event.
				StatEvents.onEvent(activity,"c_3_0_0_open_bank_fail_contact");
				PhoneUtil.callPhone(activity,getString(R.string.serviceCall));
			}
			break;
		case R.id.bt_openfinish:
			exitPage();
			break;
		default:
			break;
		}
	}

	private void exitPage() {
		AccountDao accountDao = EvvavioApplication.getInstance().getAccount();
		// The first-login test applies only when the user is logged in, has an account with a
		// non-empty mobile number, and has no gesture password saved for it. The fromTrigger paths
		// below are the same in both outer branches; only the non-trigger path differs.
		if (EvvavioApplication.getInstance().isLoggedIn() && accountDao != null && !TextUtils.isEmpty(accountDao.getMobileNo()) && AppPreferences.isFirstLoginFor(accountDao.getMobileNo())
				&& TextUtils.isEmpty(AppPreferences.getShoushiPassword(accountDao.getMobileNo()))) {
			if (fromTrigger) {
				if (CODE_FAIL_CONTACT.equals(resultDao.code)) {
					StatEvents.onEvent(activity, "c_3_0_0_open_bank_fail_later");
					// Calls the superclass directly, because this class's onBackPressed would
					// re-enter exitPage.
					super.onBackPressed();
				} else if (CODE_SUCCESS_UPGRADE.equals(resultDao.code) || CODE_SUCCESS.equals(resultDao.code) || CODE_BIND_FAIL.equals(resultDao.code)) {
					if (CODE_SUCCESS_UPGRADE.equals(resultDao.code)) {
						StatEvents.onEvent(activity, "c_3_0_0_open_bank_success_up_card_later");
					} else if (CODE_SUCCESS.equals(resultDao.code)) {
						StatEvents.onEvent(activity, "c_3_0_0_open_bank_success_done");
					} else if (CODE_BIND_FAIL.equals(resultDao.code)) {
						StatEvents.onEvent(activity, "c_3_0_0_open_bank_fail_later");
					}
					// For codes 0, 2 and 4 in a triggered flow, the user goes to the main app task
					// instead of back. CODE_FAIL_RETRY matches neither branch here, so nothing
					// happens.
					NavigationHelper.enterAppTask(this);
				}
			} else {
				if (CODE_SUCCESS_UPGRADE.equals(resultDao.code)) {
					StatEvents.onEvent(activity, "c_3_0_0_open_bank_success_up_card_later");
				} else if (CODE_SUCCESS.equals(resultDao.code)) {
					StatEvents.onEvent(activity, "c_3_0_0_open_bank_success_done");
				} else {
					StatEvents.onEvent(activity, "c_3_0_0_open_bank_fail_later");
				}
				ActivityStackManager.getInstance().finishActivityOfClass(OpenCGTAccountActivity.class);
				// A first-time user without a gesture password is sent to set one, and this page
				// is finished.
				ActivityLauncher.startActivityWithFinish(activity, GesturePasswordActivity.class, true);
			}
		} else {
			if (fromTrigger) {
				if (CODE_FAIL_CONTACT.equals(resultDao.code)) {
					StatEvents.onEvent(activity, "c_3_0_0_open_bank_fail_later");
					super.onBackPressed();
				} else if (CODE_SUCCESS_UPGRADE.equals(resultDao.code) || CODE_SUCCESS.equals(resultDao.code) || CODE_BIND_FAIL.equals(resultDao.code)) {
					if (CODE_SUCCESS_UPGRADE.equals(resultDao.code)) {
						StatEvents.onEvent(activity, "c_3_0_0_open_bank_success_up_card_later");
					} else if (CODE_SUCCESS.equals(resultDao.code)) {
						StatEvents.onEvent(activity, "c_3_0_0_open_bank_success_done");
					} else if (CODE_BIND_FAIL.equals(resultDao.code)) {
						StatEvents.onEvent(activity, "c_3_0_0_open_bank_fail_later");
					}
					NavigationHelper.enterAppTask(this);
				}
			} else {
				if (CODE_SUCCESS_UPGRADE.equals(resultDao.code)) {
					StatEvents.onEvent(activity, "c_3_0_0_open_bank_success_up_card_later");
				} else if (CODE_SUCCESS.equals(resultDao.code)) {
					StatEvents.onEvent(activity, "c_3_0_0_open_bank_success_done");
				} else {
					StatEvents.onEvent(activity, "c_3_0_0_open_bank_fail_later");
				}
				ActivityStackManager.getInstance().finishActivityOfClass(OpenCGTAccountActivity.class);
				super.onBackPressed();
			}
		}
	}

	/**
	 * Copies the bank details from the result into a BankcardDao and posts it on the default
	 * EventBus with the trigger source. Subscribers elsewhere receive it; this class does not.
	 */
	private void postBankcardEvent(JsCustomSuccessDao resp, boolean isExpress) {
		BankcardDao bankcardDao = new BankcardDao();
		bankcardDao.bankCode = resp.bankCode;
		bankcardDao.bankName = resp.bankName;
		bankcardDao.bankCardNo = resp.bankCardNo;
		bankcardDao.expressYn = isExpress ? "Y" : "N";

		OpenCgtMsg msg = new OpenCgtMsg();
		msg.dao = bankcardDao;
		msg.triggleSource = resp.triggerSource;
		EventBus.getDefault().post(msg);
	}

	/**
	 * Fetches the upgrade form and opens it in EvvavioWebActivity as a POST with load type 1. Every
	 * callback dismisses the loading shown here.
	 */
	private void upgradeBankCard() {
		showLoading();
		OpenCgtTask task = new OpenCgtTask(this, new OpenCgtListener() {
			@Override
			public void onSuccess(OpenCgtRep response) {
				dismissAllDialogs();
				new EvvavioWebActivity.IntentBuilder().setLoadType(1).setUrl(response.url).
						setTitle(getString(R.string.upgrade_bankcard)).setPostString(BankCardUtil.buildOpenCgtParams(response)).start(activity);
			}

			@Override
			public void onFailed(AutoParseBaseResp<OpenCgtRep> response) {
				dismissAllDialogs();
				// Error code "50005" gets a cancelable dialog offering a call to customer service.
				// Any other failure only shows a toast with the server message or a default text.
				if (!TextUtils.isEmpty(response.errorcode) && response.errorcode.equals("50005")) {
					DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip), TextUtils.isEmpty(response.errormsg) ? getString(R.string.upgrade_over_hint) : response.errormsg, getString(R.string.call_kf), getString(R.string.cancel), new ActionListener() {
						@Override
						public void onPositiveClick() {
							// 联系客服
							PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
						}

						@Override
						public void onNegativeClick() {
						}

					});
				} else {
					ToastUtil.showShort(activity, TextUtils.isEmpty(response.errormsg) ? getString(R.string.ungrade_fail) : response.errormsg);
				}
			}

			@Override
			public void onError() {
				dismissAllDialogs();
				ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
			}
		}, appStateManager, resultDao.triggerSource);

		// The loading shown at the start of this method stays up until one of the three callbacks
		// dismisses it.
		task.startTask();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_open_cgt_result;
	}
}
