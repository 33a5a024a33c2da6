/*
 * Shows CouponDao rows in a RecyclerView through the project's BaseListAdapter, inflating
 * adapter_my_welfare for every view type and reaching row views through ItemViewHolder. bindItem
 * fills amount, name, descriptions, channel and expiry, then picks one of two styles: a grey style
 * with a stamp image when the coupon is flagged used or overdue, or an active style whose expiry
 * color comes from DateUtil.isWithinTwoWeeks and which shows a check mark for selected items. The
 * selection flag lives on each CouponDao, and clearSelection, countSelected and getSelectedItems
 * scan the adapter's items to reset, count or collect it.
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
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.DateUtil;
import com.evvavio.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyWelfareHongBaoListAdapter extends BaseListAdapter<CouponDao> {

    public MyWelfareHongBaoListAdapter(Context context, List<CouponDao> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, int hierarchy) {
        CouponDao item = getItem(position);
        // A position with no item is skipped without touching any view of the holder.
        if (item == null) return;

        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.tvMoney.setText(StringUtil.yuanSpan(item.getRedAmt()));
        holder.tvHongbaoTitle.setText(item.getRedName());
        holder.tvHongbaoTarget.setText(StringUtil.nullToEmpty(item.getUseDesc()));
        // Set on every bind so that a recycled holder always shows this line.
        holder.tvHongbaoTarget.setVisibility(View.VISIBLE);
        holder.tvHongbaoLimit.setText(item.getRedUseUpLimitDesc());
        holder.tvHongbaoChannel.setText("使用渠道：" + StringUtil.nullToEmpty(item.getUseChannel()));
        holder.tvHongbaoValidity.setText("有效期至：" + item.getRedLimitDts());

        // The tag depends on use type: "FULLCUT" shows fixed text, "PERCENT" shows
        // StringUtil.percentCharSequence of the use-up limit, and any other type, null included
        // since the constant is the receiver of equals, hides the tag.
        if ("FULLCUT".equals(item.getUseType())) {
            holder.tvTagTop.setText("满减");
            holder.tvTagTop.setVisibility(View.VISIBLE);
        } else if ("PERCENT".equals(item.getUseType())) {
            holder.tvTagTop.setText(StringUtil.percentCharSequence(item.getRedUseUpLimit()));
            holder.tvTagTop.setVisibility(View.VISIBLE);
        } else {
            holder.tvTagTop.setVisibility(View.GONE);
        }

        // Either flag greys all text except the channel line, uses the grey tag background and
        // hides the selection mark even when isSelected is true. Used wins over overdue when
        // picking the stamp, so an item with both flags gets img_zhang9.
        if ("Y".equals(item.getUserYn()) || "Y".equals(item.getOverdue())) {
            holder.tvTagTop.setBackgroundResource(R.drawable.img_hb_gray);
            holder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            holder.tvHongbaoTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            holder.tvHongbaoTarget.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            holder.tvHongbaoLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            holder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            if ("Y".equals(item.getUserYn())) {
                holder.ivTag.setImageResource(R.drawable.img_zhang9);
            } else {
                holder.ivTag.setImageResource(R.drawable.img_zhang5);
            }
            holder.ivTag.setVisibility(View.VISIBLE);
            holder.ivSelected.setVisibility(View.INVISIBLE);
        } else {
            // Only FULLCUT and PERCENT get a background here; other types left the tag GONE above,
            // so a background kept from an earlier bind is not seen.
            if ("FULLCUT".equals(item.getUseType())) {
                holder.tvTagTop.setBackgroundResource(R.drawable.img_hb_y);
            } else if ("PERCENT".equals(item.getUseType())) {
                holder.tvTagTop.setBackgroundResource(R.drawable.img_hb_b);
            }
            holder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
            holder.tvHongbaoTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5));
            holder.tvHongbaoTarget.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
            holder.tvHongbaoLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
            // Expiry text takes color_4, the same color as the amount, when
            // DateUtil.isWithinTwoWeeks accepts the date string, and color_3 otherwise.
            if (DateUtil.isWithinTwoWeeks(item.getRedLimitDts())) {
                holder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
            } else {
                holder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            }
            holder.ivTag.setVisibility(View.INVISIBLE);
            // The mark follows the item's own flag, so a change to the flag made elsewhere shows
            // only after this row is bound again.
            if (item.isSelected()) {
                holder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelected.setVisibility(View.INVISIBLE);
            }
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


    /**
     * Resets every item's flag, then redraws the whole list with notifyDataSetChanged so that no
     * check mark stays on screen.
     */
    public void clearSelection() {
        for (CouponDao item : getItems()) {
            if (item.isSelected()) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Items are counted by their flag alone, whether or not they are used or overdue.
     */
    public int countSelected() {
        int count = 0;
        for (CouponDao item : getItems()) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns a new list in adapter order that holds the same CouponDao objects, so changes made
     * through it reach the adapter's data.
     */
    public List<CouponDao> getSelectedItems() {
        List<CouponDao> selectedItems = new ArrayList<>();
        for (CouponDao item : getItems()) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }


}
