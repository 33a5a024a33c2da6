/*
 * Shows a repayment schedule in a RecyclerView, one row per RepayPlan period. AbsAdapter supplies
 * the item list, getItem and the context. For each row, bindItem turns the plan's string fields
 * into display text and colours the status by the repayment status code. ItemViewHolder looks up
 * the five text views once, when a row view is created, so binding only sets text and colour.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.RepayPlan;
import com.evvavio.base.ui.adapter.AbsAdapter;
import com.evvavio.base.util.StringUtil;

import java.util.List;

/**
 * 还款计划列表：每行一期，显示期数、还款日期、本息合计、本金和利息、还款状态（已还置灰）
 */
public class RepayPlanAdapter extends AbsAdapter<RepayPlan> {

    public RepayPlanAdapter(Context context, List<RepayPlan> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_repay_plan;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        RepayPlan plan = getItem(position);
        // A null item skips binding and leaves the row's views as they are.
        if (plan == null) {
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // A null period becomes an empty string: a period of "2/12" shows as 2/12期, and null shows
        // just 期.
        itemViewHolder.tvPeriod.setText(StringUtil.nullToEmpty(plan.getRepayPeriod()) + "期");
        itemViewHolder.tvRepayDate.setText(StringUtil.nullToEmpty(plan.getRepayDate()));
        // Amounts go through StringUtil.formatTwoDecimals and get a 元 suffix. The detail line
        // joins principal and interest the same way.
        itemViewHolder.tvRepayAmt.setText(StringUtil.formatTwoDecimals(plan.getRepayAmt()) + "元");
        itemViewHolder.tvRepayDetail.setText("本金" + StringUtil.formatTwoDecimals(plan.getRepayPrincipal())
                + "元 + 利息" + StringUtil.formatTwoDecimals(plan.getRepayInterest()) + "元");
        itemViewHolder.tvRepayStatus.setText(StringUtil.nullToEmpty(plan.getRepayStatusDesc()));
        // 已还的期数置灰，待还的突出显示
        itemViewHolder.tvRepayStatus.setTextColor(ContextCompat.getColor(getContext(),
                "1".equals(plan.getRepayStatus()) ? R.color.color_3 : R.color.color_4));
    }

    /**
     * Holds a row's five text views, each found by id once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvPeriod;
        TextView tvRepayDate;
        TextView tvRepayAmt;
        TextView tvRepayDetail;
        TextView tvRepayStatus;

        ItemViewHolder(View view) {
            super(view);
            tvPeriod = (TextView) view.findViewById(R.id.tv_period);
            tvRepayDate = (TextView) view.findViewById(R.id.tv_repay_date);
            tvRepayAmt = (TextView) view.findViewById(R.id.tv_repay_amt);
            tvRepayDetail = (TextView) view.findViewById(R.id.tv_repay_detail);
            tvRepayStatus = (TextView) view.findViewById(R.id.tv_repay_status);
        }
    }
}
