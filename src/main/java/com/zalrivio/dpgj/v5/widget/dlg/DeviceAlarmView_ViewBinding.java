/*
 * Connects a DeviceAlarmView to its layout. The constructor finds each required view by id and
 * assigns the target's ten view fields. It routes clicks on the back icon, the three switch icons
 * and the submit button to onClickForm through DebouncingOnClickListener. Those five clickable
 * views are also kept in private fields, so unbind can detach their listeners after clearing the
 * target's fields. unbind then drops the target, and a second call throws IllegalStateException.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DeviceAlarmView_ViewBinding<T extends DeviceAlarmView> implements Unbinder {
    protected T target;

    /**
     * Holds one clickable view each, in the order the constructor binds them: back, the gwgj, dwgj
     * and slgj icons, then submit.
     */
    private View view2131560613;
    private View view2131560628;
    private View view2131560631;
    private View view2131560634;
    private View view2131560636;

    @UiThread
    public DeviceAlarmView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and its message names the
        // field and method that need it.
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
        view = Utils.findRequiredView(source, R.id.imageview_gwgj, "field 'mGwgj' and method 'onClickForm'");
        // castView checks the type, so a layout view that is not an ImageView fails here rather
        // than at first use.
        target.mGwgj = Utils.castView(view, R.id.imageview_gwgj, "field 'mGwgj'", ImageView.class);
        view2131560628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for views that need a
        // field but no click listener.
        target.mGwgjTip = Utils.findRequiredViewAsType(source, R.id.linearlayout_gwgj, "field 'mGwgjTip'", LinearLayout.class);
        target.mGwsx = Utils.findRequiredViewAsType(source, R.id.textview_gwsx, "field 'mGwsx'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imageview_dwgj, "field 'mDwgj' and method 'onClickForm'");
        target.mDwgj = Utils.castView(view, R.id.imageview_dwgj, "field 'mDwgj'", ImageView.class);
        view2131560631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        target.mDwgjTip = Utils.findRequiredViewAsType(source, R.id.linearlayout_dwgj, "field 'mDwgjTip'", LinearLayout.class);
        target.mDwxx = Utils.findRequiredViewAsType(source, R.id.textview_dwxx, "field 'mDwxx'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imageview_slgj, "field 'mSlgj' and method 'onClickForm'");
        target.mSlgj = Utils.castView(view, R.id.imageview_slgj, "field 'mSlgj'", ImageView.class);
        view2131560634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        target.mSlgjTip = Utils.findRequiredViewAsType(source, R.id.linearlayout_slgj, "field 'mSlgjTip'", LinearLayout.class);
        // The submit button has no field on the target, only a listener, so it is looked up
        // without a cast and is reachable later only through the cached field.
        view = Utils.findRequiredView(source, R.id.button_submit, "method 'onClickForm'");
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
        T target = this.target;
        // A null target shows that unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTitle = null;
        target.mGwgj = null;
        target.mGwgjTip = null;
        target.mGwsx = null;
        target.mDwgj = null;
        target.mDwgjTip = null;
        target.mDwxx = null;
        target.mSlgj = null;
        target.mSlgjTip = null;

        // Listeners are removed through the cached views, because the target's fields are already
        // null at this point and submit never had one.
        view2131560613.setOnClickListener(null);
        view2131560613 = null;
        view2131560628.setOnClickListener(null);
        view2131560628 = null;
        view2131560631.setOnClickListener(null);
        view2131560631 = null;
        view2131560634.setOnClickListener(null);
        view2131560634 = null;
        view2131560636.setOnClickListener(null);
        view2131560636 = null;

        this.target = null;
    }
}
