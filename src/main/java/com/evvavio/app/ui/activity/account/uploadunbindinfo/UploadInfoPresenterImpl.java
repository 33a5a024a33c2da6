/*
 * Implements the upload presenter. Each network call is built through ApiClient, subscribed with
 * RxRequests.subscribeBody and handed to addDisposable, and its ResponseObserver routes success or
 * error back to the view. The dialog methods only show prompts through DialogLauncher and turn a
 * button press into a view callback. submitUnbindInfo requires its Context to be a BaseActivity,
 * because it casts it to show loading and to dismiss dialogs.
 */
package com.evvavio.app.ui.activity.account.uploadunbindinfo;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evvavio.app.R;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.PartParamsMap;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.SubmitUnbindBankInfoDao;
import com.evvavio.app.ui.entities.UpLoadDao;
import com.evvavio.app.ui.entities.UploadPicEntity;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ToastUtil;

import okhttp3.MultipartBody;

public class UploadInfoPresenterImpl extends UploadInfoContract.UploadInfoPresenter
{
    @Override
    void uploadPic(final ImageView img, final int which, String materialName, MultipartBody.Part file)
    {
        // A null or empty material name is sent as an empty string, so the replaceMaterialNm part
        // is always present in the request.
        PartParamsMap params = new PartParamsMap.Builder()
                .addPart("replaceMaterialNm", TextUtils.isEmpty(materialName) ? "" : materialName).build();
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().uploadReplaceMaterial(file, params), new
                ResponseObserver<UpLoadDao>()
                {
                    @Override
                    protected void onSuccess(UpLoadDao upLoadDao)
                    {
                        // Success is routed through a separate method that reports isSuccess true
                        // with an empty message.
                        onUploadSuccess(upLoadDao);
                    }

                    protected void onUploadSuccess(UpLoadDao upLoadDao)
                    {
                        getView().onUploadResult(which, img, true, "", upLoadDao);
                    }

                    @Override
                    protected void showError(String errorMessage)
                    {
                        // On failure the view gets the same which and img with a null UpLoadDao,
                        // so it has to check isSuccess before reading the entity.
                        getView().onUploadResult(which, img, false, errorMessage, null);
                    }
                }));
    }

    @Override
    void showGiveUpDialog(FragmentActivity activity)
    {
        DialogLauncher.showCancelableConfirmFull(activity.getSupportFragmentManager()
                , activity.getString(R.string.soft_tip)
                , "您本次操作尚未完成，确认放弃本次操作并删除已上传的照片吗？"
                , "继续操作"
                , "放弃操作"
                , new ActionListener()
                {
                    @Override
                    public void onNegativeClick()
                    {
                        // Only the negative choice, the give-up button, reaches the view; the
                        // positive continue button does nothing here.
                        getView().onGiveUp();
                    }

                    @Override
                    public void onPositiveClick()
                    {
                    }
                });
    }


    @Override
    void showCameraPermissionTip(FragmentActivity activity)
    {
        DialogLauncher.showSingleConfirmWithButton(activity.getSupportFragmentManager()
                , activity.getString(R.string.soft_tip)
                , "请先开启您的相机权限！"
                , "知道了");
    }

    @Override
    void showDataUsageDialog(FragmentActivity activity)
    {
        DialogLauncher.showCancelableConfirmFull(activity.getSupportFragmentManager()
                , activity.getString(R.string.soft_tip)
                , "您正在使用数据流量，确认上传吗？"
                , "继续上传"
                , activity.getString(R.string.cancel)
                , new ActionListener()
                {
                    @Override
                    public void onPositiveClick()
                    {
                        // The view resumes the pending upload only after the user confirms; the
                        // cancel button does nothing here.
                        getView().onContinueUpload();
                    }

                    @Override
                    public void onNegativeClick()
                    {
                    }
                });
    }

    @Override
    void submitUnbindInfo(final Context context, UploadPicEntity upLoadPicInfo)
    {
        ((BaseActivity) context).showLoading();
        // Sends the four images in a fixed order: hold-ID facade, hold-ID reverse, ID facade, ID
        // reverse. The loading shown just before this call is dismissed here only on the error
        // path.
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().submitUnbindBankInfo(upLoadPicInfo.getHoldIdFacadeImage(), upLoadPicInfo.getHoldIdReverseImage(), upLoadPicInfo
                .getIdFacadeImage(), upLoadPicInfo.getIdReverseImage()), new ResponseObserver<SubmitUnbindBankInfoDao>()
        {
            @Override
            protected void onSuccess(SubmitUnbindBankInfoDao submitUnbindBankInfoDao)
            {
                onSubmitResult(submitUnbindBankInfoDao);
            }

            protected void onSubmitResult(SubmitUnbindBankInfoDao submitUnbindBankInfoDao)
            {
                // Passes the server's message to the view, which decides how to report the
                // success.
                getView().onSubmitSuccess(submitUnbindBankInfoDao.getMsg());
            }

            @Override
            protected void showError(String errorMessage)
            {
                ((BaseActivity) context).dismissAllDialogs();
                // An empty server message falls back to a fixed retry prompt, so the toast is
                // never blank.
                ToastUtil.showLong(context, TextUtils.isEmpty(errorMessage) ? "提交失败，请重试" : errorMessage);
            }
        }));
    }
}
