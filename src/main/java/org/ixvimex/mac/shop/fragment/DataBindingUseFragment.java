/*
 * Loads the posts of category 2 from HomeData and shows them in a list. ButterKnife binds the
 * views in onCreateView, and onDestroyView releases them through the kept Unbinder. onViewCreated
 * sends the request, which is tied to the fragment lifecycle and delivered on the main thread. On
 * CODE_SUCC each post becomes one Movie of its title, price and author name, in server order, and
 * a new DataBindingUseAdapter is set. Errors show nothing, because the no-argument CommonObserver
 * has no refresh layout, status view or prompt to update.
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
import org.ixvimex.mac.shop.adapter.DataBindingUseAdapter;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.entity.Movie;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;

/**
 * The posts of category 2 as Movie rows (title, price, author) of the data-binding item layout.
 */
public class DataBindingUseFragment extends RxFragment {
    RecyclerView mRecyclerView;
    /**
     * Set in onCreateView and used once in onDestroyView, so the view must have been created
     * before it is destroyed.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_binding_use, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // super.onViewCreated runs first so bindToLifecycle ties the request to the view's
        // lifecycle. observeOn is needed because RetrofitManager runs calls on Schedulers.io(),
        // while setAdapter must run on the main thread.
        RetrofitManager.create()
                .HomeData("Portal", "list", "indexJson", "2")
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HomeDataBean>() {
                    @Override
                    public void onSuccess(HomeDataBean value) {
                        // On any other code CommonObserver has already toasted the server's
                        // message if it has one, and the list stays empty.
                        if (value.getCode() == Constant.CODE_SUCC) {
                            List<Movie> movies = new ArrayList<>();
                            for (PostsArticleBaseBean post : value.getReferer().getPosts()) {
                                // One Movie per post with the same index, so row n of the adapter
                                // is post n of the reply.
                                movies.add(new Movie(post.getPost_title(), post.getPost_price(), post.getPost_authorname()));
                            }
                            // Each successful reply builds a fresh adapter with the item_movie
                            // layout rather than updating an existing one.
                            mRecyclerView.setAdapter(new DataBindingUseAdapter(R.layout.item_movie, movies));
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
