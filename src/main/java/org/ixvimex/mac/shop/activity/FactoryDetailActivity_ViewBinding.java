/*
 * Binds FactoryDetailActivity's @BindView fields to the views in its layout and routes clicks on
 * the four header views to onViewClicked; unbind undoes both. The constructor looks up each
 * required view by id and checks its type. Clickable views are also kept in fields of their own,
 * so unbind can remove their listeners. After unbind the activity's view fields are null, and a
 * second unbind throws IllegalStateException.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.R;

public class FactoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private FactoryDetailActivity target;

  /**
   * Held separately from the activity's fields, so the listener can still be cleared after those
   * fields are nulled.
   */
  private View careView;

  private View phoneView;

  private View date2View;

  private View date4View;

  @UiThread
  public FactoryDetailActivity_ViewBinding(FactoryDetailActivity target) {
    // Binds against the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryDetailActivity_ViewBinding(final FactoryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has another type.
    // The quoted string names the field in that error.
    target.factory_recyclerview = Utils.findRequiredViewAsType(source, R.id.factory_recyclerview, "field 'factory_recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.factory_header_title = Utils.findRequiredViewAsType(source, R.id.factory_header_title, "field 'factory_header_title'", TextView.class);
    View view;
    // Clickable views are fetched untyped first, so the same View can be cast for the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.factory_header_care, "field 'factory_header_care' and method 'onViewClicked'");
    target.factory_header_care = Utils.castView(view, R.id.factory_header_care, "field 'factory_header_care'", TextView.class);
    careView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.factory_header_location = Utils.findRequiredViewAsType(source, R.id.factory_header_location, "field 'factory_header_location'", SuperTextView.class);
    target.factory_header_telphone = Utils.findRequiredViewAsType(source, R.id.factory_header_telphone, "field 'factory_header_telphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.factory_header_phone, "field 'factory_header_phone' and method 'onViewClicked'");
    target.factory_header_phone = Utils.castView(view, R.id.factory_header_phone, "field 'factory_header_phone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.factory_header_date2, "field 'factory_header_date2' and method 'onViewClicked'");
    target.factory_header_date2 = Utils.castView(view, R.id.factory_header_date2, "field 'factory_header_date2'", TextView.class);
    date2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.factory_header_date4, "field 'factory_header_date4' and method 'onViewClicked'");
    target.factory_header_date4 = Utils.castView(view, R.id.factory_header_date4, "field 'factory_header_date4'", TextView.class);
    date4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryDetailActivity target = this.target;
    // Guards against a second unbind. target is cleared right after this check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.factory_recyclerview = null;
    target.refreshLayout = null;
    target.factory_header_title = null;
    target.factory_header_care = null;
    target.factory_header_location = null;
    target.factory_header_telphone = null;
    target.factory_header_phone = null;
    target.factory_header_date2 = null;
    target.factory_header_date4 = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and through
    // them the activity.
    careView.setOnClickListener(null);
    careView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    date2View.setOnClickListener(null);
    date2View = null;
    date4View.setOnClickListener(null);
    date4View = null;
  }
}
