/*
 * Connects SPReplayFragment's three view fields to views found by id in the inflated layout and
 * sets them back to null on unbind.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.R;

public class SPReplayFragment_ViewBinding implements Unbinder {
  private SPReplayFragment target;

  @UiThread
  public SPReplayFragment_ViewBinding(SPReplayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the view is absent or has a
    // different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.replay_title_text = Utils.findRequiredViewAsType(source, R.id.replay_title_text, "field 'replay_title_text'", TextView.class);
    target.recyclerview_replay_view = Utils.findRequiredViewAsType(source, R.id.recyclerview_replay_view, "field 'recyclerview_replay_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPReplayFragment target = this.target;
    // Clearing target on the first call makes unbind single-use, so a second call ends here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.replay_title_text = null;
    target.recyclerview_replay_view = null;
  }
}
