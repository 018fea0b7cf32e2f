/*
 * Connects RegisterActivity's annotated fields to views found by id under a given root view, and
 * wires its three clickable views to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. unbind clears every field and click listener so the views can
 * be released, and it may be called only once.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.ixvimex.mac.shop.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can later remove the click listener set on this view.
   */
  private View rightTopTvView;
  private View btnView;
  private View protocolTvView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is not found under source or the
    // view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.iphone = Utils.findRequiredViewAsType(source, R.id.iphone, "field 'iphone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // Looked up as a plain View because it also gets a click listener; castView then checks that
    // it is a TextView.
    view = Utils.findRequiredView(source, R.id.rightTopTv, "field 'rightTopTv' and method 'onViewClicked'");
    target.rightTopTv = Utils.castView(view, R.id.rightTopTv, "field 'rightTopTv'", TextView.class);
    rightTopTvView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks; onViewClicked then
    // switches on the view id to tell the three clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    target.newPassword2 = Utils.findRequiredViewAsType(source, R.id.newPassword2, "field 'newPassword2'", EditText.class);
    target.protocol = Utils.findRequiredViewAsType(source, R.id.protocolCb, "field 'protocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocolTv, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = Utils.castView(view, R.id.protocolTv, "field 'protocolTv'", TextView.class);
    protocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.protocoLl = Utils.findRequiredViewAsType(source, R.id.protocoLl, "field 'protocoLl'", LinearLayout.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.registerCode, "field 'registerCode'", EditText.class);
    target.forgetPasswordsolide = Utils.findRequiredView(source, R.id.forgetPasswordsolide, "field 'forgetPasswordsolide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.iphone = null;
    target.code = null;
    target.rightTopTv = null;
    target.newPassword = null;
    target.newPassword2 = null;
    target.protocol = null;
    target.btn = null;
    target.protocolTv = null;
    target.protocoLl = null;
    target.registerCode = null;
    target.forgetPasswordsolide = null;

    // After the fields are cleared, these saved references are the only handles left for detaching
    // the click listeners.
    rightTopTvView.setOnClickListener(null);
    rightTopTvView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    protocolTvView.setOnClickListener(null);
    protocolTvView = null;
  }
}
