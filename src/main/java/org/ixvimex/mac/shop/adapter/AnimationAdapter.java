/*
 * Fills each row of a post list with the author avatar, a thumbnail, a shortened title and
 * excerpt, parts of the date, the area, the view count and the price. It also gives the row's call
 * button a click handler. Image paths not starting with "http" are prefixed with
 * Constant.THINKCMF_PATH, and the thumbnail path is read from the "thumb" key of the JSON string
 * in the item's smeta field. The user type, read once from SPUtils, decides whether the call
 * button dials the post's mobile number or calls onShowVIPDialog.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimationAdapter extends BaseQuickAdapter<PostsArticleBaseBean, BaseViewHolder> {

    private Context context;
    /**
     * Read once when the adapter is built, with "0" as the default, so a later change to the
     * stored value is not seen by an existing adapter.
     */
    private String user_type = SPUtils.getInstance().getString("user_type", "0");

    public AnimationAdapter(Context context, List<PostsArticleBaseBean> data) {
        super(R.layout.fragment_thinkcmf_recyclerview_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PostsArticleBaseBean item) {

        //文章头像:
        String avaterurl = item.getPost_avatar();
        // Any path not starting with "http" is treated as relative, so "upload/a.jpg" becomes
        // THINKCMF_PATH + "upload/a.jpg".
        if (!avaterurl.startsWith("http")) {
            avaterurl = Constant.THINKCMF_PATH + avaterurl;
        }
        //文章图片:从smeta字段解析
        String smetaUrl = null;
        // If smeta is not valid JSON or has no "thumb" key, the exception is logged and smetaUrl
        // stays null, and that null is what Glide is given.
        try {
            JSONObject jsonObject = new JSONObject(item.getSmeta());
            smetaUrl = jsonObject.getString("thumb");
            if (!smetaUrl.startsWith("http")) {
                smetaUrl = Constant.THINKCMF_PATH + jsonObject.get("thumb");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Glide.with(context).load(avaterurl).into((CircleImageView) helper.getView(R.id.headerImg));
        Glide.with(context).load(smetaUrl).into((ImageView) helper.getView(R.id.smetaImg));

        String post_title = item.getPost_title();
        String post_excerpt = item.getPost_excerpt();
        // Titles and excerpts longer than 32 characters keep only their first 32, so a
        // 40-character title shows characters 0 to 31.
        if (post_title.length() > 32)
            post_title = post_title.substring(0, 32);

        if (post_excerpt.length() > 32)
            post_excerpt = post_excerpt.substring(0, 32);

        // post_date needs at least 10 characters in a "YYYY-MM-DD" shape. Characters 0 to 3 become
        // the year shown before the excerpt, and characters 5 to 9 ("MM-DD") become the time text.
        String year = item.getPost_date().substring(0, 4);

        helper.setText(R.id.tweetName, item.getPost_authorname())
                .setText(R.id.tweetTime, item.getPost_date().substring(5, 10))
                .setText(R.id.tweetArea, item.getPost_area())
                .setText(R.id.tweetWatch, item.getPost_hits() + "人浏览")
                .setText(R.id.tweetName1, "【出售】" + post_title)
                .setText(R.id.tweetText1, year + "年 | " + post_excerpt);

        String price = item.getPost_price();
        // Any price starting with "0", such as "0" or "0.00", is shown as "面议" (negotiable)
        // instead.
        if (price.startsWith("0")) {
            price = "面议";
        }
        helper.setText(R.id.tweetText2, price);

        helper.setOnClickListener(R.id.tweetText3, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // User type "2" gets onShowVIPDialog, and every other type opens the dialer with
                // the post's mobile number. FLAG_ACTIVITY_NEW_TASK lets the intent start even when
                // it is not launched from an Activity context.
                if (user_type.equals("2")) {
                    onShowVIPDialog(context, R.mipmap.ic_launcher);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPost_mobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startActivity(intent);
                }
            }
        });

    }
}
