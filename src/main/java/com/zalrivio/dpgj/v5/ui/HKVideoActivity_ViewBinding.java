/*
 * Connects HKVideoActivity to its layout: the constructor looks up each view by ID, casts it to
 * the declared type and stores it straight into the activity's fields. It wires the title and
 * control views to onClickTitle or onClickForm through debouncing click listeners. Each clickable
 * view is kept in its own field so unbind can remove those listeners and clear every bound field,
 * after which the binding cannot be used again.
 */
package com.zalrivio.dpgj.v5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezvizuikit.open.EZUIPlayer;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class HKVideoActivity_ViewBinding<T extends HKVideoActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * One field per view given a click listener, kept only so unbind can detach it later.
     */
    private View view2131560613;
    private View view2131560615;
    private View view2131560505;
    private View view2131560506;

    @UiThread
    public HKVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and handler for the error raised when a required
        // view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickTitle'");
        target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
        view2131560613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded so onClickTitle can tell back from full screen by
                // its ID.
                target.onClickTitle(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.textview_right, "field 'mFullScreen' and method 'onClickTitle'");
        target.mFullScreen = Utils.castView(view, R.id.textview_right, "field 'mFullScreen'", IconTextView.class);
        view2131560615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });
        // mPlayer is package-private in the activity, so this class has to stay in the same
        // package to assign it.
        target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player_ui, "field 'mPlayer'", EZUIPlayer.class);
        view = Utils.findRequiredView(source, R.id.imageview_ptz, "field 'mOperatePtz' and method 'onClickForm'");
        target.mOperatePtz = Utils.castView(view, R.id.imageview_ptz, "field 'mOperatePtz'", ImageView.class);
        view2131560505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_screenshot, "field 'mOperateScreenShot' and method 'onClickForm'");
        target.mOperateScreenShot = Utils.castView(view, R.id.imageview_screenshot, "field 'mOperateScreenShot'", ImageView.class);
        view2131560506 = view;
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
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTitle = null;
        target.mFullScreen = null;
        target.mPlayer = null;
        target.mOperatePtz = null;
        target.mOperateScreenShot = null;

        // Removing the listeners drops their references to the target before the view fields are
        // cleared.
        view2131560613.setOnClickListener(null);
        view2131560613 = null;
        view2131560615.setOnClickListener(null);
        view2131560615 = null;
        view2131560505.setOnClickListener(null);
        view2131560505 = null;
        view2131560506.setOnClickListener(null);
        view2131560506 = null;

        this.target = null;
    }
}
