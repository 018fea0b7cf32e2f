/*
 * Shows a single-column animated list of posts fetched with HomeData for category "2" and opens
 * each tapped post in WebActivity. The request starts in onCreate after ButterKnife binding and
 * title bar setup, and its observer is also given multipleStatusView. Only a success code builds
 * and attaches the adapter, so with any other code the RecyclerView keeps no adapter. The
 * load-more listener is registered with an empty body, so no further pages are requested.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.adapter.AnimationAdapter1;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

public class Animation1Activity extends MultiStatusActivity {
    @BindView(R.id.recyclerview_anomation1)
    RecyclerView recyclerview_anomation1;
    private AnimationAdapter1 animationAdapter1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "城库找车");

        LogUtils.e("loadAnimation1Fragment");

        RetrofitManager.getInstance().create(AppAPI.class)
                .HomeData("Portal", "list", "indexJson", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(multipleStatusView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(Animation1Activity.this, R.string.network_err, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(final HomeDataBean value) {
                        if (value.getCode() == Constant.CODE_SUCC) {
                            final List<PostsArticleBaseBean> posts = value.getReferer().getPosts();
                            animationAdapter1 = new AnimationAdapter1(Animation1Activity.this, posts);
                            // Turns on item entry animation. The next line exempts the first three
                            // items, so they appear without it.
                            animationAdapter1.openLoadAnimation();
                            animationAdapter1.setNotDoAnimationCount(3);
                            // A grid with one span lays the items out as a plain vertical list.
                            recyclerview_anomation1.setLayoutManager(new GridLayoutManager(Animation1Activity.this, 1));
                            //加载更多


                            animationAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                }
                            });

                            animationAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The position indexes the same posts list that was given to
                                    // the adapter, so it maps straight to the tapped post.
                                    PostsArticleBaseBean postsArticleBaseBean = value.getReferer().getPosts().get(position);
                                    Bundle extras = new Bundle();
                                    String object_id = postsArticleBaseBean.getObject_id();
                                    // Builds the article link from the post's object id and term
                                    // id. For example, object id 12 and term id 3 give
                                    // server_address followed by
                                    // index.php?g=&m=article&a=index&id=12&cid=3. The same id is
                                    // also passed as postID, and the post title is passed as
                                    // title.
                                    extras.putString("webString", RetrofitManager.server_address + "index.php?g=&m=article&a=index&id=" + object_id + "&cid=" + postsArticleBaseBean.getTerm_id());
                                    extras.putString("title", postsArticleBaseBean.getPost_title());
                                    extras.putString("postID", object_id);
                                    ActivityUtils.startActivity(extras, Animation1Activity.this, WebActivity.class);
                                }
                            });

                            recyclerview_anomation1.setAdapter(animationAdapter1);
                        }
                    }
                });


    }

    @Override
    public int getContentView() {
        return R.layout.activity_animation;
    }
}
