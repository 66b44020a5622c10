/*
 * Lets the user view and edit alarm settings for one terminal id. show loads the current settings
 * on an io thread and, back on the main thread, applies them to three switches and two text
 * fields; a failed load, or one where eventBaseDeal returns false, closes the view. Each switch
 * keeps its on/off state as a Boolean in its ImageView tag, which the toggles and submit read
 * back. Submit validates the enabled fields, asks for confirmation, refuses guests, then posts a
 * DeviceAlarmInfo built from the form plus the stored shed id and fit limits, and shows the
 * server's message.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceAlarmInfo;
import com.zalrivio.dpgj.v5.event.AddDeviceAlarmInfoEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceAlarmInfoEvent;
import com.zalrivio.dpgj.v5.observable.AddDeviceAlarmInfoObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceAlarmInfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.util.TextUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceAlarmView extends SmartView {
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.imageview_gwgj)
    protected ImageView mGwgj;
    @BindView(R.id.linearlayout_gwgj)
    protected LinearLayout mGwgjTip;
    @BindView(R.id.textview_gwsx)
    protected EditText mGwsx;
    @BindView(R.id.imageview_dwgj)
    protected ImageView mDwgj;
    @BindView(R.id.linearlayout_dwgj)
    protected LinearLayout mDwgjTip;
    @BindView(R.id.textview_dwxx)
    protected EditText mDwxx;
    @BindView(R.id.imageview_slgj)
    protected ImageView mSlgj;
    @BindView(R.id.linearlayout_slgj)
    protected LinearLayout mSlgjTip;

    /**
     * Shared by the load request and the submit request; each subscriber dismisses it in both
     * onNext and onError.
     */
    protected ProgressView mProgressView;
    protected String mTermId;
    /**
     * mFitMax and mFitMin are passed unchanged into every submitted DeviceAlarmInfo; this view
     * neither shows nor checks them.
     */
    protected String mFitMax;
    protected String mFitMin;
    /**
     * Set only from loaded settings, so it stays null if the load fails or returns no data, and is
     * then submitted as null.
     */
    protected String mShedId;

    public DeviceAlarmView(@NonNull Context context, String termId, String fitMax, String fitMin) {
        super(context, R.layout.view_device_alarm);
        mTermId = termId;
        mFitMax = fitMax;
        mFitMin = fitMin;
    }

    /**
     * A fresh load starts each time the view is shown, so unsubmitted edits are overwritten once a
     * non-null result arrives.
     */
    @Override
    public void show() {
        super.show();
        // onNext and onError both dismiss this progress view.
        mProgressView.show("正在获取告警信息...");
        new GetDeviceAlarmInfoObservable(mTermId)
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceAlarmInfoEvent());
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("告警服务");

        // All three switches start on, so each tag holds a Boolean before any click or submit
        // unboxes it; a null tag would make those casts throw NullPointerException.
        toggleGwgj(true);
        toggleDwgj(true);
        toggleSlgj(true);
    }

    @OnClick({R.id.textview_back, R.id.imageview_gwgj, R.id.imageview_dwgj, R.id.imageview_slgj, R.id.button_submit})
    public void onClickForm(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.textview_back:
                dismiss();
                break;
            case R.id.imageview_gwgj:
                // Reads the state that toggleGwgj stored in the tag and flips it.
                boolean gwgjOpen = (Boolean) mGwgj.getTag();
                toggleGwgj(!gwgjOpen);
                break;
            case R.id.imageview_dwgj:
                boolean dwgjOpen = (Boolean) mDwgj.getTag();
                toggleDwgj(!dwgjOpen);
                break;
            case R.id.imageview_slgj:
                boolean slgjOpen = (Boolean) mSlgj.getTag();
                toggleSlgj(!slgjOpen);
                break;
            case R.id.button_submit:
                // The checks stop at the first failure, so at most one error toast appears, and a
                // switch that is off skips the checks on its field. For example, gwgj on with gwsx
                // "300" fails isInRange because 300 exceeds 255, so the second toast shows and
                // dwxx is not checked at all.
                boolean validate = true;

                // These are captured as finals for the confirm listener, which submits the values
                // as they were when submit was tapped, not when confirm is tapped.
                final boolean gwgj = (Boolean) mGwgj.getTag();
                final String gwsx = mGwsx.getText().toString().trim();
                final boolean dwgj = (Boolean) mDwgj.getTag();
                final String dwxx = mDwxx.getText().toString().trim();
                final boolean slgj = (Boolean) mSlgj.getTag();

                if (gwgj && StringUtils.isEmpty(gwsx)) {
                    Toasty.error(mContext, "高温上限不允许为空").show();
                    validate = false;
                } else if (gwgj && (!TextUtils.isNumber(gwsx) || !isInRange(gwsx))) {
                    Toasty.error(mContext, "高温上限只允许输入数字").show();
                    validate = false;
                } else if (dwgj && StringUtils.isEmpty(dwxx)) {
                    Toasty.error(mContext, "低温下限不允许为空").show();
                    validate = false;
                } else if (dwgj && (!TextUtils.isNumber(dwxx) || !isInRange(dwxx))) {
                    Toasty.error(mContext, "低温下限只允许输入数字").show();
                    validate = false;
                }

                if (validate) {
                    DialogFactory
                            .createGenericDialog(
                                    mContext,
                                    "确认",
                                    "确认要提交操作吗？",
                                    "确认",
                                    "取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The guest check runs only after confirmation, so a
                                            // guest sees the confirm dialog before being refused.
                                            if (AppApplication.getIsGuest()) {
                                                Toasty.warning(mContext, "游客不能操作该功能").show();
                                            } else {
                                                // Text from a switch that is off is still sent,
                                                // whatever its field holds.
                                                DeviceAlarmInfo info = new DeviceAlarmInfo();
                                                info.shedId = mShedId;
                                                info.gwgj = gwgj;
                                                info.gwsx = gwsx;
                                                info.dwgj = dwgj;
                                                info.dwxx = dwxx;
                                                info.slgj = slgj;
                                                info.fitMax = mFitMax;
                                                info.fitMin = mFitMin;

                                                mProgressView.show("正在提交告警信息...");
                                                new AddDeviceAlarmInfoObservable(mTermId, info)
                                                        .getObservable()
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new OnAddDeviceAlarmInfoEvent());
                                            }
                                        }
                                    },
                                    null)
                            .show();
                }

                break;
        }
    }

    /**
     * Keeps the icon, the tag, the field's enabled state, the tip and the field's parent row in
     * step; the tag is the only part that onClickForm and submit read back.
     */
    protected void toggleGwgj(boolean open) {
        mGwgj.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        mGwgj.setTag(open);
        mGwsx.setEnabled(open);
        // The field's parent is cast to View and hidden as well, so the whole row disappears along
        // with the tip.
        mGwgjTip.setVisibility(open ? View.VISIBLE : View.GONE);
        (((View) mGwsx.getParent())) .setVisibility(open ? View.VISIBLE : View.GONE);
    }

    protected void toggleDwgj(boolean open) {
        mDwgj.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        mDwgj.setTag(open);
        mDwxx.setEnabled(open);
        mDwgjTip.setVisibility(open ? View.VISIBLE : View.GONE);
        (((View) mDwxx.getParent())).setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike the other two toggles, this switch has no text field, so only its icon, tag and tip
     * change.
     */
    protected void toggleSlgj(boolean open) {
        mSlgj.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        mSlgj.setTag(open);
        mSlgjTip.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * Accepts integers from -99 to 255 inclusive: "-99" and "255" pass, "256" and "-100" fail. Any
     * text that Integer.parseInt rejects, such as "12.5" or a value beyond int range, returns
     * false instead of throwing.
     */
    private static boolean isInRange(String text) {
        try {
            int value = Integer.parseInt(text);
            return value <= 255 && value >= -99;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Handles the load result; onCompleted is empty because onNext and onError already dismiss the
     * progress view.
     */
    private class OnGetDeviceAlarmInfoEvent extends Subscriber<GetDeviceAlarmInfoEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取告警信息失败").show();
        }

        @Override
        public void onNext(GetDeviceAlarmInfoEvent event) {
            mProgressView.dismiss();

            // When eventBaseDeal returns false, the view closes instead of leaving the initial
            // all-on state in the form.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // A null result from deserialization leaves the form as it was, with mShedId
                // unchanged.
                final DeviceAlarmInfo info = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceAlarmInfo.class);
                if(info != null) {
                    mShedId = info.shedId;
                    toggleGwgj(info.gwgj);
                    mGwsx.setText(info.gwsx);
                    toggleDwgj(info.dwgj);
                    mDwxx.setText(info.dwxx);
                    toggleSlgj(info.slgj);
                }
            }
        }
    }

    /**
     * Handles the submit result; on success the form stays open and a dialog shows the server's
     * msg text with a button that only closes it.
     */
    private class OnAddDeviceAlarmInfoEvent extends Subscriber<AddDeviceAlarmInfoEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交告警信息失败").show();
        }

        @Override
        public void onNext(AddDeviceAlarmInfoEvent event) {
            mProgressView.dismiss();

            // A false eventBaseDeal closes the view and discards what was entered.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                DialogFactory.createGenericDialog(mContext,
                        "提示",
                        event.apiResult.msg,
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        }
    }
}
