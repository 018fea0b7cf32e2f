// Stand-in for the MultipleStatusView library (not served here): shows its own layout children as the content, or in their
// place a loading, empty, error or no-network view with a short text.
package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class MultipleStatusView extends RelativeLayout {
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private View statusView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(getContext()));
        box.addView(label("加载中..."));
        showStatus(box);
    }

    public void showEmpty() {
        showStatus(label("暂无数据"));
    }

    public void showError() {
        showStatus(label("加载失败"));
    }

    public void showNoNetwork() {
        showStatus(label("网络异常，请检查网络"));
    }

    public void showContent() {
        removeStatus();
        for (Map.Entry<View, Integer> e : contentVisibility.entrySet()) {
            e.getKey().setVisibility(e.getValue());
        }
        contentVisibility.clear();
    }

    private TextView label(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(Color.GRAY);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    private void showStatus(View view) {
        removeStatus();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!contentVisibility.containsKey(child)) {
                contentVisibility.put(child, child.getVisibility());
            }
            child.setVisibility(GONE);
        }
        statusView = view;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, lp);
    }

    private void removeStatus() {
        if (statusView != null) {
            removeView(statusView);
            statusView = null;
        }
    }
}
