// Stand-in for the SmartRefreshLayout library's SmartRefreshLayout (not served here): a layout wrapping its content child;
// pulling the content down past the header height (or up past the footer height at the end) refreshes (loads more),
// autoRefresh() posts a refresh, finishRefresh()/finishLoadmore() end it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final TextView header;
    private final TextView footer;
    private final int barHeight;
    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = false;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private float downX;
    private float downY;
    private float offset;
    private int dragMode; // 1 pulling down, 2 pulling up

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context, Gravity.TOP);
        footer = bar(context, Gravity.BOTTOM);
    }

    private TextView bar(Context context, int gravity) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void setOffset(float y) {
        offset = y;
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !canScroll(content(), downX, downY, -1)) {
                dragMode = 1;
            } else if (dy < -touchSlop && enableLoadmore && !canScroll(content(), downX, downY, 1)) {
                dragMode = 2;
            }
        }
        return dragMode != 0;
    }

    /** Whether the view at (x, y) in v's parent, or one of its children under that point, can scroll that way. */
    private static boolean canScroll(View v, float x, float y, int direction) {
        if (v == null || v.getVisibility() != VISIBLE || x < v.getLeft() || x >= v.getRight()
                || y < v.getTop() + v.getTranslationY() || y >= v.getBottom() + v.getTranslationY()) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScroll(group.getChildAt(i), x - v.getLeft() + v.getScrollX(), y - v.getTop() - v.getTranslationY() + v.getScrollY(), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0 && !refreshing && !loading) {
                    float dy = ev.getY() - downY;
                    dragMode = dy > touchSlop && enableRefresh ? 1 : dy < -touchSlop && enableLoadmore ? 2 : 0;
                }
                if (dragMode == 1) {
                    setOffset(Math.max(0, (ev.getY() - downY) / 2));
                    header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
                    header.setVisibility(VISIBLE);
                } else if (dragMode == 2) {
                    setOffset(Math.min(0, (ev.getY() - downY) / 2));
                    footer.setText(-offset >= barHeight ? "释放立即加载" : "上拉加载更多");
                    footer.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                dragMode = 0;
                if (mode == 1 && offset >= barHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (mode == 2 && -offset >= barHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadmore();
                } else if (!refreshing && !loading) {
                    setOffset(0);
                    header.setVisibility(GONE);
                    footer.setVisibility(GONE);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        setOffset(barHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        loading = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        setOffset(-barHeight);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    /** Starts a refresh after the caller returns (posted to the main thread). */
    public void autoRefresh() {
        if (refreshing || !enableRefresh) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!refreshing) {
                startRefresh();
            }
        });
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        setOffset(0);
    }

    public void finishLoadmore() {
        loading = false;
        footer.setVisibility(GONE);
        setOffset(0);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
