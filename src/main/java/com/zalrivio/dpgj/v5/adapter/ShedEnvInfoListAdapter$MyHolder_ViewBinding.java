/*
 * Finds the subject text view and the four column text views of an environment row and assigns
 * them to the holder. unbind sets all five back to null and then drops the target, so a second
 * unbind throws. No listeners are attached, so there is nothing else to detach.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShedEnvInfoListAdapter$MyHolder_ViewBinding<T extends ShedEnvInfoListAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShedEnvInfoListAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSubject = Utils.findRequiredViewAsType(source, R.id.textview_subject, "field 'mSubject'", IconTextView.class);
    target.mC1 = Utils.findRequiredViewAsType(source, R.id.textview_c1, "field 'mC1'", IconTextView.class);
    target.mC2 = Utils.findRequiredViewAsType(source, R.id.textview_c2, "field 'mC2'", IconTextView.class);
    target.mC3 = Utils.findRequiredViewAsType(source, R.id.textview_c3, "field 'mC3'", IconTextView.class);
    target.mC4 = Utils.findRequiredViewAsType(source, R.id.textview_c4, "field 'mC4'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target is the only sign of an earlier unbind, so this check comes before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubject = null;
    target.mC1 = null;
    target.mC2 = null;
    target.mC3 = null;
    target.mC4 = null;

    this.target = null;
  }
}
