/*
 * Shows a region list beside a factory list and reloads the factories for whichever region is
 * tapped. onCreate reads all province and city rows from the city-picker database, builds both
 * adapters in initView, then calls loadData with region_code "0". A region tap stores that row's
 * id, marks only that row via setFlag and fetches again, and pull-to-refresh fetches the same
 * region again. A factory tap opens FactoryDetailActivity with that factory's id, login name,
 * mobile and address.
 */
package org.ixvimex.mac.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.ProCityBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.adapter.AnimationProAdapter;
import org.ixvimex.mac.shop.adapter.FactoryAdapter;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.FactoryListBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

public class SPFactoryOfferActivity extends MultiStatusActivity implements OnRefreshListener {

    private String TAG = "SPFactoryOfferActivity";


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview_region_view)
    RecyclerView recyclerview_region_view;
    @BindView(R.id.recyclerview_factory_view)
    RecyclerView recyclerview_factory_view;

    private FactoryAdapter factoryAdapter;
    private AnimationProAdapter proAdapter;
    /**
     * Replaced by each successful response's list. The item click reads it, so its positions match
     * what the adapter shows.
     */
    private List<FactoryListBean.FacrotyBean> dataList = new ArrayList<>();
    private int mNextRequestPage = 1;

    private List<ProCityBean> proCityBeanList = new ArrayList<>();
    private DBManager dbManager;

    private static final int MENU_SIZE = 10;

    private String cid = "5";
    private String titleString = "钢厂调价";
    /**
     * Region id sent with FactoryDataQuery; "0" until a region is tapped.
     */
    private String region_code = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, titleString);
        dbManager = new DBManager(this);
        // Must be loaded before initView, because proAdapter wraps this list instance and the
        // click handler indexes it.
        proCityBeanList = dbManager.getAllProCities();
        initView();
        loadData();
    }


    @Override
    public int getContentView() {
        return R.layout.activity_factory_list;
    }

    private void initView() {
        // Load-more is off; only a full pull-to-refresh reload exists.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);

        proAdapter = new AnimationProAdapter(proCityBeanList);
        factoryAdapter = new FactoryAdapter(this, dataList);
        factoryAdapter.openLoadAnimation();
        // The first three items skip the load animation.
        factoryAdapter.setNotDoAnimationCount(3);

        recyclerview_region_view.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerview_factory_view.setLayoutManager(new GridLayoutManager(this, 1));

        proAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping row 2, for example, sets region_code to that row's id, flags row 2 true and
            // every other row false, then reloads.
            region_code = proCityBeanList.get(position).getId();
            for (int i = 0; i < proCityBeanList.size(); i++) {
                if (i == position) {
                    proCityBeanList.get(i).setFlag(true);
                } else {
                    proCityBeanList.get(i).setFlag(false);
                }
                adapter.notifyDataSetChanged();
            }
            loadData();
        });

        factoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The index is valid only because setNewData was given this same list.
            FactoryListBean.FacrotyBean facrotyBean = dataList.get(position);
            Bundle bundle = new Bundle();
            String facrotyID = facrotyBean.getId();
            String facrotyName = facrotyBean.getUser_login();
            String facrotyPhone = facrotyBean.getMobile();
            String facrotyAddress = facrotyBean.getAddress_message();
            bundle.putString("facrotyID", facrotyID);
            bundle.putString("facrotyName", facrotyName);
            bundle.putString("facrotyPhone", facrotyPhone);
            bundle.putString("facrotyAddress", facrotyAddress);
            ActivityUtils.startActivity(bundle, FactoryDetailActivity.class);
        });

        recyclerview_factory_view.setAdapter(factoryAdapter);
        recyclerview_region_view.setAdapter(proAdapter);
    }

    private void loadData() {
        LogUtils.e("loadHomeFragment");
        // The page counter resets on every load, whether from a region tap or a refresh.
        mNextRequestPage = 1;
        RetrofitManager.getInstance()
                .create(AppAPI.class)
                .FactoryDataQuery(region_code)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<FactoryListBean>bindToLifecycle())
                .subscribe(new CommonObserver<FactoryListBean>(refreshLayout) {
                    @Override
                    public void onSuccess(FactoryListBean response) {
                        if (response.getCode() == Constant.CODE_SUCC) {
                            // A non-success code leaves the current list and adapter unchanged.
                            dataList = response.getReferer();
                            factoryAdapter.setNewData(dataList);
                            factoryAdapter.loadMoreComplete();
                        }
                    }
                });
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData();
    }
}
