/*
 * Lists article titles in the extension home row layout, with each title behind three full-width
 * spaces.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;

public class FactoryHomeAdapter extends BaseQuickAdapter<PostsArticleBaseBean,BaseViewHolder> {
    private Context context;

    public FactoryHomeAdapter(Context context, List data) {
        super(R.layout.fragment_extension_home_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostsArticleBaseBean item) {
        // The row layout must contain a view with the id extension_title for this call to find its
        // target.
        helper.setText(R.id.extension_title,"　　　"+item.getPost_title());

    }
}
