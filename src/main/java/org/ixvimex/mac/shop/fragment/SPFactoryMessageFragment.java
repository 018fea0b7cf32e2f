/*
 * Shows a region list beside a list of factories, reloads the factories for the chosen region, and
 * lets the user follow or unfollow each one. onCreate and onResume read the user id, the user type
 * and a comma-joined string of followed factory ids from storage. onViewCreated loads regions from
 * the local city database, wires both RecyclerViews in initView and then calls loadData, which
 * fetches factories by uidString and region_code and swaps the adapter's list. A follow or
 * unfollow tap flips the row flag at once and, on a success code, rewrites the cached follow
 * string and its split array. Pull-to-refresh, a region tap and each resume all reload the list.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.ProCityBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.activity.FactoryDetailActivity;
import org.ixvimex.mac.shop.adapter.AnimationProAdapter;
import org.ixvimex.mac.shop.adapter.FactoryItermAdapter;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.bean.FactoryListBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;
import org.ixvimex.mac.shop.utils.UserInfoUtils;

/**
 * 意图：厂家界面
 */
public class SPFactoryMessageFragment extends RxFragment implements OnRefreshListener {
    private String TAG = "SPFactoryOfferFragment";
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int MENU_SIZE = 10;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新控件
    @BindView(R.id.recyclerview_region_view)
    RecyclerView recyclerview_region_view;//地区控件
    @BindView(R.id.recyclerview_factory_view)
    RecyclerView recyclerview_factory_view;//厂家列表控件
    private AnimationProAdapter proAdapter;//地区适配
    private FactoryItermAdapter factoryAdapter;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the three
     * bound views.
     */
    Unbinder unbinder;
    //用户数据Bean
    private List<FactoryListBean.FacrotyBean> dataList = new ArrayList<>();
    private String uidString;
    private int mNextRequestPage = 1;
    private Context mContext;
    /**
     * Replaced in onViewCreated by the database rows; that same list instance is handed to
     * proAdapter, so setFlag calls on its items show up after a notify.
     */
    private List<ProCityBean> proCityBeanList = new ArrayList<>();//三级数据数据
    /**
     * Read here and again on every onResume; the value "2" stops a factory tap from opening the
     * detail screen.
     */
    private String user_type = SPUtils.getInstance().getString("user_type", "0");
    private DBManager dbManager;
    /**
     * Stays "0" until a region row is tapped and is sent with every factory query.
     */
    private String region_code = "0";
    /**
     * Comma-joined ids of followed factories; userFollowUStrings is its split form, and every
     * successful follow change rewrites both and stores the string again.
     */
    private String userFollowUIDS;
    private String[] userFollowUStrings = new String[0];

    /**
     * Handed to CommonObserver for follow and unfollow requests; it is created in onViewCreated,
     * before any row can be tapped.
     */
    private PromptDialog prompDialog;


    public SPFactoryMessageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static SPFactoryMessageFragment newInstance(String param1, String param2) {
        SPFactoryMessageFragment fragment = new SPFactoryMessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factory_view, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the dialog and region list must exist before initView builds the
        // adapters, and initView must run before loadData because onSuccess calls factoryAdapter.
        prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
        dbManager = new DBManager(getActivity());
        proCityBeanList = dbManager.getAllProCities();
        initView();
        loadData();
    }

    private void initView() {
        // Load-more is off, so the only gesture is pull-to-refresh, which reaches loadData through
        // onRefresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        proAdapter = new AnimationProAdapter(proCityBeanList);
        factoryAdapter = new FactoryItermAdapter(getActivity(), dataList);
        factoryAdapter.openLoadAnimation();
        // The first three rows appear without the load animation.
        factoryAdapter.setNotDoAnimationCount(3);

        // A span count of 1 makes both grids behave as single-column lists.
        recyclerview_region_view.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerview_factory_view.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        proAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //设置当前选中的地区
                region_code = proCityBeanList.get(position).getId();
                // Marks only the tapped region as selected: tapping position 2 of 5 sets the flag
                // true on index 2 and false on 0, 1, 3 and 4, before the factory list is reloaded
                // for the new region_code.
                for (int i = 0; i < proCityBeanList.size(); i++) {
                    if (i == position) {
                        proCityBeanList.get(i).setFlag(true);
                    } else {
                        proCityBeanList.get(i).setFlag(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                //加载厂家的一览表
                loadData();
            }
        });

        factoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // dataList is the list last passed to setNewData, so position points at the row on
                // screen.
                FactoryListBean.FacrotyBean facrotyBean = dataList.get(position);
                String followFactoryID = facrotyBean.getId();
                // Read before the flip, this value picks the request: a row already followed
                // (true) sends an unfollow, any other sends a follow. The row flag changes before
                // the server answers.
                boolean isFollow = facrotyBean.isFlag();
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        dataList.get(i).setFlag(!isFollow);
                    }
                    adapter.notifyDataSetChanged();
                }
                Log.d(TAG, "onItemChildClick: ");
                if (isFollow) {
                    doNoFollowFactory(followFactoryID);
                } else {
                    doFollowFactory(followFactoryID);
                }

            }
        });
        factoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For user type "2", onShowDialog is called and the detail screen is not opened.
                if (user_type.equals("2")) {
                    //需要弹窗
                    onShowDialog();
                    return;
                }
                FactoryListBean.FacrotyBean facrotyBean = dataList.get(position);
                // The tapped factory's id, login name, mobile and address go to
                // FactoryDetailActivity as string extras.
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
            }
        });
        recyclerview_factory_view.setAdapter(factoryAdapter);
        recyclerview_region_view.setAdapter(proAdapter);
    }

    private void loadData() {
        LogUtils.e("loadHomeFragment");
        // Starts again from page one; the query itself carries only the user id and region code.
        mNextRequestPage = 1;//下一页
        RetrofitManager.getInstance().create(AppAPI.class)
                .FactoryUserQuery(uidString, region_code)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver<FactoryListBean>(refreshLayout) {
                    @Override
                    public void onSuccess(FactoryListBean respBean) {
                        // Only a success code replaces the list; any other code leaves the current
                        // rows in place.
                        if (respBean.getCode() == Constant.CODE_SUCC) {
                            // The field is swapped for the response list so the click handlers
                            // index the rows now shown.
                            dataList = respBean.getReferer();
                            factoryAdapter.setNewData(dataList);
                            factoryAdapter.loadMoreComplete();  //加载完成
                        }
                    }
                });

    }


    //请求关注接口
    private void doFollowFactory(String followFactoryID) {
        LogUtils.e("doFollowFactory");
        RetrofitManager.getInstance().create(AppAPI.class)
                .FollowFactionData(uidString, followFactoryID)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean respBean) {
                        if (respBean.getCode() == Constant.CODE_SUCC) {
                            ToastUtils.showShort("关注成功");
                            //变更缓存的数据
                            userFollowUIDS = userFollowUIDS + "," + followFactoryID;
                            userFollowUStrings = userFollowUIDS.split(",");
                            UserInfoUtils.setUserFollowUIDS(userFollowUIDS, getActivity());
                        }
                    }
                });
    }

    //取消关注
    private void doNoFollowFactory(String unFollowFactoryID) {
        LogUtils.e("doNoFollowFactory");
        RetrofitManager.getInstance().create(AppAPI.class)
                .NOFollowFactionData(uidString, unFollowFactoryID)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean respBean) {
                        if (respBean.getCode() == Constant.CODE_SUCC) {
                            ToastUtils.showShort("取消关注");
                            //变更缓存的数据
                            StringBuffer newFollowID = new StringBuffer();
                            // Rebuilds the string without the removed id: removing "5" from
                            // ["3","5","8"] gives "3,8,", and split then drops the trailing empty
                            // piece, leaving ["3","8"].
                            for (String id : userFollowUStrings) {
                                if (!unFollowFactoryID.equals(id)) {
                                    newFollowID.append(id + ",");
                                }
                            }
                            userFollowUIDS = newFollowID.toString();
                            userFollowUStrings = userFollowUIDS.split(",");
                            // The stored string keeps its trailing comma, as built above.
                            UserInfoUtils.setUserFollowUIDS(newFollowID.toString(), getActivity());
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any request still running is bound to the lifecycle through bindToLifecycle, so no
        // callback is delivered to the cleared views.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists, so the first loadData called from onViewCreated already has
        // the user id and the follow cache.
        uidString = UserInfoUtils.getAppUserId(getActivity());
        userFollowUIDS = UserInfoUtils.getUserFollowUIDS(getActivity());
        userFollowUStrings = userFollowUIDS.split(",");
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
        // These values are read again on each resume, so anything changed in storage while the
        // screen was paused is picked up before the reload.
        user_type = SPUtils.getInstance().getString("user_type", "0");//用户类型
        uidString = UserInfoUtils.getAppUserId(getActivity());
        userFollowUIDS = UserInfoUtils.getUserFollowUIDS(getActivity());
        userFollowUStrings = userFollowUIDS.split(",");

        loadData();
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
        // A pull gesture reloads the list for the region that is currently selected.
        loadData();
    }
}
