/*
 * Shows a bottom sheet of share targets and hands the chosen content to the UMeng share SDK.
 * Callers fill a ShareBuilder, whose build() copies every field onto a new fragment through
 * create(). Only the type, title, description, text, link and event id are written to the saved
 * state and read back in onCreate. A target click logs a stat event, checks that the needed client
 * app is installed and calls shareTo, which builds the media for the current type, starts the
 * share and dismisses the dialog. Results reach other code as UMShareMsg posts on EventBus from
 * the share listener, the cancel button and onDestroyView, and the isShare flag decides whether
 * onDestroyView still has to post a failure.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.evvavio.app.R;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.entities.message.UMShareMsg;
import com.evvavio.base.ui.BaseDialogFragment;
import com.evvavio.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bottom-sheet share dialog. Its content comes from ShareBuilder fields; a web or text share's
 * texts, link and event id are kept in the saved state under the ARG_ keys, so a recreated dialog
 * still shares them. Outcomes are posted on EventBus as UMShareMsg with "start", "success" or
 * "failure".
 */
public class DialogShareFragment extends BaseDialogFragment {
    /**
     * Tag passed to show() by showIn, so a FragmentManager lookup by this tag finds the dialog.
     */
    public static final String TAG = "DialogShareFragment";

    /**
     * Source-retention annotation that lets lint check ints passed as a share type; it has no
     * effect at run time.
     */
    @IntDef({TYPE_TEXT, TYPE_WEB, TYPE_IMAGE, TYPE_MUSIC, TYPE_VIDEO, TYPE_FILE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareSourceType {
    }

    /**
     * shareTo picks its media branch by comparing against these values; TYPE_TEXT and any value
     * other than TYPE_WEB, TYPE_IMAGE, TYPE_VIDEO, TYPE_MUSIC or TYPE_FILE fall to the plain-text
     * branch.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_WEB = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_MUSIC = 4;
    public static final int TYPE_FILE = 5;

    /**
     * onSaveInstanceState writes the share type, title, description, text, link and event id under
     * these keys, and onCreate reads them back.
     */
    private static final String ARG_SHARE_TYPE = "PARAM_shareType";
    private static final String ARG_TITLE = "PARAM_title";
    private static final String ARG_TEXT = "PARAM_text";
    private static final String ARG_LINK_URL = "PARAM_linkUrl";
    private static final String ARG_IMAGE = "PARAM_image";
    private static final String ARG_MUSIC = "PARAM_music";
    private static final String ARG_VIDEO = "PARAM_video";
    private static final String ARG_DESCRIPTION = "PARAM_description";
    private static final String ARG_EVENT_ID = "PARAM_eventId";

    private TextView wechatFriendsView;
    private TextView wechatCircleView;
    private TextView wechatCircleTimesView;
    private TextView qqFriendsView;
    private TextView qzoneView;
    private TextView cancelView;
    /**
     * Called by shareTo before each share is launched; it is held only in this field and not in
     * the saved state, so a recreated dialog has none.
     */
    private ShareStartCallback shareStartCallback;

    /**
     * create() copies these from the builder; only the type and the strings are restored after
     * recreation, while thumb, image, music, video and file are the references the builder held.
     */
    private int shareType = TYPE_TEXT;
    private String title;
    private String description;
    private String text;
    private String linkUrl;
    private UMImage thumb;
    private UMImage image;
    private UMusic music;
    private UMVideo video;
    private File file;
    private String eventId;
    /**
     * Set once a share is handed off or the cancel button is tapped; while it is false,
     * onDestroyView posts a failure, which covers any dismissal that did not go through shareTo or
     * the cancel button, such as the missing-client branch.
     */
    private boolean isShare = false;
    /**
     * Same defaults as ShareBuilder; onViewCreated turns them into view visibility.
     */
    private boolean showWechatFriends = true;
    private boolean showWechatCircleTimes = false;
    private boolean showWechatCircle = true;
    private boolean showQqFriends = true;
    private boolean showQzone = true;

    /**
     * 初始化DialogShareFragment.
     */
    public static DialogShareFragment create(ShareBuilder shareBuilder) {
        // Fields are assigned directly instead of through setArguments, so the framework keeps
        // none of them by itself; after recreation the show flags are back at their field defaults
        // and the start callback is null.
        DialogShareFragment instance = new DialogShareFragment();
        instance.shareType = shareBuilder.shareType;
        instance.title = shareBuilder.title;
        instance.description = shareBuilder.description;
        instance.text = shareBuilder.text;
        instance.linkUrl = shareBuilder.linkUrl;
        instance.thumb = shareBuilder.thumb;
        instance.image = shareBuilder.image;
        instance.music = shareBuilder.music;
        instance.video = shareBuilder.video;
        instance.file = shareBuilder.file;
        instance.eventId = shareBuilder.eventId;
        instance.showWechatFriends = shareBuilder.showWechatFriends;
        instance.showWechatCircle = shareBuilder.showWechatCircle;
        instance.showWechatCircleTimes = shareBuilder.showWechatCircleTimes;
        instance.showQqFriends = shareBuilder.showQqFriends;
        instance.showQzone = shareBuilder.showQzone;
        instance.shareStartCallback = shareBuilder.shareStartCallback;
        return instance;
    }

    /**
     * Every setter returns this so calls chain, and build() passes the builder to create().
     * setImage, setMusic, setVideo and setFile also set shareType, so the last type-setting call
     * wins: setImage(img).setShareType(TYPE_WEB) gives a web share.
     */
    public static final class ShareBuilder {
        private String title;
        private String description;
        private String text;
        private String linkUrl;
        private UMImage thumb;
        private UMImage image;
        private UMusic music;
        private UMVideo video;
        private File file;
        private String eventId;
        /**
         * Defaults to TYPE_TEXT, so a builder given only setText shares plain text.
         */
        @ShareSourceType
        private int shareType = TYPE_TEXT;
        private boolean showWechatFriends = true;
        private boolean showWechatCircle = true;
        private boolean showWechatCircleTimes = false;
        private boolean showQqFriends = true;
        private boolean showQzone = true;
        private ShareStartCallback shareStartCallback;

        public ShareBuilder() {

        }

        /**
         * Replaces any type set earlier by a media setter, and a later media setter replaces it in
         * turn.
         */
        public ShareBuilder setShareType(@ShareSourceType int shareType) {
            this.shareType = shareType;
            return this;
        }

        public ShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ShareBuilder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * For a web share, shareTo replaces an empty or null link with the R.string.evvavio_url
         * text.
         */
        public ShareBuilder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        /**
         * Applied as the thumbnail of web, image, video and music shares; file and text shares do
         * not use it.
         */
        public ShareBuilder setThumb(UMImage thumb) {
            this.thumb = thumb;
            return this;
        }

        /**
         * Also switches to TYPE_IMAGE; shareTo passes this object to the SDK as it is, adding the
         * thumb to it when one is set.
         */
        public ShareBuilder setImage(UMImage image) {
            this.shareType = TYPE_IMAGE;
            this.image = image;
            return this;
        }

        public ShareBuilder setMusic(UMusic music) {
            this.shareType = TYPE_MUSIC;
            this.music = music;
            return this;
        }

        public ShareBuilder setVideo(UMVideo video) {
            this.shareType = TYPE_VIDEO;
            this.video = video;
            return this;
        }

        public ShareBuilder setFile(File file) {
            this.shareType = TYPE_FILE;
            this.file = file;
            return this;
        }

        /**
         * Logged when the dialog is created, logged with a per-target label on each click, and
         * logged with a _cancel suffix on cancel; it is also restored after recreation.
         */
        public ShareBuilder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public ShareBuilder setShowWechatFriends(boolean showWechatFriends) {
            this.showWechatFriends = showWechatFriends;
            return this;
        }

        public ShareBuilder setShowWechatCircle(boolean showWechatCircle) {
            this.showWechatCircle = showWechatCircle;
            return this;
        }

        /**
         * Off by default; unlike the other flags, false hides this target with INVISIBLE, so it
         * keeps its place in the layout.
         */
        public ShareBuilder setShowWechatCircleTimes(boolean showWechatCircleTimes) {
            this.showWechatCircleTimes = showWechatCircleTimes;
            return this;
        }

        public ShareBuilder setShowQqFriends(boolean showQqFriends) {
            this.showQqFriends = showQqFriends;
            return this;
        }

        public ShareBuilder setShowQzone(boolean showQzone) {
            this.showQzone = showQzone;
            return this;
        }

        public ShareBuilder setShareStartCallback(ShareStartCallback shareStartCallback) {
            this.shareStartCallback = shareStartCallback;
            return this;
        }

        public DialogShareFragment build() {
            return create(this);
        }
    }

    /**
     * Run from shareTo just before the share action is built, for each target click that passes
     * the install check.
     */
    public static interface ShareStartCallback {
        void onShareStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only what onSaveInstanceState wrote; on first creation savedInstanceState is
        // null and the values from create() stay.
        if (savedInstanceState != null) {
            shareType = savedInstanceState.getInt(ARG_SHARE_TYPE);
            title = savedInstanceState.getString(ARG_TITLE);
            description = savedInstanceState.getString(ARG_DESCRIPTION);
            text = savedInstanceState.getString(ARG_TEXT);
            linkUrl = savedInstanceState.getString(ARG_LINK_URL);
            eventId = savedInstanceState.getString(ARG_EVENT_ID);
        }
        setStyle(STYLE_NO_TITLE, 0);
        // Runs on every creation, so a recreated dialog logs the event again.
        StatEvents.onEvent(activity, eventId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An image, music, video or file share cannot be kept in a Bundle, so it comes back as text.
        outState.putInt(ARG_SHARE_TYPE, shareType == TYPE_WEB ? TYPE_WEB : TYPE_TEXT);
        outState.putString(ARG_TITLE, title);
        outState.putString(ARG_DESCRIPTION, description);
        outState.putString(ARG_TEXT, text);
        outState.putString(ARG_LINK_URL, linkUrl);
        outState.putString(ARG_EVENT_ID, eventId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        wechatFriendsView = (TextView) view.findViewById(R.id.tv_wechat_friends);
        wechatCircleView = (TextView) view.findViewById(R.id.tv_wechat_circle);
        wechatCircleTimesView = (TextView) view.findViewById(R.id.tv_wechat_circle_times);
        qqFriendsView = (TextView) view.findViewById(R.id.tv_qq_friends);
        qzoneView = (TextView) view.findViewById(R.id.tv_qzone);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched once per view creation and captured by the click listeners for their install
        // checks.
        final UMShareAPI shareApi = UMShareAPI.get(activity);
        // Hidden targets use GONE, so the remaining ones close up in the layout.
        wechatFriendsView.setVisibility(showWechatFriends ? View.VISIBLE : View.GONE);
        wechatCircleView.setVisibility(showWechatCircle ? View.VISIBLE : View.GONE);
        wechatCircleTimesView.setVisibility(showWechatCircleTimes ? View.VISIBLE : View.INVISIBLE);
        qqFriendsView.setVisibility(showQqFriends ? View.VISIBLE : View.GONE);
        qzoneView.setVisibility(showQzone ? View.VISIBLE : View.GONE);
        // Each target listener logs its label and shares only if the client is installed;
        // otherwise it dismisses and shows a toast, and because isShare stays false, onDestroyView
        // then posts a failure.
        wechatFriendsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEventWithLabel(activity, eventId, "wechat");
                if (shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                } else {
                    dismissAllowingStateLoss();
                    ToastUtil.showShort(activity, "请安装微信客户端!");
                }
            }
        });

        wechatCircleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEventWithLabel(activity, eventId, "wechattime");
                if (shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    dismissAllowingStateLoss();
                    ToastUtil.showShort(activity, "请安装微信客户端!");
                }
            }
        });

        qqFriendsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEventWithLabel(activity, eventId, "qq");
                if (shareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
                    shareTo(SHARE_MEDIA.QQ);
                } else {
                    dismissAllowingStateLoss();
                    ToastUtil.showShort(activity, "请安装手机QQ!");
                }
            }
        });

        qzoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEventWithLabel(activity, eventId, "qqzone");
                // Qzone checks that the QQ client is installed before sharing to QZONE.
                if (shareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
                    shareTo(SHARE_MEDIA.QZONE);
                } else {
                    dismissAllowingStateLoss();
                    ToastUtil.showShort(activity, "请安装手机QQ!");
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the failure itself and sets isShare before dismissing, so the later
                // onDestroyView does not post a second failure.
                StatEvents.onEvent(activity, eventId + "_cancel");
                EventBus.getDefault().post(new UMShareMsg("failure", null));
                isShare = true;
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because the dialog window exists by onStart; getDialog
        // is null when the fragment is not shown as a dialog. The result is a full-width sheet at
        // the bottom with a transparent background, so the layout draws the sheet.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.animstyle_dialog_bottom);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void shareTo(SHARE_MEDIA shareMedia) {
        if (shareStartCallback != null) {
            shareStartCallback.onShareStart();
        }
        // The listener passed here reports start, result, error and cancel back through EventBus.
        ShareAction shareAction = new ShareAction(activity).setPlatform(shareMedia).setCallback(shareListener);
        if (shareType == TYPE_WEB) {
            // The default link is stored in the field, so it is also what onSaveInstanceState
            // saves.
            if (TextUtils.isEmpty(linkUrl)) {
                linkUrl = getString(R.string.evvavio_url);
            }
            UMWeb web = new UMWeb(linkUrl);
            // Title, description and thumb are set only when present; otherwise the UMWeb keeps
            // its own values.
            if (!TextUtils.isEmpty(title)) {
                web.setTitle(title);
            }
            if (!TextUtils.isEmpty(description)) {
                web.setDescription(description);
            }
            if (thumb != null) {
                web.setThumb(thumb);
            }
            shareAction.withMedia(web);
            shareAction.share();
        } else if (shareType == TYPE_IMAGE) {
            // Only the thumb is added to the image object that setImage supplied.
            if (thumb != null) {
                image.setThumb(thumb);
            }
            shareAction.withMedia(image);
            shareAction.share();
        } else if (shareType == TYPE_VIDEO) {
            // Video and music take the same optional title, description and thumb as a web share,
            // set on the object supplied by the builder.
            if (!TextUtils.isEmpty(title)) {
                video.setTitle(title);
            }
            if (!TextUtils.isEmpty(description)) {
                video.setDescription(description);
            }
            if (thumb != null) {
                video.setThumb(thumb);
            }
            shareAction.withMedia(video);
            shareAction.share();
        } else if (shareType == TYPE_MUSIC) {
            if (!TextUtils.isEmpty(title)) {
                music.setTitle(title);
            }
            if (!TextUtils.isEmpty(description)) {
                music.setDescription(description);
            }
            if (thumb != null) {
                music.setThumb(thumb);
            }
            shareAction.withMedia(music);
            shareAction.share();
        } else if (shareType == TYPE_FILE) {
            // The File is passed as given; title, description and thumb are not used.
            shareAction.withFile(file);
            shareAction.share();
        } else {
            // With empty text no share is started, but the code below still sets isShare and
            // dismisses, so no start, success or failure message is posted.
            if (!TextUtils.isEmpty(text)) {
                shareAction.withText(text);
                shareAction.share();
            }
        }

        // The dialog closes right after the share is handed off; isShare is set first, so this
        // dismissal is not reported as a failure.
        isShare = true;
        dismissAllowingStateLoss();
    }

    /**
     * These callbacks may arrive after shareTo has already dismissed the dialog, and each one
     * still calls dismissAllowingStateLoss.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.logWarning("UMShareListener", "onStart");
            EventBus.getDefault().post(new UMShareMsg("start", platform));
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.logWarning("UMShareListener", "onResult");
            com.umeng.socialize.utils.Log.d("plat", "platform" + platform);
            // A WeChat favorite result only shows a toast and posts no success; every other
            // platform posts success with its platform.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.showShort(activity, "收藏成功");
            } else {
                EventBus.getDefault().post(new UMShareMsg("success", platform));
                ToastUtil.showShort(activity, "分享成功");
            }
            dismissAllowingStateLoss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.logWarning("UMShareListener", "onError");
            ToastUtil.showShort(activity, "分享失败");
            // Error and user cancel post failure with the platform, the same status that the
            // cancel button and onDestroyView post with a null platform.
            EventBus.getDefault().post(new UMShareMsg("failure", platform));
            if (t != null)
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            dismissAllowingStateLoss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.logWarning("UMShareListener", "onCancel");
            ToastUtil.showShort(activity, "分享取消");
            EventBus.getDefault().post(new UMShareMsg("failure", platform));
            dismissAllowingStateLoss();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every teardown, including recreation, so a configuration change before any share
        // also posts a failure.
        if (!isShare) {
            EventBus.getDefault().post(new UMShareMsg("failure", null));
        }
    }

    /**
     * Uses show(), which commits normally, so it must not be called after the host activity has
     * saved its state.
     */
    public void showIn(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }
}
