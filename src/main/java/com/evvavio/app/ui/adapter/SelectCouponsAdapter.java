/*
 * Lists coupons in a RecyclerView through BaseListAdapter, which owns the items and the context.
 * The selected flag lives on each CouponDao, not in the adapter, and bindItem only reads it to
 * decide which of two tick images to show. clearSelection resets every flag and redraws the whole
 * list. Each row also shows the amount or percentage, the name, the limit text and the expiry,
 * with colours chosen by the grey flag and by how close the expiry is.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.DateUtil;
import com.evvavio.base.util.StringUtil;

import java.util.List;

/**
 * 投资时可选的红包列表（满减红包或百分比红包），选中状态记在每个红包上
 */
public class SelectCouponsAdapter extends BaseListAdapter<CouponDao> {

    public SelectCouponsAdapter(Context context, List<CouponDao> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_select_ratecoupon;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ItemViewHolder(itemView);
    }

    /**
     * 取消所有红包的选中状态
     */
    public void clearSelection() {
        // Walks the full item list, not only the visible rows, so off-screen items are cleared
        // too.
        for (CouponDao dao : getItems()) {
            if (dao.isSelected()) {
                dao.setSelected(false);
            }
        }
        // A full refresh is used because any row may have changed. It runs even when nothing was
        // selected.
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        CouponDao item = getItem(position);
        // A null item skips binding and leaves the recycled row's views as they were.
        if (item == null) {
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // 满减红包显示金额，百分比红包显示比例
        if ("PERCENT".equals(item.getUseType())) {
            // For percentage coupons the figure comes from getRedUseUpLimit, not from the amount
            // field used for the other coupons.
            itemViewHolder.tvMoney.setText(StringUtil.percentCharSequence(item.getRedUseUpLimit()));
        } else {
            itemViewHolder.tvMoney.setText(StringUtil.yuanSpan(item.getRedAmt()));
        }
        itemViewHolder.tvJiaxiDes.setText(StringUtil.nullToEmpty(item.getRedName()));
        itemViewHolder.tvHongbaoLimit.setText(StringUtil.nullToEmpty(item.getRedUseUpLimitDesc()));
        // A null expiry shows just the prefix 有效期至：.
        itemViewHolder.tvHongbaoValidity.setText("有效期至：" + StringUtil.nullToEmpty(item.getRedLimitDts()));

        // Exactly one of the two tick images is visible: a selected item shows ivSelected, an
        // unselected item shows ivUnselected.
        itemViewHolder.ivSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        itemViewHolder.ivUnselected.setVisibility(!item.isSelected() ? View.VISIBLE : View.GONE);

        // A coupon counts as greyed when greyYn equals Y in either case, so "y" also counts. Any
        // other value, including null, takes the else branch. Both branches set all three colours,
        // so a recycled row never keeps the colours of its previous item.
        if (!TextUtils.isEmpty(item.getGreyYn()) && "Y".equalsIgnoreCase(item.getGreyYn())) {
            itemViewHolder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            itemViewHolder.tvHongbaoLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            itemViewHolder.tvJiaxiDes.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
        } else {
            itemViewHolder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5));
            itemViewHolder.tvHongbaoLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
            itemViewHolder.tvJiaxiDes.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
        }

        // The expiry colour depends on DateUtil.isWithinTwoWeeks applied to the raw expiry string.
        // Both branches set a colour, for the same recycling reason.
        if (DateUtil.isWithinTwoWeeks(item.getRedLimitDts())) {
            itemViewHolder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
        } else {
            itemViewHolder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
        }
    }

    /**
     * Caches a row's six views, each looked up once when the row is created.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvJiaxiDes;
        TextView tvHongbaoLimit;
        TextView tvHongbaoValidity;
        ImageView ivUnselected;
        ImageView ivSelected;

        ItemViewHolder(View view) {
            super(view);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvJiaxiDes = (TextView) view.findViewById(R.id.tv_jiaxi_des);
            tvHongbaoLimit = (TextView) view.findViewById(R.id.tv_hongbao_limit);
            tvHongbaoValidity = (TextView) view.findViewById(R.id.tv_hongbao_validity);
            ivUnselected = (ImageView) view.findViewById(R.id.iv_unselected);
            ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
        }
    }
}
