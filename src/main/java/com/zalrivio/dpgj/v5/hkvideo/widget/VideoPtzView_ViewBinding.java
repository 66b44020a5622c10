/*
 * Connects a VideoPtzView's layout to its fields and handlers. The constructor looks up each
 * required view in the source by id and assigns it to the matching target field, casting where the
 * field is narrower than View. It also keeps a private reference to the view and attaches a
 * listener that forwards to the target. The space, cancel and speed views get debouncing click
 * listeners that call onClickForm, and the six direction and zoom buttons get touch listeners that
 * call onTouchForm. unbind reverses all of this once: it clears the fields, detaches every
 * listener and drops the references, and a second call throws.
 */
package com.zalrivio.dpgj.v5.hkvideo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class VideoPtzView_ViewBinding<T extends VideoPtzView> implements Unbinder
{
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    protected T target;

    /**
     * Raw views kept only so unbind can detach the listeners it attached; they are the same
     * objects as the target fields.
     */
    private View viewSpace;
    private View viewCancel;
    private View viewPtzUp;
    private View viewPtzLeft;
    private View viewPtzRight;
    private View viewPtzSmall;
    private View viewPtzBig;
    private View viewPtzDown;
    private View viewSpeedSlow;
    private View viewSpeedMiddle;
    private View viewSpeedFast;

    /**
     * Must run on the UI thread, and source must be the inflated layout that contains every id
     * below.
     */
    @UiThread
    public VideoPtzView_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method when the id is
        // absent from source. mSpace is typed View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.view_space, "field 'mSpace' and method 'onClickForm'");
        target.mSpace = view;
        this.viewSpace = view;
        // DebouncingOnClickListener drops clicks that arrive too quickly after a handled one, so a
        // burst of taps reaches onClickForm only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickForm(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_cancel, "field 'mCancel' and method 'onClickForm'");
        // castView fails with an exception naming the field when the view found has a different
        // class.
        target.mCancel = Utils.castView(view, R.id.textview_cancel, "field 'mCancel'", IconTextView.class);
        this.viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickForm(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_ptz_up, "field 'mPtzUp' and method 'onTouchForm'");
        target.mPtzUp = Utils.castView(view, R.id.button_ptz_up, "field 'mPtzUp'", BootstrapButton.class);
        this.viewPtzUp = view;
        // Touch listeners, unlike the click ones, are not debounced, so every down, up and cancel
        // reaches onTouchForm. Its return value goes back to Android as whether the event was
        // consumed; when it is false, the button's own onTouchEvent also runs.
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return target.onTouchForm(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_ptz_left, "field 'mPtzLeft' and method 'onTouchForm'");
        target.mPtzLeft = Utils.castView(view, R.id.button_ptz_left, "field 'mPtzLeft'", BootstrapButton.class);
        this.viewPtzLeft = view;
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return target.onTouchForm(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_ptz_right, "field 'mPtzRight' and method 'onTouchForm'");
        target.mPtzRight = Utils.castView(view, R.id.button_ptz_right, "field 'mPtzRight'", BootstrapButton.class);
        this.viewPtzRight = view;
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return target.onTouchForm(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_ptz_small, "field 'mPtzSmall' and method 'onTouchForm'");
        target.mPtzSmall = Utils.castView(view, R.id.button_ptz_small, "field 'mPtzSmall'", BootstrapButton.class);
        this.viewPtzSmall = view;
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return target.onTouchForm(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_ptz_big, "field 'mPtzBig' and method 'onTouchForm'");
        target.mPtzBig = Utils.castView(view, R.id.button_ptz_big, "field 'mPtzBig'", BootstrapButton.class);
        this.viewPtzBig = view;
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return target.onTouchForm(v, event);
            }
        });
        // Down is bound last. The order of these blocks only affects which missing id is reported
        // first, since the lookup throws at the first one.
        view = Utils.findRequiredView(source, R.id.button_ptz_down, "field 'mPtzDown' and method 'onTouchForm'");
        target.mPtzDown = Utils.castView(view, R.id.button_ptz_down, "field 'mPtzDown'", BootstrapButton.class);
        this.viewPtzDown = view;
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return target.onTouchForm(v, event);
            }
        });
        // Speed buttons route to onClickForm, which maps each id to a speed constant.
        view = Utils.findRequiredView(source, R.id.button_speed_slow, "field 'mSpeedSlow' and method 'onClickForm'");
        target.mSpeedSlow = Utils.castView(view, R.id.button_speed_slow, "field 'mSpeedSlow'", BootstrapButton.class);
        this.viewSpeedSlow = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickForm(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_speed_middle, "field 'mSpeedMiddle' and method 'onClickForm'");
        target.mSpeedMiddle = Utils.castView(view, R.id.button_speed_middle, "field 'mSpeedMiddle'", BootstrapButton.class);
        this.viewSpeedMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickForm(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_speed_fast, "field 'mSpeedFast' and method 'onClickForm'");
        target.mSpeedFast = Utils.castView(view, R.id.button_speed_fast, "field 'mSpeedFast'", BootstrapButton.class);
        this.viewSpeedFast = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickForm(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        final T target = this.target;
        // A second unbind finds target null and throws instead of touching views already released.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Target fields are cleared first, so any later use of them in VideoPtzView, such as
        // setSpeed, meets null.
        target.mSpace = null;
        target.mCancel = null;
        target.mPtzUp = null;
        target.mPtzLeft = null;
        target.mPtzRight = null;
        target.mPtzSmall = null;
        target.mPtzBig = null;
        target.mPtzDown = null;
        target.mSpeedSlow = null;
        target.mSpeedMiddle = null;
        target.mSpeedFast = null;

        // Passing null removes each listener so the views no longer call into the target; the
        // listener kind removed matches the one set in the constructor.
        this.viewSpace.setOnClickListener(null);
        this.viewSpace = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
        this.viewPtzUp.setOnTouchListener(null);
        this.viewPtzUp = null;
        this.viewPtzLeft.setOnTouchListener(null);
        this.viewPtzLeft = null;
        this.viewPtzRight.setOnTouchListener(null);
        this.viewPtzRight = null;
        this.viewPtzSmall.setOnTouchListener(null);
        this.viewPtzSmall = null;
        this.viewPtzBig.setOnTouchListener(null);
        this.viewPtzBig = null;
        this.viewPtzDown.setOnTouchListener(null);
        this.viewPtzDown = null;
        this.viewSpeedSlow.setOnClickListener(null);
        this.viewSpeedSlow = null;
        this.viewSpeedMiddle.setOnClickListener(null);
        this.viewSpeedMiddle = null;
        this.viewSpeedFast.setOnClickListener(null);
        this.viewSpeedFast = null;

        // Cleared last; this is the marker the null check above relies on.
        this.target = null;
    }
}
