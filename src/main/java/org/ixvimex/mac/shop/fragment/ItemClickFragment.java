/*
 * Loads the posts of category 1 and shows them as a multi-type list. onViewCreated sends the
 * lifecycle-bound request, and on CODE_SUCC showPosts turns each post into one MultipleItem. Each
 * item gets a rotating type and a thumb read from the post's smeta JSON. Tapping a row opens that
 * post in WebActivity, and tapping the row's clickable child toasts the post title. Both listeners
 * index the original posts list, which lines up with the items because every post yields exactly
 * one item in order.
 */
package org.ixvimex.mac.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.activity.WebActivity;
import org.ixvimex.mac.shop.adapter.MultipleItemQuickAdapter;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.entity.MultipleItem;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;
import org.ixvimex.mac.shop.util.ToastUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The posts of category 1 as text, big picture and picture-with-text rows in turn; a row
 * opens its post, the small icon names it.
 */
public class ItemClickFragment extends RxFragment {
    RecyclerView recyclerview;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_click, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The request is disposed with the view's lifecycle, and its reply is delivered on the
        // main thread so showPosts can touch the RecyclerView.
        RetrofitManager.create()
                .HomeData("Portal", "list", "indexJson", "1")
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HomeDataBean>() {
                    @Override
                    public void onSuccess(HomeDataBean value) {
                        if (value.getCode() == Constant.CODE_SUCC) {
                            showPosts(value.getReferer().getPosts());
                        }
                    }
                });
    }

    /**
     * posts is final because the click lambdas keep it and look posts up by adapter position.
     */
    private void showPosts(final List<PostsArticleBaseBean> posts) {
        List<MultipleItem> items = new ArrayList<>();
        for (int i = 0; i < posts.size(); i++) {
            // Starts as null and stays null when smeta is not valid JSON or has no thumb key,
            // since the JSONException is caught and the item is still added.
            String thumb = null;
            try {
                thumb = new JSONObject(posts.get(i).getSmeta()).getString("thumb");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The type cycles 1, 2, 3: i=0 gives 1 (text), i=1 gives 2 (big image), i=2 gives 3
            // (image and text), and i=3 gives 1 again.
            items.add(new MultipleItem(i % 3 + 1, posts.get(i).getPost_title(), thumb));
        }
        MultipleItemQuickAdapter adapter = new MultipleItemQuickAdapter(getActivity(), items);
        // position is the adapter position. With no header rows it equals the index in posts, so
        // the tapped row opens its own post.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> WebActivity.openPost(posts.get(position)));
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> ToastUtils.showShortToast(posts.get(position).getPost_title()));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
