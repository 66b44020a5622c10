/*
 * Connects the remote-control view's fields to views found in the inflated layout, and routes
 * clicks on back, the operation field and submit to onClickForm. Each of those three clicks goes
 * through a DebouncingOnClickListener. unbind reverses all of this and may be called only once.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DeviceCtrl_60_RemoteView_ViewBinding<T extends DeviceCtrl_60_RemoteView> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners after the
     * target's fields are nulled.
     */
    private View viewBack;
    private View viewFfjkz;
    private View viewSubmit;

    @UiThread
    public DeviceCtrl_60_RemoteView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so the
        // layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
        target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickForm(view);
            }
        });
        // Title, device name and status text are bound without listeners, so no reference to them
        // is kept here.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.edittext_ffjkz, "field 'mFfjkz' and method 'onClickForm'");
        target.mFfjkz = Utils.castView(view, R.id.edittext_ffjkz, "field 'mFfjkz'", EditText.class);
        viewFfjkz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickForm(view);
            }
        });
        target.mKzsb = Utils.findRequiredViewAsType(source, R.id.text_kzsb, "field 'mKzsb'", TextView.class);
        target.mSbzt = Utils.findRequiredViewAsType(source, R.id.text_sbzt, "field 'mSbzt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
        target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickForm(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of dereferencing
        // the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTitle = null;
        target.mFfjkz = null;
        target.mKzsb = null;
        target.mSbzt = null;
        target.mSubmit = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer reach the detached view.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFfjkz.setOnClickListener(null);
        viewFfjkz = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        // Clearing target last makes any later unbind call hit the check above.
        this.target = null;
    }
}
