/*
 * Runs a full-screen guide as a ViewPager of four images. Each page view is inflated on demand and
 * tracked by position so destroyItem can remove it. The skip button, and a button shown only on
 * the last page, both call enterApp, which clears the first-launch flag and hands off to
 * LaunchRouter.
 */
package com.evvavio.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.ui.services.LaunchRouter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.iv_pass)
    ImageView ivPass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void configureWindow() {
        // The status bar is made transparent and the window is set to full screen, so the images
        // cover the whole display.
        setStatusBarColor(android.R.color.transparent);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //引导页图片切换
        vpMain.setOffscreenPageLimit(3);
        vpMain.setAdapter(new PagerAdapter() {

            // Holds each page's view by position, because destroyItem gets a position and removes
            // the view stored there.
            private List<View> pageViews = new ArrayList<>();
            //引导页图片
            private int[] guideImages = {
                    R.drawable.linkimage_01,
                    R.drawable.linkimage_02,
                    R.drawable.linkimage_03,
                    R.drawable.linkimage_04
            };

            @Override
            public int getCount() {
                // The page count follows the image array, so adding an image adds a page.
                return guideImages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = View.inflate(GuideActivity.this, R.layout.item_guide, null);
                ImageView mainImage = (ImageView) view.findViewById(R.id.iv_main);
                mainImage.setImageResource(guideImages[position]);

                // Only the final page shows the enter button.
                if (position == guideImages.length - 1) {
                    ImageView btn = (ImageView) view.findViewById(R.id.iv_btn);
                    btn.setVisibility(View.VISIBLE);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            enterApp();
                        }
                    });
                }

                // Pages may be created in any order, for example when the pager restores a later
                // page first, so the list is padded up to position before the view is stored.
                while (pageViews.size() <= position) {
                    pageViews.add(null);
                }
                pageViews.set(position, view);
                container.addView(pageViews.get(position));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view from the container but keeps the list entry until
                // instantiateItem overwrites it.
                container.removeView(pageViews.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Correct because instantiateItem returns the inflated view itself as the page
                // key.
                return view == object;
            }
        });
    }

    @OnClick(R.id.iv_pass)
    public void onClick() {
        enterApp();
    }

    private void enterApp() {
        // The first-launch flag is cleared before routing onward, and both buttons take this same
        // path.
        EvvavioApplication.getInstance().setFirstLaunch(false);
        LaunchRouter.launchNext(this);
    }
}
