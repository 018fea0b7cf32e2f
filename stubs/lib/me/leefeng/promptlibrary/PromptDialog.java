// Stand-in for the PromptLibrary's PromptDialog (not served here): a small dialog showing loading, success or error with a
// text; success and error close themselves after a moment.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The library draws its own icons for success and error. This stub shows a text mark in a plain
 * Dialog, closes success and error after AUTO_DISMISS_MS, and lets only those two be cancelled
 * with Back.
 */
public class PromptDialog {
    private static final long AUTO_DISMISS_MS = 1500;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismisser = this::dismiss;
    private Dialog dialog;
    private ProgressBar progress;
    private TextView icon;
    private TextView text;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String msg) {
        show(null, msg, false);
    }

    public void showSuccess(String msg) {
        show("✓", msg, true);
    }

    public void showError(String msg) {
        show("✗", msg, true);
    }

    public void dismiss() {
        handler.removeCallbacks(dismisser);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(String mark, String msg, boolean autoDismiss) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            create();
        }
        progress.setVisibility(mark == null ? View.VISIBLE : View.GONE);
        icon.setVisibility(mark == null ? View.GONE : View.VISIBLE);
        icon.setText(mark);
        text.setText(msg);
        dialog.setCancelable(mark != null);
        handler.removeCallbacks(dismisser);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (autoDismiss) {
            handler.postDelayed(dismisser, AUTO_DISMISS_MS);
        }
    }

    private void create() {
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        progress = new ProgressBar(activity);
        icon = new TextView(activity);
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(32);
        icon.setGravity(Gravity.CENTER);
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        box.addView(progress);
        box.addView(icon);
        box.addView(text);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }
}
