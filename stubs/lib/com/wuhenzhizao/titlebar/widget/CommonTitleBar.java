// Stand-in for the CommonTitleBar library's CommonTitleBar (not served here): a bar with a left back button, a centred title
// and an optional view at the right end; a tap on the back button goes to its listener.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_BUTTON = 2;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final TextView centerTextView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * dp));
        int textColor = 0xFF333333;
        ImageButton back = new ImageButton(context);
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        back.setImageDrawable(a.getDrawable(0));
        a.recycle();
        back.setColorFilter(textColor);
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked(v, ACTION_LEFT_BUTTON, null);
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(back, lp);
        centerTextView = new TextView(context);
        centerTextView.setTextColor(textColor);
        centerTextView.setTextSize(18);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setSingleLine();
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerTextView, lp);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    /** Puts the view at the right end of the bar. */
    public void setRightView(View view) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(view, lp);
    }
}
