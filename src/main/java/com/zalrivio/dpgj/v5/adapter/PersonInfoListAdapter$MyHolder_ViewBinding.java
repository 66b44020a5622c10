/*
 * Connects a person row's holder to its views. The person name text view is only looked up. The
 * shed name text view and the edit, delete and allot buttons also get debounced click listeners,
 * and all four forward to the holder's onClickForm. Each clickable view is kept in its own field
 * so unbind can detach its listener. unbind nulls the holder's fields and these references, and
 * can run only once.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class PersonInfoListAdapter$MyHolder_ViewBinding<T extends PersonInfoListAdapter.MyHolder> implements Unbinder {
  protected T target;

  /**
   * view2131560539 through view2131560542 hold the shed name view and then the edit, delete and
   * allot buttons, in that order. They are kept only so unbind can remove their listeners.
   */
  private View view2131560539;

  private View view2131560540;

  private View view2131560541;

  private View view2131560542;

  @UiThread
  public PersonInfoListAdapter$MyHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.textview_person_name, "field 'mPersonName'", IconTextView.class);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the row layout.
    // castView then checks the view's type before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.textview_shed_name, "field 'mShedName' and method 'onClickForm'");
    target.mShedName = Utils.castView(view, R.id.textview_shed_name, "field 'mShedName'", IconTextView.class);
    view2131560539 = view;
    // The clicked view is passed through, so onClickForm can tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit, "field 'mEdit' and method 'onClickForm'");
    target.mEdit = Utils.castView(view, R.id.button_edit, "field 'mEdit'", BootstrapButton.class);
    view2131560540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'mDelete' and method 'onClickForm'");
    target.mDelete = Utils.castView(view, R.id.button_delete, "field 'mDelete'", BootstrapButton.class);
    view2131560541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_allot, "field 'mAllot' and method 'onClickForm'");
    target.mAllot = Utils.castView(view, R.id.button_allot, "field 'mAllot'", BootstrapButton.class);
    view2131560542 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPersonName = null;
    target.mShedName = null;
    target.mEdit = null;
    target.mDelete = null;
    target.mAllot = null;

    // Listeners are cleared before the references are dropped, so these views no longer call into
    // the holder after unbinding.
    view2131560539.setOnClickListener(null);
    view2131560539 = null;
    view2131560540.setOnClickListener(null);
    view2131560540 = null;
    view2131560541.setOnClickListener(null);
    view2131560541 = null;
    view2131560542.setOnClickListener(null);
    view2131560542 = null;

    this.target = null;
  }
}
