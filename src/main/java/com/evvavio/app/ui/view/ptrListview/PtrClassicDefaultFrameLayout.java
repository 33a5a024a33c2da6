/*
 * Supplies the default header for the pull-to-refresh frame and drives its animations from the
 * frame's UI callbacks. Each pull shows the next tip from headerTips in turn. When a refresh
 * begins, the logo spins around its Y axis and a text strip widens over its background text; both
 * repeat until the refresh completes, when they are ended and reset. The class registers itself as
 * the frame's single UI listener, so replacing that listener stops these header updates.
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
import com.evvavio.app.commom.util.LogUtil;

/**
 * 默认的下拉刷新布局：头部是旋转的 logo 和逐渐显露的“加载中”文字，
 * 设置了 headerTips 时，每次下拉在头部轮流显示其中一条提示。
 */
public class PtrClassicDefaultFrameLayout extends PtrFrameLayout implements PtrFrameLayout.UIRefreshListener {

    /**
     * 头部提示语，为空时不显示
     */
    protected String[] headerTips;
    /**
     * Counts pulls and only grows; the tip shown is taken modulo the array length.
     */
    private int tipIndex;

    /**
     * 所在页面名，刷新时记入日志
     */
    private String pageName;

    private ImageView loadingIcon;
    private TextView textBackground;
    private TextView loadingText;
    private TextView tipsText;

    private ObjectAnimator iconAnimator;
    private ValueAnimator textAnimator;

    public PtrClassicDefaultFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicDefaultFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicDefaultFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // The header is inflated with this layout as parent but not attached, so it gets layout
        // params from this layout; setHeaderView then adds it.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.xlistview_header, this, false);
        loadingIcon = (ImageView) header.findViewById(R.id.iv_logo_loading);
        textBackground = (TextView) header.findViewById(R.id.tv_loading_bg);
        loadingText = (TextView) header.findViewById(R.id.tv_loading);
        tipsText = (TextView) header.findViewById(R.id.tv_header_tips);

        // 每秒绕Y轴转一圈，直到刷新结束
        iconAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotationY", 360f).setDuration(1000);
        iconAnimator.setRepeatMode(ValueAnimator.RESTART);
        iconAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Resetting the rotation at start and at end leaves the logo face-on before and after each
        // refresh.
        iconAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                loadingIcon.setRotationY(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                loadingIcon.setRotationY(0f);
            }
        });

        // 文字宽度在1.5秒内从0增长到背景文字的宽度
        textAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
        textAnimator.setRepeatMode(ValueAnimator.RESTART);
        textAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                loadingText.setWidth(0);
                loadingText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends at refresh completion, the strip is left at full width.
                loadingText.setWidth(textBackground.getWidth());
            }
        });
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The width follows the fraction: with a 120 px background, halfway gives 60 px.
                loadingText.setWidth((int) (animation.getAnimatedFraction() * textBackground.getWidth()));
            }
        });

        setHeaderView(header);
        setOnUIRefreshListener(this);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // The strip is hidden whenever the header resets or a new pull starts, so it shows only
        // during a refresh.
        loadingText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        loadingText.setVisibility(View.INVISIBLE);
        if (tipsText != null) {
            if (headerTips != null && headerTips.length > 0) {
                // With three tips and tipIndex at 4, the tip at index 1 is shown; without tips,
                // the line is removed from the layout.
                tipsText.setText(headerTips[tipIndex % headerTips.length]);
                tipIndex++;
                tipsText.setVisibility(View.VISIBLE);
            } else {
                tipsText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // pageName is null until setPageName is called, and then logs as "refresh null".
        LogUtil.logWarning("PtrClassicDefaultFrameLayout", "refresh " + pageName);
        iconAnimator.start();
        textAnimator.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Ending the animators fires their end listeners, which reset the logo rotation and set
        // the strip to full width.
        iconAnimator.end();
        textAnimator.end();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animators are cancelled before detaching, so the endless animations stop acting on
        // views that have left the window.
        iconAnimator.cancel();
        textAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
