/*
 * Assigns SPFactoryOfferActivity's refresh layout and its two recycler views from the inflated
 * layout. Each lookup throws, naming the field, if the id is missing or of the wrong type. No
 * click handlers are bound, so unbind only nulls the three fields and may run once.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.R;

public class SPFactoryOfferActivity_ViewBinding implements Unbinder {
  private SPFactoryOfferActivity target;

  @UiThread
  public SPFactoryOfferActivity_ViewBinding(SPFactoryOfferActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SPFactoryOfferActivity_ViewBinding(SPFactoryOfferActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview_region_view = Utils.findRequiredViewAsType(source, R.id.recyclerview_region_view, "field 'recyclerview_region_view'", RecyclerView.class);
    target.recyclerview_factory_view = Utils.findRequiredViewAsType(source, R.id.recyclerview_factory_view, "field 'recyclerview_factory_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPFactoryOfferActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview_region_view = null;
    target.recyclerview_factory_view = null;
  }
}
