/*
 * Shows asset transaction records as rows holding a type, a time and a signed amount.
 * BaseListAdapter inflates adapter_assets_record, createViewHolder wraps the row, and bindItem
 * copies one AssetsRecordDao into it, colouring the amount by its leading sign.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.AssetsRecordDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class AssetsRecordListAdapter extends BaseListAdapter<AssetsRecordDao> {

    public AssetsRecordListAdapter(Context context, List<AssetsRecordDao> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, int id) {
        AssetsRecordDao dao = getItem(position);
        if (dao != null) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tvType.setText(dao.getTradeType());
            itemHolder.tvTime.setText(dao.getTradeTime());
            // The same formatted text is both displayed and tested for its sign below.
            String money = StringUtil.formatTwoDecimals(dao.getTradeAmt());
            itemHolder.tvMoney.setText(money);
            // The colour follows the first character: "-12.50" gets color_10, "+12.50" gets
            // color_4, and an unsigned "12.50" gets color_2. Every branch sets a colour so a
            // reused row never keeps the previous one.
            if (money.startsWith("-")) {
                itemHolder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_10));
            } else if (money.startsWith("+")) {
                itemHolder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
            } else {
                itemHolder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_assets_record;
    }


    /**
     * Row views filled by ButterKnife.bind through the matching _ViewBinding class.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
