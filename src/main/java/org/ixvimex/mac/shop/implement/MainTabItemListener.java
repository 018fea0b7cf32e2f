package org.ixvimex.mac.shop.implement;

/**
 * Lets a tab's fragment ask its host to switch to another tab by index.
 */
public interface MainTabItemListener {
    void onMainTabItemListener(int position);
}
