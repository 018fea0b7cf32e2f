// Stand-in for the EtsyBlur library's BlurConfig (not served here): overlay colour, async policy and debug flag, made by
// its Builder.
package com.ms_square.etsyblur;

public class BlurConfig {
    final int overlayColor;
    final AsyncPolicy asyncPolicy;
    final boolean debug;

    private BlurConfig(Builder builder) {
        overlayColor = builder.overlayColor;
        asyncPolicy = builder.asyncPolicy;
        debug = builder.debug;
    }

    public static class Builder {
        private int overlayColor;
        private AsyncPolicy asyncPolicy;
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
