/*
 * Connects a DeviceCtrl_0_ResetAuto_Unit_View to its layout. The constructor looks up the back
 * link, title, unit grid, empty-state text and submit button by id and stores them in the target's
 * fields. The back link and submit button get debouncing listeners that call target.onClickForm.
 * unbind may run only once: it nulls those fields, detaches both listeners and clears the target,
 * and a second call throws IllegalStateException.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DeviceCtrl_0_ResetAuto_Unit_View_ViewBinding<T extends DeviceCtrl_0_ResetAuto_Unit_View> implements Unbinder {
    protected T target;

    /**
     * backView and submitView keep the clickable views so their listeners can still be removed
     * after the target's fields have been nulled.
     */
    private View backView;

    private View submitView;

    @UiThread
    public DeviceCtrl_0_ResetAuto_Unit_View_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the quoted description if the id is absent, so the layout must
        // contain every id used here.
        view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
        target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
        backView = view;
        // The back link and submit button share one handler, which receives the clicked view to
        // tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        // These three need no click listener; the grid's item clicks are wired by the view itself
        // in initView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
        target.mDeviceUnitGridView = Utils.findRequiredViewAsType(source, R.id.gridview_grid, "field 'mDeviceUnitGridView'", GridView.class);
        target.mGridViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_grid_empty, "field 'mGridViewEmpty'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
        target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard relies on target being nulled at the end of the previous unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mBack = null;
        target.mTitle = null;
        target.mDeviceUnitGridView = null;
        target.mGridViewEmpty = null;
        target.mSubmit = null;

        // Removing the listeners breaks the link from these views back to the target through the
        // anonymous listeners.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        // Cleared last, so the guard above rejects any later call.
        this.target = null;
    }
}
