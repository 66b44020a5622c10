/*
 * Wires a DeviceCtrl_0_RemoteView to its inflated layout. The constructor looks up each required
 * child view by id, casts it to the expected widget type and stores it in the target's fields.
 * Five of those views also get a debouncing click listener that forwards the click to
 * target.onClickForm. unbind reverses all of this: it nulls the target's fields, detaches the
 * listeners and drops the target reference, so it works once per construction and a second call
 * throws. The constructor runs on the UI thread and needs every listed id present in the layout.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.xw.repo.BubbleSeekBar;

public class DeviceCtrl_0_RemoteView_ViewBinding<T extends DeviceCtrl_0_RemoteView> implements Unbinder {
    /**
     * Held so unbind can clear this same object's fields; it is null after unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * The clickable views are kept here, apart from the target's fields, so unbind can still
     * remove their listeners after those fields have been nulled.
     */
    private View backView;

    private View fkczView;

    private View kzsbView;

    private View moreView;

    private View submitView;

    @UiThread
    public DeviceCtrl_0_RemoteView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in the error Utils raises when the id is missing or
        // the view has the wrong type. It names both the field and the click method bound to this
        // view.
        view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
        target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
        backView = view;
        // Every bound view sends the same onClickForm the clicked view, so the target must tell
        // the views apart by that argument. DebouncingOnClickListener suppresses back-to-back
        // clicks before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        // mTitle, mFkzc, mSj, the grid and its empty view get no listener, so each is found and
        // cast in one step with findRequiredViewAsType.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.edittext_fkcz, "field 'mFkcz' and method 'onClickForm'");
        target.mFkcz = Utils.castView(view, R.id.edittext_fkcz, "field 'mFkcz'", EditText.class);
        fkczView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        target.mFkzc = Utils.findRequiredViewAsType(source, R.id.seekbar_fkzc, "field 'mFkzc'", BubbleSeekBar.class);
        target.mSj = Utils.findRequiredViewAsType(source, R.id.seekbar_sj, "field 'mSj'", BubbleSeekBar.class);
        view = Utils.findRequiredView(source, R.id.edittext_kzsb, "field 'mKzsb' and method 'onClickForm'");
        target.mKzsb = Utils.castView(view, R.id.edittext_kzsb, "field 'mKzsb'", EditText.class);
        kzsbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_more, "field 'mMore' and method 'onClickForm'");
        target.mMore = Utils.castView(view, R.id.textview_more, "field 'mMore'", IconTextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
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
        // Copied into a local so the null check and the field clears work on one reference.
        T target = this.target;
        // A second unbind throws here because the first one ends by setting target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mBack = null;
        target.mTitle = null;
        target.mFkcz = null;
        target.mFkzc = null;
        target.mSj = null;
        target.mKzsb = null;
        target.mMore = null;
        target.mDeviceUnitGridView = null;
        target.mGridViewEmpty = null;
        target.mSubmit = null;

        // The anonymous listeners capture target, so detaching them stops these views from keeping
        // it reachable.
        backView.setOnClickListener(null);
        backView = null;
        fkczView.setOnClickListener(null);
        fkczView = null;
        kzsbView.setOnClickListener(null);
        kzsbView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        // Cleared last, so a later unbind hits the guard above.
        this.target = null;
    }
}
