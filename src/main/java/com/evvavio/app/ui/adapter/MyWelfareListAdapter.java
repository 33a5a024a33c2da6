/*
 * Lists a user's coupons in a RecyclerView using one row layout and one holder type.
 * bindViewHolder fills each row from its CouponDao and styles it grey with a stamp when the coupon
 * is used or overdue, or in active colours with an optional selection mark otherwise. Selection
 * lives on the CouponDao items themselves, so clearSelection and getSelectedCount work across the
 * whole list, and a change shows only once the rows are rebound.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.DateChecker;
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.app.ui.view.recyclerView.BaseRecyclerAdapter;

import java.util.List;

/**
 * 我的福利列表适配器
 */
public class MyWelfareListAdapter extends BaseRecyclerAdapter<CouponDao> {

    public MyWelfareListAdapter(Context context, List<CouponDao> mData) {
        super(context, mData);
    }

    /**
     * Every view type uses the same row layout.
     */
    @Override
    public int getItemLayout(int viewType) {
        return R.layout.adapter_my_welfare;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    /**
     * Clears the flag on every item, then redraws all rows, since which rows changed is not
     * tracked; an empty list only triggers the redraw.
     */
    public void clearSelection(){
        List<CouponDao> mCouponDaos = getItems();
        for (CouponDao couponDao :
                mCouponDaos) {
            if (couponDao.isSelected()) {
                couponDao.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Counts by a full pass over the items; for example, three coupons with two selected return 2.
     */
    public int getSelectedCount() {
        int s = 0;
        List<CouponDao> mCouponDaos = getItems();
        for (CouponDao couponDao :
                mCouponDaos) {
            if (couponDao.isSelected())
                s ++;
        }
        return s;
    }

    /**
     * Every colour, background and visibility is set in both branches because holders are reused;
     * a property set in only one branch would carry over from the previous row. A null item leaves
     * the reused row showing whatever it held before.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        CouponDao item = getItem(position);
        if (item != null) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.tvMoney.setText(item.getRedAmt());
            holder.tvHongbaoTitle.setText(item.getRedName());
            holder.tvHongbaoTarget.setText("使用对象：" + item.getUseTarget());
            holder.tvHongbaoLimit.setText("使用限额：" + item.getRedUseUpLimitDesc());
            holder.tvHongbaoValidity.setText("有效期至：" + item.getRedLimitDts());

            // Either flag equal to "Y" greys the row; the match is case-sensitive and a null flag
            // counts as not "Y".
            if ("Y".equals(item.getUserYn()) || "Y".equals(item.getOverdue())) {
                // 灰色
                holder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                holder.tvMoneyUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                holder.tvHongbaoTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                holder.tvHongbaoTarget.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                holder.tvHongbaoLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                holder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                holder.flLeft.setBackgroundResource(R.drawable.bg_hongbao_gray1);
                holder.rlRight.setBackgroundResource(R.drawable.bg_hongbao_gray2);

                // When both flags are "Y", the used stamp wins over the expired one.
                if ("Y".equals(item.getUserYn())) {
                    // 已使用
                    holder.ivTag.setImageResource(R.drawable.img_zhang9);
                } else {
                    // 已过期
                    holder.ivTag.setImageResource(R.drawable.img_zhang5);
                }
                holder.ivTag.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the mark's space in the layout, and a greyed coupon never shows
                // as selected even if its flag is set.
                holder.ivSelected.setVisibility(View.INVISIBLE);
            } else {
                // 未使用且未过期
                holder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
                holder.tvMoneyUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
                holder.tvHongbaoTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1));
                holder.tvHongbaoTarget.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                holder.tvHongbaoLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                // Validity turns color_4, the same as the amount, when DateChecker.isExpiringSoon
                // reports the expiry text as close.
                if (DateChecker.isExpiringSoon(item.getRedLimitDts())) {
                    holder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
                } else {
                    holder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                }
                holder.flLeft.setBackgroundResource(R.drawable.bg_hongbao_white1);
                holder.rlRight.setBackgroundResource(R.drawable.bg_hongbao_white2);

                holder.ivTag.setVisibility(View.INVISIBLE);
                if (item.isSelected()) {
                    holder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.ivSelected.setVisibility(View.INVISIBLE);
                }
            }



        }
    }

    /**
     * Holds the ten row views; its constructor binds them once so bindViewHolder only updates
     * them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_money) TextView tvMoney;
        @Bind(R.id.tv_money_unit) TextView tvMoneyUnit;
        @Bind(R.id.fl_left) FrameLayout flLeft;
        @Bind(R.id.tv_hongbao_title) TextView tvHongbaoTitle;
        @Bind(R.id.tv_hongbao_target) TextView tvHongbaoTarget;
        @Bind(R.id.tv_hongbao_limit) TextView tvHongbaoLimit;
        @Bind(R.id.tv_hongbao_validity) TextView tvHongbaoValidity;
        @Bind(R.id.iv_tag) ImageView ivTag;
        @Bind(R.id.iv_selected) ImageView ivSelected;
        @Bind(R.id.rl_right) RelativeLayout rlRight;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
