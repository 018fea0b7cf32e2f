/*
 * Shows a two-pane category browser: a one-column list of top-level categories and a two-column
 * grid, with a header, of the selected category's children. onViewCreated builds both adapters and
 * then loads data. Both panes read datalist and childrenList, which are cleared and refilled in
 * place on every load or selection. Pull-to-refresh and an UpdateShopData event both rerun the
 * same request, and tapping a child opens the product list for that child's id.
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
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.activity.BrandActivity;
import org.ixvimex.mac.shop.activity.SPProductListActivity;
import org.ixvimex.mac.shop.activity.ShopDetailActivity;
import org.ixvimex.mac.shop.adapter.HeaderAndFooterAdapter;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.CategoryBean;
import org.ixvimex.mac.shop.bean.UpdateShopData;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryFragment extends RxFragment implements MultiItemTypeAdapter.OnItemClickListener, OnRefreshListener {


    Unbinder unbinder;

    /**
     * Top-level categories behind the left list; the left-item click sets the flag on the tapped
     * row and clears it on all others, and convert picks row colors from it.
     */
    ArrayList<CategoryBean.CateBean> datalist = new ArrayList<>();
    /**
     * Children of the selected category behind the right grid; loadData and the left-item click
     * both replace it as a whole with clear then addAll.
     */
    ArrayList<CategoryBean.ChildrenBean> childrenList = new ArrayList<>();


    private HeaderAndFooterAdapter headerAndFooterAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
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
     * Values go into the argument Bundle rather than fields because the system re-creates
     * fragments through the empty constructor and restores only the arguments; onCreate reads them
     * back.
     */
    public static CategoryFragment newInstance(String param1, String param2) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CategoryFragment() {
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


        View contentView = inflater.inflate(R.layout.fragment_category, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields; binding here
        // fills them before onViewCreated uses them.
        unbinder=ButterKnife.bind(this,contentView);
        // Registered with the view, since onDestroyView unregisters it.
        EventBus.getDefault().register(this);

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // initView must run before loadData: the success callback calls notifyDataSetChanged on
        // adapter and headerAndFooterAdapter, which initView creates.
        initView();
        loadData();
    }

    private void loadData() {

        LogUtils.e("loadCategoryFragment");
        // Fetches the category tree; observeOn moves the callback to the main thread, where the
        // adapters may be notified, and refreshLayout is handed to CommonObserver.
        RetrofitManager.getInstance().create(AppAPI.class).category("category")
                .observeOn(AndroidSchedulers.mainThread())
              .compose(this.<CategoryBean>bindToLifecycle())
               .subscribe(new CommonObserver<CategoryBean>(refreshLayout) {
                   @Override
                   public void onSuccess(CategoryBean value) {
                       // A response whose code is not Constant.CODE_SUCC leaves both lists and the
                       // screen as they were.
                       if (value.getCode() == Constant.CODE_SUCC) {
                           datalist.clear();
                           childrenList.clear();
                           // Selects the first category on every reload, so a selection made
                           // earlier by the user is lost; an empty info leaves both lists empty.
                           if (!value.getInfo().isEmpty()) {
                               value.getInfo().get(0).setFlag(true);
                               childrenList.addAll(value.getInfo().get(0).getChildren());
                           }
                           // Example: with three categories returned, item 0 is flagged and its
                           // children fill the grid, then all three go into datalist and both
                           // adapters redraw from the refilled lists.
                           datalist.addAll(value.getInfo());
                           adapter.notifyDataSetChanged();
                           headerAndFooterAdapter.notifyDataSetChanged();

                       }

                   }
               });
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        // The left list renders datalist; since convert colors each row by its flag, a highlight
        // only moves after the adapter is notified.
        adapter = new CommonAdapter<CategoryBean.CateBean>(getContext(), R.layout.fragment_cate_recyclerview_item, datalist) {
            @Override
            protected void convert(ViewHolder holder, CategoryBean.CateBean cateBean, int position) {

                if (datalist.get(position).isFlag()) {
                    holder.setBackgroundColor(R.id.shop_item_root, 0xffe8e8e8);
                    holder.setTextColor(R.id.cateTitle, 0xffde3535);
                } else {
                    holder.setBackgroundColor(R.id.shop_item_root, 0xFFFFFFFF);
                    holder.setTextColor(R.id.cateTitle, 0xFF515151);
                }

                holder.setText(R.id.cateTitle, cateBean.getName());
            }
        };
        // The grid adapter wraps childrenList and gets catalog_head_view as a header; the header
        // is inflated against recyclerview1's parent for layout params but not attached.
        headerAndFooterAdapter = new HeaderAndFooterAdapter(childrenList);
        View view = getLayoutInflater().inflate(R.layout.catalog_head_view, (ViewGroup) recyclerview1.getParent(), false);
        headerAndFooterAdapter.addHeaderView(view);
        // Span counts give one column for the categories and two for the children.
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerview1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerview.setAdapter(adapter);
        recyclerview1.setAdapter(headerAndFooterAdapter);
        //设置Item的单击事件与长单击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final RecyclerView.ViewHolder holder, int position) {
                childrenList.clear();

                childrenList.addAll(datalist.get(position).getChildren());

                headerAndFooterAdapter.notifyDataSetChanged();

                for (int i = 0; i < datalist.size(); i++) {
                    if (i == position) {
                        datalist.get(i).setFlag(true);
                    } else {
                        datalist.get(i).setFlag(false);
                    }
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }

        });
        headerAndFooterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle data=new Bundle();
                // Index i is used directly against childrenList; this relies on BaseQuickAdapter's
                // click position excluding the header view.
                data.putString("cat_id",childrenList.get(i).getId());
                // Opens SPProductListActivity with the child's id under the cat_id key.
                ActivityUtils.startActivity(data,getActivity(), SPProductListActivity.class);
            }
        });

        category_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BrandActivity with no extras.
                ActivityUtils.startActivity(CategoryFragment.this.getActivity(), BrandActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields and throws if called twice, so it runs once per
        // onCreateView; unregistering here keeps the next onCreateView from registering the same
        // subscriber twice, which EventBus rejects with an exception.
        unbinder.unbind();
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
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }
}
