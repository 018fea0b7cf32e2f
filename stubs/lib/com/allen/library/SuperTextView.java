// Stand-in for the SuperTextView library's SuperTextView (not served here): a row with an optional left icon, left text,
// centre text, right text, optional right icon and an optional bottom divider. Layout XML may set (app: attributes)
// sLeftTextString and sRightIconRes.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {
    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView centerText;
    private final TextView rightText;
    private final ImageView rightIcon;
    private final View bottomDivider;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * dp));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        leftIcon = new ImageView(context);
        leftText = text(context, 15, 0xFF333333);
        centerText = text(context, 14, 0xFF666666);
        centerText.setGravity(Gravity.CENTER);
        rightText = text(context, 14, 0xFF999999);
        rightIcon = new ImageView(context);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams((int) (20 * dp), (int) (20 * dp));
        iconLp.rightMargin = (int) (8 * dp);
        row.addView(leftIcon, iconLp);
        row.addView(leftText);
        row.addView(centerText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(rightText);
        LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams((int) (16 * dp), (int) (16 * dp));
        rightLp.leftMargin = (int) (4 * dp);
        row.addView(rightIcon, rightLp);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(0xFFE5E5E5);
        LayoutParams dividerLp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * dp)));
        dividerLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomDivider, dividerLp);
        leftIcon.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
        bottomDivider.setVisibility(GONE);
        // Of the XML attributes, this stub reads only sLeftTextString and sRightIconRes. The
        // SuperTextView library also applies others, such as sCenterTextString, sRightTextString
        // and sLeftIconRes, which are ignored here.
        if (attrs != null) {
            setLeftString(string(context, attrs, "sLeftTextString"));
            if (resource(attrs, "sRightIconRes") != 0) {
                setRightIcon(resource(attrs, "sRightIconRes"));
            }
        }
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setSingleLine();
        return view;
    }

    /** The index of the attribute with this name (whatever its namespace), or -1. */
    private static int find(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    private static int resource(AttributeSet attrs, String name) {
        int i = find(attrs, name);
        return i < 0 ? 0 : attrs.getAttributeResourceValue(i, 0);
    }

    private static String string(Context context, AttributeSet attrs, String name) {
        int i = find(attrs, name);
        int res = resource(attrs, name);
        return i < 0 ? null : res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftText.setText(text);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerText.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightText.setText(text);
        return this;
    }

    public SuperTextView setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setBottomDividerLineVisibility(int visibility) {
        bottomDivider.setVisibility(visibility);
        return this;
    }
}
