/*
 * Connects DeviceCtrl_0B_ParameterView to its inflated layout. The constructor looks up each
 * required view by id and casts it into the target's field. It routes clicks on back, refresh and
 * submit to onClickForm through a debouncing listener. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DeviceCtrl_0B_ParameterView_ViewBinding<T extends DeviceCtrl_0B_ParameterView> implements Unbinder {
    /**
     * Set to null in unbind; a null here means the bindings are already released.
     */
    protected T target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the target's fields
     * are cleared.
     */
    private View backView;
    private View refreshView;
    private View submitView;

    @UiThread
    public DeviceCtrl_0B_ParameterView_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
        target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
        backView = view;
        // Wraps the call to onClickForm so rapid repeat taps are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        // mTitle has no click handler, so no view is stored for it.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.textview_right, "field 'mRefresh' and method 'onClickForm'");
        target.mRefresh = Utils.castView(view, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
        target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });

        // The container the parameter rows are added to and cleared from.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.param_0b_layout, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTitle = null;
        target.mRefresh = null;
        target.mSubmit = null;
        target.mLayout = null;

        // Removing the listeners stops the views from reaching the target after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
