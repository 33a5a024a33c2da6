/*
 * Shows a list of IntegraMingxiDao entries, one adapter_integral_mingxi row each, with the entry's
 * time, description and points value. Two extra top views are revealed only on the first row.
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
import com.evvavio.app.ui.entities.message.IntegraMingxiDao;
import com.evvavio.base.recycler.BaseListAdapter;

import java.util.List;

public class IntegralMingxiListAdapter extends BaseListAdapter<IntegraMingxiDao> {


    public IntegralMingxiListAdapter(Context context, List<IntegraMingxiDao> interlocutionListBean) {
        super(context, interlocutionListBean);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // A null item leaves the row holding whatever the recycled holder last displayed.
        IntegraMingxiDao dao = getItem(position);
        if (dao != null) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.tvIntegraltime.setText(dao.getCreateDts());
            viewHolder.tvIntegraltitle.setText(dao.getPointMark());
            viewHolder.tvIntegralscore.setText(dao.getPointVal());

            // Both branches set visibility because holders are reused. A holder first bound at
            // position 0 and later reused at position 4 would otherwise keep the top views shown.
            if(position == 0){
                viewHolder.viewTop.setVisibility(View.VISIBLE);
                viewHolder.viewTop1.setVisibility(View.VISIBLE);
            }else {
                viewHolder.viewTop.setVisibility(View.GONE);
                viewHolder.viewTop1.setVisibility(View.GONE);

            }


        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_integral_mingxi;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_top)
        View viewTop;
        @BindView(R.id.view_top1)
        View viewTop1;
        @BindView(R.id.tv_integraltitle)
        TextView tvIntegraltitle;
        @BindView(R.id.tv_integraltime)
        TextView tvIntegraltime;
        @BindView(R.id.tv_integralscore)
        TextView tvIntegralscore;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
