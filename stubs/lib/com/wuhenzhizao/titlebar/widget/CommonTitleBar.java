// Stand-in for the CommonTitleBar library's CommonTitleBar (not served here): a bar with a left back image button and left
// text, a centred title, a right text or a right view, reporting taps to its listener. Layout XML may set (app:
// attributes) tbCenterText, tbLeftText, tbRightText, tbTextColor and tbLeftImage.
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
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton leftImageButton;
    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private View rightView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * dp));
        int textColor = 0xFF333333;
        int i = find(attrs, "tbTextColor");
        if (i >= 0) {
            int res = attrs.getAttributeResourceValue(i, 0);
            textColor = res != 0 ? getResources().getColor(res) : attrs.getAttributeIntValue(i, textColor);
        }
        leftImageButton = new ImageButton(context);
        leftImageButton.setId(View.generateViewId());
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
        i = find(attrs, "tbLeftImage");
        int back = i < 0 ? 0 : attrs.getAttributeResourceValue(i, 0);
        if (back != 0) {
            leftImageButton.setImageResource(back);
        } else {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            leftImageButton.setImageDrawable(a.getDrawable(0));
            a.recycle();
            leftImageButton.setColorFilter(textColor);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftImageButton, lp);
        leftTextView = text(context, textColor, 15);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, leftImageButton.getId());
        lp.addRule(CENTER_VERTICAL);
        addView(leftTextView, lp);
        centerTextView = text(context, textColor, 18);
        centerTextView.setSingleLine();
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerTextView, lp);
        rightTextView = text(context, textColor, 15);
        rightTextView.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightTextView, lp);
        centerTextView.setText(string(attrs, "tbCenterText"));
        leftTextView.setText(string(attrs, "tbLeftText"));
        rightTextView.setText(string(attrs, "tbRightText"));
        leftImageButton.setOnClickListener(v -> onClicked(v, ACTION_LEFT_BUTTON, null));
        leftTextView.setOnClickListener(v -> onClicked(v, ACTION_LEFT_TEXT, null));
        rightTextView.setOnClickListener(v -> onClicked(v, ACTION_RIGHT_TEXT, null));
    }

    private static TextView text(Context context, int color, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** The index of the attribute with this name (whatever its namespace), or -1. */
    private static int find(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    private String string(AttributeSet attrs, String name) {
        int i = find(attrs, name);
        int res = i < 0 ? 0 : attrs.getAttributeResourceValue(i, 0);
        return i < 0 ? null : res != 0 ? getContext().getString(res) : attrs.getAttributeValue(i);
    }

    private void onClicked(View v, int action, String extra) {
        if (listener != null) {
            listener.onClicked(v, action, extra);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /** Puts the view at the right end in place of the right text, with RelativeLayout.LayoutParams. */
    public void setRightView(View view) {
        if (rightView != null) {
            removeView(rightView);
        }
        rightView = view;
        rightTextView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(view, lp);
    }
}
