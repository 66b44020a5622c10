/*
 * Connects the form views of a DeviceCtrl_1_16_fkcs_ParameterView to the target's fields and later
 * releases them. The constructor finds each required view by id under source, casts it to its
 * widget type and assigns it to target. Seven of these views (back, refresh, four fkzd images and
 * submit) also get a debounced listener that forwards clicks to target.onClickForm with the
 * clicked view. The class keeps those seven views in fields of its own, and unbind uses them to
 * remove the listeners after nulling the target's fields and before clearing target.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DeviceCtrl_1_16_fkcs_ParameterView_ViewBinding<T extends DeviceCtrl_1_16_fkcs_ParameterView> implements Unbinder {
  /**
   * Holds the bound view from construction until the end of unbind. A null value means the
   * bindings are already cleared, and unbind then throws.
   */
  protected T target;

  /**
   * These seven fields hold the views that carry a listener, one each for back, refresh, the four
   * fkzd images and submit. They exist only so unbind can remove the listeners, because by then
   * the target fields pointing at the same views are already null.
   */
  private View backView;

  private View refreshView;

  private View fkzdimg1View;

  private View fkzdimg2View;

  private View fkzdimg3View;

  private View fkzdimg4View;

  private View submitView;

  @UiThread
  public DeviceCtrl_1_16_fkcs_ParameterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two-step lookup and cast keeps the plain View for both backView and setOnClickListener.
    // mTitle below has no listener and so uses the one-step typed lookup.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    backView = view;
    // The debounced listener drops rapid repeated clicks. Every bound click goes to one method,
    // onClickForm, which receives the clicked View to decide what was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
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
    // These nineteen EditText fields (mBc, mFz, mDl, mJcsc and four groups of mFkzc, mFkgbwd and
    // mFkkqwd, suffixed 1 to 4) have no listeners. Adding a field here needs a matching null
    // assignment in unbind.
    target.mBc = Utils.findRequiredViewAsType(source, R.id.edittext_bc, "field 'mBc'", EditText.class);
    target.mFz = Utils.findRequiredViewAsType(source, R.id.edittext_fz, "field 'mFz'", EditText.class);
    target.mDl = Utils.findRequiredViewAsType(source, R.id.edittext_dl, "field 'mDl'", EditText.class);
    target.mJcsc = Utils.findRequiredViewAsType(source, R.id.edittext_jcsc, "field 'mJcsc'", EditText.class);
    target.mFkzc1 = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc1, "field 'mFkzc1'", EditText.class);
    target.mFkgbwd1 = Utils.findRequiredViewAsType(source, R.id.edittext_fkgbwd1, "field 'mFkgbwd1'", EditText.class);
    target.mFkkqwd1 = Utils.findRequiredViewAsType(source, R.id.edittext_fkkqwd1, "field 'mFkkqwd1'", EditText.class);
    target.mFkzc2 = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc2, "field 'mFkzc2'", EditText.class);
    target.mFkgbwd2 = Utils.findRequiredViewAsType(source, R.id.edittext_fkgbwd2, "field 'mFkgbwd2'", EditText.class);
    target.mFkkqwd2 = Utils.findRequiredViewAsType(source, R.id.edittext_fkkqwd2, "field 'mFkkqwd2'", EditText.class);
    target.mFkzc3 = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc3, "field 'mFkzc3'", EditText.class);
    target.mFkgbwd3 = Utils.findRequiredViewAsType(source, R.id.edittext_fkgbwd3, "field 'mFkgbwd3'", EditText.class);
    target.mFkkqwd3 = Utils.findRequiredViewAsType(source, R.id.edittext_fkkqwd3, "field 'mFkkqwd3'", EditText.class);
    target.mFkzc4 = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc4, "field 'mFkzc4'", EditText.class);
    target.mFkgbwd4 = Utils.findRequiredViewAsType(source, R.id.edittext_fkgbwd4, "field 'mFkgbwd4'", EditText.class);
    target.mFkkqwd4 = Utils.findRequiredViewAsType(source, R.id.edittext_fkkqwd4, "field 'mFkkqwd4'", EditText.class);
    // The image ids use the fk1zd to fk4zd pattern, while the fields are named mFkzdimg1 to
    // mFkzdimg4. Both sides must be edited together if either is renamed.
    view = Utils.findRequiredView(source, R.id.imageview_fk1zd, "field 'mFkzdimg1' and method 'onClickForm'");
    target.mFkzdimg1 = Utils.castView(view, R.id.imageview_fk1zd, "field 'mFkzdimg1'", ImageView.class);
    fkzdimg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_fk2zd, "field 'mFkzdimg2' and method 'onClickForm'");
    target.mFkzdimg2 = Utils.castView(view, R.id.imageview_fk2zd, "field 'mFkzdimg2'", ImageView.class);
    fkzdimg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_fk3zd, "field 'mFkzdimg3' and method 'onClickForm'");
    target.mFkzdimg3 = Utils.castView(view, R.id.imageview_fk3zd, "field 'mFkzdimg3'", ImageView.class);
    fkzdimg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_fk4zd, "field 'mFkzdimg4' and method 'onClickForm'");
    target.mFkzdimg4 = Utils.castView(view, R.id.imageview_fk4zd, "field 'mFkzdimg4'", ImageView.class);
    fkzdimg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The submit button joins the other six clickable views in sending clicks to onClickForm.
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
    // Without this check, a repeated call would fail with a NullPointerException at backView,
    // which is nulled during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every target field releases the view references; the order among these assignments
    // does not matter.
    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mBc = null;
    target.mFz = null;
    target.mDl = null;
    target.mJcsc = null;
    target.mFkzc1 = null;
    target.mFkgbwd1 = null;
    target.mFkkqwd1 = null;
    target.mFkzc2 = null;
    target.mFkgbwd2 = null;
    target.mFkkqwd2 = null;
    target.mFkzc3 = null;
    target.mFkgbwd3 = null;
    target.mFkkqwd3 = null;
    target.mFkzc4 = null;
    target.mFkgbwd4 = null;
    target.mFkkqwd4 = null;
    target.mFkzdimg1 = null;
    target.mFkzdimg2 = null;
    target.mFkzdimg3 = null;
    target.mFkzdimg4 = null;
    target.mSubmit = null;

    // Removing each listener drops the listener's captured reference to target from the view tree.
    // Each view field is then nulled so this binding also releases it.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    fkzdimg1View.setOnClickListener(null);
    fkzdimg1View = null;
    fkzdimg2View.setOnClickListener(null);
    fkzdimg2View = null;
    fkzdimg3View.setOnClickListener(null);
    fkzdimg3View = null;
    fkzdimg4View.setOnClickListener(null);
    fkzdimg4View = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Clearing target last marks the binding as finished, and any later unbind call fails at the
    // guard.
    this.target = null;
  }
}
