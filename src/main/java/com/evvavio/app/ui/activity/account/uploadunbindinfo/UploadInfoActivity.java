/*
 * Drives a four-slot identity-photo upload screen: both sides of an ID card, and both sides held
 * by the user. A tap on an upload button asks for camera permission if needed, records the slot in
 * currentPhotoType and opens the camera into that slot's per-user cache file. The camera result
 * shows a local preview, then a compressed copy goes through the presenter with byte progress
 * drawn as a drawable level. Presenter callbacks store the server's material name, or blanks on
 * failure, in picEntity, which is saved to AppPreferences after each upload and reloaded by user
 * id on the next visit.
 */
package com.evvavio.app.ui.activity.account.uploadunbindinfo;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.util.DateTimeUtil;
import com.evvavio.app.commom.util.ImageUtil;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.ProgressRequestBody;
import com.evvavio.app.commom.util.ScreenUtil;
import com.evvavio.app.ui.activity.account.UploadInfoSuccessActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.UpLoadDao;
import com.evvavio.app.ui.entities.UploadPicEntity;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.base.util.ToastUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MultipartBody;

public class UploadInfoActivity extends UploadInfoContract.View {
    /**
     * Shared by all four upload buttons; the slot is not decided here but later, from the tapped
     * view's hash code. On API levels above 22 the runtime CAMERA permission is checked first; on
     * older levels the camera opens directly.
     */
    View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (Build.VERSION.SDK_INT > 22) {//6.0
                if (ContextCompat.checkSelfPermission(activity,
                        android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The view's hash code is kept so that onRequestPermissionsResult can hand it
                    // to openCameraFor and still find the tapped button.
                    pendingCameraViewHash = view.hashCode();
                    // Nothing more happens until the user answers; the camera is opened from
                    // onRequestPermissionsResult only if the first grant result is
                    // PERMISSION_GRANTED.
                    ActivityCompat.requestPermissions(
                            activity,
                            new String[]{android.Manifest.permission.CAMERA},
                            REQUEST_PICK_IMAGE);
                } else {
                    openCameraFor(view.hashCode());//调用摄像头
                }
            } else {
                openCameraFor(view.hashCode());//调用摄像头
            }
        }
    };
    /**
     * Holds, for each slot, a local image path and an uploaded image name set from the upload
     * response's material name. Loaded in initViews, changed by saveImagePathForCurrentType and
     * applyUploadResult, and persisted by saveEntity and deleteTempFiles; it is null until
     * initViews runs, so the listeners and onBackPressed depend on initData having completed.
     */
    private UploadPicEntity picEntity;
    @BindView(R.id.tv_kefucall)
    TextView tvKefucall;
    @BindView(R.id.main_top_right)
    Button mainTopRight;
    @BindView(R.id.btn_commitcheck)
    Button btnCommitcheck;
    /**
     * Shared by the four photo views. A tap previews that slot's local path, but only once the
     * slot has an uploaded name; before a successful upload the tap does nothing.
     */
    View.OnClickListener previewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v == frontIdPhoto && !TextUtils.isEmpty(picEntity.getIdFacadeImage())) {
                showPreviewDialog(picEntity.getIdFacadeImagePath());
            } else if (v == backIdPhoto && !TextUtils.isEmpty(picEntity.getIdReverseImage())) {
                showPreviewDialog(picEntity.getIdReverseImagePath());
            } else if (v == holdFrontPhoto && !TextUtils.isEmpty(picEntity.getHoldIdFacadeImage())) {
                showPreviewDialog(picEntity.getHoldIdFacadeImagePath());
            } else if (v == holdBackPhoto && !TextUtils.isEmpty(picEntity.getHoldIdReverseImage())) {
                showPreviewDialog(picEntity.getHoldIdReverseImagePath());
            }
        }
    };
    /**
     * Read from the launching intent and handed to EvvavioH5Activity when the top-right button is
     * tapped; it is null if the extra is absent.
     */
    private String uploadRule;
    private AccountDao accountDao;
    /**
     * Each slot's views are looked up inside that slot's RelativeLayout by shared child ids, so
     * the four groups are parallel: placeholder, photo, progress indicator, status flag, caption,
     * upload button and its label.
     */
    private ImageView frontIdPlaceholder, frontIdPhoto, frontIdProgress, frontIdFlag;
    private TextView frontIdInfo, frontUploadButton, frontUploadText;
    private ImageView backIdPlaceholder, backIdPhoto, backIdProgress, backIdFlag;
    private TextView backIdInfo, backUploadButton, backUploadText;
    private ImageView holdFrontPlaceholder, holdFrontPhoto, holdFrontProgress, holdFrontFlag;
    private TextView holdFrontInfo, holdFrontUploadButton, holdFrontUploadText;
    private ImageView holdBackPlaceholder, holdBackPhoto, holdBackProgress, holdBackFlag;
    private TextView holdBackInfo, holdBackUploadButton, holdBackUploadText;

    /**
     * Both are recreated on every preview; the dismiss listener closes whichever dialog the field
     * holds when the body is tapped.
     */
    private View previewView;
    private Dialog dialog;

    /**
     * Camera output files, one per slot, created in initImageFiles; each new capture for a slot
     * overwrites its file, and resetUploadSlot and deleteTempFiles delete them.
     */
    private File frontIdFile, backIdFile, holdFrontFile, holdBackFile;
    /**
     * Slot being captured or uploaded, one of REQUEST_ID_FRONT to REQUEST_HOLD_BACK; written only
     * in openCameraFor and read along the camera-result path. Its default 0 equals
     * REQUEST_ID_FRONT.
     */
    private int currentPhotoType;
    /**
     * Hash code of the upload button tapped before a permission prompt, later used as the dispatch
     * key by openCameraFor.
     */
    private int pendingCameraViewHash;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.rl_front)
    RelativeLayout rlFront;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_get_front)
    RelativeLayout rlGetFront;
    @BindView(R.id.rl_get_back)
    RelativeLayout rlGetBack;
    /**
     * initData reads this key as a literal of the same value.
     */
    public static final String EXTRA_UPLOAD_RULE = "uploadrule";
    public static final String EXTRA_UNBIND_STATUS = "unbindstatus";

    /**
     * The values 0 to 3 are the switch labels in saveImagePathForCurrentType, compressedFileFor,
     * onContinueUpload and applyUploadResult, and travel to the presenter as the type of each
     * upload.
     */
    public static final int REQUEST_ID_FRONT = 0;//真身份证正面
    public static final int REQUEST_ID_BACK = 1;//真身份证反面
    public static final int REQUEST_HOLD_FRONT = 2;//手持身份证正面
    public static final int REQUEST_HOLD_BACK = 3;//手持身份证反面
    /**
     * This is the request code of the camera and of its permission request, not a slot type. Its
     * sharing the value 1 with REQUEST_ID_BACK does not matter, because the two are never compared
     * with each other.
     */
    public static final int REQUEST_PICK_IMAGE = 1;

    /**
     * createPresenter returns this object, and the casts to UploadInfoContract.UploadInfoPresenter
     * throughout the class rely on presenter holding one of that type.
     */
    @NonNull
    protected UploadInfoContract.UploadInfoPresenter newPresenter() {
        return new UploadInfoPresenterImpl();
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uploadinfo;
    }

    /**
     * Order matters: bindFrontViews must run before initViews and bindClickListeners, since both
     * use the slot views it looks up; initImageFiles can come last because the files are first
     * needed after a camera tap or in deleteTempFiles. The hotline text uses the same serviceCall
     * resource that tv_kefucall dials.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        uploadRule = intent.getStringExtra("uploadrule");
        accountDao = EvvavioApplication.getInstance().getAccount();
        tvMainTopTitle.setText("上传资料");
        mainTopRight.setText("操作规则");
        mainTopRight.setVisibility(View.VISIBLE);
        tvKefucall.setText("客服热线：" + getString(R.string.serviceCall));
        getWindow().setBackgroundDrawable(null);
        bindFrontViews();
        initViews();
        bindClickListeners();
        initImageFiles();
    }

    /**
     * Builds a new centered dialog for each preview; the width in the window attributes is set
     * from ScreenUtil.getScreenWidth.
     */
    private void showPreviewDialog(String path) {
        dialog = new Dialog(this, R.style.ActionShowYulanDialogStyle);
        previewView = LayoutInflater.from(this).inflate(R.layout.dialog_showupinfo_yulanpic, null);
        setupPreviewImage(path);
        dialog.setContentView(previewView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(activity);
        dialog.show();
    }

    /**
     * Tapping anywhere on the dialog body closes it. A load failure is only logged, and the dialog
     * is still shown.
     */
    private void setupPreviewImage(String path) {
        RelativeLayout rl_body = previewView.findViewById(R.id.rl_body);
        rl_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView iv_yulan = previewView.findViewById(R.id.iv_yulan);
        try {
            ImageUtil.loadImage(activity, iv_yulan, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Names combine the user id with a fixed suffix per slot; for user 42 the front file is
     * "42outputImage_front.jpg" in the external cache directory, so each capture for a slot lands
     * at the same path for that user.
     */
    private void initImageFiles() {
        frontIdFile = new File(getExternalCacheDir(), accountDao.getUserId() + "outputImage_front.jpg");
        backIdFile = new File(getExternalCacheDir(), accountDao.getUserId() + "outputImage_back.jpg");
        holdFrontFile = new File(getExternalCacheDir(), accountDao.getUserId() + "outputImage_frontget.jpg");
        holdBackFile = new File(getExternalCacheDir(), accountDao.getUserId() + "outputImage_back_get.jpg");
    }

    /**
     * The same child-id lookups run against four different parents; each slot also gets its own
     * placeholder drawable and caption.
     */
    private void bindFrontViews() {
        frontIdPlaceholder = rlFront.findViewById(R.id.iv_back);
        frontIdPlaceholder.setBackgroundResource(R.drawable.sc_img_1);
        frontIdPhoto = rlFront.findViewById(R.id.iv_front);
        frontIdProgress = rlFront.findViewById(R.id.iv_progress);
        frontIdInfo = rlFront.findViewById(R.id.tv_info);
        frontIdInfo.setText("身份证正面");
        frontIdFlag = rlFront.findViewById(R.id.iv_upload_flag);
        frontUploadButton = rlFront.findViewById(R.id.tv_upload);
        frontUploadText = rlFront.findViewById(R.id.tv_uptext);
        backIdPlaceholder = rlBack.findViewById(R.id.iv_back);
        backIdPlaceholder.setBackgroundResource(R.drawable.sc_img_2);
        backIdPhoto = rlBack.findViewById(R.id.iv_front);
        backIdProgress = rlBack.findViewById(R.id.iv_progress);
        backIdInfo = rlBack.findViewById(R.id.tv_info);
        backIdInfo.setText("身份证反面");
        backIdFlag = rlBack.findViewById(R.id.iv_upload_flag);
        backUploadButton = rlBack.findViewById(R.id.tv_upload);
        backUploadText = rlBack.findViewById(R.id.tv_uptext);

        holdFrontPlaceholder = rlGetFront.findViewById(R.id.iv_back);
        holdFrontPlaceholder.setBackgroundResource(R.drawable.sc_img_3);
        holdFrontPhoto = rlGetFront.findViewById(R.id.iv_front);
        holdFrontProgress = rlGetFront.findViewById(R.id.iv_progress);
        holdFrontInfo = rlGetFront.findViewById(R.id.tv_info);
        holdFrontInfo.setText("本人手持身份证正面");
        holdFrontFlag = rlGetFront.findViewById(R.id.iv_upload_flag);
        holdFrontUploadButton = rlGetFront.findViewById(R.id.tv_upload);
        holdFrontUploadText = rlGetFront.findViewById(R.id.tv_uptext);
        holdBackPlaceholder = rlGetBack.findViewById(R.id.iv_back);
        holdBackPlaceholder.setBackgroundResource(R.drawable.sc_img_4);
        holdBackPhoto = rlGetBack.findViewById(R.id.iv_front);
        holdBackProgress = rlGetBack.findViewById(R.id.iv_progress);
        holdBackInfo = rlGetBack.findViewById(R.id.tv_info);
        holdBackInfo.setText("本人手持身份证反面");
        holdBackFlag = rlGetBack.findViewById(R.id.iv_upload_flag);
        holdBackUploadButton = rlGetBack.findViewById(R.id.tv_upload);
        holdBackUploadText = rlGetBack.findViewById(R.id.tv_uptext);
    }

    /**
     * Expects obj to be a slot's progress ImageView and arg1 a drawable level from 0 to 10000, as
     * built by the progress listener in uploadImage; the view is made visible and its drawable's
     * level set, which draws the upload progress.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ImageView imageView = (ImageView) msg.obj;
        imageView.setVisibility(View.VISIBLE);
        imageView.getDrawable().setLevel(msg.arg1);
    }

    /**
     * The dialogs are dismissed and the cached photos deleted, with picEntity saved inside
     * deleteTempFiles, before UploadInfoSuccessActivity starts with the returned status.
     */
    @Override
    void onSubmitSuccess(String status) {
        dismissAllDialogs();
        deleteTempFiles();
        UploadInfoSuccessActivity.start(activity, status);
    }

    /**
     * Upload buttons start a capture; photo views open a preview.
     */
    private void bindClickListeners() {
        frontUploadButton.setOnClickListener(cameraClickListener);
        backUploadButton.setOnClickListener(cameraClickListener);
        holdFrontUploadButton.setOnClickListener(cameraClickListener);
        holdBackUploadButton.setOnClickListener(cameraClickListener);
        frontIdPhoto.setOnClickListener(previewClickListener);
        backIdPhoto.setOnClickListener(previewClickListener);
        holdFrontPhoto.setOnClickListener(previewClickListener);
        holdBackPhoto.setOnClickListener(previewClickListener);
    }

    /**
     * When nothing is saved for this user, a fresh entity tagged with the user id is used and no
     * slot is restored; otherwise the saved slots are redrawn and the submit button state is
     * recomputed from the saved names.
     */
    private void initViews() {
        picEntity = AppPreferences.findUnbindInfo(accountDao.getUserId());
        if (picEntity == null) {//为空说明第一次传
            picEntity = new UploadPicEntity();
            picEntity.setUserid(accountDao.getUserId());
        } else {
            restoreUploadedImages();
            updateSubmitButton();
        }
    }

    /**
     * The redraw is posted 20 ms later on the front placeholder rather than run at once. A slot is
     * redrawn only when its uploaded name is non-empty, and the redraw then uses its local path;
     * an IOException stops the remaining slots, since all four share one try block.
     */
    private void restoreUploadedImages() {
        frontIdPlaceholder.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(picEntity.getIdFacadeImage())) {
                        showUploadedImage(frontIdPlaceholder, frontIdPhoto, frontUploadText, frontIdInfo, frontIdProgress, frontIdFlag, picEntity.getIdFacadeImagePath());
                    }
                    if (!TextUtils.isEmpty(picEntity.getIdReverseImage())) {
                        showUploadedImage(backIdPlaceholder, backIdPhoto, backUploadText, backIdInfo, backIdProgress, backIdFlag, picEntity.getIdReverseImagePath());
                    }
                    if (!TextUtils.isEmpty(picEntity.getHoldIdFacadeImage())) {
                        showUploadedImage(holdFrontPlaceholder, holdFrontPhoto, holdFrontUploadText, holdFrontInfo, holdFrontProgress, holdFrontFlag, picEntity.getHoldIdFacadeImagePath());
                    }
                    if (!TextUtils.isEmpty(picEntity.getHoldIdReverseImage())) {
                        showUploadedImage(holdBackPlaceholder, holdBackPhoto, holdBackUploadText, holdBackInfo, holdBackProgress, holdBackFlag, picEntity.getHoldIdReverseImagePath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 20);
    }

    /**
     * Puts a slot into its uploaded state: loads the saved image scaled against the placeholder,
     * relabels the button for re-upload, hides the caption and progress, and shows the check flag.
     * An empty path leaves the slot untouched.
     */
    private void showUploadedImage(ImageView placeholder, ImageView photo, TextView uploadText, TextView info, ImageView progress, ImageView uploadflag, String imagepath) throws IOException {
        if (TextUtils.isEmpty(imagepath)) {
            return;
        }
        ImageUtil.loadScaledImage(activity, photo, imagepath, placeholder);
        uploadText.setText("重新上传");
        info.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        uploadflag.setVisibility(View.VISIBLE);
        uploadflag.setImageResource(R.drawable.sc_icon_ture);

    }

    /**
     * Dispatches on the hash code of the tapped upload button, which also arrives here after the
     * permission request. It records the slot in currentPhotoType because the camera result
     * only carries REQUEST_PICK_IMAGE, not which slot it was for.
     */
    private void openCameraFor(int viewHash) {
        // When ImageUtil.isCameraAvailable is false the presenter's permission tip is shown
        // instead. A hash matching none of the four buttons changes nothing.
        if (ImageUtil.isCameraAvailable()) {
            if (viewHash == frontUploadButton.hashCode()) {
                currentPhotoType = REQUEST_ID_FRONT;
                // Each branch writes into its own slot file, so a new capture replaces the
                // previous one for the same slot.
                ImageUtil.openCamera(activity, "IDCardFront", frontIdFile);
            } else if (viewHash == backUploadButton.hashCode()) {
                currentPhotoType = REQUEST_ID_BACK;
                ImageUtil.openCamera(activity, "IDCardBack", backIdFile);
            } else if (viewHash == holdFrontUploadButton.hashCode()) {
                currentPhotoType = REQUEST_HOLD_FRONT;
                ImageUtil.openCamera(activity, "", holdFrontFile);
            } else if (viewHash == holdBackUploadButton.hashCode()) {
                currentPhotoType = REQUEST_HOLD_BACK;
                ImageUtil.openCamera(activity, "", holdBackFile);
            }
        } else {
            ((UploadInfoContract.UploadInfoPresenter) presenter).showCameraPermissionTip(activity);
        }
    }

    /**
     * Any request code is treated as the camera request, which holds here since the only
     * permission request is made with REQUEST_PICK_IMAGE. A denial, or the empty result arrays
     * Android delivers when the prompt is interrupted, shows the permission tip.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//是否申请成功
            openCameraFor(pendingCameraViewHash);
        } else {
            //提示用户开启权限
            ((UploadInfoContract.UploadInfoPresenter) presenter).showCameraPermissionTip(activity);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Leaves at once only when none of the four slots has an uploaded name; with any slot uploaded
     * the presenter's give-up dialog is shown instead.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(picEntity.getHoldIdFacadeImage())
                && TextUtils.isEmpty(picEntity.getIdReverseImage())
                && TextUtils.isEmpty(picEntity.getIdFacadeImage())
                && TextUtils.isEmpty(picEntity.getHoldIdReverseImage())) {
            super.onBackPressed();
        } else {
            ((UploadInfoContract.UploadInfoPresenter) presenter).showGiveUpDialog(activity);
        }
    }

    /**
     * The top-left back button follows the same rule as the system back key. Submit hands the
     * whole picEntity to the presenter without checking it here.
     */
    @OnClick({R.id.main_top_left, R.id.main_top_right, R.id.tv_kefucall, R.id.btn_commitcheck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.main_top_right:
                EvvavioH5Activity.launch(activity, uploadRule);
                break;
            case R.id.tv_kefucall:
                PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                break;
            case R.id.btn_commitcheck:
                ((UploadInfoContract.UploadInfoPresenter) presenter).submitUnbindInfo(activity, picEntity);
                break;
        }
    }

    /**
     * Only a successful camera result continues; a cancelled capture leaves the slot as it was.
     * When DateTimeUtil.getNetworkType returns 0, the presenter's data-usage dialog is shown after
     * 50 ms instead of uploading directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {//确认上传和重新上传
            if (DateTimeUtil.getNetworkType(activity) == 0) {
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((UploadInfoContract.UploadInfoPresenter) presenter).showDataUsageDialog(activity);
                    }
                }, 50);
            } else {
                onContinueUpload();
            }
        }
    }

    /**
     * Deletes the cached captures and persists picEntity through deleteTempFiles, then leaves
     * through super.onBackPressed so the check in onBackPressed does not run again.
     */
    @Override
    void onGiveUp() {
        deleteTempFiles();//放弃上传
        super.onBackPressed();
    }

    /**
     * Missing files are skipped. Afterwards picEntity is saved with the flag true, where
     * saveEntity passes false; the entity's fields are not cleared here.
     */
    private void deleteTempFiles() {
        if (frontIdFile.exists()) {
            frontIdFile.delete();
        }
        if (backIdFile.exists()) {
            backIdFile.delete();
        }
        if (holdFrontFile.exists()) {
            holdFrontFile.delete();
        }
        if (holdBackFile.exists()) {
            holdBackFile.delete();
        }
        AppPreferences.saveUnbindInfo(picEntity, true);
    }

    /**
     * The path is stored in picEntity before the preview is drawn, so it is kept even if loading
     * the preview throws; exceptions are only logged.
     */
    private void saveImagePathForCurrentType() {
        try {
            switch (currentPhotoType) {
                case REQUEST_ID_FRONT:
                    picEntity.setIdFacadeImagePath(frontIdFile.getAbsolutePath());
                    showLocalPreview(frontIdFile, frontIdPhoto, frontUploadText, frontIdInfo, frontIdProgress, frontIdPlaceholder, frontIdFlag);
                    break;
                case REQUEST_ID_BACK:
                    picEntity.setIdReverseImagePath(backIdFile.getAbsolutePath());
                    showLocalPreview(backIdFile, backIdPhoto, backUploadText, backIdInfo, backIdProgress, backIdPlaceholder, backIdFlag);
                    break;
                case REQUEST_HOLD_FRONT:
                    picEntity.setHoldIdFacadeImagePath(holdFrontFile.getAbsolutePath());
                    showLocalPreview(holdFrontFile, holdFrontPhoto, holdFrontUploadText, holdFrontInfo, holdFrontProgress, holdFrontPlaceholder, holdFrontFlag);
                    break;
                case REQUEST_HOLD_BACK:
                    picEntity.setHoldIdReverseImagePath(holdBackFile.getAbsolutePath());
                    showLocalPreview(holdBackFile, holdBackPhoto, holdBackUploadText, holdBackInfo, holdBackProgress, holdBackPlaceholder, holdBackFlag);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the just-captured file with the progress indicator at level 10000, the top of the
     * drawable level range, and hides the flag until the upload result arrives.
     */
    private void showLocalPreview(File file, ImageView photo, TextView uploadText, TextView info, ImageView progress, ImageView placeholder, ImageView flag) throws IOException {
        if (TextUtils.isEmpty(file.getAbsolutePath())) {
            return;
        }
        photo.setVisibility(View.VISIBLE);
        ImageUtil.loadScaledImage(activity, photo, file.getAbsolutePath(), placeholder);
        uploadText.setText("重新上传");
        info.setVisibility(View.GONE);
        flag.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progress.getDrawable().setLevel(10000);
    }

    /**
     * Maps a slot type to its camera file and returns ImageUtil's compressed copy of it; an
     * unknown type passes null to compressFile.
     */
    private File compressedFileFor(int type) {
        File file;
        switch (type) {
            case REQUEST_ID_FRONT:
                file = frontIdFile;
                break;
            case REQUEST_ID_BACK:
                file = backIdFile;
                break;
            case REQUEST_HOLD_FRONT:
                file = holdFrontFile;
                break;
            case REQUEST_HOLD_BACK:
                file = holdBackFile;
                break;
            default:
                file = null;
        }
        return ImageUtil.compressFile(activity, file);
    }

    /**
     * Depends only on the four uploaded names, not on the local paths: all four must be non-empty.
     */
    private void updateSubmitButton() {
        if (TextUtils.isEmpty(picEntity.getHoldIdFacadeImage()) || TextUtils.isEmpty(picEntity.getIdReverseImage())
                || TextUtils.isEmpty(picEntity.getIdFacadeImage()) || TextUtils.isEmpty(picEntity.getHoldIdReverseImage())) {
            btnCommitcheck.setEnabled(false);
        } else {
            btnCommitcheck.setEnabled(true);
        }
    }

    /**
     * The local preview is shown first, and the upload for the same currentPhotoType starts 500 ms
     * later on uiHandler. The slot's current name goes along as picuuid: empty on a first upload,
     * the previous material name on a re-upload.
     */
    @Override
    void onContinueUpload() {
        saveImagePathForCurrentType();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (currentPhotoType) {
                    case REQUEST_ID_FRONT:
                        uploadImage(frontIdFlag, frontIdProgress, REQUEST_ID_FRONT, picEntity.getIdFacadeImage());
                        break;
                    case REQUEST_ID_BACK:
                        uploadImage(backIdFlag, backIdProgress, REQUEST_ID_BACK, picEntity.getIdReverseImage());
                        break;
                    case REQUEST_HOLD_FRONT:
                        uploadImage(holdFrontFlag, holdFrontProgress, REQUEST_HOLD_FRONT, picEntity.getHoldIdFacadeImage());
                        break;
                    case REQUEST_HOLD_BACK:
                        uploadImage(holdBackFlag, holdBackProgress, REQUEST_HOLD_BACK, picEntity.getHoldIdReverseImage());
                        break;
                }
            }
        }, 500);
    }

    /**
     * Wraps the compressed file in a "file" form part named compressPic.jpg whose
     * ProgressRequestBody reports bytes written, then asks the presenter to upload it. All four
     * upload buttons stay disabled until onUploadResult re-enables them, so no new capture can
     * start and change currentPhotoType while a request is pending.
     */
    private void uploadImage(final ImageView uploadFlag, final ImageView uploadProgress, int type, String picuuid) {
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "compressPic.jpg",
                new ProgressRequestBody(compressedFileFor(type), new ImageUtil.ProgressListener() {
            @Override
            public void onProgress(long totalBytes, long writtenBytes, boolean done) {
                Message msg = uiHandler.obtainMessage();
                msg.obj = uploadProgress;
                // Scales progress to a level of 0 to 10000: 131072 of 200000 bytes gives
                // 1310720000 / 200000 = 6553, ending in 3, so it is posted; 65536 bytes gives
                // 3276, ending in 6, so it is dropped. Only levels ending in 1 to 5 are posted,
                // each 70 ms later, which thins the messages; a final 10000 ends in 0 and is never
                // posted.
                msg.arg1 = (int) (writtenBytes * 10000L / totalBytes);
                if (msg.arg1 % 10 > 0 && msg.arg1 % 10 < 6) {
                    uiHandler.sendMessageDelayed(msg, 70);
                }
            }
        }, activity));
        ((UploadInfoContract.UploadInfoPresenter) presenter).uploadPic(uploadFlag, type, picuuid, body);
        setViewsEnabled(false, frontUploadButton, backUploadButton, holdFrontUploadButton, holdBackUploadButton);
    }

    private void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    /**
     * The entity is updated and saved first, so the submit button is recomputed from the new
     * names. In both outcomes the four buttons are re-enabled; success shows the slot's check
     * flag, failure hides it and shows a toast.
     */
    @Override
    void onUploadResult(int type, ImageView uploadFlag, boolean success, String msg, UpLoadDao dao) {
        applyUploadResult(type, success, dao, picEntity);
        updateSubmitButton();
        if (success) {
            setViewsEnabled(true, frontUploadButton, backUploadButton, holdFrontUploadButton, holdBackUploadButton);
            uploadFlag.setVisibility(View.VISIBLE);
            uploadFlag.setImageResource(R.drawable.sc_icon_ture);
        } else {
            setViewsEnabled(true, frontUploadButton, backUploadButton, holdFrontUploadButton, holdBackUploadButton);
            uploadFlag.setVisibility(View.GONE);
            ToastUtil.showLong(activity, "上传失败，请重新上传！");
        }
    }

    /**
     * On success the slot's name becomes the response's material name; on failure name and path
     * are blanked, the slot's file deleted and the slot reset to its empty look. The progress
     * indicator is hidden in every case and the entity saved at the end, so a later visit restores
     * the slots whose names are set.
     */
    private void applyUploadResult(int type, boolean success, UpLoadDao dao, UploadPicEntity entity) {
        switch (type) {
            case REQUEST_ID_FRONT:
                frontIdProgress.setVisibility(View.GONE);
                if (!success) {
                    entity.setIdFacadeImagePath("");
                    resetUploadSlot(frontIdPhoto, frontIdFile, frontIdInfo, frontUploadText);
                }
                entity.setIdFacadeImage(success ? dao.getMaterialNm() : "");
                break;
            case REQUEST_ID_BACK:
                backIdProgress.setVisibility(View.GONE);
                if (!success) {
                    resetUploadSlot(backIdPhoto, backIdFile, backIdInfo, backUploadText);
                    entity.setIdReverseImagePath("");
                }
                entity.setIdReverseImage(success ? dao.getMaterialNm() : "");
                break;
            case REQUEST_HOLD_FRONT:
                holdFrontProgress.setVisibility(View.GONE);
                if (!success) {
                    resetUploadSlot(holdFrontPhoto, holdFrontFile, holdFrontInfo, holdFrontUploadText);
                    entity.setHoldIdFacadeImagePath("");
                }
                entity.setHoldIdFacadeImage(success ? dao.getMaterialNm() : "");
                break;
            case REQUEST_HOLD_BACK:
                holdBackProgress.setVisibility(View.GONE);
                if (!success) {
                    resetUploadSlot(holdBackPhoto, holdBackFile, holdBackInfo, holdBackUploadText);
                    entity.setHoldIdReverseImagePath("");
                }
                entity.setHoldIdReverseImage(success ? dao.getMaterialNm() : "");
                break;
        }
        saveEntity(entity);
    }

    /**
     * Returns a slot to its never-uploaded look: photo hidden, file deleted if present, caption
     * shown and the button relabelled to tap-to-upload.
     */
    private void resetUploadSlot(ImageView photo, File file, TextView info, TextView uploadText) {
        photo.setVisibility(View.GONE);
        if (file.exists()) file.delete();
        info.setVisibility(View.VISIBLE);
        uploadText.setText("点击上传");
    }

    /**
     * Persists with the flag false, in contrast to deleteTempFiles, which passes true.
     */
    private void saveEntity(UploadPicEntity entity) {
        AppPreferences.saveUnbindInfo(entity, false);// 保存picEntity
    }
}
