/*
 * Lists article titles, one per row, in the extension row layout, with three full-width spaces in
 * front of each title so it reads as indented.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;

public class FactoryExtensionAdapter extends BaseQuickAdapter<PostsArticleBaseBean,BaseViewHolder> {
    private Context context;

    public FactoryExtensionAdapter(Context context, List data) {
        super(R.layout.fragment_extension_recyclerview_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostsArticleBaseBean item) {
        // String concatenation turns a null title into "null" after the indent.
        helper.setText(R.id.extension_title,"　　　"+item.getPost_title());

    }
}
