/*
 * Fetches the full company list once, when the screen is created, and shows it in a single-column
 * list through CompanyAdapter; no paging or refresh happens here.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.adapter.CompanyAdapter;
import org.ixvimex.mac.shop.bean.CompanyListBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;

/**
 * The yellow pages: every company with its business and address.
 */
public class BusinessHotsListsActivity extends MultiStatusActivity {
    private RecyclerView recyclerView;

    @Override
    public int getContentView() {
        return R.layout.activity_animation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "城库黄页");
        recyclerView = findViewById(R.id.recyclerview_anomation1);
        // One span makes the grid a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The loading state is set before the request, and the same status view goes to the
        // observer.
        multipleStatusView.showLoading();
        RetrofitManager.create()
                .CompanyDataQuery()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonObserver<CompanyListBean>(multipleStatusView) {
                    @Override
                    public void onSuccess(CompanyListBean value) {
                        // The company list is passed straight to the adapter; any other code
                        // leaves the list empty.
                        if (value.getCode() == Constant.CODE_SUCC) {
                            recyclerView.setAdapter(new CompanyAdapter(BusinessHotsListsActivity.this, value.getReferer()));
                        }
                    }
                });
    }
}
