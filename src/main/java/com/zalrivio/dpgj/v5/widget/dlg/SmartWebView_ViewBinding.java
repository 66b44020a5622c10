/*
 * Binds SmartWebView's back, title, browser and content views from the inflated layout and routes
 * clicks on the back and browser views to onClickForm. Binding fails at once if any id is absent
 * or has another type. unbind clears the four fields, removes both listeners and drops the target,
 * so it can run only once.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SmartWebView_ViewBinding<T extends SmartWebView> implements Unbinder {
  protected T target;

  private View backView;

  private View browserView;

  @UiThread
  public SmartWebView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    // The title and content views get no listener, so a typed lookup is enough and no private
    // reference is kept for unbind.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_right, "field 'mBrowser' and method 'onClickForm'");
    target.mBrowser = Utils.castView(view, R.id.textview_right, "field 'mBrowser'", IconTextView.class);
    browserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.linearlayout_content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws here rather than failing on
    // nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mBrowser = null;
    target.mContent = null;

    backView.setOnClickListener(null);
    backView = null;
    browserView.setOnClickListener(null);
    browserView = null;

    this.target = null;
  }
}
