/*
 * Fills RecyclerView rows for a list of YinDingBaoDetailDao products, using the
 * adapter_yindingbao_list layout for every row. createViewHolder wraps each row view in an
 * ItemViewHolder. bindItem writes one item's title, yield, lock period and minimum amount into
 * that holder. It then picks tag badges, a stamp image and a text colour scheme from the item's
 * mark flag, first-user flag and sale status. The type passed at construction only changes which
 * analytics event a tap on the activity strip records.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class YinDingBaoListAdapter extends BaseListAdapter<YinDingBaoDetailDao> {

    /**
     * Values for the type argument. TYPE_YXT selects the yxt analytics event; any other value
     * selects the ydb event.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_YXT = 1;

    private int type;

    public YinDingBaoListAdapter(Context context, List<YinDingBaoDetailDao> beans, int type) {
        super(context, beans);
        this.type = type;
    }

    /**
     * viewType and parent are ignored, so every row gets the same holder type.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ItemViewHolder(itemView);
    }

    /**
     * Rows are recycled, so any visibility, image or colour that one branch changes must also be
     * set in the other branches. Otherwise a row keeps the state of the item it showed before. A
     * null item leaves the row untouched.
     */
    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, int position, int viewType) {
        final YinDingBaoDetailDao item = getItem(position);
        if (item != null) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            // Both tag views start hidden. The branches below show them only for a marked item or
            // a first-user item.
            vh.ivTagUp.setVisibility(View.GONE);
            vh.tvTagDown.setVisibility(View.GONE);
            vh.tvListTitle.setText(item.getQiHao());
            CharSequence annualYield;
            // The yield text is empty when prodRate is empty, or when the increase flag is Y but
            // no increase rate is given. Example: prodRate "7", flag "Y" and increateRate "1" go
            // to percentPairSpan("7", "1"). prodRate "7" with flag "N" goes to percentSpan("7").
            if ((TextUtils.isEmpty(item.getProdRate()) || (("Y").equals(item.getIncreateRateYn()) && TextUtils.isEmpty(item
                    .getIncreateRate())))) {
                annualYield = "";
            } else {
                if (("Y").equals(item.getIncreateRateYn())) {
                    annualYield = StringUtil.percentPairSpan(item.getProdRate(), item.getIncreateRate());
                } else {
                    annualYield = StringUtil.percentSpan(item.getProdRate());
                }
            }
            vh.tvAnnualYield.setText(annualYield);
            // Only the codes M and D are replaced by their display suffixes; any other code is
            // appended unchanged. Example: lock period 3 with M becomes "3个月" before applyUnitSpan
            // styles it.
            String lockPeriodUnit = item.getLockPeriodUnit();
            if ("M".equals(lockPeriodUnit)) {
                lockPeriodUnit = "个月";
            } else if ("D".equals(lockPeriodUnit)) {
                lockPeriodUnit = "天";
            }
            vh.tvTime.setText(StringUtil.applyUnitSpan(item.getProdLockPeriod() + lockPeriodUnit));
            vh.tvMoney.setText(StringUtil.trimmedSpan(item.getStartInvestAmt(), "元"));
            // A marked item uses the red tags and the mark title. This flag is kept so that the
            // sale-status branches below do not replace those tags with the first-user tags.
            boolean hasBon = ("Y").equals(item.getProductMarkYn());
            if (hasBon) {
                vh.ivTagUp.setImageResource(R.drawable.tab_red1);
                vh.tvTagDown.setBackgroundResource(R.drawable.tab_red2);
                vh.tvTagDown.setText(item.getMarkTitle());
                vh.tvTagDown.setVisibility(View.VISIBLE);
                vh.ivTagUp.setVisibility(View.VISIBLE);
                // A new listener is set on each bind because it captures this item. A tap does
                // nothing when markUrl is empty. Otherwise it records the event for the adapter
                // type and opens the url in EvvavioH5Activity.
                vh.llActivity.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getMarkUrl())) {
                            if (TYPE_YXT == type) {
                                StatEvents.onEventTo(getContext(), "c_3_2_0_yxt_shoulder_detail", item.getProdYdbNo());
                            } else {
                                StatEvents.onEventTo(getContext(), "c_3_1_0_ydb_shoulder_detail", item.getProdYdbNo());
                            }
                            EvvavioH5Activity.launch(getContext(), item.getMarkUrl());
                        }
                    }
                });
                // The activity strip shows only when the item has a description; the tags stay
                // visible either way.
                if (!TextUtils.isEmpty(item.getMarkDesc())) {
                    vh.tvActivity.setText(item.getMarkDesc());
                    vh.llActivity.setVisibility(View.VISIBLE);
                } else {
                    vh.llActivity.setVisibility(View.GONE);
                }
            } else {
                // Unmarked items hide the activity strip as well as the tags.
                vh.ivTagUp.setVisibility(View.GONE);
                vh.tvTagDown.setVisibility(View.GONE);
                vh.llActivity.setVisibility(View.GONE);
            }
            // Sale status 1 or 2 gets the normal colour scheme, and status 1 also shows the
            // img_zhang8 stamp. The stamp is set INVISIBLE rather than GONE so that it keeps its
            // space and the row layout does not shift.
            if (2 == item.getSaleStatus() || 1 == item.getSaleStatus()) {
                if (1 == item.getSaleStatus()) {
                    vh.ivMainTag.setImageResource(R.drawable.img_zhang8);
                    vh.ivMainTag.setVisibility(View.VISIBLE);
                } else {
                    vh.ivMainTag.setVisibility(View.INVISIBLE);
                }
                // First-user tags apply only to unmarked items. In this branch they use the green
                // drawables.
                if (!hasBon) {
                    if (("Y").equals(item.getFirstUserYn())) {
                        vh.ivTagUp.setImageResource(R.drawable.tab_green1);
                        vh.tvTagDown.setText(R.string.xinshouzhuanxiang);
                        vh.tvTagDown.setBackgroundResource(R.drawable.tab_green2);
                        vh.ivTagUp.setVisibility(View.VISIBLE);
                        vh.tvTagDown.setVisibility(View.VISIBLE);
                    } else {
                        vh.ivTagUp.setVisibility(View.GONE);
                        vh.tvTagDown.setVisibility(View.GONE);
                    }
                }
                // Here color_1, color_2, color_4 and color_5 are spread across the seven text
                // views. The else branch sets all seven to color_3, so every text colour is
                // rewritten on each bind.
                vh.tvListTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1));
                vh.tvAnnualYield.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
                vh.tvExpectedAnnualYield.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                vh.tvClosurePeriod.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                vh.tvAmountInvestment.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2));
                vh.tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5));
                vh.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5));
            } else {
                // Any other sale status gets the muted scheme. Only status 3 shows the img_zhang2
                // stamp.
                if (3 == item.getSaleStatus()) {
                    vh.ivMainTag.setImageResource(R.drawable.img_zhang2);
                    vh.ivMainTag.setVisibility(View.VISIBLE);
                } else {
                    vh.ivMainTag.setVisibility(View.INVISIBLE);
                }
                // Same first-user rule as above, drawn with the _d red drawables.
                if (!hasBon) {
                    if (("Y").equals(item.getFirstUserYn())) {
                        vh.ivTagUp.setImageResource(R.drawable.tab_red1_d);
                        vh.tvTagDown.setText(R.string.xinshouzhuanxiang);
                        vh.tvTagDown.setBackgroundResource(R.drawable.tab_red2_d);
                        vh.ivTagUp.setVisibility(View.VISIBLE);
                        vh.tvTagDown.setVisibility(View.VISIBLE);
                    } else {
                        vh.ivTagUp.setVisibility(View.GONE);
                        vh.tvTagDown.setVisibility(View.GONE);
                    }
                }
                vh.tvListTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvAnnualYield.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvExpectedAnnualYield.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvClosurePeriod.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                vh.tvAmountInvestment.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
            }
        }
    }

    /**
     * Every row uses the same layout, whatever the viewType.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_yindingbao_list;
    }

    /**
     * Holds one row's views. The fields are package-private so that the binding class can assign
     * and clear them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tag_up)
        ImageView ivTagUp;
        @BindView(R.id.tv_list_title)
        TextView tvListTitle;
        @BindView(R.id.tv_tag_down)
        TextView tvTagDown;
        @BindView(R.id.tv_annual_yield)
        TextView tvAnnualYield;
        @BindView(R.id.tv_expected_annual_yield)
        TextView tvExpectedAnnualYield;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_closure_period)
        TextView tvClosurePeriod;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_amount_investment)
        TextView tvAmountInvestment;
        @BindView(R.id.iv_main_tag)
        ImageView ivMainTag;
        @BindView(R.id.ll_activity)
        LinearLayout llActivity;
        @BindView(R.id.tv_activity)
        TextView tvActivity;

        /**
         * ButterKnife.bind fills the annotated fields from view right away, so all fields are set
         * before the adapter first binds this holder.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
