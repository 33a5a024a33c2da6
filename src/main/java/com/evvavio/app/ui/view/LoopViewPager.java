/*
 * Wraps the caller's PagerAdapter in LoopAdapter, which repeats its pages 500 times. Starting in
 * the middle of that range makes swiping appear endless in both directions. setCurrentItem maps a
 * real page index to the nearest virtual position and, near either end, jumps back to the middle.
 * The loop applies only when the real adapter has more than one page; with 0 or 1 pages everything
 * is passed through unchanged.
 */
package com.evvavio.app.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环翻页的 ViewPager：页数大于 1 时，最后一页之后接着第一页，第一页之前接着最后一页。
 * getAdapter() 返回设置进来的原始 adapter；翻页回调中的位置可能大于页数，需对页数取余。
 */
public class LoopViewPager extends ViewPager {

    /**
     * 每一页在循环中重复的次数
     */
    private static final int LOOP_TIMES = 500;

    /**
     * Returned by getAdapter instead of the wrapper, so callers see the real page count.
     */
    private PagerAdapter realAdapter;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        // A new wrapper is made on each call; the real adapter's own state is not copied into it.
        super.setAdapter(new LoopAdapter(adapter));
        int count = adapter.getCount();
        if (count > 1) {
            // 从中间开始，两边都能翻很多页
            super.setCurrentItem(count * (LOOP_TIMES / 2), false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    /**
     * item 为原始 adapter 中的位置，向离当前页最近的方向翻过去（相邻时向后翻）
     */
    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // With 0 or 1 pages there is no looping, so the index is used as given.
        int count = realAdapter == null ? 0 : realAdapter.getCount();
        if (count <= 1) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        int current = super.getCurrentItem();
        int currentReal = current % count;
        // Computes steps forward, modulo the count. For example, with 5 pages and current 1002
        // (real 2), item 0 gives forward = (0 − 2 + 5) % 5 = 3. Since 3 > 2, target = 1002 + 3 − 5
        // = 1000, one step back is not taken; the shorter backward path of two steps is. Item 4
        // gives forward 2, so target = 1004.
        int forward = ((item % count) - currentReal + count) % count;
        int target = forward <= count / 2 ? current + forward : current + forward - count;
        // With 5 pages, a target below 5 or at 2495 and above is sent to 1250 + item % 5. That
        // jump is made without animation, so the reset cannot be seen.
        if (target < count || target >= count * (LOOP_TIMES - 1)) {
            // 接近两端时回到中间的同一页
            target = count * (LOOP_TIMES / 2) + (item % count);
            smoothScroll = false;
        }
        super.setCurrentItem(target, smoothScroll);
    }

    /**
     * 把原始 adapter 的页重复多次
     */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Guards against division by zero for an empty adapter by mapping to 0.
         */
        private int realPosition(int position) {
            int count = adapter.getCount();
            return count == 0 ? 0 : position % count;
        }

        @Override
        public int getCount() {
            int count = adapter.getCount();
            // A single page, or none, is not repeated, so there is nothing to swipe past.
            return count > 1 ? count * LOOP_TIMES : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every virtual position becomes a real one before reaching the real adapter, so it
            // only ever sees indexes within its own count.
            return adapter.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, realPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, realPosition(position), object);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(realPosition(position));
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the real adapter, so change notifications it sends reach
            // whoever registered through the wrapper.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
