/*
 * Binds the four view fields of SPFactoryOfferFragment to the views with matching ids under the
 * given root, and clears them on unbind. The constructor must run before unbind.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.R;

public class SPFactoryOfferFragment_ViewBinding implements Unbinder {
  private SPFactoryOfferFragment target;

  @UiThread
  public SPFactoryOfferFragment_ViewBinding(SPFactoryOfferFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type, and the quoted field name is
    // passed along with it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.replay_title_text = Utils.findRequiredViewAsType(source, R.id.replay_title_text, "field 'replay_title_text'", TextView.class);
    target.recyclerview_region_view = Utils.findRequiredViewAsType(source, R.id.recyclerview_region_view, "field 'recyclerview_region_view'", RecyclerView.class);
    target.recyclerview_factory_view = Utils.findRequiredViewAsType(source, R.id.recyclerview_factory_view, "field 'recyclerview_factory_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPFactoryOfferFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.replay_title_text = null;
    target.recyclerview_region_view = null;
    target.recyclerview_factory_view = null;
  }
}
