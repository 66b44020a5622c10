/*
 * Binds the views of one remote-control layout into the fields of a DeviceCtrl_1_16_RemoteView and
 * routes every click from 38 of those views to that target's single onClickForm method, using the
 * ButterKnife library's lookup helpers. The constructor does all the work in one pass: it finds
 * each view by id in the given source view, checks its type, stores it on the target and, for
 * clickable views, attaches a debouncing listener. Two text views, the title and group prompt, get
 * fields but no listener. unbind reverses this exactly once: it nulls the target's 40 view fields,
 * removes the 38 listeners and then drops the target, so a second call fails.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * The type parameter lets a subclass of DeviceCtrl_1_16_RemoteView reuse these bindings, since the
 * constructor writes only fields and the method declared on that base type.
 */
public class DeviceCtrl_1_16_RemoteView_ViewBinding<T extends DeviceCtrl_1_16_RemoteView> implements Unbinder {
  /**
   * Holds the bound object from construction until unbind; a null value here is the only marker
   * that unbinding already happened, and unbind checks it before doing anything.
   */
  protected T target;

  /**
   * Each private View field keeps its own reference to a clickable view because unbind nulls the
   * target's fields first and still needs these references afterwards to remove the click
   * listeners.
   */
  private View textviewBackView;

  /**
   * The sixteen Fk fields form four numbered sets of four buttons each (Kai, Guan, Tingzhi,
   * Zidong), and every one of them is wired to the same click method.
   */
  private View buttonFk1KaiView;

  private View buttonFk1GuanView;

  private View buttonFk1TingzhiView;

  private View buttonFk1ZidongView;

  private View buttonFk2KaiView;

  private View buttonFk2GuanView;

  private View buttonFk2TingzhiView;

  private View buttonFk2ZidongView;

  private View buttonFk3KaiView;

  private View buttonFk3GuanView;

  private View buttonFk3TingzhiView;

  private View buttonFk3ZidongView;

  private View buttonFk4KaiView;

  private View buttonFk4GuanView;

  private View buttonFk4TingzhiView;

  private View buttonFk4ZidongView;

  /**
   * The two Mb sets each have a fifth button, Fangfeng, besides the four that the Fk sets have,
   * giving ten Mb fields in total.
   */
  private View buttonMb1KaiView;

  private View buttonMb1GuanView;

  private View buttonMb1TingzhiView;

  private View buttonMb1ZidongView;

  private View buttonMb1FangfengView;

  private View buttonMb2KaiView;

  private View buttonMb2GuanView;

  private View buttonMb2TingzhiView;

  private View buttonMb2ZidongView;

  private View buttonMb2FangfengView;

  /**
   * The Fj sets have only Kai, Tingzhi and Zidong buttons, with no Guan button, so each Fj set
   * holds three fields.
   */
  private View buttonFj1KaiView;

  private View buttonFj1TingzhiView;

  private View buttonFj1ZidongView;

  private View buttonFj2KaiView;

  private View buttonFj2TingzhiView;

  private View buttonFj2ZidongView;

  /**
   * The Dg buttons form a single unnumbered set of three, with the same Kai, Tingzhi and Zidong
   * layout as one Fj set.
   */
  private View buttonDgKaiView;

  private View buttonDgTingzhiView;

  private View buttonDgZidongView;

  /**
   * This is the only clickable view bound as an ImageView rather than as a button or an icon text
   * view; its clicks still go to the same handler as the buttons.
   */
  private View imageviewIscheckgroupView;

  /**
   * The submit button is the last view bound and the last listener removed, so it marks the end of
   * both sequences.
   */
  private View buttonSubmitView;

  /**
   * Must run on the UI thread because it attaches listeners to live views. The target's fields
   * must already be accessible, since the constructor assigns them directly. If any lookup fails,
   * the constructor throws partway through: views bound before the missing one stay assigned, and
   * no Unbinder is returned to undo them.
   */
  @UiThread
  public DeviceCtrl_1_16_RemoteView_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for every clickable view; each block finds the view, casts it into
    // the target field, saves it in a private field, then attaches the listener.
    View view;
    // findRequiredView throws IllegalStateException if textview_back is absent from source, and
    // the quoted text names the field and method in that error. For example, a layout without this
    // id fails before mBack is set.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    // castView checks the found view against IconTextView and throws if the layout declares
    // another type, so the layout and this class must change together.
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    // This private copy is what unbind later uses to clear the listener, after mBack itself has
    // already been nulled.
    textviewBackView = view;
    // DebouncingOnClickListener forwards a click to doClick and then ignores further clicks until
    // its reset, which it posts to the main thread, has run. This stops a quick double tap from
    // calling onClickForm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged; since all 38 listeners call this same
        // method, the View argument is the only thing that tells onClickForm which control was
        // pressed.
        target.onClickForm(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check; no listener is attached here,
    // so mTitle needs no private View field and unbind only nulls it.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    // From here on, each block repeats the back-button steps for one Fk1 button; only the id, the
    // target field and the private field change.
    view = Utils.findRequiredView(source, R.id.button_fk1_kai, "field 'mFkKai1' and method 'onClickForm'");
    target.mFkKai1 = Utils.castView(view, R.id.button_fk1_kai, "field 'mFkKai1'", BootstrapButton.class);
    buttonFk1KaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk1_guan, "field 'mFkGuan1' and method 'onClickForm'");
    target.mFkGuan1 = Utils.castView(view, R.id.button_fk1_guan, "field 'mFkGuan1'", BootstrapButton.class);
    buttonFk1GuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk1_tingzhi, "field 'mFkTingZhi1' and method 'onClickForm'");
    target.mFkTingZhi1 = Utils.castView(view, R.id.button_fk1_tingzhi, "field 'mFkTingZhi1'", BootstrapButton.class);
    buttonFk1TingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk1_zidong, "field 'mFkZiDong1' and method 'onClickForm'");
    target.mFkZiDong1 = Utils.castView(view, R.id.button_fk1_zidong, "field 'mFkZiDong1'", BootstrapButton.class);
    buttonFk1ZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The Fk2 set follows the same order as Fk1, one block per button.
    view = Utils.findRequiredView(source, R.id.button_fk2_kai, "field 'mFkKai2' and method 'onClickForm'");
    target.mFkKai2 = Utils.castView(view, R.id.button_fk2_kai, "field 'mFkKai2'", BootstrapButton.class);
    buttonFk2KaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk2_guan, "field 'mFkGuan2' and method 'onClickForm'");
    target.mFkGuan2 = Utils.castView(view, R.id.button_fk2_guan, "field 'mFkGuan2'", BootstrapButton.class);
    buttonFk2GuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk2_tingzhi, "field 'mFkTingZhi2' and method 'onClickForm'");
    target.mFkTingZhi2 = Utils.castView(view, R.id.button_fk2_tingzhi, "field 'mFkTingZhi2'", BootstrapButton.class);
    buttonFk2TingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk2_zidong, "field 'mFkZiDong2' and method 'onClickForm'");
    target.mFkZiDong2 = Utils.castView(view, R.id.button_fk2_zidong, "field 'mFkZiDong2'", BootstrapButton.class);
    buttonFk2ZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The Fk3 buttons are bound in the same order as Fk2.
    view = Utils.findRequiredView(source, R.id.button_fk3_kai, "field 'mFkKai3' and method 'onClickForm'");
    target.mFkKai3 = Utils.castView(view, R.id.button_fk3_kai, "field 'mFkKai3'", BootstrapButton.class);
    buttonFk3KaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk3_guan, "field 'mFkGuan3' and method 'onClickForm'");
    target.mFkGuan3 = Utils.castView(view, R.id.button_fk3_guan, "field 'mFkGuan3'", BootstrapButton.class);
    buttonFk3GuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk3_tingzhi, "field 'mFkTingZhi3' and method 'onClickForm'");
    target.mFkTingZhi3 = Utils.castView(view, R.id.button_fk3_tingzhi, "field 'mFkTingZhi3'", BootstrapButton.class);
    buttonFk3TingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk3_zidong, "field 'mFkZiDong3' and method 'onClickForm'");
    target.mFkZiDong3 = Utils.castView(view, R.id.button_fk3_zidong, "field 'mFkZiDong3'", BootstrapButton.class);
    buttonFk3ZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The Fk4 blocks end the Fk sets; a missing id in any earlier block stops the constructor
    // before these are reached.
    view = Utils.findRequiredView(source, R.id.button_fk4_kai, "field 'mFkKai4' and method 'onClickForm'");
    target.mFkKai4 = Utils.castView(view, R.id.button_fk4_kai, "field 'mFkKai4'", BootstrapButton.class);
    buttonFk4KaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk4_guan, "field 'mFkGuan4' and method 'onClickForm'");
    target.mFkGuan4 = Utils.castView(view, R.id.button_fk4_guan, "field 'mFkGuan4'", BootstrapButton.class);
    buttonFk4GuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk4_tingzhi, "field 'mFkTingZhi4' and method 'onClickForm'");
    target.mFkTingZhi4 = Utils.castView(view, R.id.button_fk4_tingzhi, "field 'mFkTingZhi4'", BootstrapButton.class);
    buttonFk4TingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fk4_zidong, "field 'mFkZiDong4' and method 'onClickForm'");
    target.mFkZiDong4 = Utils.castView(view, R.id.button_fk4_zidong, "field 'mFkZiDong4'", BootstrapButton.class);
    buttonFk4ZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The Mb1 set starts here with the same four button kinds as the Fk sets.
    view = Utils.findRequiredView(source, R.id.button_mb1_kai, "field 'mMbKai1' and method 'onClickForm'");
    target.mMbKai1 = Utils.castView(view, R.id.button_mb1_kai, "field 'mMbKai1'", BootstrapButton.class);
    buttonMb1KaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mb1_guan, "field 'mMbGuan1' and method 'onClickForm'");
    target.mMbGuan1 = Utils.castView(view, R.id.button_mb1_guan, "field 'mMbGuan1'", BootstrapButton.class);
    buttonMb1GuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mb1_tingzhi, "field 'mMbTingZhi1' and method 'onClickForm'");
    target.mMbTingZhi1 = Utils.castView(view, R.id.button_mb1_tingzhi, "field 'mMbTingZhi1'", BootstrapButton.class);
    buttonMb1TingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mb1_zidong, "field 'mMbZiDong1' and method 'onClickForm'");
    target.mMbZiDong1 = Utils.castView(view, R.id.button_mb1_zidong, "field 'mMbZiDong1'", BootstrapButton.class);
    buttonMb1ZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The Fangfeng button is bound the same way as the others and shares onClickForm, so the
    // handler must tell it apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.button_mb1_fangfeng, "field 'mMbFf1' and method 'onClickForm'");
    target.mMbFf1 = Utils.castView(view, R.id.button_mb1_fangfeng, "field 'mMbFf1'", BootstrapButton.class);
    buttonMb1FangfengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The Mb2 set repeats the five Mb1 blocks in the same order.
    view = Utils.findRequiredView(source, R.id.button_mb2_kai, "field 'mMbKai2' and method 'onClickForm'");
    target.mMbKai2 = Utils.castView(view, R.id.button_mb2_kai, "field 'mMbKai2'", BootstrapButton.class);
    buttonMb2KaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mb2_guan, "field 'mMbGuan2' and method 'onClickForm'");
    target.mMbGuan2 = Utils.castView(view, R.id.button_mb2_guan, "field 'mMbGuan2'", BootstrapButton.class);
    buttonMb2GuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mb2_tingzhi, "field 'mMbTingZhi2' and method 'onClickForm'");
    target.mMbTingZhi2 = Utils.castView(view, R.id.button_mb2_tingzhi, "field 'mMbTingZhi2'", BootstrapButton.class);
    buttonMb2TingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mb2_zidong, "field 'mMbZiDong2' and method 'onClickForm'");
    target.mMbZiDong2 = Utils.castView(view, R.id.button_mb2_zidong, "field 'mMbZiDong2'", BootstrapButton.class);
    buttonMb2ZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mb2_fangfeng, "field 'mMbFf2' and method 'onClickForm'");
    target.mMbFf2 = Utils.castView(view, R.id.button_mb2_fangfeng, "field 'mMbFf2'", BootstrapButton.class);
    buttonMb2FangfengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The Fj1 blocks skip a Guan button, so only three private fields are filled per Fj set.
    view = Utils.findRequiredView(source, R.id.button_fj1_kai, "field 'mFjKai1' and method 'onClickForm'");
    target.mFjKai1 = Utils.castView(view, R.id.button_fj1_kai, "field 'mFjKai1'", BootstrapButton.class);
    buttonFj1KaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fj1_tingzhi, "field 'mFjTingZhi1' and method 'onClickForm'");
    target.mFjTingZhi1 = Utils.castView(view, R.id.button_fj1_tingzhi, "field 'mFjTingZhi1'", BootstrapButton.class);
    buttonFj1TingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fj1_zidong, "field 'mFjZiDong1' and method 'onClickForm'");
    target.mFjZiDong1 = Utils.castView(view, R.id.button_fj1_zidong, "field 'mFjZiDong1'", BootstrapButton.class);
    buttonFj1ZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The Fj2 set mirrors Fj1.
    view = Utils.findRequiredView(source, R.id.button_fj2_kai, "field 'mFjKai2' and method 'onClickForm'");
    target.mFjKai2 = Utils.castView(view, R.id.button_fj2_kai, "field 'mFjKai2'", BootstrapButton.class);
    buttonFj2KaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fj2_tingzhi, "field 'mFjTingZhi2' and method 'onClickForm'");
    target.mFjTingZhi2 = Utils.castView(view, R.id.button_fj2_tingzhi, "field 'mFjTingZhi2'", BootstrapButton.class);
    buttonFj2TingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fj2_zidong, "field 'mFjZiDong2' and method 'onClickForm'");
    target.mFjZiDong2 = Utils.castView(view, R.id.button_fj2_zidong, "field 'mFjZiDong2'", BootstrapButton.class);
    buttonFj2ZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The Dg blocks use ids without a set number and fill the three Dg fields.
    view = Utils.findRequiredView(source, R.id.button_dg_kai, "field 'mDgKai' and method 'onClickForm'");
    target.mDgKai = Utils.castView(view, R.id.button_dg_kai, "field 'mDgKai'", BootstrapButton.class);
    buttonDgKaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_dg_tingzhi, "field 'mDgTingZhi' and method 'onClickForm'");
    target.mDgTingZhi = Utils.castView(view, R.id.button_dg_tingzhi, "field 'mDgTingZhi'", BootstrapButton.class);
    buttonDgTingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_dg_zidong, "field 'mDgZiDong' and method 'onClickForm'");
    target.mDgZiDong = Utils.castView(view, R.id.button_dg_zidong, "field 'mDgZiDong'", BootstrapButton.class);
    buttonDgZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The view is cast to ImageView; if the layout changed this id to a button, castView would
    // throw here even though findRequiredView succeeded.
    view = Utils.findRequiredView(source, R.id.imageview_ischeckgroup, "field 'mIsCheckGroup' and method 'onClickForm'");
    target.mIsCheckGroup = Utils.castView(view, R.id.imageview_ischeckgroup, "field 'mIsCheckGroup'", ImageView.class);
    imageviewIscheckgroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // Like mTitle, the group prompt text is bound without a click listener, so it has no private
    // View field.
    target.mGroupText = Utils.findRequiredViewAsType(source, R.id.textview_group_prompt, "field 'mGroupText'", TextView.class);
    // The submit button uses the same onClickForm path as the controls above, so the handler
    // receives it like any other clicked view.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
    target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
    buttonSubmitView = view;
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
    // Reading the field into a local lets the body work on the target while this.target is cleared
    // only at the end.
    T target = this.target;
    // A second unbind call finds null here and throws instead of calling setOnClickListener on
    // private fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's 40 view fields lets the views be collected once the target outlives
    // its layout; the mTitle and mGroupText fields are cleared here too, even though they never
    // had listeners.
    target.mBack = null;
    target.mTitle = null;
    target.mFkKai1 = null;
    target.mFkGuan1 = null;
    target.mFkTingZhi1 = null;
    target.mFkZiDong1 = null;
    target.mFkKai2 = null;
    target.mFkGuan2 = null;
    target.mFkTingZhi2 = null;
    target.mFkZiDong2 = null;
    target.mFkKai3 = null;
    target.mFkGuan3 = null;
    target.mFkTingZhi3 = null;
    target.mFkZiDong3 = null;
    target.mFkKai4 = null;
    target.mFkGuan4 = null;
    target.mFkTingZhi4 = null;
    target.mFkZiDong4 = null;
    target.mMbKai1 = null;
    target.mMbGuan1 = null;
    target.mMbTingZhi1 = null;
    target.mMbZiDong1 = null;
    target.mMbFf1 = null;
    target.mMbKai2 = null;
    target.mMbGuan2 = null;
    target.mMbTingZhi2 = null;
    target.mMbZiDong2 = null;
    target.mMbFf2 = null;
    target.mFjKai1 = null;
    target.mFjTingZhi1 = null;
    target.mFjZiDong1 = null;
    target.mFjKai2 = null;
    target.mFjTingZhi2 = null;
    target.mFjZiDong2 = null;
    target.mDgKai = null;
    target.mDgTingZhi = null;
    target.mDgZiDong = null;
    target.mIsCheckGroup = null;
    target.mGroupText = null;
    target.mSubmit = null;

    // Removing each listener stops later clicks from reaching onClickForm on an unbound target,
    // because every listener still holds the final target captured by the constructor.
    textviewBackView.setOnClickListener(null);
    // Each private reference is dropped right after its listener is removed, so the private fields
    // end up null in the same order that they were declared.
    textviewBackView = null;
    buttonFk1KaiView.setOnClickListener(null);
    buttonFk1KaiView = null;
    buttonFk1GuanView.setOnClickListener(null);
    buttonFk1GuanView = null;
    buttonFk1TingzhiView.setOnClickListener(null);
    buttonFk1TingzhiView = null;
    buttonFk1ZidongView.setOnClickListener(null);
    buttonFk1ZidongView = null;
    buttonFk2KaiView.setOnClickListener(null);
    buttonFk2KaiView = null;
    buttonFk2GuanView.setOnClickListener(null);
    buttonFk2GuanView = null;
    buttonFk2TingzhiView.setOnClickListener(null);
    buttonFk2TingzhiView = null;
    buttonFk2ZidongView.setOnClickListener(null);
    buttonFk2ZidongView = null;
    buttonFk3KaiView.setOnClickListener(null);
    buttonFk3KaiView = null;
    buttonFk3GuanView.setOnClickListener(null);
    buttonFk3GuanView = null;
    buttonFk3TingzhiView.setOnClickListener(null);
    buttonFk3TingzhiView = null;
    buttonFk3ZidongView.setOnClickListener(null);
    buttonFk3ZidongView = null;
    buttonFk4KaiView.setOnClickListener(null);
    buttonFk4KaiView = null;
    buttonFk4GuanView.setOnClickListener(null);
    buttonFk4GuanView = null;
    buttonFk4TingzhiView.setOnClickListener(null);
    buttonFk4TingzhiView = null;
    buttonFk4ZidongView.setOnClickListener(null);
    buttonFk4ZidongView = null;
    // The Mb listeners, including both Fangfeng ones, are removed in the same order the
    // constructor attached them.
    buttonMb1KaiView.setOnClickListener(null);
    buttonMb1KaiView = null;
    buttonMb1GuanView.setOnClickListener(null);
    buttonMb1GuanView = null;
    buttonMb1TingzhiView.setOnClickListener(null);
    buttonMb1TingzhiView = null;
    buttonMb1ZidongView.setOnClickListener(null);
    buttonMb1ZidongView = null;
    buttonMb1FangfengView.setOnClickListener(null);
    buttonMb1FangfengView = null;
    buttonMb2KaiView.setOnClickListener(null);
    buttonMb2KaiView = null;
    buttonMb2GuanView.setOnClickListener(null);
    buttonMb2GuanView = null;
    buttonMb2TingzhiView.setOnClickListener(null);
    buttonMb2TingzhiView = null;
    buttonMb2ZidongView.setOnClickListener(null);
    buttonMb2ZidongView = null;
    buttonMb2FangfengView.setOnClickListener(null);
    buttonMb2FangfengView = null;
    buttonFj1KaiView.setOnClickListener(null);
    buttonFj1KaiView = null;
    buttonFj1TingzhiView.setOnClickListener(null);
    buttonFj1TingzhiView = null;
    buttonFj1ZidongView.setOnClickListener(null);
    buttonFj1ZidongView = null;
    buttonFj2KaiView.setOnClickListener(null);
    buttonFj2KaiView = null;
    buttonFj2TingzhiView.setOnClickListener(null);
    buttonFj2TingzhiView = null;
    buttonFj2ZidongView.setOnClickListener(null);
    buttonFj2ZidongView = null;
    buttonDgKaiView.setOnClickListener(null);
    buttonDgKaiView = null;
    buttonDgTingzhiView.setOnClickListener(null);
    buttonDgTingzhiView = null;
    buttonDgZidongView.setOnClickListener(null);
    buttonDgZidongView = null;
    // The image view's listener is removed like the button listeners, since it was attached the
    // same way.
    imageviewIscheckgroupView.setOnClickListener(null);
    imageviewIscheckgroupView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;

    // Clearing the target last is what turns any later unbind call into the IllegalStateException
    // above.
    this.target = null;
  }
}
