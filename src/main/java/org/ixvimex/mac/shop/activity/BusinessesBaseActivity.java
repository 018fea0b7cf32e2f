/*
 * Hosts BusinessBaseFragment in the shared fragment-host layout and passes it 1 and the same text
 * as the title bar.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.common.BaseActivity;
import org.ixvimex.mac.shop.fragment.BusinessBaseFragment;

/**
 * 城库找车: the lists of BusinessBaseFragment.
 */
public class BusinessesBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        initTitleBarView(findViewById(R.id.titlebar), "城库找车");
        // The fragment is added to host_container, not swapped in by replace, when the screen is
        // created.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.host_container, BusinessBaseFragment.newInstance(1, "城库找车"))
                .commit();
    }
}
