/*
 * Shows a list of bank cards as an overlay inside the activity's content frame and animates its
 * card panel in and out. The constructor copies the cards, inflates the overlay, builds a
 * RecyclerView with a header above the cards and loads both animations. show attaches the overlay
 * unless it is already attached, and dismiss plays the exit animation before detaching it. A card
 * tap reports its position to the select listener and dismisses; a tap on the outer area dismisses
 * and tells the dismiss listener.
 */
package com.evvavio.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.evvavio.app.R;
import com.evvavio.app.ui.adapter.AlertViewAdapter;
import com.evvavio.app.ui.entities.CgtBankCardDao;
import com.evvavio.base.recycler.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Show a alert window, default cancelable.
 */
public class BankCardAlertView {

    /**
     * Must be an Activity, because initViews casts it to reach the window.
     */
    private Context context;

    private ViewGroup decorView;
    private ViewGroup rootView;
    private ViewGroup contentContainer;

    private Animation inAnimation;
    private Animation outAnimation;

    private BankSelectListener selectListener;
    private AlertDismissListener dismissListener;

    private boolean dismissing;

    /**
     * The bottom gravity given here is replaced by center in initViews before these params are
     * applied.
     */
    private final FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    private HeaderFooterAdapter adapter;

    /**
     * The caller's cards are copied into this list, and the adapter is given this list; setCards
     * only appends, so a second call adds entries after the existing ones.
     */
    private ArrayList<CgtBankCardDao> cards = new ArrayList<>();

    /**
     * Order matters: cards are copied before initViews builds the adapter from them, and
     * animations are loaded last. The select listener may be null, but the dismiss listener is
     * called without a check on outside taps.
     */
    public BankCardAlertView(List<CgtBankCardDao> cards, Context context, BankSelectListener selectListener, AlertDismissListener dismissListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.dismissListener = dismissListener;

        setCards(cards);
        initViews();
        init();
    }

    protected void setCards(List<CgtBankCardDao> cards) {
        if (cards != null) {
            this.cards.addAll(cards);
        }
    }

    protected void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // The content frame is passed only to build layout params; attaching waits until show.
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_alertview, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);

        View outmost = rootView.findViewById(R.id.outmost_container);
        outmost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                dismissListener.onOutsideClick();
            }
        });
        contentParams.gravity = Gravity.CENTER;
        int leftRightMargin = context.getResources().getDimensionPixelSize(R.dimen.cgt_banklist);
        // Only the left margin is set; the other three sides stay zero.
        contentParams.setMargins(leftRightMargin, 0, 0, 0);
        contentContainer.setLayoutParams(contentParams);

        initRecyclerView();
    }

    protected void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_banklist);

        AlertViewAdapter alertAdapter = new AlertViewAdapter(context, cards);
        alertAdapter.setListener(new AlertViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // With no select listener, a card tap neither reports nor dismisses.
                if (selectListener != null) {
                    selectListener.onBankSelected(pos);
                    dismiss();
                }
            }
        });
        adapter = new HeaderFooterAdapter(alertAdapter);
        View view = View.inflate(context, R.layout.top_opencgt_view, null);
        adapter.setHeaderView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    protected void init() {
        inAnimation = getInAnimation();
        outAnimation = getOutAnimation();
    }

    private void addToDecor(View shadowView) {
        decorView.addView(shadowView);
        contentContainer.startAnimation(inAnimation);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        addToDecor(rootView);
    }

    /**
     * Finds the overlay by the outer container's id inside the content frame, so this stays true
     * from show until the posted removal in dismiss runs, including during the exit animation.
     */
    public boolean isShowing() {
        return decorView.findViewById(R.id.outmost_container) != null;
    }

    public void dismiss() {

        // Blocks a second exit animation while one is running; the flag is cleared only when the
        // posted removal runs.
        if (dismissing) {
            return;
        }
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting waits until the animation callback has returned before detaching the
                // overlay, instead of changing the view tree from inside it.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(rootView);
                        dismissing = false;
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentContainer.startAnimation(outAnimation);
        dismissing = true;
    }

    /**
     * Loads a new Animation on each call; init keeps one instance of each.
     */
    public Animation getInAnimation() {
        return AnimationUtils
                .loadAnimation(context, R.anim.push_right_in);
    }

    public Animation getOutAnimation() {
        return AnimationUtils
                .loadAnimation(context, R.anim.push_right_out);
    }

    public interface BankSelectListener {
        void onBankSelected(int position);

    }

    public interface AlertDismissListener {
        void onOutsideClick();
    }
}
