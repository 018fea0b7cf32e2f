/*
 * Fills the home screen list with each article's title and, in the message view, the article's
 * post date.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;

public class HomeFactoryAdapter extends BaseQuickAdapter<PostsArticleBaseBean,BaseViewHolder> {
    private Context context;


    public HomeFactoryAdapter(Context context, List data) {
        super(R.layout.fragment_home_recyclerview_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostsArticleBaseBean item) {
        helper.setText(R.id.home_title,item.getPost_title());
        // The post date goes into home_message as the raw string from the bean.
        helper.setText(R.id.home_message,item.getPost_date());

    }
}
