/*
 * Binds a person-shed row's holder to its check box and two text views. Only the check box gets a
 * debounced click listener, which forwards to the holder's onClickForm. The check box is also kept
 * in view2131560543 so unbind can remove that listener before clearing the holder's fields.
 * Calling unbind a second time throws.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class PersonShedInfoListAdapter$MyHolder_ViewBinding<T extends PersonShedInfoListAdapter.MyHolder> implements Unbinder {
  protected T target;

  private View view2131560543;

  @UiThread
  public PersonShedInfoListAdapter$MyHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.checkbox_select, "field 'mIsCheck' and method 'onClickForm'");
    target.mIsCheck = Utils.castView(view, R.id.checkbox_select, "field 'mIsCheck'", CheckBox.class);
    view2131560543 = view;
    // The check box toggles before its click listener runs, so isChecked inside onClickForm
    // reports the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mShedName = Utils.findRequiredViewAsType(source, R.id.textview_shed_name, "field 'mShedName'", IconTextView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.textview_person_name, "field 'mPersonName'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIsCheck = null;
    target.mShedName = null;
    target.mPersonName = null;

    view2131560543.setOnClickListener(null);
    view2131560543 = null;

    this.target = null;
  }
}
