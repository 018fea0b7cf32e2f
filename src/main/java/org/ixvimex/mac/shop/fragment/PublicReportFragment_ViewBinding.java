/*
 * Binds each view field of PublicReportFragment to the view with the matching id inside the given
 * root, and unbind clears those fields again. The constructor runs on the UI thread after the
 * layout is inflated, and unbind works only once per binding.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.ixvimex.mac.shop.R;

public class PublicReportFragment_ViewBinding implements Unbinder {
  private PublicReportFragment target;

  @UiThread
  public PublicReportFragment_ViewBinding(PublicReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not of
    // the given class. The quoted field name goes into that error message.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.mSegmentedGroup = Utils.findRequiredViewAsType(source, R.id.mSegmentedGroup, "field 'mSegmentedGroup'", SegmentedGroup.class);
    target.radioButtonOne = Utils.findRequiredViewAsType(source, R.id.radioButtonOne, "field 'radioButtonOne'", RadioButton.class);
    target.radioButtonTwo = Utils.findRequiredViewAsType(source, R.id.radioButtonTwo, "field 'radioButtonTwo'", RadioButton.class);
    target.recyclerview_report_view = Utils.findRequiredViewAsType(source, R.id.recyclerview_report_view, "field 'recyclerview_report_view'", RecyclerView.class);
    target.recyclerview_report_view1 = Utils.findRequiredViewAsType(source, R.id.recyclerview_report_view1, "field 'recyclerview_report_view1'", RecyclerView.class);
    target.recyclerview_report_view2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_report_view2, "field 'recyclerview_report_view2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicReportFragment target = this.target;
    // target is nulled before the fields, so a second unbind finds null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_layout = null;
    target.mSegmentedGroup = null;
    target.radioButtonOne = null;
    target.radioButtonTwo = null;
    target.recyclerview_report_view = null;
    target.recyclerview_report_view1 = null;
    target.recyclerview_report_view2 = null;
  }
}
