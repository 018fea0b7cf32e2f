package org.ixvimex.mac.shop.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A grid of rows x columns items per page, pages side by side (HORIZONTAL) or stacked (VERTICAL).
 * Only items in view are laid out. The PageListener hears the page count when it changes and the
 * page in view once scrolling stops. A height that is not fixed becomes rows x the first item's
 * height.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private final int mOnePageSize;
    private int mOffsetX;
    private int mOffsetY;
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
        mOrientation = orientation;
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
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    /**
     * Item position in content coordinates (offset 0).
     */
    private Rect itemRect(int position) {
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        int itemWidth = pageWidth() / mColumns;
        int itemHeight = pageHeight() / mRows;
        int left = (index % mColumns) * itemWidth + (mOrientation == HORIZONTAL ? page * pageWidth() : 0);
        int top = (index / mColumns) * itemHeight + (mOrientation == VERTICAL ? page * pageHeight() : 0);
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    private int pageOffset(int page) {
        return page * (mOrientation == HORIZONTAL ? pageWidth() : pageHeight());
    }

    private int currentOffset() {
        return mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
    }

    /**
     * The page that most of the view shows.
     */
    int findNearestPage() {
        int size = pageOffset(1);
        return size == 0 ? 0 : (currentOffset() + size / 2) / size;
    }

    /**
     * The page of the given item, and the distance left to scroll to show that page.
     */
    int[] distanceToPage(int position) {
        int page = position / mOnePageSize;
        return mOrientation == HORIZONTAL ? new int[]{pageOffset(page) - mOffsetX, 0} : new int[]{0, pageOffset(page) - mOffsetY};
    }

    /**
     * The first item of the page the scroll would settle on after a fling with this velocity.
     */
    int findPageStartByVelocity(int velocity) {
        int size = pageOffset(1);
        int page = size == 0 ? 0 : currentOffset() / size;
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
        int maxPage = pageCount() - 1;
        mOffsetX = Math.min(mOffsetX, mOrientation == HORIZONTAL ? pageOffset(maxPage) : 0);
        mOffsetY = Math.min(mOffsetY, mOrientation == VERTICAL ? pageOffset(maxPage) : 0);
        fill(recycler);
        setPageCount(pageCount());
        setPageIndex(findNearestPage());
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(mOffsetX, mOffsetY, mOffsetX + pageWidth(), mOffsetY + pageHeight());
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = itemRect(i);
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, pageWidth() - rect.width(), pageHeight() - rect.height());
            layoutDecoratedWithMargins(child, getPaddingLeft() + rect.left - mOffsetX, getPaddingTop() + rect.top - mOffsetY,
                    getPaddingLeft() + rect.right - mOffsetX, getPaddingTop() + rect.bottom - mOffsetY);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(mOffsetX + dx, pageOffset(pageCount() - 1)));
        int consumed = target - mOffsetX;
        mOffsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(mOffsetY + dy, pageOffset(pageCount() - 1)));
        int consumed = target - mOffsetY;
        mOffsetY = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] distance = distanceToPage(targetPosition);
        return new PointF(Math.signum(distance[0]), Math.signum(distance[1]));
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
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pageCount);
            }
        }
    }

    private void setPageIndex(int page) {
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mPageListener != null) {
                mPageListener.onPageSelect(page);
            }
        }
    }
}
