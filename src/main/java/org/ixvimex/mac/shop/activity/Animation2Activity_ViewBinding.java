/*
 * Attaches Animation2Activity's RecyclerView field to the recyclerview_anomation1 view of its
 * layout and nulls the field on unbind. The required-view helper fails if that id is missing or is
 * not a RecyclerView.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class Animation2Activity_ViewBinding implements Unbinder {
    private Animation2Activity target;

    @UiThread
    public Animation2Activity_ViewBinding(Animation2Activity target) {
        // Takes the decor view as the root, which only works once the activity's content view
        // exists.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Animation2Activity_ViewBinding(Animation2Activity target, View source) {
        this.target = target;

        target.recyclerview_anomation1 = Utils.findRequiredViewAsType(source, R.id.recyclerview_anomation1, "field 'recyclerview_anomation1'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Animation2Activity target = this.target;
        if (target == null) {
            // Rejects a repeated unbind, because target is already null after the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerview_anomation1 = null;
    }
}
