/*
 * Lists JiaXiObjectDao items as selectable rows and tells the hosting ChooseJiaxiObjectActivity
 * which item is chosen. bindItem fills each row and draws its check icon from the item's selected
 * flag. A tap logs a StatEvents event and toggles the item through selectItem, which updates the
 * flags, calls the activity's updateUsePanel and then redraws the whole list, so the flags in the
 * item list are the state the rows show.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.ScreenUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.jiaxile.ChooseJiaxiObjectActivity;
import com.evvavio.app.ui.entities.JiaXiObjectDao;
import com.evvavio.base.recycler.BaseListAdapter;

import java.util.List;

public class ChooseJiaxiObjectAdapter extends BaseListAdapter<JiaXiObjectDao> {
    /**
     * Index of the row last selected by a tap, or -1 before any; deselecting a row does not reset
     * it.
     */
    private int selectedPosition = -1;

    public ChooseJiaxiObjectAdapter(Context context, List<JiaXiObjectDao> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, int id) {
        JiaXiObjectDao dao = getItem(position);
        if (dao != null) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tvJiaxiname.setText(dao.getLcdNm());
            ScreenUtil.setAmountText(itemHolder.tvBenjin, dao.getLcdAmt());
            itemHolder.tvOwntime.setText(dao.getProdPeriod());
            itemHolder.tvLasttime.setText(dao.getLcdEndDate());
            // The icon comes only from the item's flag, so the refresh after selectItem redraws
            // every row in its new state.
            itemHolder.tvSelect.setBackgroundResource(dao.isSelected() ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            // Only the exact string "Y" shows ivXuyue; null or any other value hides it.
            if ("Y".equals(dao.getLcdRenewYn())) {
                itemHolder.ivXuyue.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ivXuyue.setVisibility(View.GONE);
            }
            bindClickListener(itemHolder, position);
        }
    }

    /**
     * With select true, the item at position is marked and the one at selectedPosition is unmarked
     * if it differs; e.g. tapping row 3 after row 1 clears 1 and sets selectedPosition to 3. With
     * select false only position is cleared. getContext() must be a ChooseJiaxiObjectActivity or
     * the casts below throw.
     */
    private void selectItem(boolean select, int position) {
        //选择
        if (select) {
            getItems().get(position).setSelected(true);
            if (selectedPosition != -1 && selectedPosition != position) {
                getItems().get(selectedPosition).setSelected(false);
            }
            selectedPosition = position;
            ((ChooseJiaxiObjectActivity) getContext()).updateUsePanel(true, getItems().get(position));
        } else {
            getItems().get(position).setSelected(false);
            ((ChooseJiaxiObjectActivity) getContext()).updateUsePanel(false, null);
        }
        // The refresh is posted to the current thread's Looper, so it runs after this click
        // callback has returned rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    private void bindClickListener(ItemViewHolder holder, final int position) {
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEvent(getContext(), "c_3_2_0_jxl_lcd_select");
                // The flag is read at click time, so each tap flips whatever state the item has
                // then.
                selectItem(!getItems().get(position).isSelected(), position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_choosejiaxiobject;
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_jiaxiname)
        TextView tvJiaxiname;
        @BindView(R.id.tv_select)
        TextView tvSelect;
        @BindView(R.id.tv_benjin)
        TextView tvBenjin;
        @BindView(R.id.tv_owntime)
        TextView tvOwntime;
        @BindView(R.id.tv_lasttime)
        TextView tvLasttime;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;
        @BindView(R.id.iv_xuyue)
        ImageView ivXuyue;
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
