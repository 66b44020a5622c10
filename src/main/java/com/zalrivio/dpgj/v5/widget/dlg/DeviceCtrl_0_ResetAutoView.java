/*
 * Shows a progress dialog that runs DeviceCtrl_0_ResetAutoObservable for one terminal and a list
 * of unit ids, and reports the messages it returns. show opens the dialog and subscribes on the io
 * scheduler, with results delivered on the main thread to OnDeviceCtrl_0_ResetAutoEvent. That
 * subscriber accumulates distinct messages and switches between the spinner and the cancel link.
 * Any close of the dialog also calls the caller's OnClickListener.dismiss, whether it comes from a
 * failed event or the cancel link.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_ResetAutoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0_ResetAutoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceCtrl_0_ResetAutoView extends SmartView {
    protected String mTermId;

    protected List<String> mUnitIds;

    /**
     * Holds the distinct non-empty messages in arrival order; the text view always shows all of
     * them joined by newlines.
     */
    protected List<String> mMsgCache;

    @BindView(R.id.progress_wheel)
    protected ProgressWheel mProgress;

    @BindView(R.id.textview_msg)
    protected IconTextView mMsg;

    @BindView(R.id.textview_cancel)
    protected IconTextView mCancel;

    public DeviceCtrl_0_ResetAutoView(Context mContext, String termId, List<String> ids, OnClickListener onClickListener) {
        super(mContext, R.layout.view_device_ctrl_0_reset_auto);
        mTermId = termId;
        mUnitIds = ids;
        mMsgCache = new ArrayList<>();
        // Must be non-null, because dismiss calls it unconditionally.
        mOnClickListener = onClickListener;
        // Passed false so the dialog is not cancelable. The cancel link, which stays hidden until
        // the request stops or fails, is the user's way out.
        setCancelable(false);
    }

    @Override
    protected void initView() {
        // The cancel link stays hidden while the request runs; onNext and onError reveal it.
        mCancel.setVisibility(View.GONE);
    }

    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void dismiss();
    }

    @Override
    public void show() {
        super.show();
        // A new observable is built on each show, so showing the dialog twice starts a second
        // request.
        new DeviceCtrl_0_ResetAutoObservable(mTermId, mUnitIds).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnDeviceCtrl_0_ResetAutoEvent());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mOnClickListener.dismiss();
    }

    private class OnDeviceCtrl_0_ResetAutoEvent extends Subscriber<DeviceCtrl_0_ResetAutoEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // On error no message is added; the spinner stops and the cancel link becomes the only
            // way to close.
            mProgress.setVisibility(View.GONE);
            mCancel.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNext(DeviceCtrl_0_ResetAutoEvent event) {
            // When eventBaseDeal returns false the dialog closes, which also notifies the caller
            // through dismiss.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // Duplicate and empty messages are skipped and leave the text unchanged. For
                // example, messages A, A, B display as "A\nB".
                if (!mMsgCache.contains(event.msg) && !StringUtils.isEmpty(event.msg)) {
                    mMsgCache.add(event.msg);
                    String tempStr = mMsgCache.get(0);
                    for (int index = 1; index < mMsgCache.size(); index++) {
                        tempStr += ("\n" + mMsgCache.get(index));
                    }
                    mMsg.setText(tempStr);
                }
                // When is_continue is true the spinner stays and cancel is hidden; when false the
                // wait ends and cancel appears. This runs even when the message was skipped.
                mProgress.setVisibility(event.is_continue ? View.VISIBLE : View.GONE);
                mCancel.setVisibility(event.is_continue ? View.GONE : View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.textview_cancel})
    public void onClickForm(View v) {
        // 防重复点击
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.textview_cancel:
                dismiss();
                break;
        }
    }

}
