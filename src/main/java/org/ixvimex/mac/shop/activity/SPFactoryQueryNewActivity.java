/*
 * Reads "post_date" for the title and "query_date" for the request, fetches the matching category
 * 17 quotes once and lists them with FactoryHomeAdapter. Clicking a row opens the post at the same
 * position in the fetched list.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.adapter.FactoryHomeAdapter;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

/**
 * The price quotes (category 17) of the home quote tapped: those of its "query_date", titled with
 * its "post_date"; a quote opens in WebActivity.
 */
public class SPFactoryQueryNewActivity extends MultiStatusActivity {
    private RecyclerView recyclerView;

    @Override
    public int getContentView() {
        return R.layout.activity_animation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, getIntent().getStringExtra("post_date"));
        recyclerView = findViewById(R.id.recyclerview_anomation1);
        // One span gives a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The status view shows loading before the request and is handed to the observer.
        multipleStatusView.showLoading();
        RetrofitManager.create()
                .HomeDataQuery("17", getIntent().getStringExtra("query_date"))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(multipleStatusView) {
                    @Override
                    public void onSuccess(HomeDataBean value) {
                        // Any other code leaves the list without an adapter.
                        if (value.getCode() == Constant.CODE_SUCC) {
                            // Kept final so the click listener indexes the same list; position 0
                            // opens the first quote.
                            final List<PostsArticleBaseBean> posts = value.getReferer().getPosts();
                            FactoryHomeAdapter adapter = new FactoryHomeAdapter(SPFactoryQueryNewActivity.this, posts);
                            adapter.setOnItemClickListener((quickAdapter, view, position) -> WebActivity.openPost(posts.get(position)));
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
    }
}
