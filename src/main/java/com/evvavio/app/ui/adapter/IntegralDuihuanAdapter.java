/*
 * Turns a list of DuihuanPointDao orders into rows of the adapter_integralduihuan layout, each
 * wrapped in ItemViewHolder. bindItem first fills the common fields (order number, image, name,
 * price, quantity, time, points spent). It then takes one of two paths by product type. Types "1"
 * and "2" show a status label and, when a card number exists, the card number and password with a
 * copy action. Every other type shows a shipping panel driven by shop status, plus a collapsible
 * section whose state lives in the static expandedPosition, which each bind reads and the expand
 * toggle writes before rebinding the whole list.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.DuihuanPointDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ImageLoaderUtil;
import com.evvavio.base.util.ToastUtil;

import java.util.List;

public class IntegralDuihuanAdapter extends BaseListAdapter<DuihuanPointDao> {
    /**
     * Used for clipboard copies and cast to BaseActivity for toasts inside click listeners. It
     * must therefore be a BaseActivity, or those clicks throw ClassCastException.
     */
    private Context context;
    /**
     * Position of the single expanded shipping row, or -1 when none is expanded. Being static, it
     * is shared by every instance of this adapter and keeps its value across adapter instances.
     */
    public static int expandedPosition = -1;

    public IntegralDuihuanAdapter(Context context, List<DuihuanPointDao> interlocutionListBean) {
        super(context, interlocutionListBean);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, int viewType) {
        // A null item leaves the holder exactly as its previous binding set it.
        final DuihuanPointDao dao = getItem(position);
        if (dao != null) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.tvDingdanno.setText("订单号：" + dao.getOrderNo());


            viewHolder.ivDingdan.setVisibility(View.VISIBLE);
            // The image is shown for every item, with R.drawable.jf_img_m passed to the loader as
            // the placeholder.
            ImageLoaderUtil.displayWithPlaceholder(dao.getImageUrl(), viewHolder.ivDingdan, R.drawable.jf_img_m);

            viewHolder.tvRecordname.setText(dao.getProductName());
            viewHolder.tvRecordscore.setText(dao.getPointPrice());

            // Prefixes the quantity with x, so a buy amount of 3 shows as x3.
            viewHolder.tvNum.setText("x" + dao.getBuyAmount());//购买数量
            viewHolder.tvTime.setText("兑换时间：" + dao.getOrderTime());//兑换时间
            // Concatenation puts the total between the label and the unit, so 500 shows as
            // 消耗积分：500积分. A null total would show as the text null.
            viewHolder.tvCostscore.setText("消耗积分：" + dao.getTotalPointPrice() + "积分");//消耗积分

            // These comparisons put the constant first, so a null product type does not throw and
            // simply falls into the shipping branch.
            if ("2".equals(dao.getProductType()) || "1".equals(dao.getProductType())) {
                // 卡券类商品，不显示快递信息
                viewHolder.rlKuaidi.setVisibility(View.GONE);
                viewHolder.tvDingdanstatus.setVisibility(View.VISIBLE);
                // Here status is the receiver of equals, so a null shop status throws
                // NullPointerException. Statuses 2 and 3 give the same label. A status outside 1
                // to 5 leaves whatever text the recycled holder showed before.
                if (dao.getShopStatus().equals("2")) {
                    viewHolder.tvDingdanstatus.setText("已发放");
                } else if (dao.getShopStatus().equals("3")) {
                    viewHolder.tvDingdanstatus.setText("已发放");
                } else if (dao.getShopStatus().equals("5")) {
                    viewHolder.tvDingdanstatus.setText("发放异常");
                } else if (dao.getShopStatus().equals("1")) {
                    viewHolder.tvDingdanstatus.setText("未发放");
                } else if (dao.getShopStatus().equals("4")) {
                    viewHolder.tvDingdanstatus.setText("发放失败");
                }

                // TextUtils.isEmpty is true for both null and an empty string, so either one hides
                // the card panel.
                if (TextUtils.isEmpty(dao.getCodeNo())) {
                    //没有卡号
                    viewHolder.rlCardinfo.setVisibility(View.GONE);
                } else {
                    // The panel shows both the card number and the password, but the copy action
                    // below copies only the password.
                    viewHolder.rlCardinfo.setVisibility(View.VISIBLE);
                    viewHolder.tvCardnum.setText(dao.getCodeNo());
                    viewHolder.tvCardpassword.setText(dao.getCodePsw());
                    // The listener is replaced on each bind and captures this item's dao. A
                    // recycled row therefore copies the password of the item it now shows.
                    viewHolder.tvCopyMi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //1、复制文本到剪切板
                            PhoneUtil.copyText(context, dao.getCodePsw());
                            //2、提示已复制到剪切板
                            ToastUtil.showShort((BaseActivity) context, "复制成功");

                        }
                    });
                }
            } else {
                // INVISIBLE hides the top status label but keeps its space. The card panel is
                // always hidden for these types.
                viewHolder.rlKuaidi.setVisibility(View.VISIBLE);
                viewHolder.tvDingdanstatus.setVisibility(View.INVISIBLE);
                viewHolder.rlCardinfo.setVisibility(View.GONE);
                //快递复制
                viewHolder.tvCopy.setOnClickListener(new View.OnClickListener() {
                    // Copies this item's shipping number. The listener is attached for every
                    // status, but the button is made visible below only when that number is
                    // non-empty.
                    @Override
                    public void onClick(View v) {
                        //1、复制文本到剪切板
                        PhoneUtil.copyText(context, dao.getShippingNo());
                        //2、提示已复制到剪切板
                        ToastUtil.showShort((BaseActivity) context, "复制成功");

                    }
                });
                // Status picks the label and the tracking rows. With no shipping number, 2 and 3
                // still show the number and company rows filled with -- and hide copy. In the same
                // case, 5 and 4 hide all three rows, and 1 always hides them. Any other status
                // changes none of these views.
                if (dao.getShopStatus().equals("2")) {
                    viewHolder.tvDingdan_status.setText("订单状态：已发货");
                    if (!TextUtils.isEmpty(dao.getShippingNo())) {
                        viewHolder.tvKuaidino.setText("快递单号：" + dao.getShippingNo());
                        viewHolder.tvCopy.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidino.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidicompany.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidicompany.setText("快递公司：" + dao.getShippingCompony());
                    } else {
                        viewHolder.tvKuaidino.setText("快递单号：--");
                        viewHolder.tvKuaidino.setVisibility(View.VISIBLE);
                        viewHolder.tvCopy.setVisibility(View.GONE);
                        viewHolder.tvKuaidicompany.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidicompany.setText("快递公司：--");
                    }
                } else if (dao.getShopStatus().equals("3")) {
                    // Sets every view exactly as status 2 does.
                    viewHolder.tvDingdan_status.setText("订单状态：已发货");
                    if (!TextUtils.isEmpty(dao.getShippingNo())) {
                        viewHolder.tvKuaidino.setText("快递单号：" + dao.getShippingNo());
                        viewHolder.tvCopy.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidino.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidicompany.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidicompany.setText("快递公司：" + dao.getShippingCompony());
                    } else {
                        viewHolder.tvKuaidino.setText("快递单号：--");
                        viewHolder.tvKuaidino.setVisibility(View.VISIBLE);
                        viewHolder.tvCopy.setVisibility(View.GONE);
                        viewHolder.tvKuaidicompany.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidicompany.setText("快递公司：--");
                    }
                } else if (dao.getShopStatus().equals("5")) {
                    // Differs from 2 and 3 only when the number is empty: number, copy and company
                    // are hidden rather than shown as --.
                    viewHolder.tvDingdan_status.setText("订单状态：发货异常");
                    if (!TextUtils.isEmpty(dao.getShippingNo())) {
                        viewHolder.tvKuaidino.setText("快递单号：" + dao.getShippingNo());
                        viewHolder.tvCopy.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidino.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidicompany.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidicompany.setText("快递公司：" + dao.getShippingCompony());
                    } else {
                        viewHolder.tvKuaidino.setVisibility(View.GONE);
                        viewHolder.tvCopy.setVisibility(View.GONE);
                        viewHolder.tvKuaidicompany.setVisibility(View.GONE);
                    }
                } else if (dao.getShopStatus().equals("1")) {
                    // Any shipping number on the item is ignored for this status.
                    viewHolder.tvDingdan_status.setText("订单状态：未发货");
                    viewHolder.tvKuaidino.setVisibility(View.GONE);
                    viewHolder.tvCopy.setVisibility(View.GONE);
                    viewHolder.tvKuaidicompany.setVisibility(View.GONE);
                } else if (dao.getShopStatus().equals("4")) {
                    // Same view handling as status 5, with a failure label.
                    viewHolder.tvDingdan_status.setText("订单状态：发货失败");
                    if (!TextUtils.isEmpty(dao.getShippingNo())) {
                        viewHolder.tvKuaidino.setText("快递单号：" + dao.getShippingNo());
                        viewHolder.tvCopy.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidino.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidicompany.setVisibility(View.VISIBLE);
                        viewHolder.tvKuaidicompany.setText("快递公司：" + dao.getShippingCompony());
                    } else {
                        viewHolder.tvKuaidino.setVisibility(View.GONE);
                        viewHolder.tvCopy.setVisibility(View.GONE);
                        viewHolder.tvKuaidicompany.setVisibility(View.GONE);
                    }
                }
                // Applying the shared expandedPosition on every bind is what keeps expansion
                // correct under recycling. A holder reused at another position returns to the
                // collapsed icon and hidden info unless that position is the expanded one.
                if (position == expandedPosition) {
                    viewHolder.ivExpand.setImageResource(R.drawable.jf_icon_up);
                    viewHolder.llInfo.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivExpand.setImageResource(R.drawable.jf_icon_down);
                    viewHolder.llInfo.setVisibility(View.GONE);
                }
                // 设置点击事件
                viewHolder.ivExpand.setOnClickListener(new View.OnClickListener() {

                    // Toggles expansion for the position captured when this row was bound. Tapping
                    // the open row sets -1. Tapping another row makes it the expanded one: with
                    // row 2 open, tapping row 5 sets expandedPosition to 5. notifyDataSetChanged
                    // then rebinds all rows, which is how row 2 returns to collapsed.
                    @Override
                    public void onClick(View v) {
                        if (position == expandedPosition) {
                            expandedPosition = -1;
                            viewHolder.ivExpand.setImageResource(R.drawable.jf_icon_down);
                            viewHolder.llInfo.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        } else {
                            expandedPosition = position;
                            viewHolder.ivExpand.setImageResource(R.drawable.jf_icon_up);
                            viewHolder.llInfo.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                        }
                    }
                });

                // Receiver fields are filled on every shipping-row bind, whether or not the row is
                // expanded. Concatenation shows a null value as null.
                viewHolder.tvArrivename.setText("收货人姓名：" + dao.getReceiver());
                viewHolder.tvArriveno.setText("收货人号码：" + dao.getPhone());
                viewHolder.tvArriveaddress.setText("收货人地址：" + dao.getCompleteAddress());
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // One layout for all view types; viewType is ignored.
        return R.layout.adapter_integralduihuan;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_dingdanno)
        TextView tvDingdanno;
        @BindView(R.id.tv_dingdanstatus)
        TextView tvDingdanstatus;
        @BindView(R.id.iv_dingdan)
        ImageView ivDingdan;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_recordname)
        TextView tvRecordname;
        @BindView(R.id.tv_recordscore)
        TextView tvRecordscore;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_costscore)
        TextView tvCostscore;
        @BindView(R.id.rl_kuaidi)
        RelativeLayout rlKuaidi;
        @BindView(R.id.tv_kuaidino)
        TextView tvKuaidino;
        @BindView(R.id.tv_copy)
        TextView tvCopy;
        @BindView(R.id.tv_dingdan_status)
        TextView tvDingdan_status;
        @BindView(R.id.iv_expand)
        ImageView ivExpand;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_arrivename)
        TextView tvArrivename;
        @BindView(R.id.tv_arriveno)
        TextView tvArriveno;
        @BindView(R.id.tv_arriveaddress)
        TextView tvArriveaddress;
        @BindView(R.id.rl_cardinfo)
        RelativeLayout rlCardinfo;
        @BindView(R.id.tv_cardnum)
        TextView tvCardnum;
        @BindView(R.id.tv_cardpassword)
        TextView tvCardpassword;
        @BindView(R.id.tv_copy_mi)
        TextView tvCopyMi;
        @BindView(R.id.tv_kuaidicompany)
        TextView tvKuaidicompany;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
