/*
 * Connects ReviewAcinnerActivity's fields to its layout views and sends clicks on the three photo
 * slots to onViewClicked. The one-argument constructor binds against the window's decor view. The
 * other finds each required view, casts it into the target field and attaches a debouncing
 * listener. The slot views are kept in fields so unbind can detach their listeners after nulling
 * the target's fields, and unbind may run only once.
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

public class ReviewAcinnerActivity_ViewBinding implements Unbinder {
  private ReviewAcinnerActivity target;

  private View viewDataAcinner01;

  private View viewDataAcinner02;

  private View viewDataAcinner03;

  @UiThread
  public ReviewAcinnerActivity_ViewBinding(ReviewAcinnerActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewAcinnerActivity_ViewBinding(final ReviewAcinnerActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.data_acinner_01, "field 'data_acinner_01' and method 'onViewClicked'");
    target.data_acinner_01 = Utils.castView(view, R.id.data_acinner_01, "field 'data_acinner_01'", ImageView.class);
    viewDataAcinner01 = view;
    // The debouncing listener drops rapid repeated taps, so the picker is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_acinner_02, "field 'data_acinner_02' and method 'onViewClicked'");
    target.data_acinner_02 = Utils.castView(view, R.id.data_acinner_02, "field 'data_acinner_02'", ImageView.class);
    viewDataAcinner02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_acinner_03, "field 'data_acinner_03' and method 'onViewClicked'");
    target.data_acinner_03 = Utils.castView(view, R.id.data_acinner_03, "field 'data_acinner_03'", ImageView.class);
    viewDataAcinner03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button is only assigned as a field; no listener is attached to it here.
    target.review_acinner_btn = Utils.findRequiredViewAsType(source, R.id.review_acinner_btn, "field 'review_acinner_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAcinnerActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data_acinner_01 = null;
    target.data_acinner_02 = null;
    target.data_acinner_03 = null;
    target.review_acinner_btn = null;

    // Listeners are cleared through the kept references so the views stop calling back into the
    // released activity.
    viewDataAcinner01.setOnClickListener(null);
    viewDataAcinner01 = null;
    viewDataAcinner02.setOnClickListener(null);
    viewDataAcinner02 = null;
    viewDataAcinner03.setOnClickListener(null);
    viewDataAcinner03 = null;
  }
}
