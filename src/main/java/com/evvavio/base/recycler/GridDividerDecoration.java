/*
 * Draws one horizontal divider under each row of a RecyclerView and reserves room for it below
 * items, treating a GridLayoutManager row as a single unit. getItemOffsets adds the divider size
 * to each item's bottom offset. onDraw walks the attached children, keeps only the first-column
 * child of each row, and draws a line across the parent's padded width at that child's bottom.
 * Colour, thickness and row skipping come from providers that the Builder fills in, and the
 * Builder requires a ColorProvider. An optional SideStyleProvider paints short end segments in
 * their own colours and shortens the main line to fit between them.
 */
package com.evvavio.base.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按行绘制分割线, 支持 GridLayoutManager
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Thickness in pixels used when the Builder was given no size provider.
     */
    private static final int DEFAULT_SIZE = 1;
    protected ColorProvider colorProvider;
    protected SizeProvider sizeProvider;
    /**
     * Consulted only in onDraw, so a skipped row keeps its reserved offset but gets no line.
     */
    protected SkipProvider skipProvider;
    /**
     * False leaves the last row without an offset or a line.
     */
    protected boolean includeLast;
    /**
     * When true no space is reserved and the stroke overlaps the bottom of the item instead of
     * filling a gap below it.
     */
    protected boolean drawAboveItem;
    protected SideStyleProvider sideStyleProvider;
    /**
     * Shared by every line drawn; colour and stroke width are set again before each drawLine, so
     * nothing carries over between rows.
     */
    private Paint mPaint;

    public GridDividerDecoration(Builder builder) {
        colorProvider = builder.colorProvider;
        mPaint = new Paint();
        initSizeProvider(builder);
        skipProvider = builder.skipProvider;
        includeLast = builder.includeLast;
        drawAboveItem = builder.drawAboveItem;
        sideStyleProvider = builder.sideStyleProvider;
    }

    private void initSizeProvider(Builder builder) {
        sizeProvider = builder.sizeProvider;
        if (sizeProvider == null) {
            sizeProvider = new SizeProvider() {
                @Override
                public int getSize(int position, RecyclerView parent) {
                    return DEFAULT_SIZE;
                }
            };
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        Resources resources = parent.getContext().getResources();
        int itemCount = adapter.getItemCount();
        // For a 3-span grid of 8 single-span items this is 2, so positions 6 and 7 count as the
        // last row.
        int lastRowItemCount = getLastRowItemCount(parent);
        int childCount = parent.getChildCount();
        // Adapter positions must rise through the child list; a child whose position is below one
        // already seen is not drawn.
        int lastParentPosition = -1;
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int parentPosition = parent.getChildAdapterPosition(childView);
            if (parentPosition < lastParentPosition) {
                continue;
            }
            lastParentPosition = parentPosition;
            if (!includeLast && parentPosition >= itemCount - lastRowItemCount) {
                continue;
            }

            // The line spans the full width, so only the child in span 0 draws it; in a non-grid
            // layout every child draws.
            if (isNotFirstColumn(parentPosition, parent)) {
                continue;
            }
            // From here on position is a row index, and every provider receives it instead of an
            // adapter position.
            int position = getRowIndex(parentPosition, parent);
            if (skipProvider.shouldSkip(position, parent)) {
                continue;
            }

            Rect dividerBounds = getDividerBounds(position, parent, childView);
            int size;
            if (sideStyleProvider != null) {
                // The start segment is drawn from the left edge over startSideSize pixels, then
                // the main line's left edge moves past it so the two do not overlap.
                DividerStyle startSideStyle = sideStyleProvider.getStartStyle(position, parent);
                if (startSideStyle != null) {
                    mPaint.setColor(resources.getColor(startSideStyle.getColorRes()));
                    size = sizeProvider.getSize(position, parent);
                    mPaint.setStrokeWidth(size);
                    int startSideSize = resources.getDimensionPixelOffset(startSideStyle.getSizeRes());
                    c.drawLine(dividerBounds.left, dividerBounds.top,
                            dividerBounds.left + startSideSize, dividerBounds.bottom, mPaint);
                    dividerBounds.left += startSideSize;
                }
                DividerStyle endSideStyle = sideStyleProvider.getEndStyle(position, parent);
                if (endSideStyle != null) {
                    mPaint.setColor(resources.getColor(endSideStyle.getColorRes()));
                    size = sizeProvider.getSize(position, parent);
                    mPaint.setStrokeWidth(size);
                    int endSideSize = resources.getDimensionPixelOffset(endSideStyle.getSizeRes());
                    // Mirrors the start segment at the right edge, then pulls the main line's
                    // right end in by the same amount.
                    c.drawLine(dividerBounds.right - endSideSize, dividerBounds.top,
                            dividerBounds.right, dividerBounds.bottom, mPaint);
                    dividerBounds.right -= endSideSize;
                }
            }
            // Drawn last, over whatever width the side segments left.
            mPaint.setColor(colorProvider.getColor(position, parent));
            size = sizeProvider.getSize(position, parent);
            mPaint.setStrokeWidth(size);
            c.drawLine(dividerBounds.left, dividerBounds.top, dividerBounds.right, dividerBounds.bottom, mPaint);
        }
    }

    /**
     * 计算分割线的位置
     */
    protected Rect getDividerBounds(int position, RecyclerView parent, View childView) {
        // Top equals bottom, so the rectangle is a zero-height line; its visible thickness comes
        // only from the paint's stroke width.
        Rect dividerBounds = new Rect(0, 0, 0, 0);
        // Adding the child's translation makes the divider follow items while they animate.
        final int translationX = (int) ViewCompat.getTranslationX(childView);
        final int translationY = (int) ViewCompat.getTranslationY(childView);

        final RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) childView.getLayoutParams();
        dividerBounds.left = parent.getPaddingLeft() + translationX;
        dividerBounds.right =
                parent.getWidth() - parent.getPaddingRight() + translationX;

        int size = getSize(position, parent);
        // The stroke is centred on the line, so with size 4 the line at bottom + 2 fills the 4
        // reserved pixels below the item, while bottom - 2 covers the item's last 4 pixels.
        if (drawAboveItem) {
            dividerBounds.top =
                    childView.getBottom() + params.bottomMargin - size / 2 + translationY;
        } else {
            dividerBounds.top =
                    childView.getBottom() + params.bottomMargin + size / 2 + translationY;
        }

        dividerBounds.bottom = dividerBounds.top;
        return dividerBounds;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Uses the same last-row test as onDraw, so a row that gets no offset never gets a line
        // either.
        int itemCount = parent.getAdapter().getItemCount();
        int lastRowItemCount = getLastRowItemCount(parent);
        if (!includeLast && position >= itemCount - lastRowItemCount) {
            return;
        }

        applyItemOffset(outRect, position, parent);
    }

    /**
     * 设置item底部留给分割线的偏移
     */
    protected void applyItemOffset(Rect outRect, int position, RecyclerView parent) {
        // Drawing above the item reserves nothing; otherwise the bottom offset equals the stroke
        // width, so the line fills exactly that gap.
        if (drawAboveItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, getSize(position, parent));
        }
    }

    /**
     * initSizeProvider always sets a provider, so the exception is reached only if a subclass
     * clears the protected field.
     */
    private int getSize(int position, RecyclerView parent) {
        if (sizeProvider != null) {
            return sizeProvider.getSize(position, parent);
        }

        throw new RuntimeException("failed to get size");
    }

    /**
     * 获得最后一行个数
     */
    private int getLastRowItemCount(RecyclerView recyclerView) {

        // Scans back from the end for the last item in span 0, which starts the last row; with 8
        // single-span items in 3 spans, i is 6 and the result is 8 - 6 = 2.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int itemCount = recyclerView.getAdapter().getItemCount();
            for (int i = itemCount - 1; i >= 0; i--) {
                if (lookup.getSpanIndex(i, spanCount) == 0) {
                    return itemCount - i;
                }
            }
        }
        // Non-grid layouts, or a grid where no item sits in span 0 such as an empty adapter, count
        // one item as the last row.
        return 1;
    }

    /**
     * 其实就是不加分割线的地方,其他的加
     */
    private boolean isNotFirstColumn(int position, RecyclerView parent) {

        // Only grids have columns; returning false lets every item of a linear list draw its own
        // line.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            return lookup.getSpanIndex(position, spanCount) > 0;
        }
        return false;
    }

    /**
     * 获得所在行号
     */
    private int getRowIndex(int parentPosition, RecyclerView parent) {
        // getSpanGroupIndex gives the row, so with 3 spans and single-span items position 7 is row
        // 2.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            return layoutManager.getSpanSizeLookup().getSpanGroupIndex(parentPosition, layoutManager.getSpanCount());
        }
        return parentPosition;
    }


    public static class Builder {
        private Context mContext;
        protected Resources mResources;

        private ColorProvider colorProvider;
        private SizeProvider sizeProvider;
        private SkipProvider skipProvider;
        private boolean includeLast = false;
        private boolean drawAboveItem = false;
        private SideStyleProvider sideStyleProvider;


        /**
         * Rows are never skipped unless setSkipProvider replaces this default, and includeLast and
         * drawAboveItem both start false.
         */
        public Builder(Context context) {
            this.mContext = context;
            this.mResources = context.getResources();
            skipProvider = new SkipProvider() {
                @Override
                public boolean shouldSkip(int position, RecyclerView parent) {
                    return false;
                }
            };


        }


        /**
         * Takes a resolved colour int, not a resource id, and uses it for every row.
         */
        public Builder color(final int color) {
            return setColorProvider(new ColorProvider() {
                @Override
                public int getColor(int position, RecyclerView parent) {
                    return color;
                }
            });
        }

        /**
         * The resource is resolved once, here, with the Builder's context.
         */
        public Builder colorRes(@ColorRes int res) {
            return color(ContextCompat.getColor(this.mContext, res));
        }

        public Builder setColorProvider(ColorProvider colorProvider) {
            this.colorProvider = colorProvider;
            return this;
        }

        /**
         * Gives every row the same thickness, which is both the stroke width and the bottom
         * offset.
         */
        public Builder sizePx(final int sizePx) {
            return setSizeProvider(new SizeProvider() {
                @Override
                public int getSize(int position, RecyclerView parent) {
                    return sizePx;
                }
            });
        }

        /**
         * Converts the dimension to whole pixels once, when the Builder is configured.
         */
        public Builder sizeRes(@DimenRes int res) {
            return sizePx(mResources.getDimensionPixelSize(res));
        }

        public Builder setSizeProvider(SizeProvider sizeProvider) {
            this.sizeProvider = sizeProvider;
            return this;
        }


        public Builder setSideStyleProvider(SideStyleProvider sideStyleProvider) {
            this.sideStyleProvider = sideStyleProvider;
            return this;
        }

        public Builder setSkipProvider(SkipProvider skipProvider) {
            this.skipProvider = skipProvider;
            return this;
        }

        /**
         * Gives the last row a bottom offset and a line like any other row.
         */
        public Builder showLastDivider() {
            includeLast = true;
            return this;
        }

        public Builder setDrawAboveItem(boolean drawAboveItem) {
            this.drawAboveItem = drawAboveItem;
            return this;
        }

        /**
         * Fails before construction if no colour was set, since onDraw calls the colour provider
         * for every drawn row.
         */
        public GridDividerDecoration build() {
            validate();
            return new GridDividerDecoration(this);
        }

        private void validate() {
            if (colorProvider == null) {
                throw new IllegalArgumentException("mColorProvider == null");
            }
        }
    }


    /**
     * Receives the row index and returns the colour of that row's main line.
     */
    public interface ColorProvider {
        @ColorInt
        int getColor(int position, RecyclerView parent);
    }

    /**
     * Returns pixels, used as the stroke width and, unless drawing above the item, as the bottom
     * offset.
     */
    public interface SizeProvider {

        int getSize(int position, RecyclerView parent);
    }

    /**
     * Holds resource ids, not resolved values: onDraw turns colorRes into a colour and sizeRes
     * into the pixel length of a side segment.
     */
    public static class DividerStyle {

        @ColorRes
        private int colorRes;

        @DimenRes
        private int sizeRes;

        public DividerStyle() {

        }

        public DividerStyle(@ColorRes int colorRes, @DimenRes int sizeRes) {
            this.colorRes = colorRes;
            this.sizeRes = sizeRes;
        }

        public int getColorRes() {
            return colorRes;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }

        public int getSizeRes() {
            return sizeRes;
        }

        public void setSizeRes(int sizeRes) {
            this.sizeRes = sizeRes;
        }
    }

    /**
     * Returning null for a side means no segment there, and the main line keeps that end.
     */
    public interface SideStyleProvider {
        DividerStyle getStartStyle(int position, RecyclerView parent);

        DividerStyle getEndStyle(int position, RecyclerView parent);
    }

    /**
     * Returning true for a row index suppresses its line only, not its reserved space.
     */
    public interface SkipProvider {
        boolean shouldSkip(int position, RecyclerView parent);
    }
}
