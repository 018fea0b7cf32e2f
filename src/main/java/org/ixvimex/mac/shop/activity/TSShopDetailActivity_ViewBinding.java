/*
 * Binds fifteen views of a TSShopDetailActivity by id into its fields, one ConvenientBanner and
 * fourteen TextViews. Clicks on detail_text3 go to onViewClicked with the clicked view. The field
 * numbers jump from detail_text6 to detail_text10 and from detail_text14 to detail_text20, and
 * only the ids listed here are bound. unbind nulls each of those fields, detaches the single
 * listener and clears target, after which another unbind throws IllegalStateException.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.ixvimex.mac.shop.R;

public class TSShopDetailActivity_ViewBinding implements Unbinder {
  private TSShopDetailActivity target;

  /**
   * Holds the detail_text3 view so that its listener can be removed in unbind even after
   * target.detail_text3 is nulled.
   */
  private View detail_text3View;

  @UiThread
  public TSShopDetailActivity_ViewBinding(TSShopDetailActivity target) {
    // The decor view is the lookup root, so the activity's layout must be in its window before
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSShopDetailActivity_ViewBinding(final TSShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, with the quoted field name in the
    // message.
    target.detail_convenientBanner = Utils.findRequiredViewAsType(source, R.id.detail_convenientBanner, "field 'detail_convenientBanner'", ConvenientBanner.class);
    target.detail_text1 = Utils.findRequiredViewAsType(source, R.id.detail_text1, "field 'detail_text1'", TextView.class);
    target.detail_text2 = Utils.findRequiredViewAsType(source, R.id.detail_text2, "field 'detail_text2'", TextView.class);
    // The untyped lookup keeps the View for the listener; castView then verifies that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.detail_text3, "field 'detail_text3' and method 'onViewClicked'");
    target.detail_text3 = Utils.castView(view, R.id.detail_text3, "field 'detail_text3'", TextView.class);
    detail_text3View = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detail_text4 = Utils.findRequiredViewAsType(source, R.id.detail_text4, "field 'detail_text4'", TextView.class);
    target.detail_text5 = Utils.findRequiredViewAsType(source, R.id.detail_text5, "field 'detail_text5'", TextView.class);
    target.detail_text6 = Utils.findRequiredViewAsType(source, R.id.detail_text6, "field 'detail_text6'", TextView.class);
    target.detail_text10 = Utils.findRequiredViewAsType(source, R.id.detail_text10, "field 'detail_text10'", TextView.class);
    target.detail_text11 = Utils.findRequiredViewAsType(source, R.id.detail_text11, "field 'detail_text11'", TextView.class);
    target.detail_text12 = Utils.findRequiredViewAsType(source, R.id.detail_text12, "field 'detail_text12'", TextView.class);
    target.detail_text13 = Utils.findRequiredViewAsType(source, R.id.detail_text13, "field 'detail_text13'", TextView.class);
    target.detail_text14 = Utils.findRequiredViewAsType(source, R.id.detail_text14, "field 'detail_text14'", TextView.class);
    target.detail_text20 = Utils.findRequiredViewAsType(source, R.id.detail_text20, "field 'detail_text20'", TextView.class);
    target.detail_text21 = Utils.findRequiredViewAsType(source, R.id.detail_text21, "field 'detail_text21'", TextView.class);
    target.detail_text22 = Utils.findRequiredViewAsType(source, R.id.detail_text22, "field 'detail_text22'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSShopDetailActivity target = this.target;
    // A null target means unbind already ran, so double unbinding fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_convenientBanner = null;
    target.detail_text1 = null;
    target.detail_text2 = null;
    target.detail_text3 = null;
    target.detail_text4 = null;
    target.detail_text5 = null;
    target.detail_text6 = null;
    target.detail_text10 = null;
    target.detail_text11 = null;
    target.detail_text12 = null;
    target.detail_text13 = null;
    target.detail_text14 = null;
    target.detail_text20 = null;
    target.detail_text21 = null;
    target.detail_text22 = null;

    // Removing the listener drops its captured reference to the activity, and nulling the field
    // releases the view itself.
    detail_text3View.setOnClickListener(null);
    detail_text3View = null;
  }
}
