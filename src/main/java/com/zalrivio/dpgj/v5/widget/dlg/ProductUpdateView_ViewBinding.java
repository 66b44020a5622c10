/*
 * Connects ProductUpdateView's layout to its six view fields and sends clicks on the back, crop,
 * date and submit views to onClickForm. Each of those four clickable views is found, cast to its
 * field's type, stored in a field of this class and given a DebouncingOnClickListener. The title
 * and memo views are only found and cast. unbind undoes all of this: it clears the target's
 * fields, removes the four listeners and drops target, so calling it a second time throws.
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

public class ProductUpdateView_ViewBinding<T extends ProductUpdateView> implements Unbinder {
  protected T target;

  private View view2131560613;

  private View view2131560858;

  private View view2131560859;

  private View view2131560636;

  @UiThread
  public ProductUpdateView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    view2131560613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    // The memo has no listener, so it is found and cast in one call.
    target.mMemo = Utils.findRequiredViewAsType(source, R.id.textview_memo, "field 'mMemo'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_product, "field 'mProduct' and method 'onClickForm'");
    // castView checks the found view against EditText and throws if the layout holds a different
    // type.
    target.mProduct = Utils.castView(view, R.id.textview_product, "field 'mProduct'", EditText.class);
    view2131560858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_date, "field 'mDate' and method 'onClickForm'");
    target.mDate = Utils.castView(view, R.id.edittext_date, "field 'mDate'", EditText.class);
    view2131560859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
    target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
    // Stored so unbind can remove the submit listener later.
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
    // target is cleared at the end of this method, so a repeated unbind stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mMemo = null;
    target.mProduct = null;
    target.mDate = null;
    target.mSubmit = null;

    // Listeners are removed through the stored views, because the target's fields were already set
    // to null above.
    view2131560613.setOnClickListener(null);
    view2131560613 = null;
    view2131560858.setOnClickListener(null);
    view2131560858 = null;
    view2131560859.setOnClickListener(null);
    view2131560859 = null;
    view2131560636.setOnClickListener(null);
    view2131560636 = null;

    this.target = null;
  }
}
