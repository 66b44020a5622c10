/*
 * Butter Knife binding for the parameter view. The constructor finds each required view in source,
 * casts it and assigns it to the matching field on target. For the four clickable views it also
 * stores the view and attaches a debouncing listener that forwards to onClickForm. unbind undoes
 * both steps, and a second call throws.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * The type parameter lets a subclass of the parameter view reuse this binding.
 */
public class DeviceCtrl_1_16_dgcs_ParameterView_ViewBinding<T extends DeviceCtrl_1_16_dgcs_ParameterView> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener from this view; the same holds for the next
     * three fields.
     */
    private View view2131560613;

    private View view2131560615;

    private View view2131560704;

    private View view2131560636;

    @UiThread
    public DeviceCtrl_1_16_dgcs_ParameterView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
        target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
        view2131560613 = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous
        // click's reset has run on the main thread; onClickForm then applies its own fast-click
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        // Has no click handler, so it is looked up and cast in one call and no view reference is
        // kept.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.textview_right, "field 'mRefresh' and method 'onClickForm'");
        target.mRefresh = Utils.castView(view, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
        view2131560615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        target.mDgkqsd = Utils.findRequiredViewAsType(source, R.id.edittext_dgkqsd, "field 'mDgkqsd'", EditText.class);
        target.mDgkqdw = Utils.findRequiredViewAsType(source, R.id.textview_dgkqdw, "field 'mDgkqdw'", TextView.class);
        target.mDggbsd = Utils.findRequiredViewAsType(source, R.id.edittext_dggbsd, "field 'mDggbsd'", EditText.class);
        target.mDggbdw = Utils.findRequiredViewAsType(source, R.id.textview_dggbdw, "field 'mDggbdw'", TextView.class);
        target.mDgyxsc = Utils.findRequiredViewAsType(source, R.id.edittext_dgyxsc, "field 'mDgyxsc'", EditText.class);
        // Binds the switch image that onClickForm toggles through its tag.
        view = Utils.findRequiredView(source, R.id.imageview_dgz, "field 'mDgzimg' and method 'onClickForm'");
        target.mDgzimg = Utils.castView(view, R.id.imageview_dgz, "field 'mDgzimg'", ImageView.class);
        view2131560704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
        target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
        view2131560636 = view;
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
        // Reads into a local so that a second unbind call is caught and throws.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After this the target's view fields are null, so target code that touches them must not
        // run once unbind has returned.
        target.mBack = null;
        target.mTitle = null;
        target.mRefresh = null;
        target.mDgkqsd = null;
        target.mDgkqdw = null;
        target.mDggbsd = null;
        target.mDggbdw = null;
        target.mDgyxsc = null;
        target.mDgzimg = null;
        target.mSubmit = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into target.
        view2131560613.setOnClickListener(null);
        view2131560613 = null;
        view2131560615.setOnClickListener(null);
        view2131560615 = null;
        view2131560704.setOnClickListener(null);
        view2131560704 = null;
        view2131560636.setOnClickListener(null);
        view2131560636 = null;

        // Clearing target is what makes a second unbind throw.
        this.target = null;
    }
}
