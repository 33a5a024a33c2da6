/*
 * Shows investment records as RecyclerView rows, each with a name, a time and an amount.
 * createViewHolder wraps each row view from adapter_invest_record in an ItemViewHolder that
 * ButterKnife fills. bindItem writes the record at a position into that holder's three text views.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.InvestRecordDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class InvestRecordListAdapter extends BaseListAdapter<InvestRecordDao> {

    public InvestRecordListAdapter(Context context, List<InvestRecordDao> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        InvestRecordDao investRecordDao = getItem(position);
        // A null record skips binding, and the reused holder keeps the text it showed before.
        if (investRecordDao != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvName.setText(investRecordDao.getUserName());
            itemViewHolder.tvTime.setText(investRecordDao.getBidTime());
            // The amount is the result of StringUtil.formatTwoDecimals on getBidAmt with the
            // literal 元 appended.
            itemViewHolder.tvMoney.setText(StringUtil.formatTwoDecimals(investRecordDao.getBidAmt()) + "元");
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_invest_record;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // This call fills tvName, tvTime and tvMoney, which bindItem relies on being non-null.
            ButterKnife.bind(this, itemView);
        }
    }
}
