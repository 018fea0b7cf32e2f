/*
 * Connects AuthoOperationActivity's operator, mobile, service_pwd and nextStep views to its
 * fields. Clicks on operator and nextStep go to its onViewClicked. unbind clears the fields and
 * both listeners. The two View fields keep the clickable views so that their listeners can be
 * removed later.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class AuthoOperationActivity_ViewBinding implements Unbinder {
  private AuthoOperationActivity target;

  private View view2131231287;

  private View view2131231272;

  @UiThread
  public AuthoOperationActivity_ViewBinding(AuthoOperationActivity target) {
    // With no root given, lookups start at the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthoOperationActivity_ViewBinding(final AuthoOperationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and method in
    // that message.
    view = Utils.findRequiredView(source, R.id.operator, "field 'operator' and method 'onViewClicked'");
    target.operator = Utils.castView(view, R.id.operator, "field 'operator'", TextView.class);
    view2131231287 = view;
    // The debouncing listener suppresses rapid repeat taps, so the carrier dialog cannot be opened
    // twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mobile and servicePwd are only looked up and cast, because no click is routed from them.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.servicePwd = Utils.findRequiredViewAsType(source, R.id.service_pwd, "field 'servicePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    view2131231272 = view;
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
    AuthoOperationActivity target = this.target;
    // Calling unbind twice fails here rather than touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operator = null;
    target.mobile = null;
    target.servicePwd = null;
    target.nextStep = null;

    // Clearing the listeners drops their references to the activity.
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
  }
}
