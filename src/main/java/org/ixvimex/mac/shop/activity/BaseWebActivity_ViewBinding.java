/*
 * Connects a BaseWebActivity to its floating action button: the one-argument constructor searches
 * the activity window's decor view, the two-argument one looks up fab_action_btn in the given view
 * and stores it on the activity, and unbind clears it again.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import org.ixvimex.mac.shop.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
    private BaseWebActivity target;

    @UiThread
    public BaseWebActivity_ViewBinding(BaseWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
        this.target = target;

        target.fab_action_btn = Utils.findRequiredViewAsType(source, R.id.fab_action_btn, "field 'fab_action_btn'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWebActivity target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fab_action_btn = null;
    }
}
