/*
 * Wires the three tiles of ReviewDataActivity to its onViewClicked handler. No fields are
 * injected, only click listeners, and the tile views are held here so unbind can remove those
 * listeners. unbind clears the target reference first and throws on a second call.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class ReviewDataActivity_ViewBinding implements Unbinder {
  private ReviewDataActivity target;

  private View viewDataReview01;

  private View viewDataReview02;

  private View viewDataReview03;

  @UiThread
  public ReviewDataActivity_ViewBinding(ReviewDataActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewDataActivity_ViewBinding(final ReviewDataActivity target, View source) {
    this.target = target;

    View view;
    // The message names only the method because the tile is not a field; a missing id throws.
    view = Utils.findRequiredView(source, R.id.data_review_01, "method 'onViewClicked'");
    viewDataReview01 = view;
    // Debouncing drops rapid repeated taps, so a tile cannot start two child screens at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_review_02, "method 'onViewClicked'");
    viewDataReview02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_review_03, "method 'onViewClicked'");
    viewDataReview03 = view;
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
    ReviewDataActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners stops taps from reaching the released activity.
    viewDataReview01.setOnClickListener(null);
    viewDataReview01 = null;
    viewDataReview02.setOnClickListener(null);
    viewDataReview02 = null;
    viewDataReview03.setOnClickListener(null);
    viewDataReview03 = null;
  }
}
