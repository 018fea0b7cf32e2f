/*
 * Shows each post's title, cut to 24 characters, and its full date string. The row image is shown
 * only for posts whose tid is "38".
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;

public class AnimationAdapter1 extends BaseQuickAdapter<PostsArticleBaseBean, BaseViewHolder> {

    private Context context;

    public AnimationAdapter1(Context context, List<PostsArticleBaseBean> data) {
        super(R.layout.fragment_thinkcmf_recyclerview_item1, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostsArticleBaseBean item) {
        String title = item.getPost_title();
        // A 30-character title keeps its first 24 characters, and a title of 24 or fewer is shown
        // whole.
        if (title.length() > 24) {
            title = title.substring(0, 24);
        }
        helper.setText(R.id.animation1_title, title)
                .setText(R.id.animation1_text, item.getPost_date());

        String tid = item.getTid();
        // Only tid "38" shows the image; without a tid it is hidden as for any other tid.
        if (tid != null) {
            helper.setGone(R.id.animation1_image, tid.equals("38"));
        } else {
            helper.setGone(R.id.animation1_image, false);
        }
    }
}
