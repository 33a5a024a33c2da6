/*
 * Shows product list entries as ViewPager pages, each with a rate and a lock period. Tapping a
 * page opens the detail screen for that product. instantiateItem builds, fills and attaches the
 * page view and returns it as the page key; isViewFromObject compares by identity and destroyItem
 * removes it. Each page title is the product number.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.invest.basedetail.YinDingBaoDetailActivity;
import com.evvavio.app.ui.entities.YinDingBaoListDao;
import com.evvavio.base.util.ActivityLauncher;

import java.util.List;

public class YinDingBaoPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Held by reference and indexed directly, so it must be non-null and match what getCount
     * reported to the pager.
     */
    private List<YinDingBaoListDao> list;

    private LayoutInflater inflater;


    public YinDingBaoPagerAdapter(Context context, List<YinDingBaoListDao> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 获取即将被初始化Item的数量.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 销毁一个已经存在的Item.
     *
     * @param container ViewPager
     * @param position  Item的位置
     * @param object    需要被销毁的对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 初始化一个Item.
     *
     * @param container ViewPager
     * @param position  Item的位置
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching; addView below attaches it once.
        View layout = inflater.inflate(R.layout.item_home_new_layout, container, false);
        TextView tv_lv = (TextView) layout.findViewById(R.id.item_lv);
        TextView tv_date = (TextView) layout.findViewById(R.id.item_date);
        final YinDingBaoListDao item = list.get(position);
        // The rate value is appended to "%" unchanged, so "6.5" shows as "6.5%".
        tv_lv.setText(item.getProdRate() + "%");
        String periodStr = "";
        // Units are compared ignoring case. "M" or "m" gives 个月 and "D" or "d" gives 天; any other
        // value, including null, gives an empty suffix. For example, a period of 3 with unit "m"
        // shows "3个月".
        if ("M".equalsIgnoreCase(item.getLockPeriodUnit())) {
            periodStr = "个月";
        } else if ("D".equalsIgnoreCase(item.getLockPeriodUnit())) {
            periodStr = "天";
        }
        tv_date.setText(item.getProdLockPeriod() + periodStr);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new bundle on each tap carries only the product number, under the key
                // "product_id".
                Bundle bundle = new Bundle();
                bundle.putString("product_id", item.getProdYdbNo());
                ActivityLauncher.startActivityWithBundle(context, bundle, YinDingBaoDetailActivity.class);
            }
        });
        container.addView(layout, 0);
        return layout;
    }

    /**
     * 返回该Item的title.
     *
     * @param position Item的位置
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the product number, not display text.
        return list.get(position).getProdYdbNo();
    }

    /**
     * 判断View是否为instantiateItem返回的对象.
     *
     * @param view   Item
     * @param object instantiateItem的返回值
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches only the view that instantiateItem returned for the page.
        return view == object;
    }

}
