/*
 * Shows the current user's bills in a pull-to-refresh list and lets each row start a repayment
 * through Alipay. The view is bound in onCreateView, then onViewCreated builds the adapter over
 * dataList before the first loadData, since the load's callback notifies that adapter. loadData
 * runs again on pull-to-refresh and whenever an UpdateShopData event arrives on EventBus. A row's
 * right button chains two requests, first fetching the amount owed and then a payment order
 * string, which aliPay hands to the pay library; tapping a row opens its detail screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.utils.AppUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.github.mayubao.pay_library.AliPayReq2;
import io.github.mayubao.pay_library.PayAPI;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.activity.BillDetailActivity;
import org.ixvimex.mac.shop.bean.BillBean;
import org.ixvimex.mac.shop.bean.GetPartMoneyBean;
import org.ixvimex.mac.shop.bean.ReBean;
import org.ixvimex.mac.shop.bean.UpdateShopData;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.responsibility.DataResponsibility;
import org.ixvimex.mac.shop.rxlife.RxFragment;
import org.ixvimex.mac.shop.utils.PromptDialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单
 */
public class BillFragment extends RxFragment implements MultiItemTypeAdapter.OnItemClickListener, OnRefreshListener {
    /**
     * Bundle keys for the two string arguments read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    Unbinder unbinder;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    ArrayList<BillBean.InfoBean> dataList = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    @BindView(R.id.billTitle)
    TextView billTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CommonAdapter<BillBean.InfoBean> adapter;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Loading and error dialog created in onCreateView and used by getPartMoney around the
     * repayment requests.
     */
    private PromptDialog prompDialog;

    public BillFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BillFragment.
     */
    public static BillFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than fields so they survive the system recreating the
        // fragment.
        BillFragment fragment = new BillFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bill, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered with the view, since onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        prompDialog = PromptDialogUtils.getPrompDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the title down by the status bar height so it is not drawn under it; the cast
        // requires the title's parent to be a LinearLayout.
        int top = AppUtils.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) billTitle.getLayoutParams();
        layoutParams.topMargin = top;
        // initView must run before loadData because the load callback calls notifyDataSetChanged
        // on the adapter.
        initView();
        loadData();
    }

    private void loadData() {
        // Requests the bill list for the uid stored in shared preferences; the request is tied to
        // the fragment's lifecycle and its callback runs on the main thread so it can touch views.
        RetrofitManager.create().my_bill(SPUtils.getInstance().getString("uid"))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BillBean>(refreshLayout, multipleStatusView) {
                    @Override
                    public void onSuccess(BillBean bean) {
                        // Only the success code is handled here; a null or empty list switches to
                        // the empty view and leaves dataList as it was, otherwise the list is
                        // replaced wholesale.
                        if (bean.getCode() == Constant.CODE_SUCC) {
                            if (bean.getInfo() == null || bean.getInfo().size() == 0) {
                                multipleStatusView.showEmpty();
                            } else {
                                dataList.clear();
                                dataList.addAll(bean.getInfo());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    /**
     * @see com.zhy.adapter.recyclerview.MultiItemTypeAdapter
     */
    private void initView() {
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonAdapter<BillBean.InfoBean>(getActivity(),
                R.layout.fragment_bill_recyclerview_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, final BillBean.InfoBean info, int position) {
                // Image URLs are built by prefixing the server image path to the relative name
                // from the bean.
                Glide.with(BillFragment.this).load(Constant.IMAGE_PATH + info.getImg()).into((ImageView) holder.getView(R.id.goodImage));
                holder.setText(R.id.goodTitle, info.getGoods_name());
                holder.setText(R.id.goodMoney, info.getMoney());

                holder.setText(R.id.yiyuqi, info.getStateString());
                holder.setText(R.id.time, info.getShould_pay());
                // Each bind sets a fresh listener capturing this row's bean, so a recycled view
                // acts on the row it now shows.
                holder.setOnClickListener(R.id.btnRight, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "2" is passed through unchanged to both repayment requests.
                        getPartMoney("2", info);
                    }
                });
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Chains two requests: the first returns the amount due for the bill, whose should_money feeds
     * the second, which returns the payment order string; flatMap runs the second only after the
     * first succeeds. The dialog shows loading until the result arrives.
     */
    private void getPartMoney(final String type, final BillBean.InfoBean info) {
        prompDialog.showLoading("请等待");
        DataResponsibility.getInstance().getPartMoney(info.getId(), type, this.bindToLifecycle()).flatMap(new Function<GetPartMoneyBean, Observable<ReBean>>() {
            @Override
            public Observable<ReBean> apply(GetPartMoneyBean bean) throws Exception {
                return DataResponsibility.getInstance().alipay_repayment(info.getId(),type,BillFragment.this.bindToLifecycle(), bean.getShould_money());
            }
        }).subscribe(new CommonObserver<ReBean>(prompDialog) {
            @Override
            public void onSuccess(ReBean bean) {
                // Only response code 101 leads on to payment; any other code turns the dialog into
                // an error message.
                if (bean.getCode() != 101) {
                    prompDialog.showError("加载失败,请重试");
                } else {
                    prompDialog.dismiss();
                    String pay_str = bean.getInfo().getStr();
                    //发送支付请求
                    aliPay(pay_str);
                }

            }
        });
    }

    /**
     * Builds a payment request from the activity and the raw order string and sends it through the
     * shared PayAPI instance; the result callbacks attached afterwards take no action.
     */
    private void aliPay(String pay_str) {
        AliPayReq2 aliPayReq2 = new AliPayReq2.Builder()
                .with(getActivity())        		            //activity实例
                .setRawAliPayOrderInfo(pay_str)             //设置支付参数
                .create()                                   //创建AliPayRequest
                .setOnAliPayListener(null);     	        //设置业务回调


        PayAPI.getInstance().sendPayRequest(aliPayReq2);
        aliPayReq2.setOnAliPayListener(new AliPayReq2.OnAliPayListener() {
            @Override
            public void onPaySuccess(String device_name) {

            }

            @Override
            public void onPayFailure(String device_name) {

            }

            @Override
            public void onPayConfirmimg(String device_name) {

            }

            @Override
            public void onPayCheck(String device_name) {

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes dataList directly, which holds because the adapter displays that
        // same list.
        BillDetailActivity.open(dataList.get(position).getOrder_id());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh reloads the whole list; load-more is disabled in initView.
        loadData();
    }


    @Subscribe
    public void onEvent(UpdateShopData data) {
        loadData();
    }
}
