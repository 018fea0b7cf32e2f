/*
 * Binds post rows with a title cut to 32 characters, the area and date, the price, the view count
 * and a call button, with the thumbnail loaded only for type "3". The layout is chosen once in the
 * constructor, by list size in one constructor and by type in the other, and type set there also
 * decides in convert whether the thumbnail loads. The user type, read once from SPUtils, decides
 * whether the call button dials the post's mobile number or calls onShowVIPDialog.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.util.ToastUtils;
import org.ixvimex.mac.shop.util.Utils;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimationAdapter2 extends BaseQuickAdapter<PostsArticleBaseBean, BaseViewHolder> {

    private Context context;
    private String type;

    public AnimationAdapter2(Context context, List<PostsArticleBaseBean> data) {
        // With more than 5 items the item3 layout is used, otherwise item2; this constructor
        // leaves type null, so convert loads no thumbnail.
        super(data.size() > 5 ? R.layout.fragment_thinkcmf_recyclerview_item3 : R.layout.fragment_thinkcmf_recyclerview_item2, data);
        this.context = context;
    }

    public AnimationAdapter2(Context context, List<PostsArticleBaseBean> data, String type) {
        // Type "3" picks item2 and is the only type whose rows load a thumbnail, while any other
        // type picks item3. type must not be null here, because equals is called on it.
        super(type.equals("3") ? R.layout.fragment_thinkcmf_recyclerview_item2 : R.layout.fragment_thinkcmf_recyclerview_item3, data);
        this.context = context;
        this.type = type;
    }

    /**
     * Read when the adapter is built, with "0" as the default, so later changes to the stored
     * value are not seen.
     */
    String user_type = SPUtils.getInstance().getString("user_type", "0");

    /**
     * A click on text carrying this span shows a toast. The span draws its text underlined in
     * R.color.clickspan_color, which is looked up through Utils.getContext() because a span holds
     * no context of its own.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            ToastUtils.showShortToast("事件触发了 landscapes and nedes");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Utils.getContext().getResources().getColor(R.color.clickspan_color));
            ds.setUnderlineText(true);
        }

    };

    @Override
    protected void convert(final BaseViewHolder helper, final PostsArticleBaseBean item) {

        //文章头像:
        String avaterurl = item.getPost_avatar();
        // A relative avatar path such as "upload/a.jpg" becomes THINKCMF_PATH + "upload/a.jpg".
        if (!avaterurl.startsWith("http")) {
            avaterurl = Constant.THINKCMF_PATH + avaterurl;
        }

        //文章图片:从smeta字段解析
        String smetaUrl = null;

        // On invalid smeta JSON or a missing "thumb" key, the error is logged and smetaUrl stays
        // null.
        try {
            JSONObject jsonObject = new JSONObject(item.getSmeta());
            smetaUrl = jsonObject.getString("thumb");
            if (!smetaUrl.startsWith("http")) {
                smetaUrl = Constant.THINKCMF_PATH + jsonObject.get("thumb");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Written as "3".equals(type), so the null type left by the two-argument constructor skips
        // the load instead of throwing.
        if ("3".equals(type)) {
            Glide.with(context).load(smetaUrl).into((ImageView) helper.getView(R.id.smetaImg));
        }

        String post_title = item.getPost_title();
        if (post_title.length() > 32)
            post_title = post_title.substring(0, 32);

        // Characters 0 to 9 of post_date are shown, so a "YYYY-MM-DD hh:mm" value appears as
        // "YYYY-MM-DD" after the area. post_date therefore needs at least 10 characters.
        helper.setText(R.id.tweetName1, post_title)
                .setText(R.id.tweetText1, item.getPost_area() + " | " + item.getPost_date().substring(0, 10));

        String price = item.getPost_price();
        // A price starting with "0", such as "0.00", is shown as "面议" (negotiable).
        if (price.startsWith("0")) {
            price = "面议";
        }
        helper.setText(R.id.tweetText2, price)
                .setText(R.id.tweetWatch, item.getPost_hits() + "人浏览");

        helper.setOnClickListener(R.id.tweetText3, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "2" calls onShowVIPDialog instead of dialling. FLAG_ACTIVITY_NEW_TASK lets
                // the dial intent start from a non-Activity context.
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
