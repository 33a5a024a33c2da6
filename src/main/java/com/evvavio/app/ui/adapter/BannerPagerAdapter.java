/*
 * Pages through banners in a ViewPager, one image page per banner. Each tap first records a
 * statistics event carrying the banner title and then opens the banner link in the in-app web
 * screen. The page view created in instantiateItem is also the key that isViewFromObject compares
 * by identity and destroyItem removes. Unlike the link-checking banner adapter, this one launches
 * on every tap, even when banLink is empty.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.BannerDao;
import com.evvavio.base.util.ImageLoaderUtil;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Kept by reference; getCount, instantiateItem and getPageTitle all index into it, so it must
     * be non-null.
     */
    private List<BannerDao> list;

    private LayoutInflater inflater;


    public BannerPagerAdapter(Context context, List<BannerDao> list) {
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
        // Inflated without attaching, so the addView call below is the only attach and no parent
        // is set twice.
        View layout = inflater.inflate(R.layout.item_banner_image, container, false);
        ImageView imageView = (ImageView) layout.findViewById(R.id.item_banner_image);
        // Final so the click listener keeps the banner for this position and not the latest one
        // instantiated.
        final BannerDao banner = list.get(position);
        ImageLoaderUtil.display(banner.banImage, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event id "c_2_0_0_banner" is sent with the banner title as its value before
                // the screen is launched.
                StatEvents.onEventTo(context, "c_2_0_0_banner", banner.banTitle);
                // Launches with whatever banLink holds, with no emptiness check.
                EvvavioH5Activity.launchWithTitle(context, banner.banLink,banner.banTitle);
            }
        });
        // The returned layout is the page key, and destroyItem later casts it back to View to
        // remove it.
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
        // True only for the exact view returned by instantiateItem for that page.
        return view == object;
    }

}
