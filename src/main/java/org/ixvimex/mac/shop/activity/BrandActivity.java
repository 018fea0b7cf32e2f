/*
 * Hosts CategoryViewFragment in a plain container under a title bar; unlike the multi-status
 * screens, it sets its own layout and finds the title bar itself.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.common.BaseActivity;
import org.ixvimex.mac.shop.fragment.CategoryViewFragment;

/**
 * 品牌: the sale and purchase lists of CategoryViewFragment.
 */
public class BrandActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        initTitleBarView(findViewById(R.id.titlebar), "品牌");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.host_container, CategoryViewFragment.newInstance("", ""))
                .commit();
    }
}
