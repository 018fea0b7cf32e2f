/*
 * Shows one purchased item for resale, and either tracks an existing resale request or lets the
 * user submit a new one with an SMS verification code. open packs six strings into the launching
 * extras, and onCreate reads them back under the same keys. A non-empty reSaleid selects the
 * tracking path: loadData fetches the request state and the code input is hidden. An empty one
 * draws the step indicator for state 4 and arms the code button. Submitting needs a ReadedBean
 * event from EventBus, which sets hasReadProto, and a typed code, and it sends backMoney, which
 * bindView copies from money.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.bean.ReSaleBean;
import org.ixvimex.mac.shop.bean.ReadedBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.common.VerificationCodeHelper;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.views.VerticalStepView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopReSaleActivity extends MultiStatusActivity {

    @BindView(R.id.timeTips)
    TextView timeTips;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.protoCv)
    CardView protoCv;
    @BindView(R.id.step_view0)
    VerticalStepView stepView0;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.goodImage)
    ImageView goodImage;
    @BindView(R.id.goodTitle)
    TextView goodTitle;
    @BindView(R.id.goodMoney)
    TextView goodMoney;
    @BindView(R.id.yiyuqi)
    TextView yiyuqi;
    @BindView(R.id.backMoneyTv)
    TextView backMoneyTv;
    @BindView(R.id.yanzhengmaEt)
    EditText yanzhengmaEt;
    @BindView(R.id.getVerificationCode)
    TextView getVerificationCode;
    @BindView(R.id.yanzhengmaCv)
    CardView yanzhengmaCv;
    @BindView(R.id.yanzhengmaEtLl)
    LinearLayout yanzhengmaEtLl;
    /**
     * True only when a resale id arrived in the extras; loadData reads it to pick the button's
     * background and whether it is enabled.
     */
    boolean isReSale = false;

    /**
     * The keys written here must match the getString keys in onCreate; a null or empty reSaleid
     * opens the submission path instead of the tracking one.
     */
    public static void open(String shopName,String money, String order_id, String gid, String reSaleid, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        bundle.putString("order_id", order_id);
        bundle.putString("gid", gid);
        bundle.putString("shopName", shopName);
        bundle.putString("reSaleid", reSaleid);
        bundle.putString("imageUrl", imageUrl);
        ActivityUtils.startActivity(bundle, ShopReSaleActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_shop_re_sale;
    }

    /**
     * Filled from the launching extras in onCreate and read by bindView, loadData and submitData.
     */
    private String money;
    private String order_id;
    private String gid;
    private String shopName;
    private String reSaleid;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here lets event receive ReadedBean posts; onDestroy unregisters the same
        // instance.
        EventBus.getDefault().register(this);
        // getExtras is null when the activity is started without a bundle, and the next line would
        // then throw, so starting through open is a precondition.
        Bundle bundle = getIntent().getExtras();
        money = bundle.getString("money");
        order_id = bundle.getString("order_id");
        gid = bundle.getString("gid");
        shopName = bundle.getString("shopName");
        reSaleid = bundle.getString("reSaleid");
        imageUrl = bundle.getString("imageUrl");
        initTitleBarView(titlebar, "商品转卖");
        // TextUtils.isEmpty treats both null and the empty string as empty, so either one leads to
        // the submission branch.
        if (!TextUtils.isEmpty(reSaleid)) {
            isReSale = true;
            loadData();
            yanzhengmaEtLl.setVisibility(View.GONE);
        } else {
            // Passing 4 selects step position 3 in initStepView's switch.
            initStepView(4);
            // Each tap sends one sendCode request, and the outcome is reported back through
            // helper.onSuccess or helper.onFailure to the helper that owns getVerificationCode.
            new VerificationCodeHelper(getVerificationCode) {
                @Override
                public void onClick(View v) {
                    final VerificationCodeHelper helper = this;
                    //获取验证码
                    RetrofitManager.getInstance()
                            .create(AppAPI.class)
                            .sendCode(SPUtils.getInstance().getString("phoneNumber"), "4")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<CommonResonseBean>() {
                                @Override
                                public void onSuccess(CommonResonseBean value) {
                                    // This request counts as sent only when the code is
                                    // Constant.CODE_SUCC; any other code resets the helper through
                                    // onFailure.
                                    if (value.getCode() == Constant.CODE_SUCC) {
                                        helper.onSuccess();
                                    } else {
                                        helper.onFailure();
                                    }
                                }

                                @Override
                                public boolean onFailure(Throwable e) {
                                    helper.onFailure();
                                    // The helper is reset before the base observer handles the
                                    // error, and the base observer's return value is passed on
                                    // unchanged.
                                    return super.onFailure(e);
                                }
                            });
                }
            };
        }
        // bindView runs on both paths after the branch, because the image, title and prices come
        // from the extras and not from loadData's response.
        bindView();
    }


    private void loadData() {
        // The loading state is shown before the request, and multipleStatusView is handed to the
        // observer below.
        multipleStatusView.showLoading();
        RetrofitManager.create()
                .goods_resell_info(reSaleid)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ReSaleBean>(multipleStatusView) {
                    @Override
                    public void onSuccess(ReSaleBean value) {
                        // Any code other than Constant.CODE_SUCC leaves the button and the step
                        // view unchanged.
                        if (value.getCode() == Constant.CODE_SUCC) {
                            LogUtils.w("value" + value);
                            if (!isReSale) {
                                btn.setBackgroundResource(R.mipmap.common_btn_bg);
                                btn.setEnabled(true);
                            } else {
                                btn.setBackgroundResource(R.mipmap.sqytjbtn);
                                btn.setEnabled(false);
                            }
                            // getState goes straight into initStepView, so a value outside 1 to 4
                            // leaves the indicator at position 0.
                            initStepView(value.getState());
                        }
                    }
                });
    }

    private void bindView() {
        // imageUrl is appended to Constant.IMAGE_PATH as it is; a null imageUrl becomes the text
        // "null" in the path.
        Glide.with(this).load(Constant.IMAGE_PATH + imageUrl).into(goodImage);
        goodMoney.setText("¥" + money);
        goodTitle.setText(shopName);
        // INVISIBLE rather than GONE keeps the space of time and yiyuqi in the layout.
        time.setVisibility(View.INVISIBLE);
        yiyuqi.setVisibility(View.INVISIBLE);
        timeTips.setText("三方回收价 : ¥" + money);
        timeTips.setTextColor(getResources().getColor(R.color.textColorDark));
        backMoneyTv.setText("¥" + money);
        // Concatenating with "" turns a null money into the string "null" rather than null, and
        // that text is what submitData sends.
        backMoney = "" + money;
    }

    private void initStepView(int state) {

        // map the server state to the step indicator position
        int complectingPosition = 0;
        // For example, state 3 gives position 1 and state 2 gives position 2, while states 1 and 4
        // both give 3, and any other value keeps 0.
        switch (state) {
            case 1:
                complectingPosition = 3;
                break;
            case 2:
                complectingPosition = 2;
                break;
            case 3:
                complectingPosition = 1;
                break;
            case 4:
                complectingPosition = 3;
                break;
        }
        // The three labels are added in display order, and the chained setters below configure
        // stepView0 again on every call.
        List<String> list = new ArrayList<>();
        list.add("待提交审核");
        list.add("审核中");
        list.add("已到账");
        stepView0.setStepsViewIndicatorComplectingPosition(complectingPosition)
                .reverseDraw(false)
                .setStepViewTexts(list)//总步骤
                .setTextSize(14)//set textSize
                .setLinePaddingProportion(1)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.colorPrimary_indicator))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.soliderColor))
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.colorPrimary_indicator))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.textColorDark))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.mipmap.jindu1))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.mipmap.jindu))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.mipmap.jindu));//设置StepsViewIndicator AttentionIcon
    }

    /**
     * Set only by event; nothing here resets it, so once true it stays true for the life of this
     * activity.
     */
    private boolean hasReadProto = false;

    /**
     * Both views share this handler, so it branches on the id of the clicked view.
     */
    @OnClick({R.id.btn, R.id.protoCv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn) {
            // Submission is refused until a ReadedBean has been received.
            if (hasReadProto) {
                submitData();
            } else {
                ToastUtils.showShort("请阅读并同意商品转卖协议");
            }
        } else if (view.getId() == R.id.protoCv) {
            // Opens the resale protocol page; the ReadedBean that unlocks submission is received
            // in event below.
            BrowerActivity.openURL(RetrofitManager.server_address + "resell_info", "商品转卖协议", true);
        }
    }


    private void submitData() {
        // Trimming first makes a code of only spaces count as empty; in the tracking path the
        // input row is hidden, so this check stops submission there.
        String code = yanzhengmaEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // The loading dialog is shown before the request, and prompDialog is handed to the
        // observer below.
        prompDialog.showLoading("请等待");
        RetrofitManager
                .create()
                .goods_resell(SPUtils.getInstance().getString("uid"), gid, order_id, backMoney, code)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommonResonseBean>(prompDialog) {
                    @Override
                    public void onSuccess(CommonResonseBean value) {
                        // Only a success code shows the confirmation toast; other codes return
                        // without feedback from this method.
                        if (value.getCode() == Constant.CODE_SUCC) {
                            ToastUtils.showShort("已提交服务器");
                        }
                    }

                });
    }

    /**
     * EventBus calls this for each posted ReadedBean while the activity is registered, on the
     * posting thread by default.
     */
    @Subscribe
    public void event(ReadedBean readedBean) {
        hasReadProto = true;
    }

    /**
     * Set in bindView and read only by submitData.
     */
    private String backMoney;

    @Override
    protected void onDestroy() {
        // Unregistering the instance registered in onCreate stops EventBus from holding the
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
