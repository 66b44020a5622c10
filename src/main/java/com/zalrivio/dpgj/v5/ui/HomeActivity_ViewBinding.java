/*
 * Binds HomeActivity's widgets from an inflated view tree and wires its click handling. The
 * constructor looks up each required view by id in source, casts it to the field's type and stores
 * it on the target. Clickable views also get a debouncing listener that forwards to onClickTitle
 * or onClickForm, and are kept in private fields of this binder. unbind is meant to be called
 * once, after construction: it clears every target field, removes every listener set here and
 * drops the target, so a second call throws.
 */
package com.zalrivio.dpgj.v5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * The type parameter lets a subclass of HomeActivity reuse this binder, since only fields and
 * methods declared on HomeActivity are touched.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value is how unbind detects that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can remove the listener attached to it;
   * display-only views have no such field.
   */
  private View viewTitle;
  private View viewShedList;
  private View viewProductUpdate;
  private View viewRefresh;
  private View viewResetDeviceAuto;
  private View viewDeviceRemote;
  private View viewDeviceParameter;
  private View viewVideo;
  private View viewStTitle;
  private View viewStContent;
  private View viewMenuQxxx;
  private View viewMenuSchq;
  private View viewMenuHjqx;
  private View viewMenuXtsz;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable view: it is fetched untyped, cast for the
    // target field, stored in a private field and then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // IconTextView; the quoted description names the field in that error message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.textview_back, "field 'mBack'", IconTextView.class);
    // The description names both the field and the method, because this one view is needed for
    // both, and an error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.textview_title, "field 'mTitle' and method 'onClickTitle'");
    target.mTitle = Utils.castView(view, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    viewTitle = view;
    // The title is the only view routed to onClickTitle; every clickable view below goes to
    // onClickForm, which receives the clicked view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Butterknife's debouncing listener drops a repeat click that arrives before the previous
        // one is released, and only then calls doClick.
        target.onClickTitle(p0);
      }
    });
    // Display-only views such as this one get no listener, so unbind only has to null their target
    // field.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.textview_right, "field 'mUserName'", IconTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_container, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.textview_shed_list, "field 'mTextShedList' and method 'onClickForm'");
    target.mTextShedList = Utils.castView(view, R.id.textview_shed_list, "field 'mTextShedList'", IconTextView.class);
    viewShedList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_product_update, "field 'mProductUpdate' and method 'onClickForm'");
    target.mProductUpdate = Utils.castView(view, R.id.textview_product_update, "field 'mProductUpdate'", IconTextView.class);
    viewProductUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mProductMemo = Utils.findRequiredViewAsType(source, R.id.textview_product_memo, "field 'mProductMemo'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_refresh, "field 'mRefresh' and method 'onClickForm'");
    target.mRefresh = Utils.castView(view, R.id.textview_refresh, "field 'mRefresh'", IconTextView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The list and its empty-state text are bound as separate fields; nothing here links one to
    // the other.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_list, "field 'mListView'", ListView.class);
    target.mListViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_list_empty, "field 'mListViewEmpty'", IconTextView.class);
    target.mDeviceAuto = Utils.findRequiredViewAsType(source, R.id.textview_device_auto, "field 'mDeviceAuto'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_device_reset_auto, "field 'mResetDeviceAuto' and method 'onClickForm'");
    target.mResetDeviceAuto = Utils.castView(view, R.id.textview_device_reset_auto, "field 'mResetDeviceAuto'", IconTextView.class);
    viewResetDeviceAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_ctrl_remote, "field 'mDeviceRemote' and method 'onClickForm'");
    target.mDeviceRemote = Utils.castView(view, R.id.textview_ctrl_remote, "field 'mDeviceRemote'", IconTextView.class);
    viewDeviceRemote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_ctrl_paramter, "field 'mDeviceParameter' and method 'onClickForm'");
    target.mDeviceParameter = Utils.castView(view, R.id.textview_ctrl_paramter, "field 'mDeviceParameter'", IconTextView.class);
    viewDeviceParameter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_video, "field 'mVideo' and method 'onClickForm'");
    target.mVideo = Utils.castView(view, R.id.textview_video, "field 'mVideo'", IconTextView.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_st_title, "field 'mStTitle' and method 'onClickForm'");
    target.mStTitle = Utils.castView(view, R.id.textview_st_title, "field 'mStTitle'", IconTextView.class);
    viewStTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_st_content, "field 'mStContent' and method 'onClickForm'");
    target.mStContent = Utils.castView(view, R.id.textview_st_content, "field 'mStContent'", IconTextView.class);
    viewStContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The menu entries follow the same pattern as the form views above and all share onClickForm.
    view = Utils.findRequiredView(source, R.id.textview_qxxx, "field 'mMenuQxxx' and method 'onClickForm'");
    target.mMenuQxxx = Utils.castView(view, R.id.textview_qxxx, "field 'mMenuQxxx'", IconTextView.class);
    viewMenuQxxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_schq, "field 'mMenuSchq' and method 'onClickForm'");
    target.mMenuSchq = Utils.castView(view, R.id.textview_schq, "field 'mMenuSchq'", IconTextView.class);
    viewMenuSchq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_hjqx, "field 'mMenuHjqx' and method 'onClickForm'");
    target.mMenuHjqx = Utils.castView(view, R.id.textview_hjqx, "field 'mMenuHjqx'", IconTextView.class);
    viewMenuHjqx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_xtsz, "field 'mMenuXtsz' and method 'onClickForm'");
    target.mMenuXtsz = Utils.castView(view, R.id.textview_xtsz, "field 'mMenuXtsz'", IconTextView.class);
    viewMenuXtsz = view;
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
    // Copied to a local so that all clearing goes through the reference the null check just
    // tested.
    T target = this.target;
    // A second call fails here with a clear message instead of a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops the activity's references to the view tree it was bound
    // to.
    target.mBack = null;
    target.mTitle = null;
    target.mUserName = null;
    target.mScrollView = null;
    target.mTextShedList = null;
    target.mProductUpdate = null;
    target.mProductMemo = null;
    target.mRefresh = null;
    target.mListView = null;
    target.mListViewEmpty = null;
    target.mDeviceAuto = null;
    target.mResetDeviceAuto = null;
    target.mDeviceRemote = null;
    target.mDeviceParameter = null;
    target.mVideo = null;
    target.mStTitle = null;
    target.mStContent = null;
    target.mMenuQxxx = null;
    target.mMenuSchq = null;
    target.mMenuHjqx = null;
    target.mMenuXtsz = null;

    // Each anonymous listener captures the target, so a listener left on a retained view would
    // keep the activity reachable; it is removed before the view reference is dropped.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewShedList.setOnClickListener(null);
    viewShedList = null;
    viewProductUpdate.setOnClickListener(null);
    viewProductUpdate = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewResetDeviceAuto.setOnClickListener(null);
    viewResetDeviceAuto = null;
    viewDeviceRemote.setOnClickListener(null);
    viewDeviceRemote = null;
    viewDeviceParameter.setOnClickListener(null);
    viewDeviceParameter = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewStTitle.setOnClickListener(null);
    viewStTitle = null;
    viewStContent.setOnClickListener(null);
    viewStContent = null;
    viewMenuQxxx.setOnClickListener(null);
    viewMenuQxxx = null;
    viewMenuSchq.setOnClickListener(null);
    viewMenuSchq = null;
    viewMenuHjqx.setOnClickListener(null);
    viewMenuHjqx = null;
    viewMenuXtsz.setOnClickListener(null);
    viewMenuXtsz = null;

    // Cleared last, so that the check at the start of unbind rejects any later call.
    this.target = null;
  }
}
