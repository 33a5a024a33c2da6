/*
 * Fills RecyclerView rows for MyInvestZhiTouListDao items in the same row layout as the YinDingBao
 * list. The constructor's type (0, 1 or 2) fixes which amounts, labels and status tag every row
 * shows. bindItem reads the item by position and sets the title and the ivJu marker. It then fills
 * the branch for the current type and finally draws or clears a rate icon on the title. Here the
 * rate is marked with a compound drawable on tvListTitle rather than a separate image view.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.MyInvestZhiTouListDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class MyInvestZhiTouListAdapter extends BaseListAdapter<MyInvestZhiTouListDao> {
    //列表类型：0、1、2 分别展示不同的字段
    private int type;

    public MyInvestZhiTouListAdapter(Context context, List<MyInvestZhiTouListDao> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View root, int viewType, ViewGroup parent) {
        return new ItemViewHolder(root);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        MyInvestZhiTouListDao item = getItem(position);
        // A null item binds nothing, so the row keeps its previous content.
        if (null != item) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            mHolder.tvListTitle.setText(item.getTitle());
            // ivJu is shown only for investType "1"; null or any other value hides it, which
            // resets recycled rows.
            if ("1".equals(item.getInvestType())) {
                mHolder.ivJu.setVisibility(View.VISIBLE);
            } else {
                mHolder.ivJu.setVisibility(View.GONE);
            }
            if (0 == type) {
                // Hiding the tag here clears any tag a recycled holder still shows; nothing else
                // in the type 0 path makes it visible.
                mHolder.tvTag.setVisibility(View.GONE);
                mHolder.tvValue1.setText(StringUtil.formatTwoDecimals(item.getExpectIncomeAmt()));
                mHolder.tvName1.setText(R.string.expected_total_return_money);

                mHolder.tvValue2.setText(StringUtil.formatTwoDecimals(item.getInvestAmt()));
                mHolder.tvName2.setText(R.string.invest_money_unit);

                mHolder.tvValue3.setText(item.getInvestTime());
                mHolder.tvName3.setText(R.string.buy_time);
            } else if (1 == type) {
                mHolder.tvTag.setVisibility(View.VISIBLE);
                // transferStatus 1, 2 and 3 pick the tag text. Anything else, null included, hides
                // the tag that was just made visible.
                if ("1".equals(item.getTransferStatus())) {
                    mHolder.tvTag.setText(R.string.zhuanrangshenqingzhong);
                } else if ("2".equals(item.getTransferStatus())) {
                    mHolder.tvTag.setText(R.string.zhuanrangzhong);
                } else if ("3".equals(item.getTransferStatus())) {
                    mHolder.tvTag.setText(R.string.zhuanrangquxiaozhong);
                } else {
                    mHolder.tvTag.setVisibility(View.GONE);
                }
                mHolder.tvValue1.setText(StringUtil.formatTwoDecimals(item.getWaitIncomeAmt()));
                mHolder.tvName1.setText(R.string.daishoushouyi_total_unit);

                mHolder.tvValue2.setText(StringUtil.formatTwoDecimals(item.getWaitIncomeOriginAmt()));
                mHolder.tvName2.setText(R.string.waiting_money_unit);

                // String concatenation appends the 天 suffix, so a day count of 5 becomes "5天".
                mHolder.tvValue3.setText(item.getNextRepayDays() + "天");
                mHolder.tvName3.setText(R.string.juxiacihuankuan);
            } else if (2 == type) {
                // finishType "2" shows investAmt and realReceiveAmt with the yizhuanrang tag.
                // Otherwise it shows the received income and principal, with the tiqianhuankuan
                // tag only for finishType "1". Example: a null finishType shows alreadyIncomeAmt
                // and alreadyIncomeOriginAmt and hides the tag.
                if ("2".equals(item.getFinishType())) {
                    mHolder.tvTag.setText(R.string.yizhuanrang);
                    mHolder.tvTag.setVisibility(View.VISIBLE);
                    mHolder.tvValue1.setText(StringUtil.formatTwoDecimals(item.getInvestAmt()));
                    mHolder.tvName1.setText(R.string.goumaijine_unit);
                    mHolder.tvValue2.setText(StringUtil.formatTwoDecimals(item.getRealReceiveAmt()));
                    mHolder.tvName2.setText(R.string.shishoujine_unit);
                } else {
                    mHolder.tvValue1.setText(StringUtil.formatTwoDecimals(item.getAlreadyIncomeAmt()));
                    mHolder.tvName1.setText(R.string.yishoushouyi_total_unit);

                    mHolder.tvValue2.setText(StringUtil.formatTwoDecimals(item.getAlreadyIncomeOriginAmt()));
                    mHolder.tvName2.setText(R.string.yishoubenjin_unit);

                    if ("1".equals(item.getFinishType())) {
                        mHolder.tvTag.setText(R.string.tiqianhuankuan);
                        mHolder.tvTag.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.tvTag.setVisibility(View.GONE);
                    }
                }
                // Both finish paths use finishTime for the third cell.
                mHolder.tvValue3.setText(item.getFinishTime());
                mHolder.tvName3.setText(R.string.finish_time);
            }
            if ("Y".equals(item.getRateYn())) {
                if (0 == type) {
                    // The arguments are the left, top, right and bottom drawable resource ids,
                    // where 0 means none, so the icon appears to the right of the title text. Type
                    // 2 uses the grey variant.
                    mHolder.tvListTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiaxi, 0);
                } else if (1 == type) {
                    mHolder.tvListTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiaxi, 0);
                } else if (2 == type) {
                    mHolder.tvListTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiaxi_gray, 0);
                }
            }else{
                // All zeros remove any icon that a recycled holder kept from a rate-marked item.
                mHolder.tvListTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }
    }

    @Override
    public int getItemLayoutId(int type) {
        // Same layout as the YinDingBao adapter; the type argument is ignored.
        return R.layout.adapter_my_invest_list;
    }

    /**
     * Fields are package-private so the binding class can set and null them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ju)
        ImageView ivJu;
        @BindView(R.id.tv_list_title)
        TextView tvListTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_value_1)
        TextView tvValue1;
        @BindView(R.id.tv_name_1)
        TextView tvName1;
        @BindView(R.id.tv_value_2)
        TextView tvValue2;
        @BindView(R.id.tv_name_2)
        TextView tvName2;
        @BindView(R.id.tv_value_3)
        TextView tvValue3;
        @BindView(R.id.tv_name_3)
        TextView tvName3;

        public ItemViewHolder(View view) {
            super(view);
            // ButterKnife runs this holder's _ViewBinding constructor, which fills each annotated
            // field from view.
            ButterKnife.bind(this, view);
        }
    }
}
