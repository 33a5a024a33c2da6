/*
 * A pull-to-refresh header made of an icon that spins around its Y axis and a loading text that
 * widens from zero to the full width of a background text. The superclass constructor builds the
 * header and both animators through createHeaderView. The fields are declared without
 * initializers, so the values assigned during that call are kept. Refresh begin starts both
 * animators and refresh complete ends them. Reset and prepare hide the text, and detaching from
 * the window cancels the animations.
 */
package com.evvavio.app.ui.view.ptrListview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavio.app.R;

public class NestedPtrClassicDefaultFrameLayout extends NestedPtrClassicFrameLayout {

    private ImageView loadingIcon;
    private TextView textBackground;
    private TextView loadingText;

    private ObjectAnimator iconAnimator;
    private ValueAnimator textAnimator;

    public NestedPtrClassicDefaultFrameLayout(Context context) {
        super(context);
    }

    public NestedPtrClassicDefaultFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedPtrClassicDefaultFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createHeaderView() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.xlistview_header, null);

        loadingIcon = (ImageView) header.findViewById(R.id.iv_logo_loading);
        textBackground = (TextView) header.findViewById(R.id.tv_loading_bg);
        loadingText = (TextView) header.findViewById(R.id.tv_loading);

        // One full turn per second, restarting forever until it is ended or cancelled.
        iconAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotationY", 360f).setDuration(1000);
        iconAnimator.setRepeatMode(ValueAnimator.RESTART);
        iconAnimator.setRepeatCount(ValueAnimator.INFINITE);
        iconAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Both start and end put the icon back at 0°, so a stopped spinner never stays
                // half turned.
                loadingIcon.setRotationY(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                loadingIcon.setRotationY(0f);
            }
        });

        // Over 1500 ms the fraction runs from 0 to 1, and each update sets the text width to that
        // fraction of the background width; with a 200 px background at fraction 0.25, the text is
        // 50 px wide.
        textAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
        textAnimator.setRepeatMode(ValueAnimator.RESTART);
        textAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Each cycle starts from zero width, and the text is made visible only when the
                // animation starts.
                loadingText.setWidth(0);
                loadingText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When ended, the text stays at the background's full width.
                loadingText.setWidth(textBackground.getWidth());
            }
        });
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = animation.getAnimatedFraction();
                loadingText.setWidth((int) (scale * textBackground.getWidth()));
            }
        });

        return header;
    }

    @Override
    public void onUIReset(NestedPtrFrameLayout frame) {
        loadingText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(NestedPtrFrameLayout frame) {
        loadingText.setVisibility(View.INVISIBLE);
    }

    /**
     * 开始刷新时启动动画
     */
    @Override
    public void onUIRefreshBegin(NestedPtrFrameLayout frame) {
        iconAnimator.start();
        textAnimator.start();
    }

    /**
     * 刷新操作执行完毕后更新UI
     */
    @Override
    public void onUIRefreshComplete(NestedPtrFrameLayout frame) {
        // end() rather than cancel() jumps both animators to their end values, so the icon comes
        // to rest at 0° and the text is left at full width.
        iconAnimator.end();
        textAnimator.end();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimations();
        super.onDetachedFromWindow();
    }

    public void cancelAnimations() {
        // Any property animations on the icon or text are cancelled too, along with the two stored
        // animators.
        loadingIcon.animate().cancel();
        loadingText.animate().cancel();
        iconAnimator.cancel();
        textAnimator.cancel();
    }

    @Override
    public void onPullLeaveRefreshLine(NestedPtrFrameLayout frame) {

    }

    @Override
    public void onPullReachRefreshLine(NestedPtrFrameLayout frame) {

    }
}
