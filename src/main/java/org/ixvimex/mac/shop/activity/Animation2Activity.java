/*
 * Shows an animated single-column list of posts for the category passed in the cat_id extra,
 * titled with the titleString extra, and opens a tapped post in WebActivity. onCreate binds views
 * and reads both extras before it sets up the title bar and starts the HomeData request. The
 * adapter is built only when the response carries the success code. Its load-more hook is empty,
 * so only the one response is shown.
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

public class Animation2Activity extends MultiStatusActivity {
    @BindView(R.id.recyclerview_anomation1)
    RecyclerView recyclerview_anomation1;
    private AnimationAdapter1 animationAdapter1;


    /**
     * onCreate always replaces both initial values with the intent extras, so callers must supply
     * cat_id and titleString. getStringExtra returns null for an absent extra rather than falling
     * back to these values.
     */
    private String cid="5";
    private String titleString = "城库交易资讯";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        cid = getIntent().getStringExtra("cat_id");
        titleString = getIntent().getStringExtra("titleString");
        initTitleBarView(titlebar, titleString);

        LogUtils.e("loadAnimation1Fragment");

        RetrofitManager.getInstance().create(AppAPI.class)
                .HomeData("Portal", "list", "indexJson", cid)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(multipleStatusView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(Animation2Activity.this, R.string.network_err, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(final HomeDataBean value) {
                        if (value.getCode() == Constant.CODE_SUCC) {
                            final List<PostsArticleBaseBean> posts = value.getReferer().getPosts();
                            animationAdapter1 = new AnimationAdapter1(Animation2Activity.this, posts);
                            animationAdapter1.openLoadAnimation();
                            // Exempts the first three items from the load animation turned on just
                            // above.
                            animationAdapter1.setNotDoAnimationCount(3);
                            // With one span, the grid becomes a single vertical column.
                            recyclerview_anomation1.setLayoutManager(new GridLayoutManager(Animation2Activity.this, 1));
                            //加载更多


                            animationAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                }
                            });

                            animationAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Looks the post up by adapter position in the same list the
                                    // adapter holds.
                                    PostsArticleBaseBean postsArticleBaseBean = value.getReferer().getPosts().get(position);
                                    Bundle extras = new Bundle();
                                    String object_id = postsArticleBaseBean.getObject_id();
                                    // The list request uses cat_id, but the link always targets
                                    // the index_masonry action with cid=5. For example, object id
                                    // 12 gives server_address followed by
                                    // index.php?g=&m=article&a=index_masonry&id=12&cid=5.
                                    String url = RetrofitManager.server_address + "index.php?g=&m=article&a=index_masonry&id=" + object_id + "&cid=5";
                                    extras.putString("webString", url);
                                    extras.putString("title", postsArticleBaseBean.getPost_title());
                                    extras.putString("postID", object_id);
                                    ActivityUtils.startActivity(extras, Animation2Activity.this, WebActivity.class);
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
