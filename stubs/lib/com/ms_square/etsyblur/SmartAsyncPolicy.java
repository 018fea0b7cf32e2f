// Stand-in for the EtsyBlur library's SmartAsyncPolicy (not served here): blurs off the main thread when the image is
// large enough that the main thread would stutter.
package com.ms_square.etsyblur;

import android.content.Context;

public class SmartAsyncPolicy implements AsyncPolicy {
    private static final int MAX_SYNC_PIXELS = 160 * 160;

    public SmartAsyncPolicy(Context context) {
    }

    @Override
    public boolean shouldAsync(int width, int height) {
        return width * height > MAX_SYNC_PIXELS;
    }
}
