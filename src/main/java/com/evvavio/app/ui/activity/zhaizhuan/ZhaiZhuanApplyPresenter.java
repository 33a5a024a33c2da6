/*
 * Presenter for the transfer apply screen. Each request shows the view's loading state and
 * registers its subscription with addDisposable. On success, a server error message or a network
 * failure, each callback first dismisses dialogs and then hands the result or an error text to the
 * view. Page info and the submit response arrive untyped and are cast to TransferPageInfoDao and
 * OpenCgtRep, while the fee arrives as a string. Rates come in as picker text like "95%" and lose
 * their trailing character before being sent.
 */
package com.evvavio.app.ui.activity.zhaizhuan;

import android.graphics.Color;
import android.text.TextUtils;

import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.TransferPageInfoDao;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.view.wheelview.WheelViewDialog;

import java.util.ArrayList;

public class ZhaiZhuanApplyPresenter extends ZhaiZhuanApplyContract.Presenter {
    @Override
    void loadTransferInfo(String creditId) {
        getView().showLoading();
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().getTransferPageInfo(creditId), new ResponseObserver() {
            @Override
            protected void onSuccess(Object data) {
                handleTransferInfo((TransferPageInfoDao) data);
            }

            protected void handleTransferInfo(TransferPageInfoDao infoDao) {
                getView().dismissAllDialogs();
                getView().showTransferInfo(infoDao);
            }

            @Override
            protected void showError(String msg) {
                getView().dismissAllDialogs();
                getView().showError(msg);
            }

            @Override
            protected void handleNetException(NetException netException) {
                getView().dismissAllDialogs();
                // Uses the server's message when present, and otherwise a fixed load-failure text.
                getView().showError(TextUtils.isEmpty(netException.getErrormsg()) ? "获取债权转让信息失败！" : netException.getErrormsg());

            }
        }));
    }

    @Override
    void submitApplication(String creditId, String rate) {
        getView().showLoading();
        // For example, "95%" becomes "95"; the rate must hold at least one character for substring
        // to work.
        rate = rate.substring(0, rate.length() - 1);
        // typeTwo is passed as the third argument to applyTransfer.
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().applyTransfer(creditId, rate, ZhaiZhuanApplyActivity.typeTwo), new ResponseObserver() {
            @Override
            protected void onSuccess(Object data) {
                handleOpenCgtRep((OpenCgtRep) data);
            }

            protected void handleOpenCgtRep(OpenCgtRep cgtRep) {
                getView().dismissAllDialogs();
                // Opens the web screen with load type 1, posting parameters built from the
                // response to cgtRep.url.
                new EvvavioWebActivity.IntentBuilder()
                        .setLoadType(1).setUrl(cgtRep.url).setTitle("申请转让")
                        .setPostString(BankCardUtil.buildOpenCgtParams(cgtRep))
                        .start(getView());
            }

            @Override
            protected void showError(String msg) {
                getView().dismissAllDialogs();
                getView().showError(msg);
            }

            @Override
            protected void handleNetException(NetException netException) {
                getView().dismissAllDialogs();
                // Uses the server's message when present, and otherwise a fixed submit-failure
                // text.
                getView().showError(TextUtils.isEmpty(netException.getErrormsg()) ? "申请债权转让失败！" : netException.getErrormsg());

            }
        }));
    }

    @Override
    void fetchTransferFee(String creditId, String rate) {
        getView().showLoading();
        rate = rate.substring(0, rate.length() - 1);
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().getTransferFee(creditId, rate), new ResponseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                getView().dismissAllDialogs();
                // The "≤" prefix is added here, so the view stores and shows the text as it is.
                getView().showTransferFee("≤" + data);
            }

            @Override
            protected void showError(String msg) {
                getView().dismissAllDialogs();
                getView().showError(msg);
            }

            @Override
            protected void handleNetException(NetException netException) {
                getView().dismissAllDialogs();
                getView().showError(TextUtils.isEmpty(netException.getErrormsg()) ? "获取转让费用失败！" : netException.getErrormsg());

            }
        }));
    }

    @Override
    void showRateOptions() {
        // Rate choices from 100% down to 90%
        ArrayList<String> list = new ArrayList<>();
        // Builds 11 items from "100%" down to "90%" in steps of one, each ending in the "%" that
        // the rest of the flow strips.
        for (int i = 100; i >= 90; i--) {
            list.add(String.valueOf(i) + "%");
        }
        WheelViewDialog wheelView = new WheelViewDialog.Builder(getView())
                .setTextSize(15)
                .setTextColor("#000000")
                .setMaskColor(-1610612736)
                .setDefaultItem("100%")
                .setLineColor(Color.parseColor("#333333"))
                .setCyclic(false)
                .setVisibleItems(5)
                .setItemTextSize(13)
                .setItems(list).build();
        wheelView.show();
        // The listener is attached after show; a selection sends its text, e.g. "97%", to the
        // view's showRate, which then triggers a fee fetch.
        wheelView.setOnSelectListener(new WheelViewDialog.OnSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(String s) {
                getView().showRate(s);
            }
        });
    }
}
