/*
 * Loads the goods of the category whose id arrives as the "cat_id" extra and lists them through
 * SPProductListAdapter. onCreate attaches the adapter before the request starts, so the response
 * only has to hand its list to the adapter and refresh the view. A tapped product opens
 * ShopDetailActivity: both adapter callbacks end in onChildClickListener, which passes the goods
 * id on as the "id" extra.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.blankj.utilcode.util.ActivityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.adapter.SPProductListAdapter;
import org.ixvimex.mac.shop.bean.CateGoodsBean;
import org.ixvimex.mac.shop.bean.CateGoodsListBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

/**
 * Goods of category "cat_id", two to a row; a product opens ShopDetailActivity with its "id".
 */
public class SPProductListActivity extends MultiStatusActivity implements SPProductListAdapter.ItemClickListener {
    private SPProductListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "商品列表");
        adapter = new SPProductListAdapter(this, this);
        ((ListView) findViewById(R.id.product_listv)).setAdapter(adapter);

        // The request is bound to this activity's lifecycle, and its result is observed on the
        // main thread, where the adapter and ListView may be touched.
        RetrofitManager.create().category_goods(getIntent().getStringExtra("cat_id"))
                .compose(this.<CateGoodsListBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CateGoodsListBean>(multipleStatusView) {
                    @Override
                    public void onSuccess(CateGoodsListBean value) {
                        // A response with any code other than Constant.CODE_SUCC leaves the list
                        // as it was.
                        if (value.getCode() == Constant.CODE_SUCC) {
                            adapter.setData(value.getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onItemClickListener(CateGoodsBean.GoodsDBean product) {
        // A whole-item tap reuses the child path with the product's goods_id, so both kinds of tap
        // reach the same detail screen.
        onChildClickListener(product.getGoods_id());
    }

    @Override
    public void onChildClickListener(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", goodsId);
        ActivityUtils.startActivity(bundle, this, ShopDetailActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_sp_product_list;
    }
}
