/*
 * Binds a VideoActivity to its layout. The constructor finds the back, title, list and empty views
 * by id and stores them in the activity, and routes back taps through a debounced listener to
 * onClickTitle. unbind clears these fields and detaches that listener. unbind may run only once.
 */
package com.zalrivio.dpgj.v5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
    protected T target;

    /**
     * The only clickable view, kept so unbind can remove its listener after target.mBack is
     * nulled.
     */
    private View viewBack;

    @UiThread
    public VideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing, and the text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickTitle'");
        target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_list, "field 'mListView'", ListView.class);
        target.mListViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_list_empty, "field 'mListViewEmpty'", IconTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTitle = null;
        target.mListView = null;
        target.mListViewEmpty = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        this.target = null;
    }
}
