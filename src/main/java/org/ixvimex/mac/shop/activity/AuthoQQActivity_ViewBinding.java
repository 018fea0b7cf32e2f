/*
 * Binds AuthoQQActivity's qq button to its field and sends the button's clicks to the no-argument
 * onViewClicked. unbind clears both the field and the listener. The single View field keeps the
 * button so that its listener can be removed later.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class AuthoQQActivity_ViewBinding implements Unbinder {
  private AuthoQQActivity target;

  private View view2131231369;

  @UiThread
  public AuthoQQActivity_ViewBinding(AuthoQQActivity target) {
    // With no root given, the lookup starts at the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthoQQActivity_ViewBinding(final AuthoQQActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, and the quoted text names the field in that message.
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", Button.class);
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthoQQActivity target = this.target;
    // A second unbind fails here instead of clearing state that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qq = null;

    // Removing the listener drops its reference to the activity.
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
  }
}
