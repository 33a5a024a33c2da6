/*
 * Pages through a list of banners in a ViewPager, with one image page per banner. Tapping a banner
 * opens its link in the in-app web screen with the banner title. instantiateItem creates and
 * attaches each page view and returns that view as the page key. isViewFromObject matches pages by
 * identity, and destroyItem detaches the same view. A tap does nothing when the banner has no
 * link.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.BannerDao;
import com.evvavio.base.util.ImageLoaderUtil;

import java.util.List;

public class BannerLinkPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Stored as given, not copied. getCount and getPageTitle read it directly, so it must be
     * non-null, and the pager must be told through notifyDataSetChanged after the list changes.
     */
    private List<BannerDao> list;

    private LayoutInflater inflater;


    public BannerLinkPagerAdapter(Context context, List<BannerDao> list) {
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
        // attachToRoot is false, so the explicit addView below is the only place the page joins
        // the container.
        View layout = inflater.inflate(R.layout.item_banner_image, container, false);
        ImageView imageView = (ImageView) layout.findViewById(R.id.item_banner_image);
        // Declared final so the click listener below can capture this position's banner.
        final BannerDao banner = list.get(position);
        ImageLoaderUtil.display(banner.banImage, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty is true for both null and "", so a banner without a link
                // ignores taps.
                if (!TextUtils.isEmpty(banner.banLink)){
                    EvvavioH5Activity.launchWithTitle(context, banner.banLink,banner.banTitle);
                }
            }
        });
        // The same view is returned as the key that destroyItem and isViewFromObject depend on.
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
        return list.get(position).banTitle;
    }

    /**
     * 判断View是否为instantiateItem返回的对象.
     *
     * @param view   Item
     * @param object instantiateItem的返回值
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

}
