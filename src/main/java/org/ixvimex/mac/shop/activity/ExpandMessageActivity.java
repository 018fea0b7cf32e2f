/*
 * Reads "cat_id" and "titleString" from the intent and asks the server for that category's posts
 * grouped into sections. It then builds a two-level list in which each section is a top-level item
 * carrying its posts as children. The request runs once, in onCreate.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.adapter.ExpandableItemAdapter;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.bean.SectionMessageBean;
import org.ixvimex.mac.shop.bean.SectionMessageListBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

/**
 * The posts of category "cat_id" under one header per query date; a header expands or collapses
 * its posts, a post opens in WebActivity.
 */
public class ExpandMessageActivity extends MultiStatusActivity {
    private RecyclerView recyclerView;

    @Override
    public int getContentView() {
        return R.layout.activity_animation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, getIntent().getStringExtra("titleString"));
        recyclerView = findViewById(R.id.recyclerview_anomation1);
        // One span gives a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        multipleStatusView.showLoading();
        RetrofitManager.create()
                .HomeDataExpand(getIntent().getStringExtra("cat_id"))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonObserver<SectionMessageListBean>(multipleStatusView) {
                    @Override
                    public void onSuccess(SectionMessageListBean value) {
                        // Any other code leaves the screen without a list.
                        if (value.getCode() == Constant.CODE_SUCC) {
                            List<MultiItemEntity> list = new ArrayList<>();
                            // Every section becomes one top-level entry. Its posts are attached
                            // with setSubItems rather than added to the list, so the adapter can
                            // insert and remove them on expand and collapse.
                            for (SectionMessageBean section : value.getReferer()) {
                                section.setSubItems(section.getPost_array());
                                list.add(section);
                            }
                            ExpandableItemAdapter adapter = new ExpandableItemAdapter(list);
                            // Headers handle their own clicks; only post rows reach this listener.
                            adapter.setOnItemClickListener((quickAdapter, view, position) ->
                                    WebActivity.openPost((PostsArticleBaseBean) quickAdapter.getItem(position)));
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
    }
}
