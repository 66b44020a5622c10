/*
 * ButterKnife's binding for DHVideoActivity. The constructor fills the activity's annotated view
 * fields from the layout and wires the four clickable views to onClickTitle or onClickForm, and
 * unbind reverses all of it. ButterKnife.bind in BaseActivity creates it, and BaseActivity keeps
 * the returned Unbinder until onDestroy.
 */
package com.zalrivio.dpgj.v5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DHVideoActivity_ViewBinding<T extends DHVideoActivity> implements Unbinder {
    /**
     * Kept only so unbind can detach the click listener; the same view also sits in target.mBack.
     */
    private View mBackView;

    private View mFullScreenView;

    private View mOperatePtzView;

    private View mOperateScreenShotView;

    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    protected T target;

    @UiThread
    public DHVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the layout lacks this id; the text names the field and method for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickTitle'");
        // This direct assignment is why the activity's bound fields cannot be private.
        target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
        mBackView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before onClickTitle
        // applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitle(v);
            }
        });

        // Views with no click handler are bound straight to their field, with no separate
        // reference kept.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);

        view = Utils.findRequiredView(source, R.id.textview_right, "field 'mFullScreen' and method 'onClickTitle'");
        target.mFullScreen = Utils.castView(view, R.id.textview_right, "field 'mFullScreen'", IconTextView.class);
        mFullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitle(v);
            }
        });

        target.mLiveWindow = Utils.findRequiredViewAsType(source, R.id.live_window, "field 'mLiveWindow'", FrameLayout.class);
        target.mLiveWindowContent = Utils.findRequiredViewAsType(source, R.id.live_window_content, "field 'mLiveWindowContent'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.imageview_ptz, "field 'mOperatePtz' and method 'onClickForm'");
        target.mOperatePtz = Utils.castView(view, R.id.imageview_ptz, "field 'mOperatePtz'", ImageView.class);
        mOperatePtzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickForm(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imageview_screenshot, "field 'mOperateScreenShot' and method 'onClickForm'");
        target.mOperateScreenShot = Utils.castView(view, R.id.imageview_screenshot, "field 'mOperateScreenShot'", ImageView.class);
        mOperateScreenShotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickForm(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;

        // A second unbind is rejected; BaseActivity's initButterKnife flag keeps it from calling
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;

        target.mTitle = null;

        target.mFullScreen = null;

        target.mLiveWindow = null;

        target.mLiveWindowContent = null;

        target.mOperatePtz = null;

        target.mOperateScreenShot = null;

        // Listeners are cleared before the references drop, so the views no longer hold callbacks
        // into the finished activity.
        mBackView.setOnClickListener(null);
        mBackView = null;

        mFullScreenView.setOnClickListener(null);
        mFullScreenView = null;

        mOperatePtzView.setOnClickListener(null);
        mOperatePtzView = null;

        mOperateScreenShotView.setOnClickListener(null);
        mOperateScreenShotView = null;

        this.target = null;
    }
}
