/*
 * Binds the landscape activity's only view, the player, and clears it again on unbind.
 */
package com.zalrivio.dpgj.v5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezvizuikit.open.EZUIPlayer;
import com.zalrivio.dpgj.v5.R;

public class HKVideoLandscapeActivity_ViewBinding<T extends HKVideoLandscapeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HKVideoLandscapeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if player_ui is missing from the layout; no click listeners are needed here.
        target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player_ui, "field 'mPlayer'", EZUIPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPlayer = null;

        this.target = null;
    }
}
