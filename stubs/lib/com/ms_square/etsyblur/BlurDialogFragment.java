// Stand-in for the EtsyBlur library's BlurDialogFragment (not served here): a DialogFragment that, while shown, lays a
// blurred (box blur of a down-scaled snapshot), colour-tinted copy of the activity's window behind the dialog. The blur
// runs off the main thread when the config's async policy says so; the subclass gives the config.
package com.ms_square.etsyblur;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class BlurDialogFragment extends DialogFragment {
    private static final int DOWN_SCALE = 4;
    private static final int RADIUS = 5;
    private ImageView blurView;

    @NonNull
    protected abstract BlurConfig blurConfig();

    @Override
    public void onStart() {
        super.onStart();
        if (blurView != null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        final BlurConfig config = blurConfig();
        int width = decor.getWidth() / DOWN_SCALE;
        int height = decor.getHeight() / DOWN_SCALE;
        if (width <= 0 || height <= 0) {
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / DOWN_SCALE, 1f / DOWN_SCALE);
        decor.draw(canvas);
        blurView = new ImageView(getActivity());
        blurView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurView.setVisibility(View.INVISIBLE);
        decor.addView(blurView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ImageView target = blurView;
        Runnable work = () -> {
            long start = SystemClock.elapsedRealtime();
            blur(bitmap, RADIUS);
            new Canvas(bitmap).drawColor(config.overlayColor);
            if (config.debug) {
                Log.d("BlurDialogFragment", "blur " + bitmap.getWidth() + "x" + bitmap.getHeight() + " took "
                        + (SystemClock.elapsedRealtime() - start) + " ms");
            }
        };
        Runnable show = () -> {
            target.setImageBitmap(bitmap);
            target.setVisibility(View.VISIBLE);
        };
        if (config.asyncPolicy.shouldAsync(width, height)) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                work.run();
                main.post(show);
            }).start();
        } else {
            work.run();
            show.run();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (blurView != null && blurView.getParent() != null) {
            ((ViewGroup) blurView.getParent()).removeView(blurView);
        }
        blurView = null;
        super.onDismiss(dialog);
    }

    /** Two passes of a horizontal and vertical box blur. */
    private static void blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, out, w, h, radius, 1, w);
            boxBlur(out, pixels, h, w, radius, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Blurs each of `lines` lines of `length` pixels (step apart; lines lineStep apart) from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int length, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = src[base + k * step];
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                dst[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
