// Stand-in for the Android-PickerView library's OptionsPickerView (not served here): a bottom dialog with a title bar
// (cancel, title, confirm) and one wheel per option level (NumberPicker); confirm hands the picked indexes to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final Dialog dialog;
    private List<? extends List<T>> options2Items;

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int titleBgColor;
        private int titleColor;
        private int cancelColor;
        private int submitColor;
        private int bgColor;
        private int outerColor;
        private int option1;
        private int option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        /** The colour of the mask outside the picker. */
        public Builder setBackgroundId(int color) {
            outerColor = color;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        /** Wheel text size, divider and label settings are visual only and kept by the wheels' own look. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", builder.cancelColor, pad);
        TextView title = barText(context, builder.title, builder.titleColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定", builder.submitColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillWheel2(newVal, 0));
        // The picker always shows as a Dialog here, whereas the library by default adds its view
        // onto the activity's decor view and uses a dialog only when one is asked for.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(builder.bgColor));
            // This stub uses only the alpha of the setBackgroundId colour, as the window's dim
            // amount, and drops its red, green and blue; the library paints the mask behind the
            // picker in that colour.
            window.setDimAmount(Color.alpha(builder.outerColor) / 255f);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) {
                // The third index is always 0, because this stub has only two wheels; the library
                // also supports a third linked wheel.
                builder.listener.onOptionsSelect(wheel1.getValue(), options2Items == null ? 0 : wheel2.getValue(), 0, v);
            }
        });
    }

    private static TextView barText(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        this.options2Items = options2Items;
        fill(wheel1, options1Items, builder.option1);
        fillWheel2(wheel1.getValue(), builder.option2);
    }

    private void fillWheel2(int option1, int selected) {
        boolean has = options2Items != null && option1 < options2Items.size();
        wheel2.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            fill(wheel2, options2Items.get(option1), selected);
        }
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(1, size)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(selected, names.length - 1));
        wheel.setWrapSelectorWheel(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
