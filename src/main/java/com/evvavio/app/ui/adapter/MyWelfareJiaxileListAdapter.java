/*
 * Lists JiaxileDao items in a RecyclerView, one row per item, and opens ChooseJiaxiObjectActivity
 * for the tapped row. BaseListAdapter inflates adapter_my_jiaxile for each row, and
 * createViewHolder wraps it in an ItemViewHolder. bindItem then fills in the text and sets colors,
 * enabled state and tag images from the item's status code and urgent flag. Rows are recycled, so
 * every bind first resets the default colors before the status branches override them.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.jiaxile.ChooseJiaxiObjectActivity;
import com.evvavio.app.ui.entities.JiaxileDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;

import java.util.List;

public class MyWelfareJiaxileListAdapter extends BaseListAdapter<JiaxileDao> {
    public MyWelfareJiaxileListAdapter(Context context, List<JiaxileDao> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_my_jiaxile;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // A null item is skipped entirely, so the holder keeps whatever it showed for its previous
        // position.
        final JiaxileDao item = getItem(position);
        if (item!=null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.tvJiaxiname.setText(item.getInterCouponNm());
            itemViewHolder.tvJiaxile_target.setText(item.getInterCouponDesc());
            itemViewHolder.tvJiaxile_benjin.setText(item.getPrincipalDesc());
            // The end label is a string resource, a space, then the raw effective date, so a date
            // of 2020-01-31 appears after the label exactly as stored.
            itemViewHolder.tvJiaxile_overlimit.setText(getContext().getString(R.string.effectivedate_end) + " " + item.getEffectiveDate());
            // The rate is shown as stored, with a percent sign appended: a rate of 5.5 becomes
            // "5.5%".
            itemViewHolder.tvJiaxi.setText(item.getInterCouponRate()+"%");
            // The tag text joins the R.string.jiaxi text, the day count and a fixed suffix with no
            // spaces between them, for example the label, then 30, then the suffix.
            itemViewHolder.tvTagTop.setText(getContext().getString(R.string.jiaxi)+item.getAddRateDays()+"天");

            // These default colors are set on every bind because holders are reused; without the
            // reset, a row last shown greyed for status "2" or "3" would stay grey.
            itemViewHolder.tvJiaxiname.setTextColor(ContextCompat.getColor(getContext(),R.color.color_5));
            itemViewHolder.tvJiaxile_target.setTextColor(ContextCompat.getColor(getContext(),R.color.color_2));
            itemViewHolder.tvJiaxile_benjin.setTextColor(ContextCompat.getColor(getContext(),R.color.color_2));
            itemViewHolder.tvJiaxi.setTextColor(ContextCompat.getColor(getContext(),R.color.color_4));
            // The comparison is case-sensitive and null-safe: only exactly "Y" picks color_4,
            // while "y", null or anything else picks color_3.
            if ("Y".equals(item.getUrgentYn())) {
                itemViewHolder.tvJiaxile_overlimit.setTextColor(ContextCompat.getColor(getContext(),R.color.color_4));
            } else {
                itemViewHolder.tvJiaxile_overlimit.setTextColor(ContextCompat.getColor(getContext(),R.color.color_3));
            }

            /**
             *  1 未使用  2 已使用  3 超过有效期
             */

                if (item.getInterCouponStatus().equals("1")) {
                    // Status "1" must explicitly re-enable the row and hide the tag, because this
                    // holder may have been disabled and stamped while showing a status "2" or "3"
                    // item.
                    itemViewHolder.rlMain.setEnabled(true);
                    itemViewHolder.ivTag.setVisibility(View.INVISIBLE);
                    itemViewHolder.tvLijishiyong.setEnabled(true);
                    itemViewHolder.tvLijishiyong.setText(R.string.use_just);
                    itemViewHolder.tvTagTop.setBackgroundResource(R.drawable.img_jiaxi_red);
                } else if(item.getInterCouponStatus().equals("2")) {
                    // The four texts are greyed here, after the default colors above, so this
                    // override wins; tvJiaxile_overlimit keeps its urgent-based color.
                    itemViewHolder.rlMain.setEnabled(false);
                    itemViewHolder.ivTag.setVisibility(View.VISIBLE);
                    itemViewHolder.ivTag.setImageResource(R.drawable.img_zhang9);
                    itemViewHolder.tvLijishiyong.setEnabled(false);
                    itemViewHolder.tvLijishiyong.setText(R.string.usealready);
                    itemViewHolder.tvTagTop.setBackgroundResource(R.drawable.img_jiaxi_gray);

                    int mColor = ContextCompat.getColor(getContext(), R.color.color_3);
                    setTextColors(mColor,itemViewHolder.tvJiaxiname,itemViewHolder.tvJiaxile_target,itemViewHolder.tvJiaxile_benjin,
                            itemViewHolder.tvJiaxi);

                } else if(item.getInterCouponStatus().equals("3")) {
                    // Same greyed, disabled look as status "2", but with a different stamp image
                    // and button text.
                    itemViewHolder.rlMain.setEnabled(false);
                    itemViewHolder.ivTag.setVisibility(View.VISIBLE);
                    itemViewHolder.ivTag.setImageResource(R.drawable.img_zhang5);
                    itemViewHolder.tvLijishiyong.setEnabled(false);
                    itemViewHolder.tvLijishiyong.setText(R.string.overtime_already);

                    int mColor = ContextCompat.getColor(getContext(), R.color.color_3);
                    setTextColors(mColor,itemViewHolder.tvJiaxiname,itemViewHolder.tvJiaxile_target,itemViewHolder.tvJiaxile_benjin,
                            itemViewHolder.tvJiaxi);

                    itemViewHolder.tvTagTop.setBackgroundResource(R.drawable.img_jiaxi_gray);
                }

            // A new listener is set on each bind and captures the final item, so a recycled row
            // always opens its current item. Rows disabled above for status "2" or "3" do not get
            // their taps delivered to this listener.
            itemViewHolder.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatEvents.onEvent(getContext(), "c_3_2_0_welfare_jxl_use");
                    Bundle bundle = new Bundle();
                    // The item travels to the next screen as a Parcelable under the key
                    // "jiaxiledao", which the receiving activity must read with the same key.
                    bundle.putParcelable("jiaxiledao",item);
                    ActivityLauncher.launchActivity(getContext(), bundle, ChooseJiaxiObjectActivity.class,false,ActivityLauncher.ANIM_BOTTOM_IN);
                }
            });
        }
    }

    /**
     * Applies one color to each given view in order; with no views passed, nothing happens.
     */
    private void setTextColors(int color,TextView... textView)
    {
        for (TextView tv : textView) {
            tv.setTextColor(color);
        }
    }

    /**
     * Static, so it keeps no reference to the adapter. The fields are package-private so the
     * binding class can assign them directly.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_jiaxile_target)
        TextView tvJiaxile_target;

        @BindView(R.id.tv_jiaxile_benjin)
        TextView tvJiaxile_benjin;

        @BindView(R.id.tv_jiaxile_overlimit)
        TextView tvJiaxile_overlimit;

        @BindView(R.id.tv_jiaxi)
        TextView tvJiaxi;

        @BindView(R.id.tv_lijishiyong)
        TextView tvLijishiyong;

        @BindView(R.id.rl_main)
        RelativeLayout rlMain;

        @BindView(R.id.iv_tag)
        ImageView ivTag;

        @BindView(R.id.tv_tag_top)
        TextView tvTagTop;

        @BindView(R.id.tv_jiaxiname)
        TextView tvJiaxiname;

        public ItemViewHolder(View view) {
            super(view);
            // Runs after super so itemView is set; it fills every @BindView field and throws if
            // the layout lacks any of the ids.
            ButterKnife.bind(this, view);
        }
    }
}
