/*
 * Lays out items as pages of mRows x mColumns cells placed side by side horizontally, tracking
 * only the horizontal offset mOffsetX. onLayoutChildren and scrollHorizontallyBy clamp that offset
 * to the last page and call fill, which places only the cells that overlap the viewport. The
 * package-private page helpers supply PagerGridSnapHelper's snapping. The page count and current
 * page are cached, and the listener hears about them only when they change.
 */
package org.ixvimex.mac.shop.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A grid of rows x columns items per page, pages side by side (the orientation HomeBetaFragment
 * passes, 1, so orientation is not read). Only items in view are laid out. The PageListener hears
 * the page count when it changes and the page in view once scrolling stops. A height that is not
 * fixed becomes rows x the first item's height.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    private final int mRows;
    private final int mColumns;
    private final int mOnePageSize;
    private int mOffsetX;
    /**
     * Both start at -1, so the first layout always reports; the listener must be set before that,
     * because it is called without a null check.
     */
    private int mPageCount = -1;
    private int mCurrentPage = -1;
    private PageListener mPageListener;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOnePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageCount() {
        // Ceiling division: 10 items at 2 x 4 per page give (10 + 7) / 8 = 2 pages.
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    /**
     * Item position in content coordinates (offset 0).
     */
    private Rect itemRect(int position) {
        // With 2 rows, 4 columns and an 800 x 400 page, position 10 is on page 1 at index 2 with
        // 200 x 200 cells, so left = 2 * 200 + 1 * 800 = 1200 and top = 0.
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        int itemWidth = pageWidth() / mColumns;
        int itemHeight = pageHeight() / mRows;
        int left = (index % mColumns) * itemWidth + page * pageWidth();
        int top = (index / mColumns) * itemHeight;
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    /**
     * The page that most of the view shows.
     */
    int findNearestPage() {
        int size = pageWidth();
        // Rounds to the nearest page: offset 500 on an 800-wide page gives (500 + 400) / 800 = 1;
        // a zero width gives page 0.
        return size == 0 ? 0 : (mOffsetX + size / 2) / size;
    }

    /**
     * The distance left to scroll to show the page of the given item.
     */
    int[] distanceToPage(int position) {
        // At offset 500, item 10 with 8 items per page lies on page 1, so the distance is 800 -
        // 500 = 300.
        return new int[]{position / mOnePageSize * pageWidth() - mOffsetX, 0};
    }

    /**
     * The first item of the page the scroll would settle on after a fling with this velocity.
     */
    int findPageStartByVelocity(int velocity) {
        int size = pageWidth();
        // Starts from the page whose left edge is at or before the offset. A positive velocity
        // moves one page forward, any other velocity settles back on that page, and the result is
        // clamped to the existing pages.
        int page = size == 0 ? 0 : mOffsetX / size;
        if (velocity > 0) {
            page++;
        }
        page = Math.max(0, Math.min(page, pageCount() - 1));
        return page * mOnePageSize;
    }

    int getOnePageSize() {
        return mOnePageSize;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // Only a non-exact height is computed: the first item, measured at one column's width,
        // sets the cell height, and other items' heights are not considered.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            View child = recycler.getViewForPosition(0);
            int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
            child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, child.getLayoutParams().height, true));
            height = child.getMeasuredHeight() * mRows + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(child);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            setPageCount(0);
            return;
        }
        // Pulls the offset back when removed items leave it past the last page.
        mOffsetX = Math.min(mOffsetX, (pageCount() - 1) * pageWidth());
        fill(recycler);
        setPageCount(pageCount());
        setPageIndex(findNearestPage());
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view is scrapped first, and only cells intersecting the viewport are
        // taken back; the leftovers are then recycled from a copy, because recycling removes them
        // from the scrap list.
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(mOffsetX, 0, mOffsetX + pageWidth(), pageHeight());
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = itemRect(i);
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // The used space passed in leaves exactly the cell's width and height for the child.
            measureChildWithMargins(child, pageWidth() - rect.width(), pageHeight() - rect.height());
            layoutDecoratedWithMargins(child, getPaddingLeft() + rect.left - mOffsetX, getPaddingTop() + rect.top,
                    getPaddingLeft() + rect.right - mOffsetX, getPaddingTop() + rect.bottom);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps to between 0 and the last page's start; the returned consumed distance falls
        // short of dx at either end.
        int target = Math.max(0, Math.min(mOffsetX + dx, (pageCount() - 1) * pageWidth()));
        int consumed = target - mOffsetX;
        mOffsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Math.signum(distanceToPage(targetPosition)[0]), 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            setPageIndex(findNearestPage());
        }
    }

    private void setPageCount(int pageCount) {
        if (pageCount != mPageCount) {
            mPageCount = pageCount;
            mPageListener.onPageSizeChanged(pageCount);
        }
    }

    private void setPageIndex(int page) {
        if (page != mCurrentPage) {
            mCurrentPage = page;
            mPageListener.onPageSelect(page);
        }
    }
}
