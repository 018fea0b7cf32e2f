/*
 * Connects the views of AuthoICCardActivity's layout to its fields and sends clicks on nextStep
 * and icCardIv to its onViewClicked; unbind undoes all of this. The two View fields keep the
 * clickable views so that their listeners can be removed later.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class AuthoICCardActivity_ViewBinding implements Unbinder {
  private AuthoICCardActivity target;

  private View view2131231272;

  private View view2131231103;

  @UiThread
  public AuthoICCardActivity_ViewBinding(AuthoICCardActivity target) {
    // With no root given, lookups start at the window's decor view, so every view in the content
    // layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthoICCardActivity_ViewBinding(final AuthoICCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, and the quoted text names
    // the field in that message.
    target.icCardNumberEt = Utils.findRequiredViewAsType(source, R.id.icCardNumberEt, "field 'icCardNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    view2131231272 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on nextStep does
    // not start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icCardIv, "field 'icCardIv' and method 'onViewClicked'");
    target.icCardIv = Utils.castView(view, R.id.icCardIv, "field 'icCardIv'", ImageView.class);
    view2131231103 = view;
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
    AuthoICCardActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icCardNumberEt = null;
    target.nextStep = null;
    target.icCardIv = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
  }
}
