/*
 * Fills RecyclerView rows for MyInvestYinDingBaoListDao items, and the constructor's type argument
 * (0, 1 or 2) fixes one field layout for every row of the adapter. BaseListAdapter wraps each
 * inflated row with createViewHolder, then calls bindItem per position. bindItem reads the item
 * through getItem and writes the title, the status tag, three value/name pairs and the ivxuyue,
 * ivJiaxi and ivJiaxile images. Holders are recycled, so most branches set text and visibility
 * explicitly, replacing whatever the previous item left on the row.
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
import com.evvavio.app.ui.entities.MyInvestYinDingBaoListDao;
import com.evvavio.app.ui.view.TextViewAsTitleWithImagesLayout;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class MyInvestYinDingBaoListAdapter extends BaseListAdapter<MyInvestYinDingBaoListDao> {
    //列表类型：0、1、2 分别展示不同的字段
    private int type;

    public MyInvestYinDingBaoListAdapter(Context context, List<MyInvestYinDingBaoListDao> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View root, int viewType, ViewGroup parent) {
        // viewType and parent are ignored: every row gets the same holder, matching the single
        // layout returned by getItemLayoutId.
        return new ItemViewHolder(root);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        MyInvestYinDingBaoListDao item = getItem(position);
        // A null item binds nothing, leaving the recycled holder's views as they were.
        if (null != item) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            mHolder.tvListTitle.setText(item.getTitle());
            if (0 == type) {
                // The grey style is applied before branching so that a recycled holder last shown
                // with the orange renewable style is reset. Only the renew status 1 case below
                // overrides it.
                mHolder.tvTag.setBackgroundResource(R.drawable.coupon_tag_bg);
                mHolder.tvTag.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6));
                //lcdStatus 1：已加入
                //listRenewStatus 1：可续约；2：续约审核中；3：已续约
                if ("1".equals(item.getLcdStatus())) {
                    // With the literal on the left, a null lcdStatus falls to the else branch
                    // instead of throwing. Here the first amount and the date show the
                    // default_value string, and only originAmt is formatted.
                    mHolder.tvValue1.setText(R.string.default_value);
                    mHolder.tvName1.setText(R.string.expected_total_return_money);

                    mHolder.tvTag.setText(R.string.join_success);
                    mHolder.tvTag.setVisibility(View.VISIBLE);

                    mHolder.tvValue2.setText(StringUtil.formatTwoDecimals(item.getOriginAmt()));
                    mHolder.tvName2.setText(R.string.buy_money_unit);

                    mHolder.tvValue3.setText(R.string.default_value);
                    mHolder.tvName3.setText(R.string.expire_date);
                } else {
                    // Example: type 0, lcdStatus "2", listRenewStatus "1" gives value1 =
                    // ydbTotalIncome through formatTwoDecimals and value3 = lcdEndTime as is. The
                    // tag becomes orange with color_5 text.
                    mHolder.tvValue1.setText(StringUtil.formatTwoDecimals(item.getYdbTotalIncome()));
                    mHolder.tvName1.setText(R.string.daishoushouyi_total_unit);

                    mHolder.tvValue2.setText(StringUtil.formatTwoDecimals(item.getOriginAmt()));
                    mHolder.tvName2.setText(R.string.waiting_money_unit);

                    mHolder.tvValue3.setText(item.getLcdEndTime());
                    mHolder.tvName3.setText(R.string.expire_date);
                    if ("1".equals(item.getListRenewStatus())) {
                        mHolder.tvTag.setBackgroundResource(R.drawable.coupon_tag_bg_orange);
                        mHolder.tvTag.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5));

                        mHolder.tvTag.setText("可续约");
                        mHolder.tvTag.setVisibility(View.VISIBLE);
                    }else if ("2".equals(item.getListRenewStatus())){
                        mHolder.tvTag.setText("续约审核中");
                        mHolder.tvTag.setVisibility(View.VISIBLE);
                    }else if ("3".equals(item.getListRenewStatus())){
                        mHolder.tvTag.setText("已续约");
                        mHolder.tvTag.setVisibility(View.VISIBLE);
                    }else {
                        // Any other renew status, null included, hides the tag.
                        mHolder.tvTag.setVisibility(View.GONE);
                    }
                }
            } else if (1 == type) {
                // The tag is made visible first and hidden again only when lcdStatus is not 3, 4
                // or 5.
                mHolder.tvTag.setVisibility(View.VISIBLE);
                if ("3".equals(item.getLcdStatus())) {
                    mHolder.tvTag.setText(R.string.tuichushehezhong);
                } else if ("4".equals(item.getLcdStatus())) {
                    mHolder.tvTag.setText(R.string.tuichuchulizhong);
                } else if ("5".equals(item.getLcdStatus())) {
                    mHolder.tvTag.setText(R.string.tuichudakuanzhong);
                } else {
                    mHolder.tvTag.setVisibility(View.GONE);
                }
                mHolder.tvValue1.setText(StringUtil.formatTwoDecimals(item.getYdbTotalIncome()));
                mHolder.tvName1.setText(R.string.daishoushouyi_total_unit);

                mHolder.tvValue2.setText(StringUtil.formatTwoDecimals(item.getOriginAmt()));
                mHolder.tvName2.setText(R.string.waiting_money_unit);

                mHolder.tvValue3.setText(item.getLcdEndTime());
                mHolder.tvName3.setText(R.string.expire_date);
                // 显示续约标签
                if ("3".equals(item.getListRenewStatus())) {
                    // Type 1 uses icon_xu for renew status 3, while type 2 below uses icon_xu_gray
                    // for the same status. Every other status hides the image.
                    mHolder.ivxuyue.setImageResource(R.drawable.icon_xu);
                    mHolder.ivxuyue.setVisibility(View.VISIBLE);
                } else {
                    mHolder.ivxuyue.setVisibility(View.GONE);
                }
            } else if (2 == type) {
                mHolder.tvTag.setVisibility(View.VISIBLE);
                // 2 提前退出
                if ("2".equals(item.getExitType())) {
                    // exitType "2" pairs the tiqiantuichu tag with investAmt. Any other exitType,
                    // null included, shows realIncomeOriginAmt and hides the tag.
                    mHolder.tvTag.setText(R.string.tiqiantuichu);
                    mHolder.tvValue2.setText(StringUtil.formatTwoDecimals(item.getInvestAmt()));
                    mHolder.tvName2.setText(R.string.goumaijine_unit);
                } else {
                    mHolder.tvValue2.setText(StringUtil.formatTwoDecimals(item.getRealIncomeOriginAmt()));
                    mHolder.tvName2.setText(R.string.yishoubenjin_unit);
                    // 正常退出不显示提前退出标签
                    mHolder.tvTag.setVisibility(View.GONE);
                }
                mHolder.tvValue1.setText(StringUtil.formatTwoDecimals(item.getYdbTotalIncome()));
                mHolder.tvName1.setText(R.string.yishoushouyi_total_unit);

                // Type 2 replaces the end-time cell with exitTime.
                mHolder.tvValue3.setText(item.getExitTime());
                mHolder.tvName3.setText(R.string.exit_time);
                // 显示续约标签
                if ("3".equals(item.getListRenewStatus())) {
                    mHolder.ivxuyue.setImageResource(R.drawable.icon_xu_gray);
                    mHolder.ivxuyue.setVisibility(View.VISIBLE);
                } else {
                    mHolder.ivxuyue.setVisibility(View.GONE);
                }
            }
            //显示加息利率标签
            if ("Y".equals(item.getRateYn())) {
                // rateYn "Y" takes priority: ivJiaxi is shown and ivJiaxile hidden whatever jxlYn
                // holds. Type 2 picks the grey icon. For a type outside 0–2, no image is set but
                // the view is still made visible.
                if (0 == type) {
                    mHolder.ivJiaxi.setImageResource(R.drawable.icon_jiaxi);
                } else if (1 == type) {
                    mHolder.ivJiaxi.setImageResource(R.drawable.icon_jiaxi);
                } else if (2 == type) {
                    mHolder.ivJiaxi.setImageResource(R.drawable.icon_jiaxi_gray);
                }
                mHolder.ivJiaxi.setVisibility(View.VISIBLE);
                mHolder.ivJiaxile.setVisibility(View.GONE);
            }else{
                //隐藏加息利率标签
                mHolder.ivJiaxi.setVisibility(View.GONE);
                //显示加息乐标签
                if ("Y".equals(item.getJxlYn())) {
                    // Example: rateYn "N", jxlYn "Y", type 2 hides ivJiaxi and shows ivJiaxile
                    // with icon_jiaxile_gray.
                    if (0 == type) {
                        mHolder.ivJiaxile.setImageResource(R.drawable.icon_jiaxile);
                    } else if (1 == type) {
                        mHolder.ivJiaxile.setImageResource(R.drawable.icon_jiaxile);
                    } else if (2 == type) {
                        mHolder.ivJiaxile.setImageResource(R.drawable.icon_jiaxile_gray);
                    }
                    mHolder.ivJiaxile.setVisibility(View.VISIBLE);
                } else {
                    mHolder.ivJiaxile.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int type) {
        // The type argument is ignored. MyInvestZhiTouListAdapter returns the same layout, so it
        // must hold every id that either holder binds.
        return R.layout.adapter_my_invest_list;
    }

    /**
     * Fields are package-private so the binding class in this package can assign and clear them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ju)
        ImageView ivJu;
        @BindView(R.id.iv_xuyue)
        ImageView ivxuyue;
        @BindView(R.id.iv_jiaxi)
        ImageView ivJiaxi;
        @BindView(R.id.iv_jiaxile)
        ImageView ivJiaxile;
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
        @BindView(R.id.ll_title)
        TextViewAsTitleWithImagesLayout llTitle;

        public ItemViewHolder(View view) {
            super(view);
            // ButterKnife finds the holder's _ViewBinding class and runs its constructor, which
            // fills every annotated field from view.
            ButterKnife.bind(this, view);
        }
    }
}
