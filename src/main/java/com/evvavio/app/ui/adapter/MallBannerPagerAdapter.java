/*
 * Turns a list of JFBannerDao objects into image pages for a ViewPager. Each page is inflated on
 * demand in instantiateItem and its image is loaded with a placeholder drawable. Tapping the image
 * opens the banner's forward URL in EvvavioH5Activity, and destroyItem removes the same view. The
 * page view itself is returned as the page key, which is why isViewFromObject compares by
 * identity.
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
import com.evvavio.app.ui.entities.JFBannerDao;
import com.evvavio.base.util.ImageLoaderUtil;

import java.util.List;

public class MallBannerPagerAdapter extends PagerAdapter {

    /**
     * Held by reference; getCount reads its size on each call, so the pager only sees changes
     * after notifyDataSetChanged.
     */
    private List<JFBannerDao> list;
    private LayoutInflater inflater;
    private Context context;

    public MallBannerPagerAdapter(Context context, List<JFBannerDao> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false: the container supplies layout params, and the view is attached
        // explicitly further down.
        View imageLayout = inflater.inflate(R.layout.item_banner_image, container,false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.item_banner_image);
        final JFBannerDao banner = list.get(position);
        // R.drawable.jf_banner_m is shown until the image at the URL has loaded.
        ImageLoaderUtil.displayWithPlaceholder(banner.getImageUrl(), imageView, R.drawable.jf_banner_m);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click with the banner's forward URL, then passes that same URL to
                // EvvavioH5Activity.launch.
                StatEvents.onEvent(context,"c_3_5_0_point_mall_banner",banner.getForwardUrl());
                EvvavioH5Activity.launch(context, banner.getForwardUrl());
            }
        });
        // The pager needs the page view added to the container; it only tracks the returned object
        // as the page key.
        container.addView(imageLayout, 0);
        return imageLayout;
    }
}
