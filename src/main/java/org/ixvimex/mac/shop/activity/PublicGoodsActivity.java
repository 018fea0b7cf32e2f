/*
 * Lists one category's posts for sale or wanted, chosen by the "type" and "cat_id" extras, and
 * opens a detail screen for the tapped post. The request runs once, in onCreate. On the success
 * code the posts go to AnimationAdapter2 together with type, and a click copies that post's fields
 * into the extras of TSShopDetailActivity.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.adapter.AnimationAdapter2;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

/**
 * 出售/求购 ("type" 3/4) posts of category "cat_id"; a post opens TSShopDetailActivity.
 */
public class PublicGoodsActivity extends MultiStatusActivity {
    private RecyclerView recyclerview_anomation1;
    private String type;
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the title and the request use them; getStringExtra gives null for any extra
        // the opener left out.
        type = getIntent().getStringExtra("type");
        cid = getIntent().getStringExtra("cat_id");
        recyclerview_anomation1 = findViewById(R.id.recyclerview_anomation1);
        recyclerview_anomation1.setLayoutManager(new GridLayoutManager(this, 1));
        // Only "3" selects the sale title; "4", any other value or a missing extra gives the
        // purchase title.
        initTitleBarView(titlebar, "3".equals(type) ? "出售信息" : "求购信息");

        // The category id is the last of the four arguments, after three fixed values.
        RetrofitManager.getInstance().create(AppAPI.class)
                .HomeData("Portal", "list", "indexJson", cid)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HomeDataBean>bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(multipleStatusView) {
                    @Override
                    public void onSuccess(HomeDataBean value) {
                        // Any other code leaves the list without an adapter.
                        if (value.getCode() == Constant.CODE_SUCC) {
                            final List<PostsArticleBaseBean> posts = value.getReferer().getPosts();
                            // The adapter gets the same type string that chose the title.
                            AnimationAdapter2 adapter = new AnimationAdapter2(PublicGoodsActivity.this, posts, type);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position indexes the same final list the adapter shows; for
                                    // example, position 1 copies the second post.
                                    PostsArticleBaseBean post = posts.get(position);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tid", post.getTid());
                                    bundle.putString("term_id", post.getTerm_id());
                                    // Some detail keys differ from their getter names: "post_id"
                                    // carries getObject_id and "photos_content" carries
                                    // getPost_excerpt.
                                    bundle.putString("post_id", post.getObject_id());
                                    bundle.putString("post_title", post.getPost_title());
                                    bundle.putString("post_authorname", post.getPost_authorname());
                                    bundle.putString("mobile", post.getMobile());
                                    bundle.putString("post_area", post.getPost_area());
                                    bundle.putString("post_price", post.getPost_price());
                                    bundle.putString("post_date", post.getPost_date());
                                    bundle.putString("photos_urls", post.getPhotos_urls());
                                    bundle.putString("photos_content", post.getPost_excerpt());
                                    // Each field travels as its own string extra; the post object
                                    // itself is not passed.
                                    ActivityUtils.startActivity(bundle, PublicGoodsActivity.this, TSShopDetailActivity.class);
                                }
                            });
                            recyclerview_anomation1.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_animation;
    }
}
