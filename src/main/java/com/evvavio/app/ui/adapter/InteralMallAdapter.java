/*
 * Shows a list of products as RecyclerView rows. getItemLayoutId names the row layout, and
 * createViewHolder wraps each row view in an ItemViewHolder whose fields ButterKnife fills.
 * bindItem then copies one product's values into those views for each position. RecyclerView
 * reuses holders across positions, so the state of each view has to be set again on every bind.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.InteralProductEntity;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ImageLoaderUtil;
import com.evvavio.base.util.StringUtil;

import java.util.List;

public class InteralMallAdapter extends BaseListAdapter<InteralProductEntity> {
    public InteralMallAdapter(Context context, List<InteralProductEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        InteralProductEntity product = getItem(position);
        // A null item skips binding, and the holder keeps showing whatever it last held.
        if (product != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The tag is hidden with GONE rather than only emptied, so an empty or null keyword
            // takes no space in the row.
            if (!TextUtils.isEmpty(product.getKeyword())) {
                itemViewHolder.tvTag.setVisibility(View.VISIBLE);
                itemViewHolder.tvTag.setText(product.getKeyword());
            } else {
                itemViewHolder.tvTag.setVisibility(View.GONE);
            }
            itemViewHolder.tvProducttitle.setText(product.getProductName());
            // The price text is the result of StringUtil.dropZeroDecimal on the point price,
            // followed by the literal 积分. The next line puts getExistAmount between 还剩 and 个, so
            // an amount of 5 gives 还剩5个.
            itemViewHolder.tvNeedjifen.setText(StringUtil.dropZeroDecimal(product.getPointPrice()) + "积分");
            itemViewHolder.tvDuihuannum.setText("还剩" + product.getExistAmount() + "个");
            // Status "-1" shows the ivShouqin overlay and fades the row to 30% opacity, and "1"
            // hides the overlay and restores full opacity. Any other value, including null, leaves
            // both as the previous item bound to this reused holder set them.
            if ("-1".equals(product.getSubSaleStatus())) {
                itemViewHolder.ivShouqin.setVisibility(View.VISIBLE);
                itemViewHolder.rlProduct.setAlpha(0.3f);
            } else if ("1".equals(product.getSubSaleStatus())) {
                itemViewHolder.ivShouqin.setVisibility(View.GONE);
                itemViewHolder.rlProduct.setAlpha(1f);
            }
            // jf_img_m is passed as the placeholder drawable for the product image.
            ImageLoaderUtil.displayWithPlaceholder(product.getImageUrl(), itemViewHolder.ivProduct, R.drawable.jf_img_m);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_producttitle)
        TextView tvProducttitle;
        @BindView(R.id.tv_needjifen)
        TextView tvNeedjifen;
        @BindView(R.id.tv_duihuannum)
        TextView tvDuihuannum;
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.iv_shouqin)
        ImageView ivShouqin;
        @BindView(R.id.rl_product)
        RelativeLayout rlProduct;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the matching _ViewBinding constructor, which fills the
            // @BindView fields above from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_interalmall_item;
    }
}
