/*
 * Pairs the apply screen's view and presenter: the presenter loads page info, fetches a fee per
 * rate, offers rate choices and submits, and it reports back through the view's show methods. The
 * methods are package-private, so implementations must live in this package.
 */
package com.evvavio.app.ui.activity.zhaizhuan;

import com.evvavio.app.commom.mvp.BaseMVPActivity;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.entities.TransferPageInfoDao;

public interface ZhaiZhuanApplyContract {
    abstract class View<P extends Presenter> extends BaseMVPActivity<P> {
        abstract void showTransferInfo(TransferPageInfoDao infoDao);

        abstract void showError(String message);

        abstract void showRate(String rate);

        abstract void showTransferFee(String transferFee);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadTransferInfo(String creditId);

        abstract void submitApplication(String creditId, String rate);

        abstract void fetchTransferFee(String creditId, String rate);

        abstract void showRateOptions();
    }
}
