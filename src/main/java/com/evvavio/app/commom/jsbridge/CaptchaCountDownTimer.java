/*
 * Drives a countdown on a TextView: each tick makes it unclickable and shows the whole seconds
 * left, and finishing restores a re-request label and makes it clickable again.
 */
package com.evvavio.app.commom.jsbridge;

import android.os.CountDownTimer;
import android.widget.TextView;


public class CaptchaCountDownTimer extends CountDownTimer {
    private TextView mTextView;

    public CaptchaCountDownTimer(TextView textView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
       mTextView.setClickable(false);
        // Integer division truncates, so 2999 ms left shows 2 seconds.
        mTextView.setText("(" + millisUntilFinished / 1000 + "秒后)重新获取");

    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
    }
}
