/*
 * Shows a non-cancelable dialog that follows a reset process for one terminal id. Each show
 * subscribes on an IO thread to an observable built from that id and handles its events on the
 * main thread. Each new non-empty message joins a cache, and the whole cache is shown joined by
 * newlines. is_continue switches between the spinning wheel and the cancel button. An event that
 * eventBaseDeal rejects closes the dialog, and an error stops the wheel and reveals cancel.
 * dismiss unsubscribes and then notifies the listener given to the constructor.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_ResetAutoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_21_ResetAutoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自动修复窗口
 */
public class DeviceCtrl_21_ResetAutoView extends SmartView {
    @BindView(R.id.textview_msg)
    protected IconTextView mMsg;                        // 提示
    @BindView(R.id.textview_cancel)
    protected IconTextView mCancel;                     // 取消
    @BindView(R.id.progress_wheel)
    protected ProgressWheel mProgress;                  // 动态转动
    protected String mTermId;                           // 终端ID
    /**
     * Keeps distinct messages in arrival order and is never cleared, so showing the dialog again
     * still lists earlier messages.
     */
    protected List<String> mMsgCache;                   // 消息缓存

    // 退出时自动回调当前窗口
    public interface OnClickListener {
        void dismiss();
    }

    /**
     * Must not be null, because dismiss calls it without a check.
     */
    private OnClickListener mOnClickListener;           // 事件回调
    private Subscription mSubscription;                 // 当前订阅

    public DeviceCtrl_21_ResetAutoView(Context context, String termId, OnClickListener onClickListener) {
        // 请传入 试图布局ID
        super(context, R.layout.view_device_ctrl_2_reset_auto);
        this.mTermId = termId;
        this.mMsgCache = new ArrayList<>();
        this.mOnClickListener = onClickListener;
        // 过程不允许取消
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();

        // Ends any earlier subscription so two streams never update the same views when show runs
        // again.
        if (mSubscription != null) mSubscription.unsubscribe();
        mSubscription = new DeviceCtrl_21_ResetAutoObservable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnDeviceCtrl_21_ResetAutoEvent());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops further events once the dialog closes; the dismiss called from onNext also ends
        // its own stream through this line.
        if (mSubscription != null) mSubscription.unsubscribe();

        // Runs on every dismiss, whether it comes from the cancel tap or from a rejected event.
        mOnClickListener.dismiss();
    }

    @Override
    protected void initView() {
        // Cancel starts hidden, and only an event with is_continue false or an error makes it visible.
        mCancel.setVisibility(View.GONE);
    }

    @OnClick(value = {R.id.textview_cancel})
    public void onClickForm(View v) {
        // Taps that ClickUtils reports as a fast double click are dropped.
        if (ClickUtils.isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.textview_cancel:
                dismiss();
                break;
        }
    }

    private class OnDeviceCtrl_21_ResetAutoEvent extends Subscriber<DeviceCtrl_21_ResetAutoEvent> {
        /**
         * Completion changes nothing, so the wheel keeps spinning if the last event had
         * is_continue true.
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Because the dialog cannot be cancelled, revealing cancel gives the only way out
            // after a failure.
            mProgress.setVisibility(View.GONE);
            mCancel.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNext(DeviceCtrl_21_ResetAutoEvent event) {
            // When eventBaseDeal returns false the dialog closes and the rest of this event is
            // ignored.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // 判断是否要更新数据
                if (!mMsgCache.contains(event.msg) && !StringUtils.isEmpty(event.msg)) {
                    // 更新数据
                    mMsgCache.add(event.msg);

                    // 获取提示
                    String tempStr = mMsgCache.get(0);
                    // With a cache of "A", "B" and "C" the text becomes "A\nB\nC"; a repeated "B"
                    // or an empty message leaves the text unchanged.
                    for (int i = 1; i < mMsgCache.size(); i++) {
                        tempStr = tempStr + "\n" + mMsgCache.get(i);
                    }

                    mMsg.setText(tempStr);
                }

                // 是否要继续
                mProgress.setVisibility(event.is_continue ? View.VISIBLE : View.GONE);
                // The wheel and cancel always show opposite states: true shows the wheel and hides
                // cancel, and false does the reverse.
                mCancel.setVisibility(event.is_continue ? View.GONE : View.VISIBLE);
            }
        }
    }
}
