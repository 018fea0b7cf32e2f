/*
 * Connects SPFactoryMessageFragment's three view fields to the inflated layout and later clears
 * them. The constructor finds refreshLayout and both RecyclerViews by id, and fails with the
 * quoted field name if a view is missing or has the wrong type. unbind sets all three fields to
 * null.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.R;

public class SPFactoryMessageFragment_ViewBinding implements Unbinder {
  private SPFactoryMessageFragment target;

  @UiThread
  public SPFactoryMessageFragment_ViewBinding(SPFactoryMessageFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview_region_view = Utils.findRequiredViewAsType(source, R.id.recyclerview_region_view, "field 'recyclerview_region_view'", RecyclerView.class);
    target.recyclerview_factory_view = Utils.findRequiredViewAsType(source, R.id.recyclerview_factory_view, "field 'recyclerview_factory_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPFactoryMessageFragment target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview_region_view = null;
    target.recyclerview_factory_view = null;
  }
}
