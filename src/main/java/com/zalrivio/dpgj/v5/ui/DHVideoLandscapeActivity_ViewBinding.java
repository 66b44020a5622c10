/*
 * ButterKnife binding for DHVideoLandscapeActivity: it fills the two FrameLayout fields from the
 * layout, throwing if either id is missing, and unbind nulls them; a second unbind throws because
 * target is already cleared.
 */
package com.zalrivio.dpgj.v5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;

public class DHVideoLandscapeActivity_ViewBinding<T extends DHVideoLandscapeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DHVideoLandscapeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mLiveWindow = Utils.findRequiredViewAsType(source, R.id.live_window, "field 'mLiveWindow'", FrameLayout.class);
        // live_window_content is the container the SDK play window attaches to in initData.
        target.mLiveWindowContent = Utils.findRequiredViewAsType(source, R.id.live_window_content, "field 'mLiveWindowContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLiveWindow = null;

        target.mLiveWindowContent = null;

        this.target = null;
    }
}
