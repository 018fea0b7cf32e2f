/*
 * Loads the posts of the stored "uid" into a single-column list once, when the screen is created.
 * The status view is put into its loading state before the request and is handed to the observer.
 * A row's click looks up its post by the same position in the list that was handed to the adapter.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.adapter.AnimationAdapter1;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

/**
 * The logged-in user's own posts, listed as in Animation1Activity; a post opens in WebActivity.
 */
public class AnimationPersonalActivity extends MultiStatusActivity {
    @BindView(R.id.recyclerview_anomation1)
    RecyclerView recyclerview_anomation1;

    @Override
    public int getContentView() {
        return R.layout.activity_animation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate: the bound views belong to the layout named in
        // getContentView, which this class never sets itself.
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "我的发布");
        // A one-span grid lays the rows out as a plain vertical list.
        recyclerview_anomation1.setLayoutManager(new GridLayoutManager(this, 1));
        multipleStatusView.showLoading();
        RetrofitManager.create()
                .UserPostsData(SPUtils.getInstance().getString("uid"))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(multipleStatusView) {
                    @Override
                    public void onSuccess(HomeDataBean value) {
                        // Any other code leaves the list without an adapter, so nothing is shown.
                        if (value.getCode() == Constant.CODE_SUCC) {
                            // Kept final so the click listener reads the same list the adapter
                            // shows; position 2 opens the third post.
                            final List<PostsArticleBaseBean> posts = value.getReferer().getPosts();
                            AnimationAdapter1 adapter = new AnimationAdapter1(AnimationPersonalActivity.this, posts);
                            adapter.setOnItemClickListener((quickAdapter, view, position) -> WebActivity.openPost(posts.get(position)));
                            recyclerview_anomation1.setAdapter(adapter);
                        }
                    }
                });
    }
}
