// Stand-in for the EtsyBlur library's async policy type (not served here): decides whether a blur runs off the main thread.
package com.ms_square.etsyblur;

public interface AsyncPolicy {
    boolean shouldAsync(int width, int height);
}
