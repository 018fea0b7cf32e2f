/*
 * Puts the view with id list into ItemClickFragment's recyclerview field, and nulls that field
 * again on unbind.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class ItemClickFragment_ViewBinding implements Unbinder {
  private ItemClickFragment target;

  @UiThread
  public ItemClickFragment_ViewBinding(ItemClickFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemClickFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
