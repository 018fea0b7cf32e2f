// Stand-in for the SuperTextView library's SuperButton (not served here): a button with a rounded solid background; layout
// XML may set (app: attributes) sShapeSolidColor and sShapeCornersRadius (a dimension in dp).
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class SuperButton extends Button {

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (attrs != null && SuperTextView.find(attrs, "sShapeSolidColor") >= 0) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(SuperTextView.color(context, attrs, "sShapeSolidColor", 0));
            int res = SuperTextView.resource(attrs, "sShapeCornersRadius");
            int i = SuperTextView.find(attrs, "sShapeCornersRadius");
            if (res != 0) {
                shape.setCornerRadius(getResources().getDimension(res));
            } else if (i >= 0) {
                String radius = attrs.getAttributeValue(i);
                float density = getResources().getDisplayMetrics().density;
                shape.setCornerRadius(Float.parseFloat(radius.replaceAll("[a-z]+$", "")) * (radius.endsWith("px") ? 1 : density));
            }
            setBackground(shape);
        }
    }
}
