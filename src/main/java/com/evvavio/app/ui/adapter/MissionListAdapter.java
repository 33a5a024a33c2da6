/*
 * Shows the list of missions as RecyclerView rows, each with an icon, title, description and
 * action button, plus a header above the finished ones. bindItem picks the icon from the business
 * type or the time limit. It sets the button's text, background, colour and enabled state from the
 * user task status. A click on the button posts that row's mission object to the default EventBus,
 * where subscribers handle it. Holders are reused, so bindItem sets visibility and state on every
 * call.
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
import com.evvavio.app.ui.entities.MissionDao;
import com.evvavio.base.recycler.BaseListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MissionListAdapter extends BaseListAdapter<MissionDao> {

    public MissionListAdapter(Context context, List<MissionDao> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        final MissionDao mission = getItem(position);
        if (mission != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Only the row at position 0 shows the divider.
            if (position == 0) {
                itemViewHolder.vListDivider.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.vListDivider.setVisibility(View.GONE);
            }
            // The header is shown above the first finished task of the list
            if ((position == 0 && "2".equals(mission.getUserTaskStatus())) || (position != 0 && "2".equals(mission.getUserTaskStatus()) && !"2".equals(getItem(position - 1).getUserTaskStatus()))) {
                // For example, statuses 0, 0, 2, 2 show the header only at position 2. Position 3
                // hides it because the item before it is also 2.
                itemViewHolder.tvFinishedTop.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.tvFinishedTop.setVisibility(View.GONE);
            }
            // Business types 101 to 105 take precedence, and the time limit is checked only when
            // none of them match, so type 101 with time limit 1 gets rw_icon_cg. If neither test
            // matches, the icon from the holder's previous item stays.
            if ("101".equals(mission.getBizType())) {
                itemViewHolder.ivIcon.setImageResource(R.drawable.rw_icon_cg);
            } else if ("102".equals(mission.getBizType())) {
                itemViewHolder.ivIcon.setImageResource(R.drawable.rw_icon_cp);
            } else if ("103".equals(mission.getBizType())) {
                itemViewHolder.ivIcon.setImageResource(R.drawable.rw_icon_sccj);
            } else if ("104".equals(mission.getBizType())) {
                itemViewHolder.ivIcon.setImageResource(R.drawable.rw_icon_wx);
            } else if ("105".equals(mission.getBizType())) {
                itemViewHolder.ivIcon.setImageResource(R.drawable.rw_icon_appcj);
            } else if ("1".equals(mission.getTimeLimit())) {
                itemViewHolder.ivIcon.setImageResource(R.drawable.rw_icon_day);
            } else if ("2".equals(mission.getTimeLimit())) {
                itemViewHolder.ivIcon.setImageResource(R.drawable.rw_icon_month);
            }
            itemViewHolder.tvTitle.setText(mission.getTaskName());
            itemViewHolder.tvAward.setText(mission.getTaskDesc());
            // A new listener is set on each bind so that it captures this position's mission.
            // Without it, the reused holder would post the mission it showed before.
            itemViewHolder.tvClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(mission);
                }
            });
            // The button is made visible first because the last else branch below sets it
            // INVISIBLE, and a holder may come back in that state.
            itemViewHolder.tvClick.setVisibility(View.VISIBLE);
            // Status "0" offers the action. taskType "1" hides the detail line, and any other
            // taskType shows getFinishedDesc there.
            if ("0".equals(mission.getUserTaskStatus())) {
                if ("1".equals(mission.getTaskType())) {
                    itemViewHolder.tvFinishDetail.setVisibility(View.GONE);
                } else {
                    itemViewHolder.tvFinishDetail.setText(mission.getFinishedDesc());
                    itemViewHolder.tvFinishDetail.setVisibility(View.VISIBLE);
                }
                itemViewHolder.tvClick.setText("去完成");
                itemViewHolder.tvClick.setEnabled(true);
                itemViewHolder.tvClick.setBackgroundResource(R.drawable.bg_button_white);
                itemViewHolder.tvClick.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5));
            } else {
                itemViewHolder.tvFinishDetail.setVisibility(View.GONE);
                // Status "2" shows a disabled button on bg_button_gray, while statuses "1" and "3"
                // show an enabled one on bg_button_org.
                if ("2".equals(mission.getUserTaskStatus())) {
                    itemViewHolder.tvClick.setText("已领取");
                    itemViewHolder.tvClick.setEnabled(false);
                    itemViewHolder.tvClick.setBackgroundResource(R.drawable.bg_button_gray);
                    itemViewHolder.tvClick.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } else if ("1".equals(mission.getUserTaskStatus()) || "3".equals(mission.getUserTaskStatus())) {
                    itemViewHolder.tvClick.setText("领取");
                    itemViewHolder.tvClick.setEnabled(true);
                    itemViewHolder.tvClick.setBackgroundResource(R.drawable.bg_button_org);
                    itemViewHolder.tvClick.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } else {
                    // Any other status, null included, disables the button and hides it while
                    // keeping its space. Its text stays as it was last set.
                    itemViewHolder.tvClick.setEnabled(false);
                    itemViewHolder.tvClick.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_list_divider)
        View vListDivider;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_award)
        TextView tvAward;
        @BindView(R.id.tv_click)
        TextView tvClick;
        @BindView(R.id.tv_finish_detail)
        TextView tvFinishDetail;
        @BindView(R.id.tv_finished_top)
        TextView tvFinishedTop;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields above through the matching _ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_mission_list;
    }
}
