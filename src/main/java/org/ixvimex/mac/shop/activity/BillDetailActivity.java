/*
 * Shows one order's bill (product, purchase date, instalment length, total and per-period rows)
 * and lets the user start a repayment through Alipay. onCreate reads the order id, an optional
 * title and payType from the launch extras, binds views, builds the list adapter and then calls
 * loadData, which fills the screen and stores the response in mValue. Repayment, started from the
 * huankuan button or from a row's button, runs getPartMoney: it asks for the amount due, turns
 * that into a server-signed Alipay order string and hands the string to aliPay. mValue is the
 * shared state every repayment step reads.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.github.mayubao.pay_library.AliPayReq2;
import io.github.mayubao.pay_library.PayAPI;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.EveryDayBean;
import org.ixvimex.mac.shop.bean.GetPartMoneyBean;
import org.ixvimex.mac.shop.bean.OrderDetailBean;
import org.ixvimex.mac.shop.bean.ReBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.responsibility.DataResponsibility;

/**
 * 账单详情
 */

public class BillDetailActivity extends MultiStatusActivity {
    /**
     * Last successful order response; it stays null until loadData succeeds, and onViewClicked
     * checks it because getPartMoney reads its stage id.
     */
    private OrderDetailBean mValue;

    @BindView(R.id.goodImage)
    ImageView goodImage;
    @BindView(R.id.goodTitle)
    TextView goodTitle;
    @BindView(R.id.timeTips)
    TextView timeTips;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.goodMoney)
    TextView goodMoney;
    @BindView(R.id.yiyuqi)
    TextView yiyuqi;
    @BindView(R.id.hkzr)
    TextView hkzr;
    @BindView(R.id.moneyall)
    TextView moneyall;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.yuqiTips)
    TextView yuqiTips;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.huankuan)
    SuperButton huankuan;
    @BindView(R.id.eft)
    View eft;
    @BindView(R.id.abc)
    LinearLayout abc;
    /**
     * Backing list handed to the adapter by reference, so loadData fills it in place and then
     * notifies the adapter.
     */
    private ArrayList<EveryDayBean.InfoBean> dataList;
    private CommonAdapter<EveryDayBean.InfoBean> adapter;
    private String order_id;
    private String title;
    /**
     * Defaults to "1", but onCreate overwrites it from the extras; after the one-argument open it
     * becomes null, which simply skips the "2" branch in loadData.
     */
    private String payType = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        order_id = bundle.getString("order_id");
        title = bundle.getString("title");
        payType = bundle.getString("payType");

        if (TextUtils.isEmpty(title)) {
            title = "账单详情";
        }

        initTitleBarView(titlebar, title);
        // Views must be bound before initView, which uses recyclerview, and loadData comes last
        // because its callback writes into dataList and adapter.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        // Each row shows its date on the left and "¥" plus its amount in the centre, so a money of
        // 50 reads "¥50"; the row's button starts a repayment with type "1", the same call the
        // huankuan button makes.
        adapter = new CommonAdapter<EveryDayBean.InfoBean>(this, R.layout.order_detail_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, EveryDayBean.InfoBean infoBean, int position) {
                SuperTextView tv = holder.getView(R.id.suerPerTv);
                tv.setLeftString(infoBean.getTime());
                tv.setCenterString("¥" + infoBean.getMoney());

                holder.setOnClickListener(R.id.btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPartMoney("1");
                    }
                });
            }
        };
        recyclerview.setAdapter(adapter);
    }


    private void loadData() {
        // Shows the loading state, then requests the order for the stored uid and order_id;
        // results come back on the main thread so onSuccess can update views.
        multipleStatusView.showLoading();
        RetrofitManager.create().order_info(SPUtils.getInstance().getString("uid"), order_id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OrderDetailBean>(multipleStatusView) {
                    @Override
                    public void onSuccess(OrderDetailBean value) {
                        // Only a success code fills the screen; any other code leaves the views as
                        // laid out.
                        if (value.getCode() == Constant.CODE_SUCC) {
                            mValue = value;
                            goodTitle.setText(value.getGoods().getGoods_name());
                            time.setText(value.getTime());
                            time.setTextColor(getResources().getColor(R.color.colorPrimary));
                            goodMoney.setText(value.getGoods().getMoney());
                            Glide.with(BillDetailActivity.this).load(Constant.IMAGE_PATH + value.getGoods().getImg()).into(goodImage);
                            // Instalment length is shown in days, so a stage of 30 reads "30天".
                            hkzr.setText(value.getStage() + "天");
                            moneyall.setText("¥" + value.getMoney_all());
                            yiyuqi.setText(value.getStateString());
                            // Rows are appended, not replaced; loadData runs once from onCreate,
                            // so the list starts empty.
                            dataList.addAll(value.getStages());
                            adapter.notifyDataSetChanged();

                            timeTips.setText("购买日期");
                            timeTips.setTextColor(getResources().getColor(R.color.textColorDark));

                            // A payType of "2" hides abc, huankuan, yiyuqi and eft, so no repay
                            // button is offered.
                            if ("2".equals(payType)) {
                                abc.setVisibility(View.GONE);
                                huankuan.setVisibility(View.GONE);
                                yiyuqi.setVisibility(View.GONE);
                                eft.setVisibility(View.GONE);
                            }

                            // State 1 changes nothing, state 2 disables the repay button and shows
                            // a paid-off toast, and every other state makes yuqiTips visible.
                            if (value.getState() == 1) {
                            } else if (value.getState() == 2) {
                                huankuan.setEnabled(false);
                                ToastUtils.showShort("已还清");
                            } else {
                                yuqiTips.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    private void getPartMoney(final String type) {
        // One loading dialog covers both chained requests; CommonObserver is given prompDialog,
        // and onSuccess either shows an error in it or dismisses it.
        prompDialog.showLoading("请等待");
        // Relies on mValue being set; the row buttons exist only once loadData has succeeded.
        DataResponsibility.getInstance().getPartMoney(mValue.getStage_id(), type, bindToLifecycle())
                .flatMap(new Function<GetPartMoneyBean, Observable<ReBean>>() {
                    @Override
                    public Observable<ReBean> apply(GetPartMoneyBean getPartMoneyBean) throws Exception {
                        DataResponsibility instance = DataResponsibility.getInstance();
                        Observable<ReBean> alipay_repayment = instance
                                .alipay_repayment(mValue.getStage_id(), type, bindToLifecycle(), getPartMoneyBean.getShould_money());

                        return alipay_repayment;
                    }
                }).subscribe(new CommonObserver<ReBean>(prompDialog) {
            @Override
            public void onSuccess(ReBean bean) {
                // A missing info object or empty str leaves nothing to pay with, so the dialog
                // shows a retry message and Alipay is not called.
                if (bean.getInfo()==null|| TextUtils.isEmpty(bean.getInfo().getStr())){
                    prompDialog.showError("加载失败,请重试");
                    return;
                }

                prompDialog.dismiss();
                String str = bean.getInfo().getStr();
                aliPay(str);
            }
        });
    }

    /**
     * Builds an Alipay request from the order string prepared by getPartMoney and sends it through
     * PayAPI.
     */
    private void aliPay(String str) {

        String signData = str;
        // ! 比较重要 : 服务器端提前签名好的一个支付宝订单字符串
        AliPayReq2 aliPayReq2 = new AliPayReq2.Builder()
                .with(this)
                .setRawAliPayOrderInfo(signData)
                .create()
                .setOnAliPayListener(null);
        PayAPI.getInstance().sendPayRequest(aliPayReq2);
        // Every callback is empty, so success, failure or pending results leave this screen
        // unchanged.
        aliPayReq2.setOnAliPayListener(new AliPayReq2.OnAliPayListener() {
            @Override
            public void onPaySuccess(String resultInfo) {

            }

            @Override
            public void onPayFailure(String resultInfo) {
            }

            @Override
            public void onPayConfirmimg(String resultInfo) {
            }

            @Override
            public void onPayCheck(String status) {
            }
        });

    }


    /**
     * Opens the bill with only an order id, so title falls back to the default heading and payType
     * ends up null.
     */
    public static void open(String order_id) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        ActivityUtils.startActivity(bundle, BillDetailActivity.class);
    }

    /**
     * Opens the bill with a custom title and payType; passing "2" hides the repayment controls.
     */
    public static void open(String order_id, String title, String payType) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        bundle.putString("title", title);
        bundle.putString("payType", payType);
        ActivityUtils.startActivity(bundle, BillDetailActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bill_detail;
    }

    @OnClick(R.id.huankuan)
    public void onViewClicked(View view) {

        // Blocks the button until loadData has succeeded, since getPartMoney dereferences mValue.
        if (mValue == null) {
            ToastUtils.showShort("数据请求有误");
            return;
        }
        switch (view.getId()) {
            case R.id.huankuan:
                getPartMoney("1");
                break;
        }
    }
}
