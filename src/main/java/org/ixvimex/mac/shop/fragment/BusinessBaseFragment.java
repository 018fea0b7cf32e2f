/*
 * Shows a pull-to-refresh list of posts fetched from the home-data endpoint for one category, plus
 * two buttons that pick a departure and a destination city. The category comes from the int
 * argument, turned into the string type sent with each request. After the view is bound,
 * onViewCreated builds the adapter, wires the refresh listeners, starts an automatic refresh that
 * triggers the first loadData, and then builds the city picker from the city database. Both
 * buttons share one picker; menuPosition records which button opened it so the selection is
 * written to the matching region and button.
 */
package org.ixvimex.mac.shop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.adapter.BusinessesAdapter;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.rxlife.RxFragment;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link BusinessBaseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BusinessBaseFragment extends RxFragment implements OnLoadmoreListener, OnRefreshListener, View.OnClickListener {

    @BindView(R.id.business_recyclerview)
    RecyclerView business_recyclerview;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private BusinessesAdapter businessesAdapter;
    private List<PostsArticleBaseBean> dataList = new ArrayList<>();
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.business_btn1)
    Button business_btn1;
    @BindView(R.id.business_btn2)
    Button business_btn2;

    /**
     * Category sent as the last HomeData argument; stays "1" when no arguments were given.
     */
    private String type = "1";
    private String mParam1;
    private String mParam2;
    private int startposition = 0;
    private int endposition = 0;
    private int menuPosition = 0;//0表示business_btn1,1表示business_btn2
    /**
     * Provinces for the picker's first column; options2Items must hold one city list per province
     * in the same order, since a selection indexes both with the same first position.
     */
    private List<City> options1Items = new ArrayList<>();
    private List<ArrayList<City>> options2Items = new ArrayList<>();
    /**
     * Region codes from the picker, starting at "0" until a city is chosen.
     */
    private String startregion = "0";//出发地点
    private String endregion = "0";//目的地 地点
    private OptionsPickerView cityCustomOptions;
    Unbinder unbinder;
    private DBManager dbManager;

    public BusinessBaseFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BusinessBaseFragment.
     */
    public static BusinessBaseFragment newInstance(int param1, String param2) {
        // The category is stored as an int and converted to a string in onCreate.
        BusinessBaseFragment fragment = new BusinessBaseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = String.valueOf(getArguments().getInt(ARG_PARAM1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_businesses_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before autoRefresh, whose refresh callback calls loadData and
        // notifies it.
        initanimationAdapter();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);
        // autoRefresh shows the refresh header and calls onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
        getOptionData();
    }

    /**
     * 首页数据
     */
    private void loadData() {
        // Resets any earlier empty or error state before the new request.
        multipleStatusView.showContent();
        // The first three arguments are fixed and only type varies; results arrive on the main
        // thread and are tied to the fragment's lifecycle.
        RetrofitManager.create().HomeData("Portal", "list", "indexJson", type)
                .compose(this.<HomeDataBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<HomeDataBean>() {
            @Override
            public void onSuccess(HomeDataBean bean) {
                // The refresh indicator is stopped on any successful response, before the code is
                // checked.
                refreshLayout.finishRefresh();
                if (bean.getCode() == Constant.CODE_SUCC) {
                    // A null referer or an empty post list shows the empty view; otherwise the
                    // list is replaced in place and the adapter notified.
                    if (bean.getReferer() == null || bean.getReferer().getPosts().size() == 0) {
                        multipleStatusView.showEmpty();
                    } else {
                        multipleStatusView.showContent();
                        dataList.clear();
                        dataList.addAll(bean.getReferer().getPosts());
                        businessesAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    private void initanimationAdapter() {
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        businessesAdapter = new BusinessesAdapter(getActivity(), dataList);
        // Turns on item entrance animations, with the first three items exempt from animating.
        businessesAdapter.openLoadAnimation();
        businessesAdapter.setNotDoAnimationCount(3);
        // A one-span grid lays out as a single-column list.
        business_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        businessesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        business_recyclerview.setAdapter(businessesAdapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more is disabled, but if triggered it would reload the whole list rather than
        // append.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Public entry point for other classes to reload the list.
        loadData();
    }

    @OnClick({R.id.business_btn1, R.id.business_btn2, R.id.business_text5})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.business_btn1:
                // menuPosition must be set before show(), because the selection callback reads it
                // to decide which region to fill.
                menuPosition = 0;
                cityCustomOptions.show();
                break;
            case R.id.business_btn2:
                menuPosition = 1;
                cityCustomOptions.show();
                break;
        }
    }

    /**
     * 选择地点
     */
    private void getOptionData() {
        // Provinces and their per-province city lists come from the city database and are passed
        // to the picker as two linked columns.
        dbManager = new DBManager(getActivity());
        options1Items = dbManager.getAllProvince();
        options2Items = dbManager.getAllProvinceCities();

        cityCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.get(options1).getName();

                // The city is read from the list at the province's index; for example options1 = 2
                // and options2 = 5 take the name of province 2 and of city 5 in province 2's list.
                String opt2tx = options2Items.get(options1).get(options2).getName();

                if (menuPosition == 0) {
                    // Only the city's code is stored, while the button shows the "province-city"
                    // names.
                    startregion = options2Items.get(options1).get(options2).getCode();
                    business_btn1.setText(opt1tx + "-" + opt2tx);
                } else {
                    endregion = options2Items.get(options1).get(options2).getCode();
                    business_btn2.setText(opt1tx + "-" + opt2tx);
                }


            }
        }).setTitleText("城市选择")
                .setContentTextSize(20)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(0, 0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.home_title_color))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(getResources().getColor(R.color.home_title_color))
                .isCenterLabel(false)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        // Links the two columns so the second shows the cities of the province selected in the
        // first.
        cityCustomOptions.setPicker(options1Items, options2Items);
    }
}
