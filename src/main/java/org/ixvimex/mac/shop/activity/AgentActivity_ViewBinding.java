/*
 * Connects AgentActivity's annotated fields to the views of its layout and routes clicks on the
 * next-step button to onViewClicked, while unbind reverses both. Each lookup goes through
 * ButterKnife's required-view helpers. These fail with the quoted field description when an id is
 * absent or has the wrong type, so layout ids and field types must stay in step with the activity.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ixvimex.mac.shop.R;

public class AgentActivity_ViewBinding implements Unbinder {
    private AgentActivity target;

    /**
     * Kept so that unbind can still detach the click listener after the activity's own nextStep
     * field has been cleared.
     */
    private View nextStepView;
    @UiThread
    public AgentActivity_ViewBinding(AgentActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentActivity_ViewBinding(final AgentActivity target, View source) {
        this.target = target;

        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.identifyNumber = Utils.findRequiredViewAsType(source, R.id.identifyNumber, "field 'identifyNumber'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'onViewClicked'");
        target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
        nextStepView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before the previous click's
        // re-enable step has run on the main thread. A quick double tap therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", EditText.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentActivity target = this.target;
        if (target == null) {
            // A second unbind is rejected because the first one already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.username = null;
        target.identifyNumber = null;
        target.address = null;
        target.nextStep = null;
        target.weixin = null;
        target.message = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
