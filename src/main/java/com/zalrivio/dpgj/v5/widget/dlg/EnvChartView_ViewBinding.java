/*
 * Connects an EnvChartView to the views of its inflated layout, and undoes that link in unbind.
 * The constructor looks up each required id under source, casts it to the expected widget type and
 * stores it in the target's field. For five of those views it installs a click listener that
 * forwards to target.onClickForm, and keeps a private reference to each one so the listener can be
 * cleared later. unbind nulls every field and listener and then clears target, so a second unbind
 * call throws.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class EnvChartView_ViewBinding<T extends EnvChartView> implements Unbinder {
  /**
   * The view whose fields are filled; it is set to null at the end of unbind, and that null is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * These five view references exist only so unbind can remove the click listeners that were
   * installed on them.
   */
  private View viewBack;

  private View viewTextShedList;

  private View viewDateBefore;

  private View viewDateCurrent;

  private View viewDateAfter;

  @UiThread
  public EnvChartView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    viewBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so every
    // clickable view reaches onClickForm through the same guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The title has no handler, so it is only looked up and cast, and no private reference is
    // kept.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_shed_list, "field 'mTextShedList' and method 'onClickForm'");
    target.mTextShedList = Utils.castView(view, R.id.textview_shed_list, "field 'mTextShedList'", IconTextView.class);
    viewTextShedList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_before, "field 'mDateBefore' and method 'onClickForm'");
    target.mDateBefore = Utils.castView(view, R.id.button_before, "field 'mDateBefore'", BootstrapButton.class);
    viewDateBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_current, "field 'mDateCurrent' and method 'onClickForm'");
    target.mDateCurrent = Utils.castView(view, R.id.button_current, "field 'mDateCurrent'", BootstrapButton.class);
    viewDateCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_after, "field 'mDateAfter' and method 'onClickForm'");
    target.mDateAfter = Utils.castView(view, R.id.button_after, "field 'mDateAfter'", BootstrapButton.class);
    viewDateAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The refresh layout, list and empty-list label are plain field bindings with no listeners, so
    // unbind only has to null them.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout_container, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_list, "field 'mListView'", ListView.class);
    target.mListViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_list_empty, "field 'mListViewEmpty'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind, since by then target and the view references are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mTextShedList = null;
    target.mDateBefore = null;
    target.mDateCurrent = null;
    target.mDateAfter = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mListViewEmpty = null;

    // Listeners are removed as well as the fields, because each anonymous listener captures target
    // and would otherwise keep it reachable from the views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTextShedList.setOnClickListener(null);
    viewTextShedList = null;
    viewDateBefore.setOnClickListener(null);
    viewDateBefore = null;
    viewDateCurrent.setOnClickListener(null);
    viewDateCurrent = null;
    viewDateAfter.setOnClickListener(null);
    viewDateAfter = null;

    this.target = null;
  }
}
