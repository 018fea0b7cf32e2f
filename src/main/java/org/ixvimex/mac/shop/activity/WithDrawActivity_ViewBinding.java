/*
 * Connects WithDrawActivity's annotated fields to views in its layout, and routes clicks on the
 * withdraw button and the card area to onViewClicked. Views are looked up under the given source
 * view, which by default is the activity's decor view. A missing or wrongly typed view makes the
 * Utils lookups throw instead of leaving a null field. The two clickable views are kept so that
 * unbind can detach their listeners as well as clear the fields.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View withdrawView;
  private View chooseCardFlView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", Button.class);
    withdrawView = view;
    // The listener passes the clicked view along, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kyTv = Utils.findRequiredViewAsType(source, R.id.kyTv, "field 'kyTv'", TextView.class);
    target.inputMoneyEt = Utils.findRequiredViewAsType(source, R.id.inputMoneyEt, "field 'inputMoneyEt'", EditText.class);
    target.chooseICCardTv = Utils.findRequiredViewAsType(source, R.id.chooseICCardTv, "field 'chooseICCardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chooseCardFl, "field 'chooseCardFl' and method 'onViewClicked'");
    target.chooseCardFl = Utils.castView(view, R.id.chooseCardFl, "field 'chooseCardFl'", FrameLayout.class);
    chooseCardFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.identifyNumber = Utils.findRequiredViewAsType(source, R.id.identifyNumber, "field 'identifyNumber'", TextView.class);
    target.withdrawpersent = Utils.findRequiredViewAsType(source, R.id.withdrawpersent, "field 'withdrawpersent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdraw = null;
    target.kyTv = null;
    target.inputMoneyEt = null;
    target.chooseICCardTv = null;
    target.chooseCardFl = null;
    target.identifyNumber = null;
    target.withdrawpersent = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding it after unbind.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    chooseCardFlView.setOnClickListener(null);
    chooseCardFlView = null;
  }
}
