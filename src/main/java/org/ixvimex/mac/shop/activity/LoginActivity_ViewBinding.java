/*
 * Wires LoginActivity's views into its fields and installs their click listeners, and unbind
 * undoes both. The constructor looks up each view in the source view and fails at once if a
 * required one is missing or has the wrong type. The clickable views are also kept here, only so
 * that unbind can remove their listeners.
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

/**
 * Binds LoginActivity's fields and routes the register, login and forgotten-password clicks to
 * onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View forgetPasswordView;
  private View loginView;
  private View registTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the field description, when the id is absent from the
    // source.
    target.activityLogin = Utils.findRequiredView(source, R.id.activity_login, "field 'activityLogin'");
    target.iphone = Utils.findRequiredViewAsType(source, R.id.iphone, "field 'iphone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forgetPassword, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one.
    // All three views call the same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // registTv gets a listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.registTv, "method 'onViewClicked'");
    registTvView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityLogin = null;
    target.iphone = null;
    target.password = null;
    target.forgetPassword = null;
    target.login = null;

    // The listeners are removed so the views stop holding the activity.
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registTvView.setOnClickListener(null);
    registTvView = null;
  }
}
