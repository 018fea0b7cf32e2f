/*
 * Builds one tab per fragment and swaps fragments when a tab is selected, keeping each fragment
 * alive once it is added. The fragments and tabTitles arrays are matched by index. Fragments
 * created with this can switch tabs through onMainTabItemListener, which goes through the same
 * selection path.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.common.BaseActivity;
import org.ixvimex.mac.shop.fragment.CategoryFragment;
import org.ixvimex.mac.shop.fragment.DataBindingUseFragment;
import org.ixvimex.mac.shop.fragment.HomeBetaFragment;
import org.ixvimex.mac.shop.fragment.HomeFragment;
import org.ixvimex.mac.shop.fragment.ItemClickFragment;
import org.ixvimex.mac.shop.fragment.PublicReportFragment;
import org.ixvimex.mac.shop.fragment.SPFactoryMessageFragment;
import org.ixvimex.mac.shop.fragment.SPFactoryOfferFragment;
import org.ixvimex.mac.shop.fragment.SPReplayFragment;
import org.ixvimex.mac.shop.fragment.SPWebCartFragment;
import org.ixvimex.mac.shop.fragment.UserFragment;
import org.ixvimex.mac.shop.implement.MainTabItemListener;

/**
 * The launcher: one tab per fragment that no other screen hosts. A tab's fragment is added the
 * first time it is chosen and then shown or hidden.
 */
public class MainActivity extends BaseActivity implements MainTabItemListener, TabLayout.OnTabSelectedListener {

    /**
     * Must stay the same length and order as fragments; both hold eleven entries.
     */
    private String[] tabTitles = new String[]{"首页", "行情报告", "钢厂", "购物车", "我的",
            "商城", "调价", "钢厂报价", "分类", "资讯", "电影"};
    private Fragment[] fragments;
    private Fragment current;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragments = new Fragment[]{
                HomeBetaFragment.newInstance(this, "", ""),
                PublicReportFragment.newInstance(this, "", ""),
                SPFactoryMessageFragment.newInstance("", ""),
                new SPWebCartFragment(),
                new UserFragment(),
                HomeFragment.newInstance(this, "", ""),
                SPReplayFragment.newInstance("", ""),
                SPFactoryOfferFragment.newInstance("", ""),
                CategoryFragment.newInstance("", ""),
                new ItemClickFragment(),
                new DataBindingUseFragment()};
        tabLayout = findViewById(R.id.main_tabs);
        for (String title : tabTitles) {
            // Tabs are added unselected and before the listener is registered, so setup itself
            // triggers no fragment change.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(this);
        // Selecting tab 0 after the listener is registered runs onTabSelected once, adding the
        // first fragment while current is still null.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void onMainTabItemListener(int position) {
        // position must be between 0 and 10.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment = fragments[tab.getPosition()];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // For example, going from tab 0 to tab 3 hides fragment 0 and adds fragment 3; returning
        // to tab 0 hides fragment 3 and shows fragment 0 again with its state kept.
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        // commitNow applies the change at once, so isAdded is already true for the next selection.
        transaction.commitNow();
        current = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the shown tab again changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
