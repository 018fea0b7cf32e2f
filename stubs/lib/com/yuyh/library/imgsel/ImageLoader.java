// Stand-in for the ImageSelector library's ImageLoader (not served here): the app's way of showing an image file.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
