/*
 * Lets the user pick a bank card for recharge and returns it to the calling activity. initData
 * wires the RecyclerView and reads a cached bank list from DataRepository under the key
 * mine.recharge.banklist. If that list is missing or empty, it shows a loading state and starts a
 * BankListLoader. When MSG_LOAD_BANKS arrives, the same key is read again and handed to the
 * adapter, so the loader and this screen share data only through that repository entry.
 */
package com.evvavio.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.adapter.DefaultListAdapter;
import com.evvavio.app.ui.adapter.DividerItemDecoration;
import com.evvavio.app.ui.adapter.ItemClickAdapter;
import com.evvavio.app.ui.entities.BankcardDao;

import java.util.List;

public class RechargeBankListActivity extends BaseActivity implements ItemClickAdapter.OnItemClickListener {

    /**
     * Sent as the result code instead of RESULT_OK, so callers must compare against this value;
     * the card travels in EXTRA_CHOOSE_CARD.
     */
    public static final int RESULT_CARD_SELECTED = 1000;
    public static final String EXTRA_CHOOSE_CARD = "recharge.choose.card";

    public static final int MSG_LOAD_BANKS = 1;
    public static final int MSG_REFRESH = 2;
    @Bind(R.id.main_top_left)
    ImageView mainTopLeft;
    @Bind(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @Bind(R.id.rv_bank_list)
    RecyclerView rvBankList;

    private List<BankcardDao> bankList;

    private ItemClickAdapter adapter;

    @Override
    protected void onMessageReceived(int msg) {
        super.onMessageReceived(msg);
        switch (msg) {
            case MSG_LOAD_BANKS:
                // The list is re-read from the repository because the message carries only an int
                // code.
                bankList = (List<BankcardDao>) DataRepository.getInstance().get("mine.recharge.banklist");
                adapter.setData(bankList);
                break;
        }

    }

    @Override
    protected void initWindow() {
        this.setStatusBarColor(R.color.colorNavBar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(R.string.recharge_choose_bank);
        adapter = new DefaultListAdapter<>(this);
        adapter.setOnItemClickListener(this);
        rvBankList.setItemAnimator(new DefaultItemAnimator());
        rvBankList.setAdapter(adapter);
        rvBankList.setLayoutManager(new LinearLayoutManager(this));
        rvBankList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        bankList = (List<BankcardDao>) DataRepository.getInstance().get("mine.recharge.banklist");
        // A cached but empty list is treated like a missing one and triggers a fresh load.
        if (bankList == null || bankList.size() <= 0) {
            loadBankList();
        } else {
            adapter.setData(bankList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_banklist_layout;
    }

    @OnClick({R.id.main_top_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The card goes into an Intent extra, so BankcardDao must remain Parcelable or
        // Serializable.
        BankcardDao card = (BankcardDao) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra(RechargeBankListActivity.EXTRA_CHOOSE_CARD, card);
        // setResult has to run before onBackPressed closes the screen, or the caller would not
        // receive the chosen card.
        setResult(RechargeBankListActivity.RESULT_CARD_SELECTED, intent);
        onBackPressed();
    }

    private void loadBankList() {
        this.showLoading();
        BankListLoader loader = new BankListLoader(this);
        loader.start();
    }

}
