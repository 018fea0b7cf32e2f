/*
 * Connects AuthoTaobaoActivity's address_img, order_img and nextStep views to its fields and sends
 * clicks on all three to its single onViewClicked, which tells them apart by view id. unbind
 * clears the fields and removes each listener. Each of the three View fields keeps one clickable
 * view so that its listener can be removed later.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class AuthoTaobaoActivity_ViewBinding implements Unbinder {
  private AuthoTaobaoActivity target;

  private View view2131230782;

  private View view2131231292;

  private View view2131231272;

  @UiThread
  public AuthoTaobaoActivity_ViewBinding(AuthoTaobaoActivity target) {
    // With no root given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthoTaobaoActivity_ViewBinding(final AuthoTaobaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageView; the quoted text names the field in either message.
    view = Utils.findRequiredView(source, R.id.address_img, "field 'addressImg' and method 'onViewClicked'");
    target.addressImg = Utils.castView(view, R.id.address_img, "field 'addressImg'", ImageView.class);
    view2131230782 = view;
    // The debouncing listener suppresses rapid repeat taps, so one double tap does not start the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_img, "field 'orderImg' and method 'onViewClicked'");
    target.orderImg = Utils.castView(view, R.id.order_img, "field 'orderImg'", ImageView.class);
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    view2131231272 = view;
    // Tapping nextStep reaches the same onViewClicked as the two images; its switch chooses the
    // branch.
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
    AuthoTaobaoActivity target = this.target;
    // A second unbind fails here rather than dereferencing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressImg = null;
    target.orderImg = null;
    target.nextStep = null;

    // Each listener is removed before its reference is dropped, so no view keeps a reference to
    // the activity through this binding.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
  }
}
