/*
 * Attaches the form views of a DeviceCtrl_1_16_fjcs_ParameterView to the target's fields and wires
 * its clickable views to the target, then undoes that on unbind. The constructor looks up every
 * required view by id inside source and writes it into a field on target. Five of these views
 * (back, refresh, the two fjzd images and submit) get a debounced click listener that calls
 * target.onClickForm with the clicked view. The class also keeps those five views in its own
 * fields so that unbind can detach their listeners after it has nulled the target's fields.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DeviceCtrl_1_16_fjcs_ParameterView_ViewBinding<T extends DeviceCtrl_1_16_fjcs_ParameterView> implements Unbinder {
  /**
   * The view being bound, set once in the constructor. It becomes null only at the end of unbind,
   * and a repeated unbind is detected by that null.
   */
  protected T target;

  /**
   * Each of these five fields keeps a clickable view so unbind can remove its listener. They are
   * needed because unbind nulls the matching target fields before it removes the listeners.
   */
  private View backView;

  private View refreshView;

  private View fjzdimg1View;

  private View fjzdimg2View;

  private View submitView;

  @UiThread
  public DeviceCtrl_1_16_fjcs_ParameterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the uncast View is also needed for
    // backView and for the listener.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    backView = view;
    // All five listeners call the same onClickForm, so the target has to tell the sources apart by
    // the View passed in. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // mTitle gets no click handler, so a single typed lookup is enough and no view is kept for
    // unbind.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_right, "field 'mRefresh' and method 'onClickForm'");
    target.mRefresh = Utils.castView(view, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // These ten input and label views come in two groups with suffixes 1 and 2. They are bound
    // without listeners, so unbind only has to null them.
    target.mFjkqwd1 = Utils.findRequiredViewAsType(source, R.id.edittext_fjkqwd1, "field 'mFjkqwd1'", EditText.class);
    target.mFjkqwddw1 = Utils.findRequiredViewAsType(source, R.id.textview_fjkqwddw1, "field 'mFjkqwddw1'", TextView.class);
    target.mFjgbwd1 = Utils.findRequiredViewAsType(source, R.id.edittext_fjgbwd1, "field 'mFjgbwd1'", EditText.class);
    target.mFjgbwddw1 = Utils.findRequiredViewAsType(source, R.id.textview_fjgbwddw1, "field 'mFjgbwddw1'", TextView.class);
    target.mFjkqsc1 = Utils.findRequiredViewAsType(source, R.id.edittext_fjkqsc1, "field 'mFjkqsc1'", EditText.class);
    target.mFjkqwd2 = Utils.findRequiredViewAsType(source, R.id.edittext_fjkqwd2, "field 'mFjkqwd2'", EditText.class);
    target.mFjkqwddw2 = Utils.findRequiredViewAsType(source, R.id.textview_fjkqwddw2, "field 'mFjkqwddw2'", TextView.class);
    target.mFjgbwd2 = Utils.findRequiredViewAsType(source, R.id.edittext_fjgbwd2, "field 'mFjgbwd2'", EditText.class);
    target.mFjgbwddw2 = Utils.findRequiredViewAsType(source, R.id.textview_fjgbwddw2, "field 'mFjgbwddw2'", TextView.class);
    target.mFjkqsc2 = Utils.findRequiredViewAsType(source, R.id.edittext_fjkqsc2, "field 'mFjkqsc2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageview_fjzd1, "field 'mFjzdimg1' and method 'onClickForm'");
    target.mFjzdimg1 = Utils.castView(view, R.id.imageview_fjzd1, "field 'mFjzdimg1'", ImageView.class);
    fjzdimg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_fjzd2, "field 'mFjzdimg2' and method 'onClickForm'");
    target.mFjzdimg2 = Utils.castView(view, R.id.imageview_fjzd2, "field 'mFjzdimg2'", ImageView.class);
    fjzdimg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The submit button sends its clicks to the same onClickForm as the back, refresh and image
    // views.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
    target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
    submitView = view;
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
    // A second call would otherwise reach backView, which is already null, and fail with a
    // NullPointerException. This check fails first with a clear message instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mFjkqwd1 = null;
    target.mFjkqwddw1 = null;
    target.mFjgbwd1 = null;
    target.mFjgbwddw1 = null;
    target.mFjkqsc1 = null;
    target.mFjkqwd2 = null;
    target.mFjkqwddw2 = null;
    target.mFjgbwd2 = null;
    target.mFjgbwddw2 = null;
    target.mFjkqsc2 = null;
    target.mFjzdimg1 = null;
    target.mFjzdimg2 = null;
    target.mSubmit = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // target reachable through them.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    fjzdimg1View.setOnClickListener(null);
    fjzdimg1View = null;
    fjzdimg2View.setOnClickListener(null);
    fjzdimg2View = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // target is cleared last, so the guard at the top only trips once all the other cleanup has
    // run.
    this.target = null;
  }
}
