/*
 * Shows a list of posts for one of two fixed category ids, switched by the left and right tabs.
 * Each tab click stores its id in cid, reloads and restyles both tabs so the tapped one is
 * highlighted; refresh and UpdateShopData events reload whatever cid holds. Each successful load
 * builds a new AnimationAdapter2 from the response's posts and installs it with a new layout
 * manager, so the list is rebuilt rather than updated. Tapping a post opens TSShopDetailActivity
 * with that post's fields.
 */
package org.ixvimex.mac.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.activity.ShopDetailActivity;
import org.ixvimex.mac.shop.activity.TSShopDetailActivity;
import org.ixvimex.mac.shop.adapter.AnimationAdapter2;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.CategoryBean;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.bean.UpdateShopData;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryViewFragment extends RxFragment implements MultiItemTypeAdapter.OnItemClickListener, OnRefreshListener {


    Unbinder unbinder;

    ArrayList<CategoryBean.CateBean> datalist = new ArrayList<>();


    private AnimationAdapter2 animationAdapter2;
    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerview_category;
    @BindView(R.id.category_left)
    TextView category_left;
    @BindView(R.id.category_right)
    TextView category_right;

    private CommonAdapter<CategoryBean.CateBean> adapter;
    private PromptDialog prompDialog;

    private String mParam1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Current category id sent to HomeData; it starts as the left tab's value and only the tab
     * clicks overwrite it.
     */
    private String cid = "3";

    public static CategoryViewFragment newInstance(String param1, String param2) {
        CategoryViewFragment fragment = new CategoryViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CategoryViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View contentView = inflater.inflate(R.layout.fragment_category_view, container, false);
        unbinder=ButterKnife.bind(this,contentView);
        // Registered with the view, since onDestroyView unregisters it.
        EventBus.getDefault().register(this);

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
        recyclerview_category.setLayoutManager(new LinearLayoutManager(getActivity()));

        // cid is set before loadData so that later refreshes and events keep using this tab's id;
        // the restyling mirrors the right tab's handler with the roles swapped.
        category_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cid = "3";
                loadData(cid);
                category_left.setTextColor(getResources().getColor(R.color.home_title_color));
                category_left.setBackgroundResource(R.drawable.bottom_solid_view);
                category_right.setTextColor(getResources().getColor(R.color.textColorDark));
                category_right.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        category_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cid = "4";
                loadData(cid);
                category_left.setTextColor(getResources().getColor(R.color.textColorDark));
                category_left.setBackgroundColor(getResources().getColor(R.color.white));
                category_right.setTextColor(getResources().getColor(R.color.home_title_color));
                category_right.setBackgroundResource(R.drawable.bottom_solid_view);
            }
        });

        refreshLayout.setOnRefreshListener(this);
        // The first load uses the default cid, the same value the left tab sets.
        loadData(cid);
    }

    private void loadData(String cateID) {

        LogUtils.e("loadCategoryFragment");
        // Requests the post list with fixed Portal, list and indexJson arguments plus the category
        // id; results are observed on the main thread so onSuccess can touch the RecyclerView.
        RetrofitManager.getInstance().create(AppAPI.class).HomeData("Portal", "list", "indexJson", cateID)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HomeDataBean>bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(refreshLayout) {
                    @Override
                    public void onSuccess(HomeDataBean value) {
                        if (value.getCode() == Constant.CODE_SUCC) {

                            // A new adapter per response, given cateID along with the posts;
                            // setting it below replaces the previous adapter, and the new layout
                            // manager resets the scroll position.
                            animationAdapter2 = new AnimationAdapter2(getActivity(), value.getReferer().getPosts(), cateID);
                            animationAdapter2.openLoadAnimation();
                            // openLoadAnimation animates items as they appear;
                            // setNotDoAnimationCount(3) leaves the first three items unanimated.
                            animationAdapter2.setNotDoAnimationCount(3);
                            recyclerview_category.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                            animationAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {


                                }
                            });
                            // The listener captures this response's value, so index i points into
                            // the same posts list this adapter displays; a later load installs a
                            // new adapter with its own listener.
                            animationAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                                    PostsArticleBaseBean data = value.getReferer().getPosts().get(i);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tid", data.getTid());
                                    bundle.putString("term_id", data.getTerm_id());
                                    bundle.putString("post_id", data.getObject_id());
                                    bundle.putString("post_title", data.getPost_title());
                                    bundle.putString("post_authorname", data.getPost_authorname());
                                    bundle.putString("mobile", data.getMobile());
                                    bundle.putString("post_area", data.getPost_area());
                                    bundle.putString("post_price", data.getPost_price());
                                    bundle.putString("post_date", data.getPost_date());
                                    bundle.putString("photos_urls", data.getPhotos_urls());
                                    // The photos_content key is filled from the post excerpt.
                                    bundle.putString("photos_content", data.getPost_excerpt());

                                    ActivityUtils.startActivity(bundle, CategoryViewFragment.this.getActivity(), TSShopDetailActivity.class);


                                }
                            });
                            recyclerview_category.setAdapter(animationAdapter2);

                        }

                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with register in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        Bundle bundle = new Bundle();
        bundle.putString("id", datalist.get(position).getId());
        ActivityUtils.startActivity(bundle, getActivity(), ShopDetailActivity.class);

    }


    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Subscribe
    public void onEvent(UpdateShopData data) {
        // Reloads with the current cid, so the tab last chosen stays in effect.
        loadData(cid);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh also reuses cid rather than resetting to the default tab.
        loadData(cid);
    }
}
