/*
 * Non-cancelable dialog view that starts a reset-to-auto request for one terminal when shown and
 * lists the request's progress messages in a text view. Each event may add one new message. While
 * the event says to continue, the progress wheel stays up and cancel stays hidden; once it stops,
 * or the stream errors, cancel appears. dismiss, whether triggered by cancel or by a failed
 * eventBaseDeal, also calls the owner's OnClickListener.dismiss.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_4_ResetAutoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_4_ResetAutoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceCtrl_4_ResetAutoView extends SmartView {
  @BindView(R.id.progress_wheel)
  protected ProgressWheel mProgress;
  @BindView(R.id.textview_msg)
  protected IconTextView mMsg;
  @BindView(R.id.textview_cancel)
  protected IconTextView mCancel;
  protected String mTermId;
  /**
   * Distinct non-empty messages in arrival order; the displayed text is rebuilt from it on each
   * addition.
   */
  protected List<String> mMsgCache;
  protected OnClickListener mOnClickListener;

  public DeviceCtrl_4_ResetAutoView(Context context, String termId, OnClickListener onClickListener) {
    super(context, R.layout.view_device_ctrl_4_reset_auto);
    mTermId = termId;
    mMsgCache = new ArrayList<>();
    mOnClickListener = onClickListener;
    // Back and outside taps cannot close it, leaving cancel or an event failure as the ways out.
    setCancelable(false);
  }

  /**
   * Each call to show starts a new subscription, so showing twice runs the request twice.
   */
  @Override
  public void show() {
    super.show();
    new DeviceCtrl_4_ResetAutoObservable(mTermId).getObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new OnDeviceCtrl_4_ResetAutoEvent());
  }

  /**
   * Notifies the owner after closing this view.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    mOnClickListener.dismiss();
  }

  @Override
  protected void initView() {
    // Cancel stays hidden until an event reports the run has stopped or the stream errors.
    mCancel.setVisibility(View.GONE);
  }

  @OnClick({R.id.textview_cancel})
  public void onClickForm(View view) {
    if (!ClickUtils.isFastDoubleClick()) {
      switch (view.getId()) {
        case R.id.textview_cancel:
          dismiss();
          break;
      }
    }
  }

  private class OnDeviceCtrl_4_ResetAutoEvent extends Subscriber<DeviceCtrl_4_ResetAutoEvent> {
    @Override
    public void onCompleted() {

    }

    /**
     * Hides the wheel and reveals cancel so the user can close after a failure.
     */
    @Override
    public void onError(Throwable throwable) {
      mProgress.setVisibility(View.GONE);
      mCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(DeviceCtrl_4_ResetAutoEvent event) {
      if (!eventBaseDeal(event)) {
        dismiss();
        return;
      }
      // Duplicates and empty messages are skipped. Example: messages "A", "A", "B" display "A\nB".
      if (!mMsgCache.contains(event.msg) && !StringUtils.isEmpty(event.msg)) {
        mMsgCache.add(event.msg);
        String tempStr = mMsgCache.get(0);
        for (int i = 1; i < mMsgCache.size(); i++) {
          tempStr += "\n" + mMsgCache.get(i);
        }
        mMsg.setText(tempStr);
      }
      // Example: is_continue true shows the wheel and hides cancel; false reverses both.
      mProgress.setVisibility(event.is_continue ? View.VISIBLE : View.GONE);
      mCancel.setVisibility(event.is_continue ? View.GONE : View.VISIBLE);
    }
  }

  public interface OnClickListener {
    void dismiss();
  }
}
