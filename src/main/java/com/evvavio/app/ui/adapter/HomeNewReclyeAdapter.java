/*
 * Shows YinDingBaoListDao products as rows of a rate and a lock period. BaseListAdapter inflates
 * item_home_new_layout, createViewHolder wraps it, and bindItem writes the rate with a percent
 * sign and the period with a unit chosen from the unit code.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.YinDingBaoListDao;
import com.evvavio.base.recycler.BaseListAdapter;

import java.util.List;

public class HomeNewReclyeAdapter extends BaseListAdapter<YinDingBaoListDao> {

    public HomeNewReclyeAdapter(Context context, List<YinDingBaoListDao> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int id) {
        YinDingBaoListDao dao = getItem(position);
        if (dao != null) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The rate is shown as is with "%" appended; e.g. a rate of 4.5 shows "4.5%".
            itemHolder.tvLv.setText(dao.getProdRate() + "%");
            // The unit code is matched ignoring case: "M" or "m" gives the month suffix, "D" or
            // "d" the day suffix, and null or any other value adds nothing; e.g. period 6 with "m"
            // shows 6 followed by the month word.
            String unit="";
            if("M".equalsIgnoreCase(dao.getLockPeriodUnit())){
                unit="个月";
            }else if("D".equalsIgnoreCase(dao.getLockPeriodUnit())){
                unit="天";
            }
            itemHolder.tvDate.setText(dao.getProdLockPeriod() + unit);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_new_layout;
    }


    /**
     * Row views filled by ButterKnife.bind through the matching _ViewBinding class.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_lv)
        TextView tvLv;
        @BindView(R.id.item_date)
        TextView tvDate;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
