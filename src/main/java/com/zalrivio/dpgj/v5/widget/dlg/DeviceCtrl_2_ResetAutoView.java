/*
 * Shows a dialog that follows a reset process for one terminal id and lists its progress messages.
 * show builds an Observable from the term id and runs it on the io scheduler, with events
 * delivered on the main thread to an inner subscriber. Each event either closes the dialog or adds
 * its message, and switches the progress wheel and cancel label by is_continue. dismiss
 * unsubscribes and notifies the listener given at construction.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_2_ResetAutoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_2_ResetAutoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceCtrl_2_ResetAutoView extends SmartView {

	protected String						mTermId;
	@BindView(R.id.progress_wheel)
	protected ProgressWheel					mProgress;
	@BindView(R.id.textview_msg)
	protected IconTextView					mMsg;
	@BindView(R.id.textview_cancel)
	protected IconTextView					mCancel;
	/**
	 * Holds distinct, non-empty messages in arrival order, shown joined by newlines.
	 */
	protected List<String>					mMsgCache;

	/**
	 * Must be non-null, since dismiss calls it without a check.
	 */
	private OnClickListener                 mOnClickListener;

	private Subscription                    mSubscription;

	public interface OnClickListener {

		void dismiss();
	}

	public DeviceCtrl_2_ResetAutoView(Context context, String termId, OnClickListener listener) {
		super(context, R.layout.view_device_ctrl_2_reset_auto);
		mTermId = termId;
		mMsgCache = new ArrayList<>();
		mOnClickListener = listener;
		this.setCancelable(false);
	}

	@Override
	public void show() {
		super.show();
		Observable<DeviceCtrl_2_ResetAutoEvent> observable = (new DeviceCtrl_2_ResetAutoObservable(this.mTermId)).getObservable();
		// A repeated show drops the earlier subscription first, so two streams never update the
		// same views.
		if (mSubscription != null) {
			mSubscription.unsubscribe();
		}
		mSubscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OnDeviceCtrl_2_ResetAutoEvent());
	}

	@Override
	public void dismiss() {
		// Also runs from onNext when eventBaseDeal rejects an event, so the listener hears about
		// those closes as well as cancels.
		super.dismiss();
		if (mSubscription != null) {
			mSubscription.unsubscribe();
		}
		mOnClickListener.dismiss();
	}

	@Override
	protected void initView() {
		// Cancel stays hidden while work runs; onError or an event with is_continue false shows
		// it.
		mCancel.setVisibility(View.GONE);
	}

	@OnClick(R.id.textview_cancel)
	public void onClickForm(View v) {
		// isFastDoubleClick filters repeats on top of the binding's own debouncing.
		if (!ClickUtils.isFastDoubleClick()) {
			int id = v.getId();
			if (R.id.textview_cancel == id) {
				dismiss();
			}
		}
	}

	private class OnDeviceCtrl_2_ResetAutoEvent extends Subscriber<DeviceCtrl_2_ResetAutoEvent> {

		@Override
		public void onCompleted() {
		}

		@Override
		public void onError(Throwable e) {
			// On error the wheel hides and cancel appears so the user can close; the dialog stays
			// open.
			mProgress.setVisibility(View.GONE);
			mCancel.setVisibility(View.VISIBLE);
		}

		@Override
		public void onNext(DeviceCtrl_2_ResetAutoEvent event) {
			// When eventBaseDeal returns false, the dialog closes without showing the event's
			// message.
			boolean baseDeal = eventBaseDeal(event);
			if (!baseDeal) {
				dismiss();
			} else {
				// Duplicate and empty messages are skipped, and the text is rebuilt only when the
				// cache grows; for example, "A", "B", "A" displays "A\nB".
				if (!mMsgCache.contains(event.msg) && !StringUtils.isEmpty(event.msg)) {
					mMsgCache.add(event.msg);

					String tempStr = mMsgCache.get(0);
					for (int i = 1; i < mMsgCache.size(); i++) {
						tempStr += "\n" + mMsgCache.get(i);
					}
					mMsg.setText(tempStr);
				}

				// Wheel and cancel are always opposite: is_continue true shows the wheel and hides
				// cancel.
				mProgress.setVisibility(event.is_continue ? View.VISIBLE : View.GONE);
				mCancel.setVisibility(event.is_continue ? View.GONE : View.VISIBLE);
			}

		}
	}
}
