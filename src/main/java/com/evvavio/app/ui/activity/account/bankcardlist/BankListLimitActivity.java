/*
 * Shows bank transfer limits as a list. Each resume asks the presenter for bank cards. The
 * presenter answers through showBankCards, which fills the RecyclerView with an AlertViewAdapter,
 * or through showError, which swaps the list for an error view. Tapping the error view retries the
 * same load, and the title bar's left button goes back.
 */
package com.evvavio.app.ui.activity.account.bankcardlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.adapter.AlertViewAdapter;
import com.evvavio.app.ui.entities.CgtBankCardDao;

import java.util.List;

public class BankListLimitActivity extends BankCardContract.View {

    @BindView(R.id.tv_main_top_title) TextView tvMainTopTitle;
    @BindView(R.id.rv_banklist) RecyclerView rvBanklist;
    @BindView(R.id.error_view) FrameLayout errorView;

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        return createBankCardPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        tvMainTopTitle.setText("银行限额");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load is posted on the list's queue with a 10 ms delay and runs every time the screen
        // returns to the foreground, not only on first creation.
        rvBanklist.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBankCards();
            }
        }, 10);
    }

    @Override
    void showBankCards(List bankCards)
    {
        // Closes the loading dialog opened in loadBankCards before the list is shown.
        dismissAllDialogs();
        this.rvBanklist.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        setupRecyclerView(bankCards);
    }

    @Override
    void showError(String errorMsg)
    {
        // Only visibility changes here; errorMsg is not displayed.
        dismissAllDialogs();
        this.rvBanklist.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
    }

    @NonNull
    protected BankCardContract.BankCardPresenter createBankCardPresenter() {
        return new BankCardListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banklist_limit;
    }

    @OnClick({R.id.main_top_left, R.id.ll_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.ll_error:
                loadBankCards();
                break;
        }
    }

    private void setupRecyclerView(List<CgtBankCardDao> bankCards)
    {
        // A new adapter and layout manager are built on each successful load, replacing the
        // previous list contents.
        AlertViewAdapter adapter= new AlertViewAdapter(activity, bankCards);
        rvBanklist.setLayoutManager(new LinearLayoutManager(activity));
        rvBanklist.setItemAnimator(new DefaultItemAnimator());
        rvBanklist.setAdapter(adapter);
    }

    private void loadBankCards() {
        // The loading dialog stays up until showBankCards or showError dismisses it.
        showLoading();
        ((BankCardContract.BankCardPresenter) presenter).loadBankCards();
    }
}
