/*
 * Connects ReviewAcbpActivity to its views. The constructor looks up the three image slots and the
 * submit button under a root view, stores them in the activity's fields, and sends slot clicks to
 * onViewClicked through debouncing listeners. unbind undoes this once, clearing the activity's
 * fields and the slot listeners, and it throws if called again.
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

public class ReviewAcbpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReviewAcbpActivity target;

  /**
   * Slot view references kept only so that unbind can remove their click listeners.
   */
  private View view2131230946;

  private View view2131230947;

  private View view2131230948;

  @UiThread
  public ReviewAcbpActivity_ViewBinding(ReviewAcbpActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewAcbpActivity_ViewBinding(final ReviewAcbpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.data_acbp_01, "field 'data_acbp_01' and method 'onViewClicked'");
    target.data_acbp_01 = Utils.castView(view, R.id.data_acbp_01, "field 'data_acbp_01'", ImageView.class);
    view2131230946 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens the picker
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_acbp_02, "field 'data_acbp_02' and method 'onViewClicked'");
    target.data_acbp_02 = Utils.castView(view, R.id.data_acbp_02, "field 'data_acbp_02'", ImageView.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_acbp_03, "field 'data_acbp_03' and method 'onViewClicked'");
    target.data_acbp_03 = Utils.castView(view, R.id.data_acbp_03, "field 'data_acbp_03'", ImageView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button is only looked up and typed here; no click listener is attached to it.
    target.review_acbp_btn = Utils.findRequiredViewAsType(source, R.id.review_acbp_btn, "field 'review_acbp_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAcbpActivity target = this.target;
    // Fails fast on a second call instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data_acbp_01 = null;
    target.data_acbp_02 = null;
    target.data_acbp_03 = null;
    target.review_acbp_btn = null;

    // The slot views are still reachable through these references, so their listeners can be
    // removed after the activity's fields are nulled.
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
  }
}
