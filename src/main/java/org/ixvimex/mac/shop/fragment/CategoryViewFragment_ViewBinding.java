/*
 * Fills CategoryViewFragment's four declared view fields by id from the inflated layout and clears
 * them again on unbind.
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

public class CategoryViewFragment_ViewBinding implements Unbinder {
  private CategoryViewFragment target;

  @UiThread
  public CategoryViewFragment_ViewBinding(CategoryViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is not of the expected class.
    target.recyclerview_category = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerview_category'", RecyclerView.class);
    target.category_left = Utils.findRequiredViewAsType(source, R.id.category_left, "field 'category_left'", TextView.class);
    target.category_right = Utils.findRequiredViewAsType(source, R.id.category_right, "field 'category_right'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryViewFragment target = this.target;
    // The target reference is dropped first, so a repeated unbind throws here rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_category = null;
    target.category_left = null;
    target.category_right = null;
    target.refreshLayout = null;
  }
}
