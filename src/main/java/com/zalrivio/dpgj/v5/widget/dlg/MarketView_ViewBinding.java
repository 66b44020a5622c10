/*
 * Connects a MarketView to its inflated layout. Each field is looked up by id in source, checked
 * against its expected type, and stored on the target. Six clickable views get a
 * DebouncingOnClickListener that forwards to onClickForm. Each of them is also kept in a field
 * here so unbind can remove its listener. mTitle is bound without a listener. unbind may be called
 * only once, because it nulls target.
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

public class MarketView_ViewBinding<T extends MarketView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener, and the same holds for the five view
   * fields below.
   */
  private View view2131560613;

  private View view2131560848;

  private View view2131560849;

  private View view2131560850;

  private View view2131560851;

  private View view2131560636;

  @UiThread
  public MarketView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method and appears in the error raised when the id is
    // not found in source.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    view2131560613 = view;
    // The listener suppresses rapid repeat clicks before passing the view to onClickForm, which
    // tells the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // mTitle has no click handler, so no view field is kept for it.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_sc, "field 'mSc' and method 'onClickForm'");
    target.mSc = Utils.castView(view, R.id.textview_sc, "field 'mSc'", EditText.class);
    view2131560848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_zl, "field 'mZl' and method 'onClickForm'");
    target.mZl = Utils.castView(view, R.id.textview_zl, "field 'mZl'", EditText.class);
    view2131560849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_cp, "field 'mCp' and method 'onClickForm'");
    target.mCp = Utils.castView(view, R.id.textview_cp, "field 'mCp'", EditText.class);
    view2131560850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_yf, "field 'mYf' and method 'onClickForm'");
    target.mYf = Utils.castView(view, R.id.edittext_yf, "field 'mYf'", EditText.class);
    view2131560851 = view;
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call fails here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mSc = null;
    target.mZl = null;
    target.mCp = null;
    target.mYf = null;
    target.mSubmit = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the target.
    view2131560613.setOnClickListener(null);
    view2131560613 = null;
    view2131560848.setOnClickListener(null);
    view2131560848 = null;
    view2131560849.setOnClickListener(null);
    view2131560849 = null;
    view2131560850.setOnClickListener(null);
    view2131560850 = null;
    view2131560851.setOnClickListener(null);
    view2131560851 = null;
    view2131560636.setOnClickListener(null);
    view2131560636 = null;

    this.target = null;
  }
}
