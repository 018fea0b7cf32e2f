/*
 * Binds the views of a UserFragment's layout to the fragment and routes their taps to it. The
 * constructor looks up each required view under the source root by resource id, casts it to the
 * field's type and assigns it to the target. For thirteen of those views it also attaches a
 * debouncing click listener that calls the fragment's onViewClicked, and keeps its own reference
 * to each such view. unbind later uses those references to detach the listeners, and also nulls
 * the fragment's fields. The constructor runs on the UI thread with the inflated root, and unbind
 * may succeed only once after it.
 */
package org.ixvimex.mac.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.ixvimex.mac.shop.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields; setting it to null in unbind also marks the
   * bindings as cleared.
   */
  private UserFragment target;

  /**
   * Each view field holds a view that was given a click listener, only so unbind can remove that
   * listener; views bound without a listener get no field here.
   */
  private View view2131231259;

  private View view2131231256;

  private View view2131231476;

  private View view2131230745;

  private View view2131231086;

  private View view2131231666;

  private View view2131231213;

  private View view2131230800;

  private View view2131231685;

  private View view2131231652;

  private View view2131231653;

  private View view2131231654;

  private View view2131231675;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build error messages, naming both the field and the
    // handler method this view is tied to.
    view = Utils.findRequiredView(source, R.id.myOrderStv, "field 'myOrderStv' and method 'onViewClicked'");
    target.myOrderStv = Utils.castView(view, R.id.myOrderStv, "field 'myOrderStv'", SuperTextView.class);
    view2131231259 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous accepted click
    // has been released on the main loop, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the tapped view lets one onViewClicked(View) serve every listener that calls it,
        // branching on the view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInviteCodeStv, "field 'myInviteCodeStv' and method 'onViewClicked'");
    target.myInviteCodeStv = Utils.castView(view, R.id.myInviteCodeStv, "field 'myInviteCodeStv'", SuperTextView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingStv, "field 'settingStv' and method 'onViewClicked'");
    target.settingStv = Utils.castView(view, R.id.settingStv, "field 'settingStv'", SuperTextView.class);
    view2131231476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutMeStv, "field 'aboutMeStv' and method 'onViewClicked'");
    target.aboutMeStv = Utils.castView(view, R.id.aboutMeStv, "field 'aboutMeStv'", SuperTextView.class);
    view2131230745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpStv, "field 'helpStv' and method 'onViewClicked'");
    target.helpStv = Utils.castView(view, R.id.helpStv, "field 'helpStv'", SuperTextView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volumeStv, "field 'volumeStv' and method 'onViewClicked'");
    target.volumeStv = Utils.castView(view, R.id.volumeStv, "field 'volumeStv'", SuperTextView.class);
    view2131231666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutStv, "field 'logoutStv' and method 'onViewClicked'");
    target.logoutStv = Utils.castView(view, R.id.logoutStv, "field 'logoutStv'", SuperTextView.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the rows above, this view is cast to a plain TextView, so the fragment field must be
    // declared as TextView or a subtype the layout actually uses.
    view = Utils.findRequiredView(source, R.id.baozhengjinmoney, "field 'baozhengjinmoney' and method 'onViewClicked'");
    target.baozhengjinmoney = Utils.castView(view, R.id.baozhengjinmoney, "field 'baozhengjinmoney'", TextView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuermoney, "field 'yuermoney' and method 'onViewClicked'");
    target.yuermoney = Utils.castView(view, R.id.yuermoney, "field 'yuermoney'", TextView.class);
    view2131231685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only view: findRequiredViewAsType finds and casts in one step and attaches no
    // listener, so unbind has no view field to clear for it.
    target.user_commment = Utils.findRequiredViewAsType(source, R.id.user_commment, "field 'user_commment'", TextView.class);
    // The three tip layouts are cast to LinearLayout; the click listener is on the whole layout,
    // so a tap anywhere inside it reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.user_tip_layout01, "field 'user_tip_layout01' and method 'onViewClicked'");
    target.user_tip_layout01 = Utils.castView(view, R.id.user_tip_layout01, "field 'user_tip_layout01'", LinearLayout.class);
    view2131231652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tip_layout02, "field 'user_tip_layout02' and method 'onViewClicked'");
    target.user_tip_layout02 = Utils.castView(view, R.id.user_tip_layout02, "field 'user_tip_layout02'", LinearLayout.class);
    view2131231653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tip_layout03, "field 'user_tip_layout03' and method 'onViewClicked'");
    target.user_tip_layout03 = Utils.castView(view, R.id.user_tip_layout03, "field 'user_tip_layout03'", LinearLayout.class);
    view2131231654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawTv, "field 'withdrawTv' and method 'onViewClicked'");
    target.withdrawTv = Utils.castView(view, R.id.withdrawTv, "field 'withdrawTv'", TextView.class);
    view2131231675 = view;
    // This listener is the one exception to the pattern above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked overload, so withdraw taps go to a different handler
        // than the other twelve listeners and carry no view.
        target.onViewClicked();
      }
    });
    // The remaining four views are bound for display or refresh control only and receive no click
    // listener.
    target.userHeaderImage = Utils.findRequiredViewAsType(source, R.id.userHeaderImage, "field 'userHeaderImage'", CircleImageView.class);
    target.redTips = Utils.findRequiredViewAsType(source, R.id.redTips, "field 'redTips'", TextView.class);
    target.teleTv = Utils.findRequiredViewAsType(source, R.id.teleTv, "field 'teleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the field clears below still reach the
    // fragment.
    UserFragment target = this.target;
    // A second unbind call finds target null and throws instead of silently repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views from the layout, so the fragment
    // no longer holds onto them after unbinding.
    target.myOrderStv = null;
    target.myInviteCodeStv = null;
    target.settingStv = null;
    target.aboutMeStv = null;
    target.helpStv = null;
    target.volumeStv = null;
    target.logoutStv = null;
    target.baozhengjinmoney = null;
    target.yuermoney = null;
    target.user_commment = null;
    target.user_tip_layout01 = null;
    target.user_tip_layout02 = null;
    target.user_tip_layout03 = null;
    target.withdrawTv = null;
    target.userHeaderImage = null;
    target.redTips = null;
    target.teleTv = null;
    target.refreshLayout = null;

    // Listeners are detached before the references are dropped; each anonymous listener captures
    // the fragment, so leaving it attached would keep the fragment reachable from the view.
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231476.setOnClickListener(null);
    view2131231476 = null;
    view2131230745.setOnClickListener(null);
    view2131230745 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231666.setOnClickListener(null);
    view2131231666 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231685.setOnClickListener(null);
    view2131231685 = null;
    view2131231652.setOnClickListener(null);
    view2131231652 = null;
    view2131231653.setOnClickListener(null);
    view2131231653 = null;
    view2131231654.setOnClickListener(null);
    view2131231654 = null;
    // Like the other twelve, withdrawTv's view is cleared last in its pair: listener removed
    // first, reference then set to null.
    view2131231675.setOnClickListener(null);
    view2131231675 = null;
  }
}
