/*
 * Shows each post as an image with its full, uncut title. The image URL is read from the "thumb"
 * key of the item's smeta JSON and is prefixed with Constant.THINKCMF_PATH when it does not start
 * with "http".
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimationAdapter3 extends BaseQuickAdapter<PostsArticleBaseBean, BaseViewHolder> {

    private Context context;

    public AnimationAdapter3(Context context, List<PostsArticleBaseBean> data) {
        super(R.layout.item_img_text_view1, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostsArticleBaseBean item) {

        String smetaUrl = null;
        // A thumb such as "img/x.png" becomes THINKCMF_PATH + "img/x.png". On invalid JSON or a
        // missing "thumb" key the error is logged, and the null smetaUrl is passed to Glide.
        try {
            JSONObject jsonObject = new JSONObject(item.getSmeta());
            smetaUrl = jsonObject.getString("thumb");
            if (!smetaUrl.startsWith("http")) {
                smetaUrl = Constant.THINKCMF_PATH + jsonObject.get("thumb");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Glide.with(context).load(smetaUrl).into((ImageView) helper.getView(R.id.item_smeta));
        helper.setText(R.id.item_title, item.getPost_title());
    }
}
