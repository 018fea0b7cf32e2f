/*
 * Shows a list of factories filtered by a region picked from a province list read from the local
 * city database. onViewCreated loads that province list, builds both adapters in initView and
 * calls loadData, which queries the server with the user id and region_code and replaces the
 * factory list when the call succeeds. Tapping a region sets region_code and reloads. Tapping an
 * item's child view flips that item's follow flag and calls the follow or unfollow endpoint, and
 * either one rewrites the stored comma-separated follow ids. onCreate and onResume read the user
 * id from storage, onResume also rereads the user type, and onResume and pull-to-refresh both
 * reload the list.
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
import android.widget.TextView;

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
 * 城库报价
 */
public class SPFactoryOfferFragment extends RxFragment implements OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int MENU_SIZE = 10;
    @BindView(R.id.replay_title_text)
    TextView replay_title_text;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_region_view)
    RecyclerView recyclerview_region_view;
    @BindView(R.id.recyclerview_factory_view)
    RecyclerView recyclerview_factory_view;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the four view
     * fields above.
     */
    Unbinder unbinder;
    private Context mContext;
    private boolean hasHeadView;
    private AnimationProAdapter proAdapter;
    private PromptDialog prompDialog;
    private String uidString;
    private String TAG = "SPFactoryOfferFragment";
    private FactoryItermAdapter factoryAdapter;
    /**
     * The same list object the factory adapter shows, because loadData hands each new list to
     * both, so the click handlers' positions index the visible rows.
     */
    private List<FactoryListBean.FacrotyBean> dataList = new ArrayList<>();
    private int mNextRequestPage = 1;
    private String userFollowUIDS;
    /**
     * Starts empty and is replaced in onViewCreated by the database list before initView passes it
     * to the region adapter.
     */
    private List<ProCityBean> proCityBeanList = new ArrayList<>();
    private DBManager dbManager;
    /**
     * Read when the fragment is constructed, with "0" as the default, and read again in onResume;
     * factory item clicks compare it with "2".
     */
    private String user_type = SPUtils.getInstance().getString("user_type",
            "0");
    /**
     * Sent as "0" with the first query, then replaced by the id of whichever province row is
     * tapped.
     */
    private String region_code = "0";
    /**
     * Holds the stored follow ids split on commas; it is set again in onCreate, onResume and after
     * each successful unfollow.
     */
    private String[] userFollowUStrings = {};

    public SPFactoryOfferFragment() {
    }

    /**
     * Puts the two strings into the argument bundle under the ARG_PARAM1 and ARG_PARAM2 keys.
     */
    public static SPFactoryOfferFragment newInstance(String param1, String param2) {
        SPFactoryOfferFragment fragment = new SPFactoryOfferFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.factoryoffer_view, container, false);
        // The returned Unbinder must be kept so that onDestroyView can clear the bound view
        // fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
        // The province list has to be loaded before initView, because proAdapter is built from the
        // proCityBeanList reference at that point; if the list were swapped afterwards, the
        // adapter would keep the old empty list.
        dbManager = new DBManager(getActivity());
        proCityBeanList = dbManager.getAllProCities();
        initView();
        loadData();
    }

    private void initView() {
        // Only pull-to-refresh is enabled, and it reaches loadData through onRefresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(SPFactoryOfferFragment.this);
        proAdapter = new AnimationProAdapter(proCityBeanList);
        factoryAdapter = new FactoryItermAdapter(getActivity(), dataList);
        factoryAdapter.openLoadAnimation();
        // The first three rows skip the load animation that the line above turns on.
        factoryAdapter.setNotDoAnimationCount(3);
        recyclerview_region_view.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerview_factory_view.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        proAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped row keeps its flag set; for example, tapping position 2 of five
                // provinces sets index 2 to true and the other four to false, and then the
                // factories of that province are requested.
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
            }
        });
        factoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FactoryListBean.FacrotyBean facrotyBean = dataList.get(position);
                String followUID = facrotyBean.getId();
                // The flag is flipped locally before the server answers, and the value read before
                // the flip picks the call: true means unfollow, false means follow.
                boolean isFollow = facrotyBean.isFlag();
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        dataList.get(position).setFlag(!isFollow);
                    }
                    adapter.notifyDataSetChanged();
                }
                Log.d(TAG, "onItemChildClick: ");
                if (isFollow) {
                    doNoFollowFactory(followUID);
                } else {
                    doFollowFactory(followUID);
                }
            }
        });
        factoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A user type of "2" gets onShowDialog instead of the detail screen.
                if (user_type.equals("2")) {
                    onShowDialog();
                } else {
                    FactoryListBean.FacrotyBean facrotyBean = dataList.get(position);
                    Bundle bundle = new Bundle();
                    String facrotyID = facrotyBean.getId();
                    String facrotyName = facrotyBean.getUser_login();
                    String facrotyPhone = facrotyBean.getMobile();
                    String facrotyAddress = facrotyBean.getAddress_message();

                    // FactoryDetailActivity receives the factory's id, user_login, mobile and
                    // address_message under these four keys.
                    bundle.putString("facrotyID", facrotyID);
                    bundle.putString("facrotyName", facrotyName);
                    bundle.putString("facrotyPhone", facrotyPhone);
                    bundle.putString("facrotyAddress", facrotyAddress);

                    ActivityUtils.startActivity(bundle, FactoryDetailActivity.class);
                }
            }
        });
        recyclerview_factory_view.setAdapter(factoryAdapter);
        recyclerview_region_view.setAdapter(proAdapter);
    }


    private void loadData() {
        LogUtils.e("loadHomeFragment");
        // Each load starts again from page 1 and sends the current uidString and region_code.
        mNextRequestPage = 1;
        // Results are handled on the main thread, the subscription is tied to the fragment's
        // lifecycle, and the observer is given refreshLayout.
        RetrofitManager.getInstance().create(AppAPI.class).FactoryUserQuery(uidString, region_code).
                observeOn(AndroidSchedulers.mainThread()).
                compose(this.<FactoryListBean>bindToLifecycle()).
                subscribe(new CommonObserver<FactoryListBean>(refreshLayout) {

                    @Override
                    public void onSuccess(FactoryListBean factoryListBean) {
                        if (factoryListBean.getCode() == Constant.CODE_SUCC) {
                            // The response list replaces dataList and is handed to the adapter, so
                            // the list the adapter shows and the list the handlers index stay the
                            // same object; a response whose code is not CODE_SUCC leaves both
                            // unchanged.
                            dataList = factoryListBean.getReferer();
                            factoryAdapter.setNewData(dataList);
                            // Load more is disabled in initView, so this call only resets the
                            // adapter's load-more state.
                            factoryAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * On success, the id is appended to the follow string stored at that moment. For example,
     * "a,b" becomes "a,b,c".
     */
    private void doFollowFactory(final String followUID) {
        LogUtils.e("doFollowFactory");
        RetrofitManager.getInstance().create(AppAPI.class).FollowFactionData(uidString, followUID).
                observeOn(AndroidSchedulers.mainThread()).
                compose(this.<CommonResonseBean>bindToLifecycle()).
                subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {

                    @Override
                    public void onSuccess(CommonResonseBean commonResonseBean) {
                        if (commonResonseBean.getCode() == Constant.CODE_SUCC) {
                            ToastUtils.showShort("关注成功");
                            // The follow ids are read from storage when the server answers, not
                            // from the field, so ids written since onResume are kept.
                            userFollowUIDS = UserInfoUtils.getUserFollowUIDS(getActivity());
                            UserInfoUtils.setUserFollowUIDS(userFollowUIDS + "," + followUID, getActivity());
                        }
                    }
                });
    }

    /**
     * On success, the follow string is rebuilt from the one stored at that moment, leaving out
     * followUID, with a comma after each kept id. For example, "a,b,c" minus "b" gives "a,c,".
     */
    private void doNoFollowFactory(final String followUID) {
        LogUtils.e("doNoFollowFactory");
        RetrofitManager.getInstance().create(AppAPI.class).NOFollowFactionData(uidString, followUID).
                observeOn(AndroidSchedulers.mainThread()).
                compose(this.<CommonResonseBean>bindToLifecycle()).
                subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {

                    @Override
                    public void onSuccess(CommonResonseBean commonResonseBean) {
                        if (commonResonseBean.getCode() == Constant.CODE_SUCC) {
                            ToastUtils.showShort("取消关注");
                            StringBuffer bf = new StringBuffer();
                            // Splitting on commas turns the stored string into separate ids that
                            // can be compared with followUID one by one.
                            userFollowUStrings = UserInfoUtils.getUserFollowUIDS(getActivity()).split(",");
                            for (String value : userFollowUStrings) {
                                if (!followUID.equals(value)) {
                                    bf.append(value + ",");
                                }
                            }
                            UserInfoUtils.setUserFollowUIDS(bf.toString(), getActivity());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so the fragment holds no references
        // to it.
        unbinder.unbind();
    }

    /**
     * The user id is read here so the follow handlers have it even before onResume refreshes it;
     * they read the follow ids from storage when the server answers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The user type, id and follow ids are reread on each resume, so changes made on other
        // screens take effect here.
        user_type = SPUtils.getInstance().getString("user_type",
                "0");
        uidString = UserInfoUtils.getAppUserId(getActivity());
        userFollowUIDS = UserInfoUtils.getUserFollowUIDS(getActivity());
        userFollowUStrings = userFollowUIDS.split(",");
        // On first display onViewCreated and onResume both run, so loadData is called twice.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the request and result codes before passing them on to the superclass.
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
    public void onRefresh(RefreshLayout refreshLayout) {
        // The title is set on each pull-to-refresh, and then the list is reloaded with the current
        // region_code.
        replay_title_text.setText("城库报价");
        loadData();
    }
}
