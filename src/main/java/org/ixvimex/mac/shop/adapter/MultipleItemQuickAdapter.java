/*
 * Shows a mixed feed with three row types: text only, a large image with text, and an image beside
 * text. The constructor maps type codes 1 to 3 to their layouts. Convert sets the content text on
 * every row and, for both image types, has Glide load the thumbnail from Constant.IMAGE_PATHS
 * followed by the item's thumb value.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.entity.MultipleItem;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    private Context context;

    public MultipleItemQuickAdapter(Context context, List data) {
        super(data);
        this.context=context;
        // These codes must match what MultipleItem.getItemType returns; no layout is registered
        // here for any other code.
        addItemType(1, R.layout.item_text_view);
        addItemType(2, R.layout.item_img_big_view);
        addItemType(3, R.layout.item_img_text_view);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv, item.getContent());
                break;
            case 2:
                helper.setText(R.id.tv, item.getContent());
                // Glide needs a Context, so a null context skips loading the image and leaves the
                // image view as it was.
                if (context!=null){
                    Glide.with(context)
                            .load(Constant.IMAGE_PATHS+item.getThumb())
                            .into((ImageView) helper.getView(R.id.iv));
                }
                // Taps on iv1 go to the adapter's child-click listener, while the image itself is
                // loaded into iv, a different view id.
                helper.addOnClickListener(R.id.iv1);
                break;
            case 3:
                helper.setText(R.id.tv, item.getContent());
                if (context!=null){
                    Glide.with(context)
                            .load(Constant.IMAGE_PATHS+item.getThumb())
                            .into((ImageView) helper.getView(R.id.iv));
                }
                helper.addOnClickListener(R.id.iv1);
                break;
            // An unknown type code gets neither text nor an image.
            default:
                break;
        }
    }
}
