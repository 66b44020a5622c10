/*
 * Binds DeviceCtrl_4_RemoteView's seven view fields from an inflated layout, routes clicks on five
 * of them to its onClickForm, and undoes all of it on unbind. The constructor must run on the UI
 * thread with a source view that contains every id, since each lookup is required. The clickable
 * views are kept in private fields so unbind can detach their listeners. unbind may be called
 * once; a second call finds target null and throws IllegalStateException.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.xw.repo.BubbleSeekBar;

public class DeviceCtrl_4_RemoteView_ViewBinding<T extends DeviceCtrl_4_RemoteView> implements Unbinder {
  /**
   * Set to null by unbind, which is how a later call detects that the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view; the other four view fields below
   * serve the same purpose.
   */
  private View view2131560613;

  private View view2131560678;

  private View view2131560651;

  private View view2131560652;

  private View view2131560636;

  @UiThread
  public DeviceCtrl_4_RemoteView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view produces a message
    // pointing at both.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    view2131560613 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, before onClickForm's
    // own ClickUtils check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // mTitle and mSj are bound without listeners, matching their absence from the @OnClick list.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.edittext_fkcz, "field 'mFkcz' and method 'onClickForm'");
    target.mFkcz = Utils.castView(view, R.id.edittext_fkcz, "field 'mFkcz'", EditText.class);
    view2131560678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mSj = Utils.findRequiredViewAsType(source, R.id.seekbar_sj, "field 'mSj'", BubbleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.edittext_kzsb, "field 'mKzsb' and method 'onClickForm'");
    target.mKzsb = Utils.castView(view, R.id.edittext_kzsb, "field 'mKzsb'", EditText.class);
    view2131560651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_more, "field 'mMore' and method 'onClickForm'");
    target.mMore = Utils.castView(view, R.id.textview_more, "field 'mMore'", IconTextView.class);
    view2131560652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
    target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
    view2131560636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
  }

  /**
   * Nulls the target's fields and detaches every listener, so the views no longer call back into
   * the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mFkcz = null;
    target.mSj = null;
    target.mKzsb = null;
    target.mMore = null;
    target.mSubmit = null;

    // Listeners are removed before the references are dropped; the views themselves may outlive
    // this binding.
    view2131560613.setOnClickListener(null);
    view2131560613 = null;
    view2131560678.setOnClickListener(null);
    view2131560678 = null;
    view2131560651.setOnClickListener(null);
    view2131560651 = null;
    view2131560652.setOnClickListener(null);
    view2131560652 = null;
    view2131560636.setOnClickListener(null);
    view2131560636 = null;

    this.target = null;
  }
}
