/*
 * Declares the MVP pairing for the upload screen: the presenter is typed against View, and View is
 * an activity bound to a presenter of this type. The view asks for uploads, prompts and
 * submission, and the presenter answers through onUploadResult, onContinueUpload, onGiveUp and
 * onSubmitSuccess.
 */
package com.evvavio.app.ui.activity.account.uploadunbindinfo;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.evvavio.app.commom.mvp.BaseMVPActivity;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.entities.UpLoadDao;
import com.evvavio.app.ui.entities.UploadPicEntity;

import okhttp3.MultipartBody;

public interface UploadInfoContract
{
    abstract class UploadInfoPresenter extends BasePresenter<View>
    {
        /**
         * The implementation echoes which and img back in onUploadResult, so the view can tell
         * which picture slot a result belongs to.
         */
        abstract void uploadPic(ImageView img, int which, String replaceMaterialName, MultipartBody.Part
                part);

        abstract void showCameraPermissionTip(FragmentActivity activity);

        abstract void showDataUsageDialog(FragmentActivity activity);

        abstract void showGiveUpDialog(FragmentActivity activity);


        abstract void submitUnbindInfo(Context context, UploadPicEntity upLoadPicInfo);
    }

    abstract class View<P extends UploadInfoPresenter> extends BaseMVPActivity<P>
    {
        abstract void onContinueUpload();

        abstract void onGiveUp();

        abstract void onSubmitSuccess(String msg);

        abstract void onUploadResult(int which, ImageView currentImage, boolean isSuccess, String msg, UpLoadDao
                upLoadDao);
    }
}
