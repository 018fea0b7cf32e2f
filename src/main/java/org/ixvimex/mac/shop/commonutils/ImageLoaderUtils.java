package org.ixvimex.mac.shop.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a local path or a URL into an ImageView through Glide.
 */
public class ImageLoaderUtils {
    public static void display(Context context, ImageView imageView, String url) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}
