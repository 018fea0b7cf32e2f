// Stand-in for the EtsyBlur library's BlurConfig (not served here): blur radius, down-scale factor, overlay colour, async
// policy and debug flag, made by its Builder.
package com.ms_square.etsyblur;

import android.graphics.Color;

public class BlurConfig {
    final int radius;
    final int downScaleFactor;
    final int overlayColor;
    final AsyncPolicy asyncPolicy;
    final boolean debug;

    private BlurConfig(Builder builder) {
        radius = builder.radius;
        downScaleFactor = builder.downScaleFactor;
        overlayColor = builder.overlayColor;
        asyncPolicy = builder.asyncPolicy;
        debug = builder.debug;
    }

    public static class Builder {
        private int radius = 10;
        private int downScaleFactor = 4;
        private int overlayColor = Color.TRANSPARENT;
        private AsyncPolicy asyncPolicy = (width, height) -> false;
        private boolean debug;

        public Builder overlayColor(int color) {
            overlayColor = color;
            return this;
        }

        public Builder asyncPolicy(AsyncPolicy policy) {
            asyncPolicy = policy;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(this);
        }
    }
}
