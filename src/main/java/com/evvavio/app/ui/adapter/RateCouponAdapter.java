/*
 * Shows RateCouponDao entries, each with a rate, a description, a limit text, an end date and a
 * selected or unselected icon. The selection state lives in each item's own flag. bindItem turns
 * that flag into icon visibility, and clearSelection resets every flag and then rebinds all rows.
 * The row layout depends on the list size, and colors depend on the item's grey flag and on how
 * near its end date is.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.RateCouponDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.DateUtil;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class RateCouponAdapter extends BaseListAdapter<RateCouponDao> {
    public RateCouponAdapter(Context context, List<RateCouponDao> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The choice ignores viewType and looks at the whole list. Exactly one item uses
        // adapter_select_rate_one. A null list, an empty list, or two or more items use
        // adapter_select_ratecoupon; for example, with 3 items every row uses the second layout.
        if(getItems()!=null && getItems().size()==1){
            return R.layout.adapter_select_rate_one;
        }
        return R.layout.adapter_select_ratecoupon;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    /**
     * Clears the selected flag on every item. Unlike getItemLayoutId, this needs getItems() to be
     * non-null.
     */
    public void clearSelection() {
        for (RateCouponDao dao : getItems()) {
            if(dao.isSelected()){
                dao.setSelected(false);
            }
        }

        // A full refresh is needed because any number of rows may have changed, and bindItem reads
        // the flags again to update the icons.
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // A null item is skipped, leaving the recycled row as it was.
        RateCouponDao item = getItem(position);
        if (item!=null){
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
            itemViewHolder.tvMoney.setText(StringUtil.signedPercentSuffixSpan(item.addRate));
            // The validity text is a fixed prefix followed by the raw useEndDts value, and that
            // same value is checked below to pick its color.
            itemViewHolder.tvHongbaoValidity.setText("有效期至："+item.useEndDts);
            itemViewHolder.tvJiaxiDes.setText("加息"+item.addRateDays+"天");
            itemViewHolder.tvHongbaoLimit.setText(item.useDesc);

            // These two lines always show exactly one of the two icons: selected gives the
            // ivSelected icon, unselected gives the ivUnselected icon.
            itemViewHolder.ivSelected.setVisibility(item.isSelected()?View.VISIBLE:View.GONE);
            itemViewHolder.ivUnselected.setVisibility(!item.isSelected()?View.VISIBLE:View.GONE);

            // equalsIgnoreCase makes "y" count as well as "Y"; empty or null falls to the else
            // branch and gets the normal colors.
            if (!TextUtils.isEmpty(item.greyYn) && "Y".equalsIgnoreCase(item.greyYn)){
                itemViewHolder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                itemViewHolder.tvHongbaoLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                itemViewHolder.tvJiaxiDes.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            }else{
                // Colors are set in both branches because a recycled row may have been greyed for
                // an earlier item.
                itemViewHolder.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5));
                itemViewHolder.tvHongbaoLimit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                itemViewHolder.tvJiaxiDes.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
            }

            // When DateUtil.isWithinTwoWeeks accepts the end date the text uses color_4, otherwise
            // color_3; both branches set a color so recycled rows never keep an old one.
            if (DateUtil.isWithinTwoWeeks(item.useEndDts)){
                itemViewHolder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
            }else{
                itemViewHolder.tvHongbaoValidity.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            }
        }
    }

    @OnClick({R.id.iv_unselected, R.id.iv_selected})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_unselected:
                break;
            case R.id.iv_selected:
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife binds these fields; both selection icons must exist in each layout returned by
     * getItemLayoutId.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_jiaxi_des)
        TextView tvJiaxiDes;
        @BindView(R.id.tv_hongbao_limit)
        TextView tvHongbaoLimit;
        @BindView(R.id.tv_hongbao_validity)
        TextView tvHongbaoValidity;
        @BindView(R.id.iv_unselected)
        ImageView ivUnselected;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        /**
         * The constructor binds every annotated field at once, so the inflated layout must contain
         * all six ids.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
