/*
 * Binds PaySuccessActivity's three annotated view fields and clears them again. The one-argument
 * constructor searches from the activity's window decor view. findRequiredViewAsType fails when a
 * view is missing or has another type, and names the field in its message.
 */
package com.mk.mktail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mk.mktail.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
        target.backCartButton = Utils.findRequiredViewAsType(source, R.id.backCartButton, "field 'backCartButton'", AppCompatTextView.class);
        target.lookOrderButton = Utils.findRequiredViewAsType(source, R.id.lookOrderButton, "field 'lookOrderButton'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        // target is nulled on the first call, so any later unbind() throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.backCartButton = null;
        target.lookOrderButton = null;
    }
}
