/*
 * Wires BillDetailActivity's fields to views in its layout and routes huankuan clicks to
 * onViewClicked. The two-argument constructor looks up each view by id in source, and the
 * one-argument form passes the window's decor view. unbind nulls every field, detaches the click
 * listener and may run only once.
 */
package org.ixvimex.mac.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import org.ixvimex.mac.shop.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
    private BillDetailActivity target;

    /**
     * Keeps the huankuan view so unbind can remove its click listener.
     */
    private View view2131231102;

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has another type, so a layout change shows up at bind time.
        target.goodImage = Utils.findRequiredViewAsType(source, R.id.goodImage, "field 'goodImage'", ImageView.class);
        target.goodTitle = Utils.findRequiredViewAsType(source, R.id.goodTitle, "field 'goodTitle'", TextView.class);
        target.timeTips = Utils.findRequiredViewAsType(source, R.id.timeTips, "field 'timeTips'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.goodMoney = Utils.findRequiredViewAsType(source, R.id.goodMoney, "field 'goodMoney'", TextView.class);
        target.yiyuqi = Utils.findRequiredViewAsType(source, R.id.yiyuqi, "field 'yiyuqi'", TextView.class);
        target.hkzr = Utils.findRequiredViewAsType(source, R.id.hkzr, "field 'hkzr'", TextView.class);
        target.moneyall = Utils.findRequiredViewAsType(source, R.id.moneyall, "field 'moneyall'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.yuqiTips = Utils.findRequiredViewAsType(source, R.id.yuqiTips, "field 'yuqiTips'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        View view;
        // huankuan is found once and reused both for the field, cast to SuperButton, and for the
        // click listener.
        view = Utils.findRequiredView(source, R.id.huankuan, "field 'huankuan' and method 'onViewClicked'");
        target.huankuan = Utils.castView(view, R.id.huankuan, "field 'huankuan'", SuperButton.class);
        view2131231102 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a quick double tap starts a single repayment request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", LinearLayout.class);
        target.eft = Utils.findRequiredView(source, R.id.eft, "field 'eft'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodImage = null;
        target.goodTitle = null;
        target.timeTips = null;
        target.time = null;
        target.goodMoney = null;
        target.yiyuqi = null;
        target.hkzr = null;
        target.moneyall = null;
        target.recyclerview = null;
        target.yuqiTips = null;
        target.cardView = null;
        target.huankuan = null;
        target.abc = null;
        target.eft = null;

        // Removing the listener drops its reference to the activity.
        view2131231102.setOnClickListener(null);
        view2131231102 = null;
    }
}
