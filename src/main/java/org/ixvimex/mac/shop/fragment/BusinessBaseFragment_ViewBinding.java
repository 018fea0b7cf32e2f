/*
 * Connects BusinessBaseFragment's view fields and click handling to its inflated layout, and
 * undoes both on unbind. The constructor finds each required view by id, storing the recycler,
 * status view, refresh layout and the two buttons in the fragment, and routes clicks on the two
 * buttons and on business_text5 to the fragment's onClick. The three clicked views are also kept
 * here so unbind can detach their listeners after the fragment's fields are cleared.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.R;

public class BusinessBaseFragment_ViewBinding implements Unbinder {
  private BusinessBaseFragment target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View btn1View;

  private View btn2View;

  private View text5View;

  @UiThread
  public BusinessBaseFragment_ViewBinding(final BusinessBaseFragment target, View source) {
    this.target = target;

    View view;
    target.business_recyclerview = Utils.findRequiredViewAsType(source, R.id.business_recyclerview, "field 'business_recyclerview'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.business_btn1, "field 'business_btn1' and method 'onClick'");
    target.business_btn1 = Utils.castView(view, R.id.business_btn1, "field 'business_btn1'", Button.class);
    btn1View = view;
    // The debouncing listener ignores repeat clicks in quick succession, then forwards to onClick
    // with the clicked view, whose id selects the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_btn2, "field 'business_btn2' and method 'onClick'");
    target.business_btn2 = Utils.castView(view, R.id.business_btn2, "field 'business_btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view has no field in the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.business_text5, "method 'onClick'");
    text5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessBaseFragment target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.business_recyclerview = null;
    target.multipleStatusView = null;
    target.refreshLayout = null;
    target.business_btn1 = null;
    target.business_btn2 = null;

    // Removing the listeners breaks the link from the views back to the fragment.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    text5View.setOnClickListener(null);
    text5View = null;
  }
}
