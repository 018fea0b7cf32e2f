/*
 * Binds the views of a ShopReSaleActivity by resource id into its fields. It routes clicks on
 * protoCv and btn to the activity's onViewClicked and passes the clicked view, so the handler can
 * tell them apart. unbind nulls every bound field, removes both listeners and clears target, so it
 * works once, and a second call throws IllegalStateException. The one-argument constructor uses
 * the activity's decor view as the search root.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.views.VerticalStepView;

public class ShopReSaleActivity_ViewBinding implements Unbinder {
  private ShopReSaleActivity target;

  /**
   * protoCvView and btnView keep the clickable views so that unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View protoCvView;

  private View btnView;

  @UiThread
  public ShopReSaleActivity_ViewBinding(ShopReSaleActivity target) {
    // The lookups below throw unless the layout is already in the window when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopReSaleActivity_ViewBinding(final ShopReSaleActivity target, View source) {
    this.target = target;

    View view;
    target.timeTips = Utils.findRequiredViewAsType(source, R.id.timeTips, "field 'timeTips'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The untyped lookup is used because the plain View is also needed for the listener; castView
    // then checks that it is a CardView.
    view = Utils.findRequiredView(source, R.id.protoCv, "field 'protoCv' and method 'onViewClicked'");
    target.protoCv = Utils.castView(view, R.id.protoCv, "field 'protoCv'", CardView.class);
    protoCvView = view;
    // Each listener captures the final target parameter and passes p0, the clicked view, to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every lookup is required: a missing id or a view of another class throws at bind time,
    // naming the quoted field.
    target.stepView0 = Utils.findRequiredViewAsType(source, R.id.step_view0, "field 'stepView0'", VerticalStepView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodImage = Utils.findRequiredViewAsType(source, R.id.goodImage, "field 'goodImage'", ImageView.class);
    target.goodTitle = Utils.findRequiredViewAsType(source, R.id.goodTitle, "field 'goodTitle'", TextView.class);
    target.goodMoney = Utils.findRequiredViewAsType(source, R.id.goodMoney, "field 'goodMoney'", TextView.class);
    target.yiyuqi = Utils.findRequiredViewAsType(source, R.id.yiyuqi, "field 'yiyuqi'", TextView.class);
    target.backMoneyTv = Utils.findRequiredViewAsType(source, R.id.backMoneyTv, "field 'backMoneyTv'", TextView.class);
    target.yanzhengmaEt = Utils.findRequiredViewAsType(source, R.id.yanzhengmaEt, "field 'yanzhengmaEt'", EditText.class);
    target.getVerificationCode = Utils.findRequiredViewAsType(source, R.id.getVerificationCode, "field 'getVerificationCode'", TextView.class);
    target.yanzhengmaCv = Utils.findRequiredViewAsType(source, R.id.yanzhengmaCv, "field 'yanzhengmaCv'", CardView.class);
    target.yanzhengmaEtLl = Utils.findRequiredViewAsType(source, R.id.yanzhengmaEtLl, "field 'yanzhengmaEtLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReSaleActivity target = this.target;
    // this.target doubles as the bound flag, so clearing it first makes any later unbind fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTips = null;
    target.time = null;
    target.protoCv = null;
    target.stepView0 = null;
    target.btn = null;
    target.goodImage = null;
    target.goodTitle = null;
    target.goodMoney = null;
    target.yiyuqi = null;
    target.backMoneyTv = null;
    target.yanzhengmaEt = null;
    target.getVerificationCode = null;
    target.yanzhengmaCv = null;
    target.yanzhengmaEtLl = null;

    // The saved views are used here because target.protoCv and target.btn were nulled above.
    protoCvView.setOnClickListener(null);
    protoCvView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
