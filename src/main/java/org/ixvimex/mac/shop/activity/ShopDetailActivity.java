/*
 * Shows one product, whose id comes in as the "id" extra, and lets the user buy it by instalments.
 * onCreate binds the views, shows the loading state and fetches goods_info. The response fills in
 * the title, the price, the third-party buy-back price, the HTML description and a picture banner.
 * The button first checks for a stored uid, then calls goods_fenqi with that uid and the same id,
 * and on success opens the bill of the returned order. The id field links the two requests, so it
 * is read in onCreate before either request starts.
 */
package org.ixvimex.mac.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.FenqiBean2;
import org.ixvimex.mac.shop.bean.GoodsDetailBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.holders.LocalImageHolderView;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

/**
 * 商品详情 of goods "id"; btn buys it by instalments and opens the new order's bill.
 */
public class ShopDetailActivity extends MultiStatusActivity {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.shopTitle)
    TextView shopTitle;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.sfhsj)
    TextView sfhsj;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Goods id from the intent; sent as id to goods_info and as gid to goods_fenqi.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        // Binding has to happen before the response callback writes into the @BindView fields.
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "商品详情");
        multipleStatusView.showLoading();
        RetrofitManager.create().goods_info(id)
                .compose(this.<GoodsDetailBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GoodsDetailBean>(multipleStatusView) {
                    @Override
                    public void onSuccess(GoodsDetailBean value) {
                        if (value.getCode() == Constant.CODE_SUCC) {
                            GoodsDetailBean.InfoBean info = value.getInfo();
                            shopTitle.setText(info.getGoods_name());
                            money.setText("¥" + info.getMoney());
                            sfhsj.setText("第三方回收价 ¥" + info.getSfhsj());
                            // The description is server HTML, loaded as a UTF-8 text/html data
                            // document without a base URL.
                            webView.loadData(info.getContent(), "text/html; charset=UTF-8", null);
                            List<String> images = new ArrayList<>();
                            // Server picture paths are relative, so each one is prefixed: "a.jpg"
                            // becomes Constant.IMAGE_PATH + "a.jpg".
                            for (String img : info.getImgs()) {
                                images.add(Constant.IMAGE_PATH + img);
                            }
                            // Each banner page is drawn by a new LocalImageHolderView; the two
                            // mipmaps are the indicator's normal and focused dots.
                            convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, images).setPageIndicator(new int[]{R.mipmap.indicator_normal, R.mipmap.indicator_focus});
                        }
                    }
                });
    }

    //分期购买
    @OnClick(R.id.btn)
    public void onViewClicked() {
        // A missing uid falls back to "0", and "0" counts as not logged in.
        String uid = SPUtils.getInstance().getString("uid", "0");
        if (uid.equals("0")) {
            // Sends the user to log in and stops here; the purchase does not resume after login.
            startActivity(new Intent(this, LoginActivity.class));
            ToastUtils.showShort("分期购买，需要登录后使用");
            return;
        }
        // Shows a waiting dialog while goods_fenqi runs; the same dialog is handed to
        // CommonObserver.
        prompDialog.showLoading("请等待");
        RetrofitManager.create().goods_fenqi(uid, id)
                .compose(this.<FenqiBean2>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<FenqiBean2>(prompDialog) {
                    @Override
                    public void onSuccess(FenqiBean2 fenqiBean2) {
                        if (fenqiBean2.getCode() == Constant.CODE_SUCC) {
                            // The bill opens only on a success code, using the order id the server
                            // returned; other codes do nothing here.
                            BillDetailActivity.open(fenqiBean2.getOrder_id());
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_shop_detail;
    }
}
