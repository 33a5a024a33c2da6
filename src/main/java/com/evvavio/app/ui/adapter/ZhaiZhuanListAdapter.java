/*
 * Lists ZhaiZhuanDao records on the BaseListAdapter base, reusing the adapter_yindingbao_list row
 * layout. createViewHolder builds an ItemViewHolder and sets its two fixed labels once. bindItem
 * fills title, rate, remaining days and amount for each item and picks one of two color schemes
 * from the sale status. Status "1" uses colors 1, 2, 4 and 5 and hides the main tag. Any other
 * status greys all text with color_3 and shows the img_z_1 tag.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.ZhaiZhuanDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class ZhaiZhuanListAdapter extends BaseListAdapter<ZhaiZhuanDao> {

    public ZhaiZhuanListAdapter(Context context, List<ZhaiZhuanDao> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        // These two labels are the same for every row, so they are set once at creation and not on
        // each bind.
        itemViewHolder.tvClosurePeriod.setText(R.string.closure_period_left);
        itemViewHolder.tvAmountInvestment.setText(R.string.buy_price);
        return itemViewHolder;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // A null item leaves the holder unchanged.
        ZhaiZhuanDao zhaiZhuanDao = getItem(position);
        if (zhaiZhuanDao != null){
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvListTitle.setText(zhaiZhuanDao.getCreditTransNm());
            // A null or empty rate shows empty text instead of being passed to percentSpan.
            CharSequence rate = TextUtils.isEmpty(zhaiZhuanDao.getLoanRate()) ? "" :  StringUtil.percentSpan(zhaiZhuanDao.getLoanRate());
            itemViewHolder.tvAnnualYield.setText(rate);
            // Remaining days are joined with "天" before the span is applied; for example, 12
            // becomes "12天".
            itemViewHolder.tvTime.setText(StringUtil.applyUnitSpan(zhaiZhuanDao.getRestDays() + "天"));
            // The amount and the unit "元" are both passed to the helper for formatting.
            itemViewHolder.tvMoney.setText(StringUtil.trimmedTwoDecimalSpan(zhaiZhuanDao.getCurTransAmt(), "元"));
            // Both branches set the same seven text colors and the tag visibility, so a recycled
            // row never keeps the other scheme.
            if ("1".equals(zhaiZhuanDao.getSaleStatus())){
                int color_1 = ContextCompat.getColor(getContext(), R.color.color_1);
                itemViewHolder.tvListTitle.setTextColor(color_1);
                int color_4 = ContextCompat.getColor(getContext(), R.color.color_4);
                itemViewHolder.tvAnnualYield.setTextColor(color_4);
                int color_2 = ContextCompat.getColor(getContext(), R.color.color_2);
                itemViewHolder.tvExpectedAnnualYield.setTextColor(color_2);
                itemViewHolder.tvClosurePeriod.setTextColor(color_2);
                itemViewHolder.tvAmountInvestment.setTextColor(color_2);
                int color_5 = ContextCompat.getColor(getContext(), R.color.color_5);
                itemViewHolder.tvTime.setTextColor(color_5);
                itemViewHolder.tvMoney.setTextColor(color_5);
                // INVISIBLE keeps the tag's space in the layout, so row height and alignment do
                // not change between the two states.
                itemViewHolder.ivMainTag.setVisibility(View.INVISIBLE);
            }else {
                int color_3 = ContextCompat.getColor(getContext(), R.color.color_3);
                itemViewHolder.tvListTitle.setTextColor(color_3);
                itemViewHolder.tvAnnualYield.setTextColor(color_3);
                itemViewHolder.tvExpectedAnnualYield.setTextColor(color_3);
                itemViewHolder.tvTime.setTextColor(color_3);
                itemViewHolder.tvClosurePeriod.setTextColor(color_3);
                itemViewHolder.tvMoney.setTextColor(color_3);
                itemViewHolder.tvAmountInvestment.setTextColor(color_3);
                itemViewHolder.ivMainTag.setImageResource(R.drawable.img_z_1);
                itemViewHolder.ivMainTag.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type gets this one layout.
        return R.layout.adapter_yindingbao_list;
    }

    /**
     * The fields are package-visible so the binding class in the same package can assign and clear
     * them.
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
        @BindView(R.id.tv_closure_period)
        TextView tvClosurePeriod;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_amount_investment)
        TextView tvAmountInvestment;
        @BindView(R.id.iv_main_tag)
        ImageView ivMainTag;
        @BindView(R.id.ll_activity)
        LinearLayout llActivity;
        @BindView(R.id.tv_activity)
        TextView tvActivity;

        public ItemViewHolder(View view) {
            super(view);
            // Binding runs in the constructor, so the fields are filled before createViewHolder
            // sets the labels.
            ButterKnife.bind(this,view);
        }
    }
}
