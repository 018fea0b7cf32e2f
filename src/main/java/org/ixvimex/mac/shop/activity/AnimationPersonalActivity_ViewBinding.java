/*
 * Fills AnimationPersonalActivity's recyclerview_anomation1 field from its layout and empties it
 * again on unbind. ButterKnife's required lookup fails when the id is absent or the view is not a
 * RecyclerView.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class AnimationPersonalActivity_ViewBinding implements Unbinder {
  private AnimationPersonalActivity target;

  @UiThread
  public AnimationPersonalActivity_ViewBinding(AnimationPersonalActivity target) {
    // Roots the lookup at the window's decor view, so the layout must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimationPersonalActivity_ViewBinding(AnimationPersonalActivity target, View source) {
    this.target = target;

    target.recyclerview_anomation1 = Utils.findRequiredViewAsType(source, R.id.recyclerview_anomation1, "field 'recyclerview_anomation1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimationPersonalActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_anomation1 = null;
  }
}
