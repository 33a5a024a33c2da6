/*
 * Shows JiaXiQuanDao rows in a RecyclerView through the project's BaseListAdapter, reusing the
 * same adapter_my_welfare row layout and view ids as the CouponDao list. bindItem fills the added
 * rate, name, descriptions, channel, expiry and a day-count tag, then greys the row with a stamp
 * when the item is flagged used or overdue, or applies the active colors otherwise. In the active
 * style the expiry color comes from DateUtil.isWithinTwoWeeks on the end date.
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
import com.evvavio.app.ui.entities.JiaXiQuanDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.DateUtil;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class MyWelfareJiaXiQuanListAdapter extends BaseListAdapter<JiaXiQuanDao> {

    public MyWelfareJiaXiQuanListAdapter(Context context, List<JiaXiQuanDao> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, int hierarchy) {
        JiaXiQuanDao item = getItem(position);
        // A position with no item is skipped without touching any view of the holder.
        if (item == null) return;

        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The amount slot shows the added rate formatted by StringUtil.signedPercentSuffixSpan
        // rather than a money value.
        holder.tvMoney.setText(StringUtil.signedPercentSuffixSpan(item.getAddRate()));
        holder.tvHongbaoTitle.setText(item.getRateCouponNm());
        holder.tvHongbaoTarget.setText(StringUtil.nullToEmpty(item.getRateDesc()));
        holder.tvHongbaoTarget.setVisibility(View.VISIBLE);
        holder.tvHongbaoLimit.setText(item.getUseDesc());
        holder.tvHongbaoChannel.setText("使用渠道：" + StringUtil.nullToEmpty(item.getUseChannel()));
        holder.tvHongbaoValidity.setText("有效期至：" + item.getUseEndDts());
        // The tag is shown for every item, built from the add-rate days between a fixed prefix and
        // suffix; for example, getAddRateDays() of 3 puts "3" between them.
        holder.tvTagTop.setText("加息" + item.getAddRateDays() + "天");
        holder.tvTagTop.setVisibility(View.VISIBLE);

        // Either flag greys all text except the channel line and uses img_jiaxi_gray for the tag.
        // Used wins over overdue when picking the stamp, so an item with both flags gets
        // img_zhang9.
        if ("Y".equals(item.getUseYn()) || "Y".equals(item.getOverdue())) {
            holder.tvTagTop.setBackgroundResource(R.drawable.img_jiaxi_gray);
            holder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            holder.tvHongbaoTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            holder.tvHongbaoTarget.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            holder.tvHongbaoLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            holder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            if ("Y".equals(item.getUseYn())) {
                holder.ivTag.setImageResource(R.drawable.img_zhang9);
            } else {
                holder.ivTag.setImageResource(R.drawable.img_zhang5);
            }
            holder.ivTag.setVisibility(View.VISIBLE);
            holder.ivSelected.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTagTop.setBackgroundResource(R.drawable.img_jiaxi_red);
            holder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
            holder.tvHongbaoTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5));
            holder.tvHongbaoTarget.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
            holder.tvHongbaoLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
            // Expiry text takes color_4, matching the amount, when DateUtil.isWithinTwoWeeks
            // accepts the end date string, and color_3 otherwise.
            if (DateUtil.isWithinTwoWeeks(item.getUseEndDts())) {
                holder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
            } else {
                holder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            }
            holder.ivTag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_my_welfare;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_hongbao_title)
        TextView tvHongbaoTitle;
        @BindView(R.id.tv_hongbao_target)
        TextView tvHongbaoTarget;
        @BindView(R.id.tv_hongbao_limit)
        TextView tvHongbaoLimit;
        @BindView(R.id.tv_tag_top)
        TextView tvTagTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_hongbao_channel)
        TextView tvHongbaoChannel;
        @BindView(R.id.tv_hongbao_validity)
        TextView tvHongbaoValidity;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
