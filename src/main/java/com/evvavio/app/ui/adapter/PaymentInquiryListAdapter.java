/*
 * Lists PaymentInquiryDao.DataListBean rows, each showing a title, a formatted amount, a date, and
 * an optional period. bindItem fills the texts and then branches on the item's type. For type "1"
 * the period block is hidden and the date gets the expire_date label. For every other type the
 * period is shown and the date gets the huikuanshijian label.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.PaymentInquiryDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class PaymentInquiryListAdapter extends BaseListAdapter<PaymentInquiryDao.DataListBean> {
    public PaymentInquiryListAdapter(Context context, List<PaymentInquiryDao.DataListBean> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_payment_inquiry;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        PaymentInquiryDao.DataListBean item = getItem(position);
        // A null item is skipped and the recycled holder keeps its previous contents.
        if (item!=null){
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvListTitle.setText(item.getTitle());
            // The amount goes through StringUtil.formatTwoDecimals before display rather than
            // being shown raw.
            itemViewHolder.tvToBeReceived.setText(StringUtil.formatTwoDecimals(item.getRepayAmt()));
            itemViewHolder.tvExpireDate.setText(item.getRepayDt());
            // The comparison is null-safe, so a null or unknown type falls into the else branch
            // and shows the period block.
            if ("1".equals(item.getType())){
                // type "1" has no repayment periods to show
                itemViewHolder.tvExpireDateName.setText(R.string.expire_date);
                // GONE, not INVISIBLE, so the hidden period block takes no space; its old text may
                // remain but cannot be seen.
                itemViewHolder.llTimes.setVisibility(View.GONE);
            }else{
                itemViewHolder.tvTimes.setText(item.getRepayPeriod());
                // Visibility is set in both branches because holders are reused between type "1"
                // and other rows.
                itemViewHolder.llTimes.setVisibility(View.VISIBLE);
                itemViewHolder.tvExpireDateName.setText(R.string.huikuanshijian);
            }
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_title)
        TextView tvListTitle;
        @BindView(R.id.tv_to_be_received)
        TextView tvToBeReceived;
        @BindView(R.id.tv_expire_date)
        TextView tvExpireDate;
        @BindView(R.id.tv_expire_date_name)
        TextView tvExpireDateName;
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.ll_times)
        LinearLayout llTimes;
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
