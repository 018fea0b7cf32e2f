/*
 * Hosts BillFragment, made with two empty arguments, in the shared fragment-host layout under its
 * own title bar, and adds it once when the screen is created.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.common.BaseActivity;
import org.ixvimex.mac.shop.fragment.BillFragment;

/**
 * 我的订单: the user's bills in BillFragment.
 */
public class OrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        initTitleBarView(findViewById(R.id.titlebar), "我的订单");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.host_container, BillFragment.newInstance("", ""))
                .commit();
    }
}
