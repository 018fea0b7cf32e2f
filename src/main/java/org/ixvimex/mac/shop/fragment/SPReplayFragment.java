/*
 * Shows price-quote articles in a single-column RecyclerView, under a header of category tiles,
 * fetched from the server through Retrofit and RxJava. onViewCreated inflates the header, builds
 * the refresh layout and adapter in initView, then fetches the default list with loadData.
 * Pull-to-refresh repeats that fetch and resets the title. Tapping a tile calls selectLoadData
 * with a category id and shows that category's label, while tapping a row opens WebActivity on the
 * article's page. Each successful response replaces dataList and the adapter's data.
 */
package org.ixvimex.mac.shop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.activity.WebActivity;
import org.ixvimex.mac.shop.adapter.AnimationAdapter1;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;

/**
 * The fragment itself is the refresh listener, registered in initView, and the click listener for
 * every header tile, registered in onViewCreated.
 */
public class SPReplayFragment extends RxFragment implements OnRefreshListener, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Number of header tiles that get this fragment as their click listener; the loop in
     * onViewCreated reads ids R.id.layout_01 + 0 through R.id.layout_01 + 9.
     */
    private static final int MENU_SIZE = 10;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.replay_title_text)
    TextView replay_title_text;
    @BindView(R.id.recyclerview_replay_view)
    RecyclerView recyclerview_replay_view;
    /**
     * Set in onCreateView and used in onDestroyView, where unbind sets the three bound view fields
     * back to null.
     */
    Unbinder unbinder;
    private String TAG=SPReplayFragment.class.getSimpleName();
    private Context mContext;
    private int mNextRequestPage = 1;
    private boolean hasHeadView;
    /**
     * List shown by the adapter. Each successful load replaces this reference with the response's
     * posts and passes it to setNewData, so the item click handler always indexes the latest
     * response.
     */
    private List<PostsArticleBaseBean> dataList = new ArrayList<>();
    private AnimationAdapter1 animationAdapter1;
    /**
     * Holds the category tiles. It must be inflated before initView runs, because initView adds it
     * to the adapter as a header.
     */
    private View headView;
    private PromptDialog prompDialog;

    public SPReplayFragment() {
    }

    /**
     * Stores both strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2; nothing in this
     * class reads them back.
     */
    public static SPReplayFragment newInstance(String param1, String param2) {
        SPReplayFragment fragment = new SPReplayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.shopreplay_view, container, false);
        // Fills the @BindView fields from the inflated view, so they are set before onViewCreated
        // uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
        // The RecyclerView's parent only supplies layout parameters; attach is false because
        // addHeaderView in initView places the header in the list.
        headView = getLayoutInflater().inflate(R.layout.replay_head_view, (ViewGroup) recyclerview_replay_view.getParent(), false);
        // initView must come before loadData, because the response handler calls
        // animationAdapter1, which initView creates.
        initView();
        loadData();
        // 分类菜单的 id 连续排列，从 layout_01 开始
        for (int i = 0; i < MENU_SIZE; i++) {
            // The tiles are searched inside headView, not the fragment's own view, since they
            // belong to the list header.
            LinearLayout layout = headView.findViewById(R.id.layout_01 + i);
            layout.setOnClickListener(this);
        }
    }

    private void initView() {
        // Only pull-to-refresh is offered: load-more is disabled here, and the adapter's load-more
        // listener below does nothing.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        animationAdapter1 = new AnimationAdapter1(getActivity(), dataList);
        animationAdapter1.openLoadAnimation();
        // The first three items are shown without the load animation opened on the line above.
        animationAdapter1.setNotDoAnimationCount(3);
        // A grid with a span count of 1 lays the rows out as a single column.
        recyclerview_replay_view.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        animationAdapter1.setOnLoadMoreListener(() -> {
        });
        animationAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostsArticleBaseBean postsArticleBaseBean = dataList.get(position);
                Bundle bundle = new Bundle();
                String postID = postsArticleBaseBean.getObject_id();
                // For example, object_id "5" and term_id "7" give server_address followed by
                // "index.php?g=&m=article&a=index&id=5&cid=7".
                bundle.putString("webString", RetrofitManager.server_address + "index.php?g=&m=article&a=index&id=" + postID + "&cid="+postsArticleBaseBean.getTerm_id());
                bundle.putString("title", postsArticleBaseBean.getPost_title());
                bundle.putString("postID", postID);
                // WebActivity receives the page URL under "webString", the post title under
                // "title" and the id under "postID".
                ActivityUtils.startActivity(bundle, getActivity(), WebActivity.class);
            }
        });
        animationAdapter1.addHeaderView(headView);
        recyclerview_replay_view.setAdapter(animationAdapter1);
    }

    /**
     * 加载报价数据
     */
    private void loadData() {
        LogUtils.e("loadHomeFragment");
        mNextRequestPage = 1;
        // Calls ReplayData with "Portal", "list" and "indexReplayJson". The result is handled on
        // the main thread, and the subscription is tied to the fragment's lifecycle through
        // bindToLifecycle.
        RetrofitManager.getInstance().create(AppAPI.class)
                .ReplayData("Portal", "list", "indexReplayJson")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(refreshLayout) {
                    @Override
                    public void onSuccess(HomeDataBean homeDataBean) {
                        // Only a code equal to Constant.CODE_SUCC changes the list; any other code
                        // leaves the rows already shown in place.
                        if (homeDataBean.getCode() == Constant.CODE_SUCC) {
                            dataList = homeDataBean.getReferer().getPosts();
                            animationAdapter1.setNewData(dataList);
                            animationAdapter1.loadMoreComplete();
                        }
                    }
                });


    }

    /**
     * 按分类加载数据
     */
    private void selectLoadData(String catid) {
        LogUtils.e("loadHomeFragment");
        mNextRequestPage = 1;
        // Same pipeline as loadData, but through HomeData with "indexJson" and the category id as
        // the fourth argument.
        RetrofitManager.getInstance().create(AppAPI.class)
                .HomeData("Portal", "list", "indexJson", catid)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver<HomeDataBean>(prompDialog) {
                    @Override
                    public void onSuccess(HomeDataBean homeDataBean) {
                        if (homeDataBean.getCode() == Constant.CODE_SUCC) {
                            dataList = homeDataBean.getReferer().getPosts();
                            animationAdapter1.setNewData(dataList);
                            animationAdapter1.loadMoreComplete();
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The binding's unbind throws IllegalStateException if it is
        // called a second time.
        this.unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Logs both codes before passing the result on to the superclass.
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Each tile maps to one category id and one title; for example, layout_03 loads category
        // "9". The listed tiles use ids "7" through "15". Any other clicked id falls to default,
        // which repeats the layout_01 case.
        switch (v.getId()) {
            case R.id.layout_01:
                selectLoadData("7");
                replay_title_text.setText("板材");
                break;

            case R.id.layout_02:
                selectLoadData("8");
                replay_title_text.setText("型材");
                break;
            case R.id.layout_03:
                selectLoadData("9");
                replay_title_text.setText("管材");
                break;
            case R.id.layout_04:
                selectLoadData("10");
                replay_title_text.setText("建材");
                break;

            case R.id.layout_05:
                selectLoadData("11");
                replay_title_text.setText("废钢");
                break;
            case R.id.layout_06:
                selectLoadData("12");
                replay_title_text.setText("钢结构");
                break;
            case R.id.layout_07:
                selectLoadData("13");
                replay_title_text.setText("原料");
                break;
            case R.id.layout_08:
                selectLoadData("14");
                replay_title_text.setText("工程机械");
                break;
            case R.id.layout_09:
                selectLoadData("15");
                replay_title_text.setText("其他");
                break;
            default:
                selectLoadData("7");
                replay_title_text.setText("板材");
                break;
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restores the default list's title before reloading the unfiltered list, replacing any
        // category chosen from the header.
        replay_title_text.setText("城库报价");
        loadData();

    }
}
