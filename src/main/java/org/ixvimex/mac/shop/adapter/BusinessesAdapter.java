/*
 * Fills a row for each business post with title, area and date, price and view count, and wires
 * tweetText3 to open the dialer with the post's mobile. The Context given at construction is used
 * only to start that dial intent.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;

/**
 * Business post row: title, area and date, price and views; "电话联系" dials the post's number.
 */
public class BusinessesAdapter extends BaseQuickAdapter<PostsArticleBaseBean, BaseViewHolder> {

    private Context context;

    public BusinessesAdapter(Context context, List<PostsArticleBaseBean> data) {
        super(R.layout.fragment_thinkcmf_recyclerview_item3, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PostsArticleBaseBean item) {
        String price = item.getPost_price();
        // Any price text that starts with "0", such as "0" or "0.00", is shown as "面议"
        // (negotiable).
        if (price.startsWith("0")) {
            price = "面议";
        }
        // The views line reads, for example, "12人浏览" (12 people viewed).
        helper.setText(R.id.tweetName1, item.getPost_title())
                .setText(R.id.tweetText1, item.getPost_area() + " | " + item.getPost_date())
                .setText(R.id.tweetText2, price)
                .setText(R.id.tweetWatch, item.getPost_hits() + "人浏览");
        // A new listener is set on each bind; the final item captured here keeps the number tied
        // to the row's current post.
        helper.setOnClickListener(R.id.tweetText3, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPost_mobile()));
                // NEW_TASK lets the dial intent start even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
