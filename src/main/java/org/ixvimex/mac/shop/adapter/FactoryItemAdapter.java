/*
 * Shows the article detail list, with each row putting one article's title, date and excerpt into
 * three text views of one detail layout.
 */
package org.ixvimex.mac.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;

public class FactoryItemAdapter extends BaseQuickAdapter<PostsArticleBaseBean,BaseViewHolder> {


    public FactoryItemAdapter(List<PostsArticleBaseBean> data) {
        super(R.layout.fragment_factory_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostsArticleBaseBean item) {
        helper.setText(R.id.factory_detail_title,item.getPost_title());
        // The post date is shown as the raw string from the bean, with no formatting.
        helper.setText(R.id.factory_detail_date,item.getPost_date());
        helper.setText(R.id.factory_detail_message,item.getPost_excerpt());

    }
}
