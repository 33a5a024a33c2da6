package com.umeng.socialize;

/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI, which no registry serves.
 * There is no third-party client behind it: every platform counts as installed, a share goes
 * nowhere and succeeds (the listener gets onStart, then onResult, posted on the main thread the
 * way the SDK answers after the platform returns), and the last share is kept so that a test can
 * see what was shared. No sign-in flow runs, so no sign-in result is ever pending.
 */

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ShareAction lastShare;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    /**
     * Hands a sign-in result that arrived while the activity was being recreated to the listener.
     * The stand-in starts no sign-in, so there is never such a result.
     */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState, UMAuthListener listener) {
    }

    /**
     * A platform's screen returns its answer here. No platform screen is ever opened.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Saves a pending sign-in for fetchAuthResultWithBundle. Nothing is ever pending.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Lets go of the activity of the current flow. The stand-in holds none.
     */
    public void release() {
    }

    synchronized void share(final ShareAction shareAction) {
        lastShare = shareAction;
        final UMShareListener listener = shareAction.getCallback();
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(shareAction.getPlatform());
                listener.onResult(shareAction.getPlatform());
            }
        });
    }

    // ---- read back (tests) ----

    public synchronized ShareAction getLastShare() {
        return lastShare;
    }
}
