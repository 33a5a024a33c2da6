/*
 * Callback contract for an animation's start, per-frame progress with delta, end and cancellation.
 */
package com.evvavio.app.ui.view.animation;

import android.animation.Animator;

public interface AnimatorCallback {

    void onStart(Animator animation);

    void onUpdate(float fraction, float delta, long currentPlayTime);

    void onEnd();

    void onCancel();

}
