/*
 * Finds the RecyclerView with id recyclerview_cart in the given layout and stores it in
 * DataBindingUseFragment's mRecyclerView; unbind sets that field back to null.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class DataBindingUseFragment_ViewBinding implements Unbinder {
  private DataBindingUseFragment target;

  @UiThread
  public DataBindingUseFragment_ViewBinding(DataBindingUseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_cart, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataBindingUseFragment target = this.target;
    // target is cleared before the field, so a repeated unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
