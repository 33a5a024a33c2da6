package com.umeng.socialize;

/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareListener, which no registry
 * serves: the callback a ShareAction reports its outcome to.
 */

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    /** The share went through. */
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
