/*
 * Copies three views of HomeBetaFragment out of the inflated root into the fragment's fields, and
 * unbind sets those fields back to null. findRequiredViewAsType throws when an id is missing or
 * its view has another type, so the layout must hold all three. A second unbind throws because
 * target is cleared on the first call.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.R;

/**
 * Binds HomeBetaFragment's three annotated views from the inflated root; the header's views are
 * looked up by the fragment itself.
 */
public class HomeBetaFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; null marks the bindings as cleared.
   */
  private HomeBetaFragment target;

  @UiThread
  public HomeBetaFragment_ViewBinding(HomeBetaFragment target, View source) {
    this.target = target;

    target.homeRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'homeRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBetaFragment target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.homeRecyclerview = null;
    target.refreshLayout = null;
    target.mainContent = null;
  }
}
