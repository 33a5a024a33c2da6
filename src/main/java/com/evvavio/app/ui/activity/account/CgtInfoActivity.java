/*
 * Shows the bank custody page. The title is fixed, and a single line shows the user name and card
 * number passed in the intent, formatted as "name(card)". The top-left icon closes the page.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;

/**
 * 账户存管信息展示页
 */
public class CgtInfoActivity extends BaseActivity {

    /**
     * Intent-extra keys that callers use to pass the name and the card number.
     */
    public static final String usernameKey="username";
    public static final String cardNoKey="cardno";

    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_userinfo)
    TextView tvUserinfo;

    private String username;
    private String cardNo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText("银行存管");
        username=getIntent().getStringExtra(usernameKey);
        cardNo=getIntent().getStringExtra(cardNoKey);
        // For example, username "A" and cardno "1234" display as "A(1234)".
        tvUserinfo.setText(username+"("+cardNo+")");
    }

    @OnClick({R.id.main_top_left})
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cgtinfo;
    }
}
