/*
 * Lists bank cards in a RecyclerView, one row per CgtBankCardDao, and reports row taps to a
 * listener set by the caller. BaseListAdapter inflates item_alertbutton through getItemLayoutId,
 * wraps it with createViewHolder, and calls bindItem for each position. bindItem fills the name,
 * limits text, icon and divider, then wires the click.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.ui.entities.CgtBankCardDao;
import com.evvavio.base.recycler.BaseListAdapter;

import java.util.List;

public class AlertViewAdapter extends BaseListAdapter<CgtBankCardDao> {

    /**
     * May be called at any time; click handlers read the field when clicked, so a later listener,
     * or null, also applies to rows already bound.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private AlertViewAdapter.OnItemClickListener listener;

    public AlertViewAdapter(Context context, List<CgtBankCardDao> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, int id) {
        CgtBankCardDao dao = getItem(position);
        // Rows whose item is null are left as they are.
        if (dao != null) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tvCardBankname.setText(dao.bankName);
            // Puts limitAmtSingle and limitAmtDay into one line of text; e.g. 5 and 20 appear in
            // that order, each followed by the same unit character.
            itemHolder.tvCardTip.setText("单笔限额"+dao.limitAmtSingle+"万，单日限额"+dao.limitAmtDay+"万");
            // A result of 0 is not a valid drawable id, so when getBankIcon finds nothing for this
            // bankCode the generic pic_card image is shown.
            if (BankCardUtil.getBankIcon(getContext(), dao.bankCode, false) == 0) {
                itemHolder.ivCard.setBackgroundResource(R.drawable.pic_card);
            } else {
                itemHolder.ivCard.setBackgroundResource(BankCardUtil.getBankIcon(getContext(), dao.bankCode, false));
            }
            // The divider is hidden only under the last row; with 3 items, position 2 hides it
            // while 0 and 1 show it. Both branches set visibility because holders are reused for
            // other positions.
            if (position == getItems().size() - 1) {
                itemHolder.viewLine.setVisibility(View.GONE);
            } else {
                itemHolder.viewLine.setVisibility(View.VISIBLE);
            }
            // The handler passes the position captured in this bind call as the tapped row index.
            itemHolder.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_alertbutton;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Row views filled by ButterKnife.bind through the matching _ViewBinding class.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_card_bankname)
        TextView tvCardBankname;
        @BindView(R.id.iv_card)
        ImageView ivCard;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;
        @BindView(R.id.tv_card_tip)
        TextView tvCardTip;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
