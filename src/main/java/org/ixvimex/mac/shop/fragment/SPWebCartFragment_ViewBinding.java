/*
 * Connects SPWebCartFragment's WebView field to the view with id shopcart_weblayout and sets it
 * back to null on unbind.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class SPWebCartFragment_ViewBinding implements Unbinder {
  private SPWebCartFragment target;

  @UiThread
  public SPWebCartFragment_ViewBinding(SPWebCartFragment target, View source) {
    this.target = target;

    target.shopcart_weblayout = Utils.findRequiredViewAsType(source, R.id.shopcart_weblayout, "field 'shopcart_weblayout'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPWebCartFragment target = this.target;
    // The first call sets target to null, so any later call throws here instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopcart_weblayout = null;
  }
}
