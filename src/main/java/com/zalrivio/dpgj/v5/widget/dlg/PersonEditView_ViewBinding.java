/*
 * Attaches PersonEditView's seven annotated fields to views in the source layout and sends clicks
 * on the back and submit views to onClickForm. Only those two clickable views are kept, so that
 * unbind can clear their listeners. unbind nulls every field and throws IllegalStateException if
 * it is called a second time.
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

public class PersonEditView_ViewBinding<T extends PersonEditView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners on back and submit.
   */
  private View view2131560613;

  private View view2131560636;

  @UiThread
  public PersonEditView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    // findRequiredView fails if the id is missing from the layout; castView then checks the view's
    // type and names the field in its error message.
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    view2131560613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // Fields without click handlers are found and cast in one step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'mName'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.edittext_mobile, "field 'mMobile'", EditText.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.edittext_account, "field 'mAccount'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'mPassword'", EditText.class);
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
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mName = null;
    target.mMobile = null;
    target.mAccount = null;
    target.mPassword = null;
    target.mSubmit = null;

    // The listeners are removed so the views no longer reach the target through the anonymous
    // click listeners.
    view2131560613.setOnClickListener(null);
    view2131560613 = null;
    view2131560636.setOnClickListener(null);
    view2131560636 = null;

    this.target = null;
  }
}
