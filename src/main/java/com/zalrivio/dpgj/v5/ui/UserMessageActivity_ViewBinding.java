/*
 * Binds a UserMessageActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields and gives the back and right title views debounced listeners.
 * unbind clears those fields and listeners. Both clickable views call the same onClickTitle with
 * the tapped view, which tells back from refresh by id. unbind may run only once.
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
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class UserMessageActivity_ViewBinding<T extends UserMessageActivity> implements Unbinder {
    protected T target;

    private View viewBack;
    /**
     * Kept so unbind can detach the listener after target.mRefresh is cleared.
     */
    private View viewRefresh;

    @UiThread
    public UserMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; the text is used in that error.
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
        view = Utils.findRequiredView(source, R.id.textview_right, "field 'mRefresh' and method 'onClickTitle'");
        target.mRefresh = Utils.castView(view, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });
        // The remaining views are bound without listeners, and the activity sets up the refresh
        // layout and list itself.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout_container, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_list, "field 'mListView'", ListView.class);
        target.mListViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_list_empty, "field 'mListViewEmpty'", IconTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTitle = null;
        target.mRefresh = null;
        target.mRefreshLayout = null;
        target.mListView = null;
        target.mListViewEmpty = null;

        // Listeners come off through the saved views, not through the already cleared fields.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        this.target = null;
    }
}
