/*
 * Connects BillFragment's four annotated view fields to the views in its inflated layout and
 * clears them again on unbind. The constructor looks up each id in the given root view and casts
 * it to the field's type, failing at once if a view is absent or of another type.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.R;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  @UiThread
  public BillFragment_ViewBinding(BillFragment target, View source) {
    this.target = target;

    target.billTitle = Utils.findRequiredViewAsType(source, R.id.billTitle, "field 'billTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding on to its destroyed views.
    target.billTitle = null;
    target.recyclerview = null;
    target.multipleStatusView = null;
    target.refreshLayout = null;
  }
}
