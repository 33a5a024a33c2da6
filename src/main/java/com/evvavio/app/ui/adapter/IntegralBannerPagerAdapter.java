/*
 * Shows a list of point-banner images in a ViewPager, one page per entry. The pages have no click
 * handling and no titles. Each page is inflated from its own banner layout, loaded with a fallback
 * drawable, added to the container and returned as its own key. isViewFromObject compares by
 * identity and destroyItem removes the same view.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.IntegralBannerDao;
import com.evvavio.base.util.ImageLoaderUtil;

import java.util.List;

public class IntegralBannerPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Stored without copying and read by getCount and instantiateItem, so it must be non-null and
     * kept in step with the pager.
     */
    private List<IntegralBannerDao> list;

    private LayoutInflater inflater;


    public IntegralBannerPagerAdapter(Context context, List<IntegralBannerDao> list) {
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
        // Uses a different layout from the other banner adapters, but the image is still found
        // under item_banner_image.
        View layout = inflater.inflate(R.layout.item_banner_image_integral, container, false);
        ImageView bannerImage = (ImageView) layout.findViewById(R.id.item_banner_image);
        final IntegralBannerDao banner = list.get(position);
        // The jf_img_mr drawable is passed to the helper together with the image URL.
        ImageLoaderUtil.displayWithPlaceholder(banner.imageUrl,bannerImage,R.drawable.jf_img_mr);
        // The inserted view is also the returned key, which is what isViewFromObject checks.
        container.addView(layout, 0);
        return layout;
    }

    /**
     * 返回空的title.
     *
     * @param position Item的位置
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title, whatever the position, and the list is not read here.
        return "";
    }

    /**
     * 判断View是否为instantiateItem返回的对象.
     *
     * @param view   Item
     * @param object instantiateItem的返回值
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
