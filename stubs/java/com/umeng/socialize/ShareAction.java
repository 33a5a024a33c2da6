package com.umeng.socialize;

/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.ShareAction, which no registry serves:
 * one share to one platform, with its content (a media, a file or a text) and its listener.
 * share() hands it to UMShareAPI, which sends it nowhere, keeps it as the last share and reports
 * the outcome to the listener.
 */

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.io.File;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private BaseMediaObject media;
    private File file;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withFile(File file) {
        this.file = file;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        UMShareAPI.get(activity).share(this);
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMShareListener getCallback() {
        return callback;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public File getFile() {
        return file;
    }

    public String getText() {
        return text;
    }
}
