/*
 * Wires ReviewAccustomActivity to its layout. The constructor finds the three image slots and the
 * submit button under a root view, assigns them to the activity's fields, and forwards slot clicks
 * to onViewClicked through debouncing listeners. unbind reverses this, nulling the fields and
 * removing the slot listeners; it may run only once and throws on a second call.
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

public class ReviewAccustomActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a null value marks the binding as already cleared.
   */
  private ReviewAccustomActivity target;

  /**
   * Kept so that unbind can detach this slot's click listener.
   */
  private View view2131230949;

  private View view2131230950;

  private View view2131230951;

  @UiThread
  public ReviewAccustomActivity_ViewBinding(ReviewAccustomActivity target) {
    // The decor view is the root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewAccustomActivity_ViewBinding(final ReviewAccustomActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.data_accustom_01, "field 'data_accustom_01' and method 'onViewClicked'");
    target.data_accustom_01 = Utils.castView(view, R.id.data_accustom_01, "field 'data_accustom_01'", ImageView.class);
    view2131230949 = view;
    // Debouncing ignores rapid repeat clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_accustom_02, "field 'data_accustom_02' and method 'onViewClicked'");
    target.data_accustom_02 = Utils.castView(view, R.id.data_accustom_02, "field 'data_accustom_02'", ImageView.class);
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_accustom_03, "field 'data_accustom_03' and method 'onViewClicked'");
    target.data_accustom_03 = Utils.castView(view, R.id.data_accustom_03, "field 'data_accustom_03'", ImageView.class);
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookup only; no listener is attached to the button.
    target.review_accustom_btn = Utils.findRequiredViewAsType(source, R.id.review_accustom_btn, "field 'review_accustom_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAccustomActivity target = this.target;
    // A second unbind throws here before anything is cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data_accustom_01 = null;
    target.data_accustom_02 = null;
    target.data_accustom_03 = null;
    target.review_accustom_btn = null;

    // The stored slot references still reach the views after the activity's fields are nulled, so
    // their listeners can be removed.
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
  }
}
