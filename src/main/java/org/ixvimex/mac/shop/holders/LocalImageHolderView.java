/*
 * Builds one banner page as an ImageView stretched to the page with FIT_XY, then loads the page's
 * URL into it with Glide. UpdateUI uses the view kept by createView, so createView must run first
 * on the same holder.
 */
package org.ixvimex.mac.shop.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * One banner page: the image at the given URL, filling the page.
 */
public class LocalImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).into(imageView);
    }
}
