/*
 * Fills each row of a RecyclerView list from a JiaXileInfoEntity. The base adapter uses
 * getItemLayoutId for the row layout, and createViewHolder binds that layout's views through
 * ButterKnife. bindItem writes the entity's days, rate, dates and income into those views, then
 * greys the row out and shows the tag image when getEffectiveYn() is "N".
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.JiaXileInfoEntity;
import com.evvavio.base.recycler.BaseListAdapter;

import java.util.List;

/**
 * 加息记录adapter
 */
public class MyJiaxileJiluAdapter extends BaseListAdapter<JiaXileInfoEntity> {

    public MyJiaxileJiluAdapter(Context ctx, List<JiaXileInfoEntity> data) {
        super(ctx, data);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder hold, int position, int itemViewType) {
        // A null item leaves the holder showing whatever it held from its previous use.
        final JiaXileInfoEntity entity = getItem(position);
        if (entity == null) {
            return;
        }
        ItemViewHolder hold1 = (ItemViewHolder) hold;
        // Values get unit suffixes: for example, addRateDays 30 shows "30天" and an interCouponRate
        // of 1.5 shows "+1.5%".
        hold1.tvAddTime.setText(entity.getAddRateDays() + "天");
        hold1.tvLilv.setText("+" + entity.getInterCouponRate() + "%");
        hold1.tvJiaruTime.setText(entity.getStartDate());
        hold1.tvDaoqitime.setText(entity.getEndDate());
        hold1.tvMoney.setText(entity.getIncome() + "元");
        // Colors are reset on every bind because holders are recycled; without this, a row first
        // bound to an "N" entity would keep color_3 when reused for another entity.
        hold1.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
        applyTextColor(ContextCompat.getColor(getContext(), R.color.color_2), hold1.tvLilv, hold1.tvAddTime, hold1.tvJiaruTime, hold1.tvDaoqitime, hold1.tvJiaru, hold1.tvDaoqi);
        // This color_3 pass runs after the defaults above, so it overrides them, and it also
        // covers tvMoney.
        if (entity.getEffectiveYn().equals("N")) {
            hold1.ivTag.setVisibility(View.VISIBLE);
            applyTextColor(ContextCompat.getColor(getContext(), R.color.color_3), hold1.tvLilv, hold1.tvAddTime, hold1.tvMoney, hold1.tvJiaruTime, hold1.tvDaoqitime, hold1.tvJiaru, hold1.tvDaoqi);
        } else if (entity.getEffectiveYn().equals("Y")) {
            hold1.ivTag.setVisibility(View.GONE);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_lilv)
        TextView tvLilv;
        @BindView(R.id.tv_addTime)
        TextView tvAddTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_jiaru_time)
        TextView tvJiaruTime;
        @BindView(R.id.tv_daoqitime)
        TextView tvDaoqitime;
        @BindView(R.id.tv_daoqi)
        TextView tvDaoqi;
        @BindView(R.id.tv_jiaru)
        TextView tvJiaru;
        @BindView(R.id.iv_tag)
        ImageView ivTag;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Sets one color on each given view; with no views it does nothing.
     */
    private void applyTextColor(int color, TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setTextColor(color);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_jiaxile_jilu;
    }

}
