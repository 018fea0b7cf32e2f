/*
 * Binds Animation1Activity's RecyclerView field to the view with the recyclerview_anomation1 id
 * and clears the field again in unbind. ButterKnife's required-view lookup fails if the layout
 * lacks that id or the view is not a RecyclerView.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class Animation1Activity_ViewBinding implements Unbinder {
    private Animation1Activity target;

    @UiThread
    public Animation1Activity_ViewBinding(Animation1Activity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Animation1Activity_ViewBinding(Animation1Activity target, View source) {
        this.target = target;

        target.recyclerview_anomation1 = Utils.findRequiredViewAsType(source, R.id.recyclerview_anomation1, "field 'recyclerview_anomation1'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Animation1Activity target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerview_anomation1 = null;
    }
}
