/*
 * Connects an AboutView to its inflated layout. The constructor looks up the four required views
 * by id, stores them in the target's fields and routes clicks on the back view to onClickForm
 * through a DebouncingOnClickListener. unbind reverses this by nulling the fields, detaching the
 * listener and dropping the target, and a second call throws IllegalStateException.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class AboutView_ViewBinding<T extends AboutView> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so that unbind can still remove its click listener after the target's
     * mBack field has been cleared.
     */
    private View view2131560613;

    @UiThread
    public AboutView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and its message names both
        // the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
        target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
        view2131560613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
        target.mAppName = Utils.findRequiredViewAsType(source, R.id.textview_app_name, "field 'mAppName'", TextView.class);
        target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.textview_app_version, "field 'mAppVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target shows that unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTitle = null;
        target.mAppName = null;
        target.mAppVersion = null;

        view2131560613.setOnClickListener(null);
        view2131560613 = null;

        this.target = null;
    }
}
