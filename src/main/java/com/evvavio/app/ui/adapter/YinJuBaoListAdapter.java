/*
 * Fills RecyclerView rows for a list of SanBiaoDao loans, using the adapter_yinjubao_list layout
 * for every row. createViewHolder wraps each row view in an ItemViewHolder. bindItem writes one
 * loan's title, rate, period, total amount and repayment mode into the holder. It then picks tag
 * badges, the activity strip, a colour scheme, a stamp image and the progress bar from the mark
 * flag and the string loan status. Statuses "1", "2" and "3" count as open and get normal colours
 * and real progress; every other status is muted with zero progress.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.view.PercentLineView;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.NumberUtil;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class YinJuBaoListAdapter extends BaseListAdapter<SanBiaoDao> {

    public YinJuBaoListAdapter(Context context, List<SanBiaoDao> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ItemViewHolder(itemView);
    }

    /**
     * Rows are recycled, so each branch sets the visibility of every tag, stamp and strip it
     * affects. A null item leaves the row untouched.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        final SanBiaoDao item = getItem(position);
        if (item != null) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            vh.tvListTitle.setText(item.getTitle());
            // Base rate and reward rate go together into percentWithSigned. There is no empty-rate
            // check here, unlike the deposit list adapter.
            CharSequence annualYield = StringUtil.percentWithSigned(item.getLoanRate(), item.getLoanRewardRate());
            vh.tvAnnualYield.setText(annualYield);
            // Only M and D are replaced by display suffixes; other codes are appended as they are.
            // Example: loan period 12 with M becomes "12个月" before applyUnitSpan.
            String loanPeriodType = item.getLoanPeriodType();
            if ("M".equals(loanPeriodType)) {
                loanPeriodType = "个月";
            } else if ("D".equals(loanPeriodType)) {
                loanPeriodType = "天";
            }
            vh.tvTime.setText(StringUtil.applyUnitSpan(item.getLoanPeriod() + loanPeriodType));
            vh.tvAmount.setText("借款总额" + StringUtil.formatNoDecimals(item.getApprLoanAmt()) + "元");
            // Each LNREPMOD code maps to its string resource. An unrecognised code leaves type
            // null, and setText then shows no text.
            String type = null;
            if ("LNREPMOD01".equals(item.getRepayMode())) {
                type = getContext().getString(R.string.repaymode_dengebenxi);
            } else if ("LNREPMOD02".equals(item.getRepayMode())) {
                type = getContext().getString(R.string.repaymode_daoqiyicihuanqing);
            } else if ("LNREPMOD03".equals(item.getRepayMode())) {
                type = getContext().getString(R.string.repaymode_anjifuxi);
            } else if ("LNREPMOD04".equals(item.getRepayMode())) {
                type = getContext().getString(R.string.repaymode_anyuefuxi_by_day);
            } else if ("LNREPMOD05".equals(item.getRepayMode())) {
                type = getContext().getString(R.string.repaymode_anyuefuxi_by_month);
            }
            vh.tvType.setText(type);
            // Marked loans show the red tags, the mark title and the activity strip with the mark
            // description. Unmarked loans hide all three.
            boolean hasBon = "Y".equals(item.getProductMarkYn());
            if (hasBon) {
                vh.ivTagUp.setImageResource(R.drawable.tab_red1);
                vh.tvTagDown.setText(item.getMarkTitle());
                vh.tvTagDown.setBackgroundResource(R.drawable.tab_red2);
                vh.ivTagUp.setVisibility(View.VISIBLE);
                vh.tvTagDown.setVisibility(View.VISIBLE);
                vh.tvActivity.setText(item.getMarkDesc());
                // A new listener is set on each bind because it captures this item. It opens
                // markUrl without checking whether it is empty.
                vh.llActivity.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        EvvavioH5Activity.launch(getContext(), item.getMarkUrl());
                    }
                });
                vh.llActivity.setVisibility(View.VISIBLE);
            } else {
                vh.ivTagUp.setVisibility(View.GONE);
                vh.tvTagDown.setVisibility(View.GONE);
                vh.llActivity.setVisibility(View.GONE);
            }
            // The open statuses use the normal colour scheme. Status "3" shows img_zhang3, status
            // "1" shows img_zhang8, and status "2" hides the stamp with INVISIBLE so the row keeps
            // its layout.
            if ("2".equals(item.getLoanStatus()) || "3".equals(item.getLoanStatus()) || "1".equals(item.getLoanStatus())) {
                vh.tvListTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1));
                vh.tvAnnualYield.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
                vh.tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5));
                vh.tvExpectedAnnualYield.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                vh.tvInvestPeriod.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                vh.tvAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                vh.tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                if ("3".equals(item.getLoanStatus())) {
                    vh.ivMainTag.setImageResource(R.drawable.img_zhang3);
                    vh.ivMainTag.setVisibility(View.VISIBLE);
                } else if ("1".equals(item.getLoanStatus())) {
                    vh.ivMainTag.setImageResource(R.drawable.img_zhang8);
                    vh.ivMainTag.setVisibility(View.VISIBLE);
                } else {
                    vh.ivMainTag.setVisibility(View.INVISIBLE);
                }
            } else {
                // Closed or unknown statuses set all seven text views to color_3, so no colour
                // from an earlier open item survives recycling.
                vh.tvListTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvAnnualYield.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvExpectedAnnualYield.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvInvestPeriod.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                // Status "5" shows img_zhang7, "4" shows img_zhang6 and "6" shows img_zhang4. Any
                // other value, including null, hides the stamp.
                if ("5".equals(item.getLoanStatus())) {
                    vh.ivMainTag.setImageResource(R.drawable.img_zhang7);
                    vh.ivMainTag.setVisibility(View.VISIBLE);
                } else if ("4".equals(item.getLoanStatus())) {
                    vh.ivMainTag.setImageResource(R.drawable.img_zhang6);
                    vh.ivMainTag.setVisibility(View.VISIBLE);
                } else if ("6".equals(item.getLoanStatus())) {
                    vh.ivMainTag.setImageResource(R.drawable.img_zhang4);
                    vh.ivMainTag.setVisibility(View.VISIBLE);
                } else {
                    vh.ivMainTag.setVisibility(View.INVISIBLE);
                }
            }
            // The same open-status test again: those statuses get loanProgress parsed through
            // parseIntSafe, and all others get an empty bar. Example: status "2" with progress
            // "45" gives setPercent(45).
            if ("2".equals(item.getLoanStatus()) || "3".equals(item.getLoanStatus()) || "1".equals(item.getLoanStatus())) {
                vh.plvPercent.setPercent(NumberUtil.parseIntSafe(item.getLoanProgress()));
            } else {
                vh.plvPercent.setPercent(0);
            }
        }
    }

    /**
     * Every row uses the same layout, whatever the viewType.
     */
    @Override public int getItemLayoutId(int viewType) {
        return R.layout.adapter_yinjubao_list;
    }

    /**
     * Holds one row's views. The fields are package-private so the binding class can assign and
     * clear them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tag_up)
        ImageView ivTagUp;
        @BindView(R.id.tv_list_title)
        TextView tvListTitle;
        @BindView(R.id.tv_tag_down)
        TextView tvTagDown;
        @BindView(R.id.tv_annual_yield)
        TextView tvAnnualYield;
        @BindView(R.id.tv_expected_annual_yield)
        TextView tvExpectedAnnualYield;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_invest_period)
        TextView tvInvestPeriod;
        @BindView(R.id.plv_percent)
        PercentLineView plvPercent;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_main_tag)
        ImageView ivMainTag;
        @BindView(R.id.ll_activity)
        LinearLayout llActivity;
        @BindView(R.id.tv_activity)
        TextView tvActivity;

        /**
         * ButterKnife.bind fills the annotated fields from view immediately, so they are set
         * before the first bindItem.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
